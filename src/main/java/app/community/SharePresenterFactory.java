/*
 * Builds SharePresenter instances for dependency injection. create stores an OssUploader provider;
 * get takes an uploader from that provider on each call and passes it to newInstance, which calls
 * the presenter's injected constructor.
 */
package app.community;

import oss.OssUploader;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SharePresenterFactory implements Factory<SharePresenter> {
  public final Provider<OssUploader> ossUploaderProvider1;

  public SharePresenterFactory(Provider<OssUploader> ossUploaderProvider) {
    this.ossUploaderProvider1 = ossUploaderProvider;
  }

  public static SharePresenterFactory create(Provider<OssUploader> ossUploaderProvider) {
    return new SharePresenterFactory(ossUploaderProvider);
  }

  public static SharePresenter newInstance(OssUploader ossService) {
    return new SharePresenter(ossService);
  }

  @Override
  public SharePresenter get() {
    // Each call builds a new SharePresenter.
    return newInstance(ossUploaderProvider1.get());
  }
}
