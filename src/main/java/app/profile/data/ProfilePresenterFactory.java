/*
 * Dagger factory for ProfilePresenter. get asks the stored ServiceApi provider for an instance on
 * each call and passes it to newInstance, so each call builds a new presenter. create wraps a
 * provider in a factory, and newInstance builds a presenter straight from a ServiceApi.
 */
package app.profile.data;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public ProfilePresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(serviceApiProvider.get());
  }

  public static ProfilePresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new ProfilePresenterFactory(serviceApiProvider);
  }

  public static ProfilePresenter newInstance(ServiceApi serviceApi) {
    return new ProfilePresenter(serviceApi);
  }
}
