/*
 * Dagger factory that builds a ComparePresenter from a provided ServiceApi.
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
public final class ComparePresenterFactory implements Factory<ComparePresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public ComparePresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ComparePresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static ComparePresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new ComparePresenterFactory(serviceApiProvider);
  }

  /**
   * Builds the presenter directly for callers that already hold a ServiceApi.
   */
  public static ComparePresenter newInstance(ServiceApi service) {
    return new ComparePresenter(service);
  }
}
