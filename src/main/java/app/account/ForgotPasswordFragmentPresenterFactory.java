package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * get() builds a new presenter on every call and asks the provider for the ServiceApi each time.
 * Nothing is cached here.
 */
@e_2
@w_2
@x_2
public final class ForgotPasswordFragmentPresenterFactory implements h_2<ForgotPasswordFragmentPresenter> {
  public final t_2<ServiceApi> serviceProvider;

  public ForgotPasswordFragmentPresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForgotPasswordFragmentPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static ForgotPasswordFragmentPresenterFactory create(
      t_2<ServiceApi> serviceProvider) {
    return new ForgotPasswordFragmentPresenterFactory(serviceProvider);
  }

  /**
   * Builds a presenter directly from a ServiceApi already at hand, without going through the
   * provider.
   */
  public static ForgotPasswordFragmentPresenter newInstance(ServiceApi serviceApi) {
    return new ForgotPasswordFragmentPresenter(serviceApi);
  }
}
