package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * Builds a new presenter on each get(), asking the provider for the ServiceApi every time.
 */
@e_2
@w_2
@x_2
public final class RegisterPresenterFactory implements h_2<RegisterPresenter> {
  public final t_2<ServiceApi> serviceProvider;

  public RegisterPresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegisterPresenter get() {
    return newInstance(serviceProvider.get());
  }

  public static RegisterPresenterFactory create(t_2<ServiceApi> serviceProvider) {
    return new RegisterPresenterFactory(serviceProvider);
  }

  /**
   * Builds a RegisterPresenter directly from a ServiceApi the caller already holds.
   */
  public static RegisterPresenter newInstance(ServiceApi serviceApi) {
    return new RegisterPresenter(serviceApi);
  }
}
