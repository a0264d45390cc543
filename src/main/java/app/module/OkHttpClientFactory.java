/*
 * Dagger factory for the OkHttpClient. get() resolves cacheProvider first and appProvider second,
 * then passes both to NetworkModule.provideOkHttpClient. Since building the Cache also takes an
 * App, the App can be requested twice per client; whether that yields one object depends on the
 * providers supplied. Preconditions.checkNotNullFromProvides turns a null client into an immediate
 * failure.
 */
package app.module;

import com.quanolin.qingqing.app.App;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<Cache> cacheProvider;

  public final Provider<App> appProvider;

  public OkHttpClientFactory(
      NetworkModule module, Provider<Cache> cacheProvider, Provider<App> appProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, cacheProvider.get(), appProvider.get());
  }

  public static OkHttpClientFactory create(
      NetworkModule module, Provider<Cache> cacheProvider, Provider<App> appProvider) {
    return new OkHttpClientFactory(module, cacheProvider, appProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance, Cache cache, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(cache, app));
  }
}
