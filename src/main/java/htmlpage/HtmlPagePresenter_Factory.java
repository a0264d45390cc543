/*
 * Dagger factory for HtmlPagePresenter that takes its ServiceApi from a Provider. create wraps a
 * provider, and newInstance calls the constructor directly.
 */
package htmlpage;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HtmlPagePresenter_Factory implements Factory<HtmlPagePresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public HtmlPagePresenter_Factory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  /**
   * Builds a new presenter on every call and asks the provider for a ServiceApi each time.
   */
  @Override
  public HtmlPagePresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static HtmlPagePresenter_Factory create(Provider<ServiceApi> serviceApiProvider) {
    return new HtmlPagePresenter_Factory(serviceApiProvider);
  }

  public static HtmlPagePresenter newInstance(ServiceApi serviceApi) {
    return new HtmlPagePresenter(serviceApi);
  }
}
