/*
 * Dagger-generated factory that builds UserProfilePresenter from a ServiceApi provider. create
 * wraps the provider, and newInstance builds from a given instance.
 */
package presenter.user;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserProfilePresenterFactory implements Factory<UserProfilePresenter> {
  public final Provider<ServiceApi> serviceApiProvider;

  public UserProfilePresenterFactory(Provider<ServiceApi> serviceApiProvider) {
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // Resolves the provider on each call, so every presenter gets a fresh Realm from its
    // constructor.
    return newInstance(serviceApiProvider.get());
  }

  public static UserProfilePresenterFactory create(Provider<ServiceApi> serviceApiProvider) {
    return new UserProfilePresenterFactory(serviceApiProvider);
  }

  public static UserProfilePresenter newInstance(ServiceApi serviceApi) {
    return new UserProfilePresenter(serviceApi);
  }
}
