package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new BindPhonePresenter, and each one opens its own Realm through
 * Realm.getDefaultInstance() and must reach onDestroy to close it.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class BindPhonePresenter_Factory implements dagger.internal.Factory<BindPhonePresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public BindPhonePresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public BindPhonePresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static BindPhonePresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new BindPhonePresenter_Factory(providerProvider);
  }

  public static BindPhonePresenter newInstance(ServiceApi provider) {
    return new BindPhonePresenter(provider);
  }
}
