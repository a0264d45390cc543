/*
 * Builds RecommendUserPresenter instances for dependency injection. create stores a ServiceApi
 * provider; get takes a service from it on each call and passes it to newInstance, which calls the
 * injected constructor.
 */
package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RecommendUserPresenterFactory implements Factory<RecommendUserPresenter> {
  public final Provider<ServiceApi> serviceProvider1;

  public RecommendUserPresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider1 = serviceProvider;
  }

  public static RecommendUserPresenterFactory create(Provider<ServiceApi> serviceProvider) {
    return new RecommendUserPresenterFactory(serviceProvider);
  }

  public static RecommendUserPresenter newInstance(ServiceApi service) {
    return new RecommendUserPresenter(service);
  }

  @Override
  public RecommendUserPresenter get() {
    // Each call returns a new presenter instance.
    return newInstance(serviceProvider1.get());
  }
}
