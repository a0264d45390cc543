/*
 * Dagger members injector for BaseActivity. create() wraps a presenter provider, and
 * injectMembers() takes one presenter from it and passes it to the static injectPresenter(), which
 * writes the activity's presenter field directly.
 */
package app.base;

import com.quanolin.qingqing.activity.base.BaseActivity;

import dagger.MembersInjector;

import presenter.ActivityPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Injects BaseActivity. Each injectMembers() call asks presenterProvider for a presenter and
 * assigns it to the activity's presenter field.
 */
@DaggerGenerated
@QualifierMetadata
public final class ActivityPresenterInjector<P extends ActivityPresenter> implements
		MembersInjector<BaseActivity<P>> {
  public final Provider<P> presenterProvider;

  public ActivityPresenterInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ActivityPresenter> MembersInjector<BaseActivity<P>> create(
      Provider<P> presenterProvider) {
    return new ActivityPresenterInjector<P>(presenterProvider);}

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    // get() is called on every injection, so whether activities share one presenter depends on the
    // provider's binding scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanolin.qingqing.activity.base.BaseActivity.mPresenter")
  public static <P extends ActivityPresenter> void injectPresenter(BaseActivity<P> instance,
      P presenter) {
    // This is a plain field write with no null check, so a null presenter is stored as it is.
    instance.presenter= presenter;
  }
}
