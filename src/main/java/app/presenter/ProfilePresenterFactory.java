/*
 * Supplies ProfilePresenter instances to Dagger. get resolves a ServiceApi from the stored
 * provider on each call and constructs a fresh presenter. Only ServiceApi comes from the graph,
 * since the presenter fetches its health client itself, and the static create and newInstance
 * allow direct construction.
 */
package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  public final Provider<ServiceApi> apiProvider;

  public ProfilePresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(apiProvider.get());
  }

  public static ProfilePresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new ProfilePresenterFactory(apiProvider);
  }

  public static ProfilePresenter newInstance(ServiceApi api) {
    return new ProfilePresenter(api);
  }
}
