/*
 * Dagger factory that creates a fresh ForgotPasswordPresenter on every get call, fetching the
 * ServiceApi from its provider each time.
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
public final class ForgotPasswordPresenterFactory implements Factory<ForgotPasswordPresenter> {
  public final Provider<ServiceApi> serviceProvider;

  public ForgotPasswordPresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Wraps a provider in a new factory; no presenter is built until get runs.
   */
  public static ForgotPasswordPresenterFactory create(Provider<ServiceApi> serviceProvider) {
    return new ForgotPasswordPresenterFactory(serviceProvider);
  }

  /**
   * Direct construction path used by get, taking an already resolved ServiceApi.
   */
  public static ForgotPasswordPresenter newInstance(ServiceApi serviceApi) {
    return new ForgotPasswordPresenter(serviceApi);
  }
}
