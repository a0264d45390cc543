package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new UnitPresenter, and each one runs its own Realm.i3() setup and must
 * reach onDestroy.
 */
@r8.e_2
@r8.w_2
@r8.x_2
public final class UnitPresenter_Factory implements r8.h_2<UnitPresenter> {
  public final r8.t_2<ServiceApi> providerProvider;

  public UnitPresenter_Factory(r8.t_2<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UnitPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static UnitPresenter_Factory create(r8.t_2<ServiceApi> providerProvider) {
    return new UnitPresenter_Factory(providerProvider);
  }

  public static UnitPresenter newInstance(ServiceApi provider) {
    return new UnitPresenter(provider);
  }
}
