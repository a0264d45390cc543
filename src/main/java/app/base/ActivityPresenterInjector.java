package app.base;

import com.quanolin.qingqing.activity.base.BaseActivity;

import p8.g_2;

import presenter.ActivityPresenter;

import r8.e_2;
import r8.k_2;
import r8.t_2;
import r8.w_2;

/**
 * Injects BaseActivity. Each b() call asks presenterProvider for a presenter and assigns it to the
 * activity's presenter field.
 */
@e_2
@w_2
public final class ActivityPresenterInjector<P extends ActivityPresenter> implements
		g_2<BaseActivity<P>> {
  public final t_2<P> presenterProvider;

  public ActivityPresenterInjector(t_2<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends ActivityPresenter> g_2<BaseActivity<P>> create(
      t_2<P> presenterProvider) {
    return new ActivityPresenterInjector<P>(presenterProvider);}

  @Override
  public void b(BaseActivity<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance.
   */
  @k_2("com.quanolin.qingqing.activity.base.BaseActivity.mPresenter")
  public static <P extends ActivityPresenter> void injectPresenter(BaseActivity<P> instance,
      P presenter) {
    instance.presenter= presenter;
  }
}
