/*
 * Supplies ArticlePresenter instances to Dagger. get() pulls a ServiceApi from the stored provider
 * on every call and passes it to the constructor through newInstance. create() wraps a provider in
 * a new factory.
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
public final class ArticlePresenterFactory implements Factory<ArticlePresenter> {
  public final Provider<ServiceApi> mProvider;

  public ArticlePresenterFactory(Provider<ServiceApi> mProvider) {
    this.mProvider = mProvider;
  }

  @Override
  public ArticlePresenter get() {
    return newInstance(mProvider.get());
  }

  public static ArticlePresenterFactory create(Provider<ServiceApi> mProvider) {
    return new ArticlePresenterFactory(mProvider);
  }

  public static ArticlePresenter newInstance(ServiceApi api) {
    return new ArticlePresenter(api);
  }
}
