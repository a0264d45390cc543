package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new HelpPresenter; it holds only the api, so it has no Realm to close.
 */
@r8.e_2
@r8.w_2
@r8.x_2
public final class HelpPresenter_Factory implements r8.h_2<HelpPresenter> {
  public final r8.t_2<ServiceApi> providerProvider;

  public HelpPresenter_Factory(r8.t_2<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public HelpPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static HelpPresenter_Factory create(r8.t_2<ServiceApi> providerProvider) {
    return new HelpPresenter_Factory(providerProvider);
  }

  public static HelpPresenter newInstance(ServiceApi provider) {
    return new HelpPresenter(provider);
  }
}
