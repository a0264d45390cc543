/*
 * Builds GdprSettingPresenter instances for dependency injection: get() pulls a ServiceApi from
 * the stored provider and hands it to newInstance, which calls the constructor.
 */
package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class GdprSettingPresenter_Factory implements dagger.internal.Factory<GdprSettingPresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public GdprSettingPresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public GdprSettingPresenter get() {
    return newInstance(providerProvider.get());
  }

  public static GdprSettingPresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new GdprSettingPresenter_Factory(providerProvider);
  }

  public static GdprSettingPresenter newInstance(ServiceApi provider) {
    return new GdprSettingPresenter(provider);
  }
}
