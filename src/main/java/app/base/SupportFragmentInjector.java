package app.base;

import com.quanolin.qingqing.activity.base.BaseFragmentNotSupport;

import p8.g_2;

import presenter.FragmentPresenter;

import r8.e_2;
import r8.k_2;
import r8.t_2;
import r8.w_2;

/**
 * Injects BaseFragmentNotSupport. Each b() call takes a new value from presenterProvider and
 * assigns it to the fragment's presenter field.
 */
@e_2
@w_2
public final class SupportFragmentInjector<P extends FragmentPresenter> implements
		g_2<BaseFragmentNotSupport<P>> {
  public final t_2<P> presenterProvider;

  public SupportFragmentInjector(t_2<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends FragmentPresenter> g_2<BaseFragmentNotSupport<P>> create(
      t_2<P> presenterProvider) {
    return new SupportFragmentInjector<P>(presenterProvider);}

  @Override
  public void b(BaseFragmentNotSupport<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned without an injector instance.
   */
  @k_2("com.quanolin.qingqing.activity.base.BaseFragmentNotSupport.mPresenter")
  public static <P extends FragmentPresenter> void injectPresenter(
      BaseFragmentNotSupport<P> instance, P presenter) {
    instance.presenter= presenter;
  }
}
