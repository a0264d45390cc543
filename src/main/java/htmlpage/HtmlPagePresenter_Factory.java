package htmlpage;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.Factory;
import r8.e_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

/**
 * Each get() builds a new HtmlPagePresenter, taking the ServiceApi from the provider at that
 * moment.
 */
@e_2
@w_2
@x_2
public final class HtmlPagePresenter_Factory implements Factory<HtmlPagePresenter> {
  public final t_2<ServiceApi> serviceApiProvider;

  public HtmlPagePresenter_Factory(t_2<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public HtmlPagePresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static HtmlPagePresenter_Factory create(t_2<ServiceApi> serviceApiProvider) {
    return new HtmlPagePresenter_Factory(serviceApiProvider);
  }

  /**
   * Builds a presenter straight from a ServiceApi without going through a provider.
   */
  public static HtmlPagePresenter newInstance(ServiceApi serviceApi) {
    return new HtmlPagePresenter(serviceApi);
  }
}
