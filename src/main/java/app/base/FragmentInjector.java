/*
 * Dagger members injector for BaseFragment with BaseListPresenter presenters. The provider passed
 * to create() supplies the value, and injectPresenter() assigns it straight to the fragment's
 * public presenter field.
 */
package app.base;

import dagger.MembersInjector;

import presenter.BaseListPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Injects BaseFragment. injectMembers() takes one presenter from presenterProvider and assigns it,
 * before onCreate's attachPresenter uses it.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentInjector<P extends BaseListPresenter> implements
		MembersInjector<BaseFragment<P>> {
  public final Provider<P> presenterProvider;

  public FragmentInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BaseListPresenter> MembersInjector<BaseFragment<P>> create(
      Provider<P> presenterProvider) {
    return new FragmentInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P> instance) {
    // get() is called on each injection. BaseFragment uses the value only once attachPresenter()
    // runs, and it skips attaching when the value is null.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanolin.qingqing.activity.base.BaseFragment.mPresenter")
  public static <P extends BaseListPresenter> void injectPresenter(BaseFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
