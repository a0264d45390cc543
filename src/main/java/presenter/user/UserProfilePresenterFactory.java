package presenter.user;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * Creates a new UserProfilePresenter on every get(), taking ServiceApi from the provider at that
 * moment.
 */
@e_2
@w_2
@x_2
public final class UserProfilePresenterFactory implements h_2<UserProfilePresenter> {
  public final t_2<ServiceApi> serviceApiProvider;

  public UserProfilePresenterFactory(t_2<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public UserProfilePresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static UserProfilePresenterFactory create(t_2<ServiceApi> serviceApiProvider) {
    return new UserProfilePresenterFactory(serviceApiProvider);
  }

  public static UserProfilePresenter newInstance(ServiceApi serviceApi) {
    return new UserProfilePresenter(serviceApi);
  }
}
