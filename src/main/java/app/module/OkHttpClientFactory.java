package app.module;

import com.quanolin.qingqing.app.App;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import r8.e_2;
import r8.h_2;
import r8.s_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

@x_2("javax.inject.Singleton")
@w_2
@e_2
public final class OkHttpClientFactory implements h_2<OkHttpClient> {
  public final NetworkModule module;

  public final t_2<Cache> cacheProvider;

  public final t_2<App> appProvider;

  public OkHttpClientFactory(
      NetworkModule module, t_2<Cache> cacheProvider, t_2<App> appProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    return proxyProvideOkHttpClient(module, cacheProvider.get(), appProvider.get());
  }

  public static OkHttpClientFactory create(
      NetworkModule module, t_2<Cache> cacheProvider, t_2<App> appProvider) {
    return new OkHttpClientFactory(module, cacheProvider, appProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance, Cache cache, App app) {
    return s_2.f(instance.provideOkHttpClient(cache, app));
  }
}
