package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new BindPhonePresenter, and each one runs its own Realm.i3() setup and must
 * reach onDestroy to close it.
 */
@r8.e_2
@r8.w_2
@r8.x_2
public final class BindPhonePresenter_Factory implements r8.h_2<BindPhonePresenter> {
  public final r8.t_2<ServiceApi> providerProvider;

  public BindPhonePresenter_Factory(r8.t_2<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static BindPhonePresenter_Factory create(r8.t_2<ServiceApi> providerProvider) {
    return new BindPhonePresenter_Factory(providerProvider);
  }

  public static BindPhonePresenter newInstance(ServiceApi provider) {
    return new BindPhonePresenter(provider);
  }
}
