/*
 * Dagger factory that builds a ReportPresenter from a provided ServiceApi.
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
public final class ReportPresenterFactory implements Factory<ReportPresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public ReportPresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ReportPresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static ReportPresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new ReportPresenterFactory(serviceApiProvider);
  }

  /**
   * Builds the presenter directly for callers that already hold a ServiceApi.
   */
  public static ReportPresenter newInstance(ServiceApi service) {
    return new ReportPresenter(service);
  }
}
