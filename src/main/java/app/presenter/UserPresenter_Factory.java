package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new UserPresenter, and each one opens its own Realm through
 * Realm.getDefaultInstance() and must reach onDestroy.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class UserPresenter_Factory implements dagger.internal.Factory<UserPresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public UserPresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UserPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static UserPresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new UserPresenter_Factory(providerProvider);
  }

  public static UserPresenter newInstance(ServiceApi provider) {
    return new UserPresenter(provider);
  }
}
