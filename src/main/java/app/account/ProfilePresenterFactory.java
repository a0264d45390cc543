/*
 * Dagger factory that builds a new ProfilePresenter on each get call from a ServiceApi and an
 * OssUploader taken from their providers at that moment. Because the presenter opens a Realm in
 * its constructor, each get also opens a Realm that the resulting presenter must close in
 * onDestroy.
 */
package app.account;

import com.quanolin.qingqing.core.api.ServiceApi;

import oss.OssUploader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  public final Provider<ServiceApi> serviceProvider;

  public final Provider<OssUploader> ossUploaderProvider;

  public ProfilePresenterFactory(Provider<ServiceApi> serviceProvider,
      Provider<OssUploader> ossUploaderProvider) {
    this.serviceProvider = serviceProvider;
    this.ossUploaderProvider = ossUploaderProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(serviceProvider.get(), ossUploaderProvider.get());
  }

  public static ProfilePresenterFactory create(Provider<ServiceApi> serviceProvider,
      Provider<OssUploader> ossUploaderProvider) {
    return new ProfilePresenterFactory(serviceProvider, ossUploaderProvider);
  }

  /**
   * Direct construction from resolved dependencies; the argument order matches the presenter
   * constructor.
   */
  public static ProfilePresenter newInstance(ServiceApi serviceApi, OssUploader ossUploader) {
    return new ProfilePresenter(serviceApi, ossUploader);
  }
}
