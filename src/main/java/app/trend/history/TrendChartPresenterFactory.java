/*
 * Dagger factory for TrendChartPresenter: each get call takes a ServiceApi from the held provider
 * and builds a new presenter with it.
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
public final class TrendChartPresenterFactory implements Factory<TrendChartPresenter> {
  public final Provider<ServiceApi> apiProvider;

  public TrendChartPresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TrendChartPresenter get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Only stores the provider; no presenter exists until get is called.
   */
  public static TrendChartPresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new TrendChartPresenterFactory(apiProvider);
  }

  /**
   * Static path that builds the presenter from an already resolved ServiceApi.
   */
  public static TrendChartPresenter newInstance(ServiceApi api) {
    return new TrendChartPresenter(api);
  }
}
