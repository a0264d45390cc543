package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import oss.OssUploader;
import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * get() resolves both dependencies and builds a new MsgSendPresenter each time it is called.
 */
@e_2
@w_2
@x_2
public final class MsgSendPresenterFactory implements h_2<MsgSendPresenter> {
  public final t_2<ServiceApi> serviceProvider1;

  public final t_2<OssUploader> ossUploaderProvider;

  public MsgSendPresenterFactory(t_2<ServiceApi> serviceProvider,
      t_2<OssUploader> ossUploaderProvider) {
    this.serviceProvider1 = serviceProvider;
    this.ossUploaderProvider = ossUploaderProvider;
  }

  public static MsgSendPresenterFactory create(t_2<ServiceApi> serviceProvider,
      t_2<OssUploader> ossUploaderProvider) {
    return new MsgSendPresenterFactory(serviceProvider, ossUploaderProvider);
  }

  /**
   * Lets callers build the presenter directly when they already hold both services.
   */
  public static MsgSendPresenter newInstance(ServiceApi service, OssUploader ossService) {
    return new MsgSendPresenter(service, ossService);
  }

  @Override
  public MsgSendPresenter get() {
    return newInstance(serviceProvider1.get(), ossUploaderProvider.get());
  }
}
