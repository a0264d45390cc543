package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import oss.OssUploader;

import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * Each get() pulls both dependencies and builds a new presenter. Because the constructor opens a
 * Realm instance, every get() call opens one on the calling thread.
 */
@e_2
@w_2
@x_2
public final class ProfilePresenterFactory implements h_2<ProfilePresenter> {
  public final t_2<ServiceApi> serviceProvider;

  public final t_2<OssUploader> ossUploaderProvider;

  public ProfilePresenterFactory(t_2<ServiceApi> serviceProvider,
      t_2<OssUploader> ossUploaderProvider) {
    this.serviceProvider = serviceProvider;
    this.ossUploaderProvider = ossUploaderProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(serviceProvider.get(), ossUploaderProvider.get());
  }

  public static ProfilePresenterFactory create(t_2<ServiceApi> serviceProvider,
      t_2<OssUploader> ossUploaderProvider) {
    return new ProfilePresenterFactory(serviceProvider, ossUploaderProvider);
  }

  /**
   * Builds a ProfilePresenter directly from an existing ServiceApi and OssUploader. It opens a
   * Realm instance on the calling thread the same way.
   */
  public static ProfilePresenter newInstance(ServiceApi serviceApi, OssUploader ossUploader) {
    return new ProfilePresenter(serviceApi, ossUploader);
  }
}
