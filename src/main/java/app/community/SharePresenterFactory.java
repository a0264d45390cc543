package app.community;

import oss.OssUploader;
import r8.e_2;
import r8.h_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * get() builds a new SharePresenter on every call; no instance is cached here.
 */
@e_2
@w_2
@x_2
public final class SharePresenterFactory implements h_2<SharePresenter> {
  public final t_2<OssUploader> ossUploaderProvider1;

  public SharePresenterFactory(t_2<OssUploader> ossUploaderProvider) {
    this.ossUploaderProvider1 = ossUploaderProvider;
  }

  public static SharePresenterFactory create(t_2<OssUploader> ossUploaderProvider) {
    return new SharePresenterFactory(ossUploaderProvider);
  }

  /**
   * Lets callers build the presenter directly from an OssUploader.
   */
  public static SharePresenter newInstance(OssUploader ossService) {
    return new SharePresenter(ossService);
  }

  @Override
  public SharePresenter get() {
    return newInstance(ossUploaderProvider1.get());
  }
}
