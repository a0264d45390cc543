/*
 * Dagger factory that builds a new ForgotPasswordFragmentPresenter on each get call, pulling the
 * ServiceApi from its provider at that moment rather than when the factory is made.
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
public final class ForgotPasswordFragmentPresenterFactory implements Factory<ForgotPasswordFragmentPresenter> {
  public final Provider<ServiceApi> serviceProvider;

  public ForgotPasswordFragmentPresenterFactory(Provider<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForgotPasswordFragmentPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static ForgotPasswordFragmentPresenterFactory create(
      Provider<ServiceApi> serviceProvider) {
    return new ForgotPasswordFragmentPresenterFactory(serviceProvider);
  }

  /**
   * Builds the presenter directly from a resolved ServiceApi, skipping the provider; get delegates
   * here.
   */
  public static ForgotPasswordFragmentPresenter newInstance(ServiceApi serviceApi) {
    return new ForgotPasswordFragmentPresenter(serviceApi);
  }
}
