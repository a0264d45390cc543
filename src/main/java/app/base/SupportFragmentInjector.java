/*
 * Dagger members injector for BaseFragmentNotSupport with FragmentPresenter presenters. create()
 * stores the provider, and injectMembers() takes one value from it and passes it to the static
 * injectPresenter(), which can also be called on its own with a ready presenter.
 */
package app.base;

import com.quanolin.qingqing.activity.base.BaseFragmentNotSupport;

import dagger.MembersInjector;

import presenter.FragmentPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Injects BaseFragmentNotSupport. Each injectMembers() call takes a new value from
 * presenterProvider and assigns it to the fragment's presenter field.
 */
@DaggerGenerated
@QualifierMetadata
public final class SupportFragmentInjector<P extends FragmentPresenter> implements
		MembersInjector<BaseFragmentNotSupport<P>> {
  public final Provider<P> presenterProvider;

  public SupportFragmentInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends FragmentPresenter> MembersInjector<BaseFragmentNotSupport<P>> create(
      Provider<P> presenterProvider) {
    return new SupportFragmentInjector<P>(presenterProvider);}

  @Override
  public void injectMembers(BaseFragmentNotSupport<P> instance) {
    // Nothing is cached here, so any reuse of presenters across fragments comes from the
    // provider's own binding.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanolin.qingqing.activity.base.BaseFragmentNotSupport.mPresenter")
  public static <P extends FragmentPresenter> void injectPresenter(
      BaseFragmentNotSupport<P> instance, P presenter) {
    // This overwrites any value already in the field, with no null check.
    instance.presenter= presenter;
  }
}
