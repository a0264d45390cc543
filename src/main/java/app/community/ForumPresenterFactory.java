/*
 * Supplies ForumPresenter instances to Dagger. get() takes a ServiceApi from the stored provider
 * each time and builds a new presenter through newInstance. create() only wraps a provider in a
 * new factory.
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
public final class ForumPresenterFactory implements Factory<ForumPresenter> {
  public final Provider<ServiceApi> mProvider;

  public ForumPresenterFactory(Provider<ServiceApi> mProvider) {
    this.mProvider = mProvider;
  }

  @Override
  public ForumPresenter get() {
    return newInstance(mProvider.get());
  }

  public static ForumPresenterFactory create(Provider<ServiceApi> mProvider) {
    return new ForumPresenterFactory(mProvider);
  }

  public static ForumPresenter newInstance(ServiceApi api) {
    return new ForumPresenter(api);
  }
}
