/*
 * Dagger factory returning a new LoginPresenter per get call, with the ServiceApi taken from its
 * provider at that time.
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
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Queried once per get, so the provider's own scope decides whether presenters share one
   * ServiceApi.
   */
  public final Provider<ServiceApi> serviceProvider;

  public LoginPresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static LoginPresenterFactory create(Provider<ServiceApi> serviceProvider) {
    return new LoginPresenterFactory(serviceProvider);
  }

  /**
   * Builds the presenter from a resolved ServiceApi without going through a provider.
   */
  public static LoginPresenter newInstance(ServiceApi serviceApi) {
    return new LoginPresenter(serviceApi);
  }
}
