/*
 * Dagger factory that builds a WeightingPresenter from a provided ServiceApi.
 */
package app.weighing.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WeightingPresenterFactory implements Factory<WeightingPresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public WeightingPresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public WeightingPresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static WeightingPresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new WeightingPresenterFactory(serviceApiProvider);
  }

  /**
   * Builds the presenter directly for callers that already hold a ServiceApi.
   */
  public static WeightingPresenter newInstance(ServiceApi api) {
    return new WeightingPresenter(api);
  }
}
