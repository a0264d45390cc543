/*
 * Supplies MembersPresenter instances to Dagger. get resolves a ServiceApi from the stored
 * provider on each call and passes it to the constructor, so every call builds a fresh presenter
 * holding its own Realm reference. The static create and newInstance let generated components
 * build the factory or presenter directly.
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
public final class MembersPresenterFactory implements Factory<MembersPresenter> {
  public final Provider<ServiceApi> apiProvider;

  public MembersPresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MembersPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static MembersPresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new MembersPresenterFactory(apiProvider);
  }

  public static MembersPresenter newInstance(ServiceApi api) {
    return new MembersPresenter(api);
  }
}
