/*
 * Supplies HelpPresenter instances to dependency injection; get() takes a ServiceApi from the
 * provider and passes it to newInstance, which only calls the constructor.
 */
package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class HelpPresenter_Factory implements dagger.internal.Factory<HelpPresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public HelpPresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public HelpPresenter get() {
    return newInstance(providerProvider.get());
  }

  public static HelpPresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new HelpPresenter_Factory(providerProvider);
  }

  /**
   * Usable without a factory instance, by callers that already hold a ServiceApi.
   */
  public static HelpPresenter newInstance(ServiceApi provider) {
    return new HelpPresenter(provider);
  }
}
