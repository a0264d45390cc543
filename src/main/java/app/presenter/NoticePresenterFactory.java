/*
 * Supplies NoticePresenter instances to Dagger. get resolves a ServiceApi from the stored provider
 * on each call and constructs a fresh presenter, each with its own Realm reference. The static
 * create and newInstance let generated components build the factory or the presenter directly.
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
public final class NoticePresenterFactory implements Factory<NoticePresenter> {
  public final Provider<ServiceApi> apiProvider;

  public NoticePresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public NoticePresenter get() {
    return newInstance(apiProvider.get());
  }

  public static NoticePresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new NoticePresenterFactory(apiProvider);
  }

  public static NoticePresenter newInstance(ServiceApi api) {
    return new NoticePresenter(api);
  }
}
