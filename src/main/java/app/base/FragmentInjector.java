package app.base;

import p8.g_2;

import presenter.BaseListPresenter;

import r8.e_2;
import r8.k_2;
import r8.t_2;
import r8.w_2;

/**
 * Injects BaseFragment. b() takes one presenter from presenterProvider and assigns it, before
 * onCreate's attachPresenter uses it.
 */
@e_2
@w_2
public final class FragmentInjector<P extends BaseListPresenter> implements
		g_2<BaseFragment<P>> {
  public final t_2<P> presenterProvider;

  public FragmentInjector(t_2<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BaseListPresenter> g_2<BaseFragment<P>> create(
      t_2<P> presenterProvider) {
    return new FragmentInjector<P>(presenterProvider);
  }

  @Override
  public void b(BaseFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @k_2("com.quanolin.qingqing.activity.base.BaseFragment.mPresenter")
  public static <P extends BaseListPresenter> void injectPresenter(BaseFragment<P> instance,
      P presenter) {
    instance.presenter = presenter;
  }
}
