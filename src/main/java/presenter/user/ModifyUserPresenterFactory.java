/*
 * Dagger-generated factory that builds ModifyUserPresenter from a ServiceApi provider and an
 * OssUploader provider. create wraps the providers, get resolves them, and newInstance calls the
 * constructor.
 */
package presenter.user;

import oss.OssUploader;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModifyUserPresenterFactory implements Factory<ModifyUserPresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public final Provider<OssUploader> uploadManagerProvider;

  public ModifyUserPresenterFactory(Provider<ServiceApi> serviceApiProvider,
      Provider<OssUploader> uploadManagerProvider) {
    this.serviceApiProvider = serviceApiProvider;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  @Override
  public ModifyUserPresenter get() {
    // Each call asks both providers again and builds a new presenter, which opens its own Realm
    // instance in its constructor.
    return newInstance(serviceApiProvider.get(), uploadManagerProvider.get());
  }

  public static ModifyUserPresenterFactory create(Provider<ServiceApi> serviceApiProvider,
      Provider<OssUploader> uploadManagerProvider) {
    return new ModifyUserPresenterFactory(serviceApiProvider, uploadManagerProvider);
  }

  /**
   * Builds directly from the given instances, without going through the providers.
   */
  public static ModifyUserPresenter newInstance(ServiceApi serviceApi, OssUploader uploadManager) {
    return new ModifyUserPresenter(serviceApi, uploadManager);
  }
}
