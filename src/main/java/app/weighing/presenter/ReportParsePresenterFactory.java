/*
 * Dagger factory that builds a ReportParsePresenter from a provided ServiceApi.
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
public final class ReportParsePresenterFactory implements Factory<ReportParsePresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public ReportParsePresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ReportParsePresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static ReportParsePresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new ReportParsePresenterFactory(serviceApiProvider);
  }

  /**
   * Builds the presenter directly for callers that already hold a ServiceApi.
   */
  public static ReportParsePresenter newInstance(ServiceApi apiService) {
    return new ReportParsePresenter(apiService);
  }
}
