package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new GdprSettingPresenter; since it holds no Realm, it has no teardown to
 * pair with this.
 */
@r8.e_2
@r8.w_2
@r8.x_2
public final class GdprSettingPresenter_Factory implements r8.h_2<GdprSettingPresenter> {
  public final r8.t_2<ServiceApi> providerProvider;

  public GdprSettingPresenter_Factory(r8.t_2<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GdprSettingPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static GdprSettingPresenter_Factory create(r8.t_2<ServiceApi> providerProvider) {
    return new GdprSettingPresenter_Factory(providerProvider);
  }

  public static GdprSettingPresenter newInstance(ServiceApi provider) {
    return new GdprSettingPresenter(provider);
  }
}
