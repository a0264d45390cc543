package app.weighing.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

import di.DaggerGenerated;
import di.Factory;
import di.Provider;
import di.QualifierMetadata;
import di.ScopeMetadata;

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

  public static ReportPresenter newInstance(ServiceApi service) {
    return new ReportPresenter(service);
  }
}
