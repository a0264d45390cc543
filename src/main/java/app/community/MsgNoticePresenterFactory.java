/*
 * Builds MsgNoticePresenter instances for dependency injection. create wraps a ServiceApi
 * provider; each get call takes a service from that provider and passes it to newInstance, which
 * calls the injected constructor.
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
public final class MsgNoticePresenterFactory implements Factory<MsgNoticePresenter> {
  public final Provider<ServiceApi> serviceProvider1;

  public MsgNoticePresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider1 = serviceProvider;
  }

  public static MsgNoticePresenterFactory create(Provider<ServiceApi> serviceProvider) {
    return new MsgNoticePresenterFactory(serviceProvider);
  }

  public static MsgNoticePresenter newInstance(ServiceApi service) {
    return new MsgNoticePresenter(service);
  }

  @Override
  public MsgNoticePresenter get() {
    // A new presenter is built on every call, and the factory keeps no instance of its own.
    return newInstance(serviceProvider1.get());
  }
}
