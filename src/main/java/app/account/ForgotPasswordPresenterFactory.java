package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * Each get() pulls a ServiceApi from the provider and returns a fresh presenter. No instance is
 * shared between callers.
 */
@e_2
@w_2
@x_2
public final class ForgotPasswordPresenterFactory implements h_2<ForgotPasswordPresenter> {
  public final t_2<ServiceApi> serviceProvider;

  public ForgotPasswordPresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static ForgotPasswordPresenterFactory create(t_2<ServiceApi> serviceProvider) {
    return new ForgotPasswordPresenterFactory(serviceProvider);
  }

  /**
   * Direct construction path for callers that already hold a ServiceApi.
   */
  public static ForgotPasswordPresenter newInstance(ServiceApi serviceApi) {
    return new ForgotPasswordPresenter(serviceApi);
  }
}
