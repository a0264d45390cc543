/*
 * Dagger factory for TrendPresenter: each get call resolves a ServiceApi from the stored provider
 * and returns a new presenter.
 */
package app.trend.history;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrendPresenterFactory implements Factory<TrendPresenter> {
  public final Provider<ServiceApi> apiProvider;

  public TrendPresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TrendPresenter get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Keeps only the provider; a presenter is built only when get is called.
   */
  public static TrendPresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new TrendPresenterFactory(apiProvider);
  }

  /**
   * Static path that builds the presenter from an already resolved ServiceApi.
   */
  public static TrendPresenter newInstance(ServiceApi api) {
    return new TrendPresenter(api);
  }
}
