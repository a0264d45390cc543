/*
 * Dagger factory for TrendHistoryPresenter: on every get call it takes a ServiceApi from its
 * provider and builds a new presenter.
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
public final class TrendHistoryPresenterFactory implements Factory<TrendHistoryPresenter> {
  public final Provider<ServiceApi> apiProvider;

  public TrendHistoryPresenterFactory(Provider<ServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TrendHistoryPresenter get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Stores the provider only; presenters are built later, in get.
   */
  public static TrendHistoryPresenterFactory create(Provider<ServiceApi> apiProvider) {
    return new TrendHistoryPresenterFactory(apiProvider);
  }

  /**
   * Builds the presenter from a ServiceApi that is already resolved.
   */
  public static TrendHistoryPresenter newInstance(ServiceApi api) {
    return new TrendHistoryPresenter(api);
  }
}
