/*
 * Dagger factory for TrendHistoryAllPresenter: each get call reads a ServiceApi from the stored
 * provider and constructs a new presenter with it.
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
public final class TrendHistoryAllPresenterFactory implements Factory<TrendHistoryAllPresenter> {
  public final Provider<ServiceApi> apiProvider;

  public TrendHistoryAllPresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TrendHistoryAllPresenter get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Only wraps the provider; no presenter is built until get runs.
   */
  public static TrendHistoryAllPresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new TrendHistoryAllPresenterFactory(apiProvider);
  }

  /**
   * Builds the presenter directly from a ServiceApi that is already resolved.
   */
  public static TrendHistoryAllPresenter newInstance(ServiceApi api) {
    return new TrendHistoryAllPresenter(api);
  }
}
