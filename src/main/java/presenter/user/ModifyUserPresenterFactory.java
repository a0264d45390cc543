package presenter.user;

import app.oss.OssUploader;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * Creates a new ModifyUserPresenter on every get(), reading ServiceApi and OssUploader from their
 * providers at that moment. create and newInstance are static entry points for the same
 * construction.
 */
@e_2
@w_2
@x_2
public final class ModifyUserPresenterFactory implements h_2<ModifyUserPresenter> {
  public final t_2<ServiceApi> serviceApiProvider;

  public final t_2<OssUploader> uploadManagerProvider;

  public ModifyUserPresenterFactory(t_2<ServiceApi> serviceApiProvider,
      t_2<OssUploader> uploadManagerProvider) {
    this.serviceApiProvider = serviceApiProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public ModifyUserPresenter get() {
    return newInstance(serviceApiProvider.get(), uploadManagerProvider.get());
  }

  public static ModifyUserPresenterFactory create(t_2<ServiceApi> serviceApiProvider,
      t_2<OssUploader> uploadManagerProvider) {
    return new ModifyUserPresenterFactory(serviceApiProvider, uploadManagerProvider);
  }

  public static ModifyUserPresenter newInstance(ServiceApi serviceApi, OssUploader uploadManager) {
    return new ModifyUserPresenter(serviceApi, uploadManager);
  }
}
