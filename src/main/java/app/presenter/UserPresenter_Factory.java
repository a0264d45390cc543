package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new UserPresenter, and each one runs its own Realm.i3() setup and must
 * reach onDestroy.
 */
@r8.e_2
@r8.w_2
@r8.x_2
public final class UserPresenter_Factory implements r8.h_2<UserPresenter> {
  public final r8.t_2<ServiceApi> providerProvider;

  public UserPresenter_Factory(r8.t_2<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UserPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static UserPresenter_Factory create(r8.t_2<ServiceApi> providerProvider) {
    return new UserPresenter_Factory(providerProvider);
  }

  public static UserPresenter newInstance(ServiceApi provider) {
    return new UserPresenter(provider);
  }
}
