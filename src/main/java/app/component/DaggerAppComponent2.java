/*
 * Builds the application-wide object graph. The Builder takes a required AppModule and optional
 * NetworkModule and OssModule, and AppComponentImpl turns them into providers during construction.
 * The providers form one chain: the app feeds the cache, the cache and app feed the OkHttpClient,
 * that feeds Retrofit, and Retrofit feeds ServiceApi. OSS is built from the app and ServiceApi.
 * Every provider is wrapped in DoubleCheck, so each object is created on its first request and the
 * same instance is returned afterwards for this component.
 */
package app.component;

import app.module.AppFactory;
import app.module.AppModule;
import app.module.ApplicationContextFactory;
import app.module.CacheFactory;
import app.module.NetworkModule;
import app.module.OkHttpClientFactory;
import app.module.OssFactory;
import app.module.OssModule;
import app.module.RetrofitFactory;
import app.module.ServiceApiFactory;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerAppComponent2 {
  public static Builder builder() {
    return  new DaggerAppComponent2. Builder();
  }

  /**
   * All provider fields are assigned only inside initialize, which the constructor runs, so they
   * are set before any provide method can be called.
   */
  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl self = this;

    public Provider<Context> contextProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<ServiceApi> serviceApiProvider;

    public Provider<App> appProvider;

    public Provider<Cache> cacheProvider;

    public Provider<OSS> ossProvider;

    public AppComponentImpl(
        AppModule appModuleParam,
        NetworkModule networkModuleParam,
        OssModule ossModuleParam) {
      initialize(appModuleParam, networkModuleParam, ossModuleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(
        final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final OssModule ossModuleParam) {
      // Order matters here: each factory receives the provider fields as they stand at this
      // moment. Moving a line above the one that assigns a provider it uses would hand that
      // factory null. For example, cacheProvider needs appProvider, which is set on the line
      // before it.
      this.contextProvider = DoubleCheck.provider(
          ApplicationContextFactory.create(appModuleParam));
      this.appProvider = DoubleCheck.provider(
          AppFactory.create(appModuleParam));
      this.cacheProvider = DoubleCheck.provider(
          CacheFactory.create(networkModuleParam, appProvider));
      this.okHttpClientProvider = DoubleCheck.provider(
          OkHttpClientFactory.create(networkModuleParam, cacheProvider, appProvider));
      this.retrofitProvider = DoubleCheck.provider(
          RetrofitFactory.create(networkModuleParam, okHttpClientProvider));
      this.serviceApiProvider = DoubleCheck.provider(
          ServiceApiFactory.create(networkModuleParam, retrofitProvider));
      // OSS is the last link because it needs both appProvider and serviceApiProvider, and so
      // indirectly the whole network chain.
      this.ossProvider = DoubleCheck.provider(
          OssFactory.create(
              ossModuleParam,
              appProvider,
              serviceApiProvider));
    }

    @Override
    public Context provideContext() {
      // The first call runs the ApplicationContextFactory; later calls return the cached Context
      // from DoubleCheck.
      return contextProvider.get();
    }

    @Override
    public App provideApp() {
      return appProvider.get();
    }

    @Override
    public OkHttpClient provideOkHttpClient() {
      return okHttpClientProvider.get();
    }

    @Override
    public OSS provideOss() {
      return ossProvider.get();
    }

    @Override
    public ServiceApi provideServiceApi() {
      return serviceApiProvider.get();
    }
  }

  public static final class Builder {
    public AppModule appModule;

    public NetworkModule networkModule;

    public OssModule ossModule;

    public Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws a NullPointerException on null, so a module can't be cleared by
      // passing null. Leaving it unset is the only way to get the defaults in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder ossModule(OssModule ossModule) {
      this.ossModule = Preconditions.checkNotNull(ossModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default: build throws if appModule was never set. The other two modules
      // fall back to new instances created with their no-argument constructors.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (ossModule == null) {
        this.ossModule = new OssModule();
      }
      return new AppComponentImpl(appModule, networkModule, ossModule);
    }
  }
}
