/*
 * Builds MsgPraisePresenter instances for dependency injection. create stores a ServiceApi
 * provider; get takes a service from that provider on each call and passes it to newInstance,
 * which calls the presenter's injected constructor.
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
public final class MsgPraisePresenterFactory implements Factory<MsgPraisePresenter> {
  public final Provider<ServiceApi> serviceProvider1;

  public MsgPraisePresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider1 = serviceProvider;
  }

  public static MsgPraisePresenterFactory create(Provider<ServiceApi> serviceProvider) {
    return new MsgPraisePresenterFactory(serviceProvider);
  }

  public static MsgPraisePresenter newInstance(ServiceApi service) {
    return new MsgPraisePresenter(service);
  }

  @Override
  public MsgPraisePresenter get() {
    // Each call returns a new presenter.
    return newInstance(serviceProvider1.get());
  }
}
