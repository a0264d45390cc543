package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * get() creates a new RecommendUserPresenter on every call; the factory keeps no instance.
 */
@e_2
@w_2
@x_2
public final class RecommendUserPresenterFactory implements h_2<RecommendUserPresenter> {
  public final t_2<ServiceApi> serviceProvider1;

  public RecommendUserPresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider1 = serviceProvider;
  }

  public static RecommendUserPresenterFactory create(t_2<ServiceApi> serviceProvider) {
    return new RecommendUserPresenterFactory(serviceProvider);
  }

  /**
   * Lets callers build the presenter directly from a ServiceApi.
   */
  public static RecommendUserPresenter newInstance(ServiceApi service) {
    return new RecommendUserPresenter(service);
  }

  @Override
  public RecommendUserPresenter get() {
    return newInstance(serviceProvider1.get());
  }
}
