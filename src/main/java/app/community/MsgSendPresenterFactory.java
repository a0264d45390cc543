/*
 * Builds MsgSendPresenter instances for dependency injection. It holds one provider for ServiceApi
 * and one for OssUploader. Each get call takes one value from each provider, in that order, and
 * passes them to newInstance, which calls the presenter's two-argument injected constructor.
 */
package app.community;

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
public final class MsgSendPresenterFactory implements Factory<MsgSendPresenter> {
  public final Provider<ServiceApi> serviceProvider1;

  public final Provider<OssUploader> ossUploaderProvider;

  public MsgSendPresenterFactory(Provider<ServiceApi> serviceProvider,
      Provider<OssUploader> ossUploaderProvider) {
    this.serviceProvider1 = serviceProvider;
    this.ossUploaderProvider = ossUploaderProvider;
  }

  public static MsgSendPresenterFactory create(Provider<ServiceApi> serviceProvider,
      Provider<OssUploader> ossUploaderProvider) {
    return new MsgSendPresenterFactory(serviceProvider, ossUploaderProvider);
  }

  public static MsgSendPresenter newInstance(ServiceApi service, OssUploader ossService) {
    return new MsgSendPresenter(service, ossService);
  }

  @Override
  public MsgSendPresenter get() {
    // A fresh presenter is built on every call; whether the providers reuse the same services
    // depends on how they are bound.
    return newInstance(serviceProvider1.get(), ossUploaderProvider.get());
  }
}
