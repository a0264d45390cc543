package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new UnitPresenter, and each one opens its own Realm through
 * Realm.getDefaultInstance() and must reach onDestroy.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class UnitPresenter_Factory implements dagger.internal.Factory<UnitPresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public UnitPresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UnitPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static UnitPresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new UnitPresenter_Factory(providerProvider);
  }

  public static UnitPresenter newInstance(ServiceApi provider) {
    return new UnitPresenter(provider);
  }
}
