package app.presenter;

import com.quanolin.qingqing.core.api.ServiceApi;

/**
 * Every get() builds a new VoiceSettingPresenter, and each one opens its own Realm through
 * Realm.getDefaultInstance() and must reach onDestroy to close it.
 */
@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class VoiceSettingPresenter_Factory implements dagger.internal.Factory<VoiceSettingPresenter> {
  public final dagger.internal.Provider<ServiceApi> providerProvider;

  public VoiceSettingPresenter_Factory(dagger.internal.Provider<ServiceApi> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public VoiceSettingPresenter get() {
    // The ServiceApi is taken from the provider on each call; nothing is cached here.
    return newInstance(providerProvider.get());
  }

  public static VoiceSettingPresenter_Factory create(dagger.internal.Provider<ServiceApi> providerProvider) {
    return new VoiceSettingPresenter_Factory(providerProvider);
  }

  public static VoiceSettingPresenter newInstance(ServiceApi provider) {
    return new VoiceSettingPresenter(provider);
  }
}
