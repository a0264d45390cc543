/*
 * Dagger factory that creates a new RegisterPresenter for every get call, resolving the ServiceApi
 * from its provider each time.
 */
package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  public final Provider<ServiceApi> serviceProvider;

  public RegisterPresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegisterPresenter get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Builds the factory from a provider; it creates no presenter itself.
   */
  public static RegisterPresenterFactory create(Provider<ServiceApi> serviceProvider) {
    return new RegisterPresenterFactory(serviceProvider);
  }

  /**
   * Builds the presenter from an already resolved ServiceApi; get calls this.
   */
  public static RegisterPresenter newInstance(ServiceApi serviceApi) {
    return new RegisterPresenter(serviceApi);
  }
}
