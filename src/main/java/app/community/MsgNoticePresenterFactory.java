package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * get() builds a new MsgNoticePresenter on every call; the factory itself keeps no presenter.
 */
@e_2
@w_2
@x_2
public final class MsgNoticePresenterFactory implements h_2<MsgNoticePresenter> {
  public final t_2<ServiceApi> serviceProvider1;

  public MsgNoticePresenterFactory(t_2<ServiceApi> serviceProvider) {
    this.serviceProvider1 = serviceProvider;
  }

  public static MsgNoticePresenterFactory create(t_2<ServiceApi> serviceProvider) {
    return new MsgNoticePresenterFactory(serviceProvider);
  }

  /**
   * Lets callers build the presenter with a ServiceApi they already hold.
   */
  public static MsgNoticePresenter newInstance(ServiceApi service) {
    return new MsgNoticePresenter(service);
  }

  @Override
  public MsgNoticePresenter get() {
    return newInstance(serviceProvider1.get());
  }
}
