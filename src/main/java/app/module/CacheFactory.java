/*
 * Dagger factory for the OkHttp disk Cache. Each get() first pulls the App from appProvider, then
 * passes it to NetworkModule.provideCache, and Preconditions.checkNotNullFromProvides checks the
 * result for null. The factory caches nothing itself; @ScopeMetadata only records the Singleton
 * scope.
 */
package app.module;

import com.quanolin.qingqing.app.App;

import okhttp3.Cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CacheFactory implements Factory<Cache> {
  public final NetworkModule module;

  public final Provider<App> appProvider;

  public CacheFactory(NetworkModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    return proxyProvideCache(module, appProvider.get());
  }

  public static CacheFactory create(NetworkModule module, Provider<App> appProvider) {
    return new CacheFactory(module, appProvider);
  }

  public static Cache proxyProvideCache(NetworkModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache(app));
  }
}
