package app.module;

import com.quanolin.qingqing.app.App;

import okhttp3.Cache;

import r8.e_2;
import r8.h_2;
import r8.s_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

@x_2("javax.inject.Singleton")
@w_2
@e_2
public final class CacheFactory implements h_2<Cache> {
  public final NetworkModule module;

  public final t_2<App> appProvider;

  public CacheFactory(NetworkModule module, t_2<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Cache get() {
    return proxyProvideCache(module, appProvider.get());
  }

  public static CacheFactory create(NetworkModule module, t_2<App> appProvider) {
    return new CacheFactory(module, appProvider);
  }

  public static Cache proxyProvideCache(NetworkModule instance, App app) {
    return s_2.f(instance.provideCache(app));
  }
}
