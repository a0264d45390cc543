package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * A new presenter is built on every get(), with its ServiceApi taken from the provider each time.
 */
@e_2
@w_2
@x_2
public final class LoginPresenterFactory implements h_2<LoginPresenter> {
  public final t_2<ServiceApi> serviceProvider;

  public LoginPresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static LoginPresenterFactory create(t_2<ServiceApi> serviceProvider) {
    return new LoginPresenterFactory(serviceProvider);
  }

  /**
   * Builds a LoginPresenter from a ServiceApi the caller already has.
   */
  public static LoginPresenter newInstance(ServiceApi serviceApi) {
    return new LoginPresenter(serviceApi);
  }
}
