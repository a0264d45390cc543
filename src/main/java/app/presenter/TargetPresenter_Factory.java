package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new TargetPresenter, and each one runs its own Realm.i3() setup and needs
 * its own onDestroy.
 */
@r8.e_2
@r8.w_2
@r8.x_2
public final class TargetPresenter_Factory implements r8.h_2<TargetPresenter> {
  public final r8.t_2<ServiceApi> providerProvider;

  public TargetPresenter_Factory(r8.t_2<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TargetPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static TargetPresenter_Factory create(r8.t_2<ServiceApi> providerProvider) {
    return new TargetPresenter_Factory(providerProvider);
  }

  public static TargetPresenter newInstance(ServiceApi provider) {
    return new TargetPresenter(provider);
  }
}
