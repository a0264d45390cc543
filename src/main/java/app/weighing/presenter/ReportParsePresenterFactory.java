package app.weighing.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

import di.DaggerGenerated;
import di.Factory;
import di.Provider;
import di.QualifierMetadata;
import di.ScopeMetadata;

/**
 * Each get() call builds a new ReportParsePresenter from whatever the ServiceApi provider
 * currently returns. newInstance skips the provider entirely.
 */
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

  public static ReportParsePresenter newInstance(ServiceApi apiService) {
    return new ReportParsePresenter(apiService);
  }
}
