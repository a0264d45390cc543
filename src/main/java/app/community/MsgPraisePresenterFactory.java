package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * get() creates a new MsgPraisePresenter on every call; no instance is cached here.
 */
@e_2
@w_2
@x_2
public final class MsgPraisePresenterFactory implements h_2<MsgPraisePresenter> {
  public final t_2<ServiceApi> serviceProvider1;

  public MsgPraisePresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider1 = serviceProvider;
  }

  public static MsgPraisePresenterFactory create(t_2<ServiceApi> serviceProvider) {
    return new MsgPraisePresenterFactory(serviceProvider);
  }

  /**
   * Lets callers build the presenter directly from a ServiceApi.
   */
  public static MsgPraisePresenter newInstance(ServiceApi service) {
    return new MsgPraisePresenter(service);
  }

  @Override
  public MsgPraisePresenter get() {
    return newInstance(serviceProvider1.get());
  }
}
