package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new TargetPresenter, and each one opens its own Realm through
 * Realm.getDefaultInstance() and needs its own onDestroy.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class TargetPresenter_Factory implements dagger.internal.Factory<TargetPresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public TargetPresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TargetPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static TargetPresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new TargetPresenter_Factory(providerProvider);
  }

  public static TargetPresenter newInstance(ServiceApi provider) {
    return new TargetPresenter(provider);
  }
}
