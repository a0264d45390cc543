/*
 * Supplies CommunityPresenter instances to Dagger. get() asks the stored provider for a ServiceApi
 * on every call and builds a new presenter through newInstance. create() wraps a provider in a new
 * factory.
 */
package app.community;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommunityPresenterFactory implements Factory<CommunityPresenter> {
  public final Provider<ServiceApi> mProvider;

  public CommunityPresenterFactory(Provider<ServiceApi> mProvider) {
    this.mProvider = mProvider;
  }

  @Override
  public CommunityPresenter get() {
    return newInstance(mProvider.get());
  }

  public static CommunityPresenterFactory create(Provider<ServiceApi> mProvider) {
    return new CommunityPresenterFactory(mProvider);
  }

  public static CommunityPresenter newInstance(ServiceApi api) {
    return new CommunityPresenter(api);
  }
}
