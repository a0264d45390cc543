/*
 * Dagger factory that builds a BabyWeightingPresenter from a provided ServiceApi.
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
public final class BabyWeightingPresenterFactory implements Factory<BabyWeightingPresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public BabyWeightingPresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public BabyWeightingPresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static BabyWeightingPresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new BabyWeightingPresenterFactory(serviceApiProvider);
  }

  /**
   * Builds the presenter directly for callers that already hold a ServiceApi.
   */
  public static BabyWeightingPresenter newInstance(ServiceApi apiService) {
    return new BabyWeightingPresenter(apiService);
  }
}
