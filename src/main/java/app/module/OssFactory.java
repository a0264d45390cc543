/*
 * Dagger factory for the OSS client. Each get() pulls the App and then the ServiceApi from their
 * providers and passes both to OssModule.provideOss, which needs the ServiceApi to fetch signing
 * data from the server. The static proxy rejects a null client through
 * Preconditions.checkNotNullFromProvides, and the factory keeps no instance between calls.
 */
package app.module;

import com.alibaba.sdk.android.oss.OSS;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OssFactory implements Factory<OSS> {
  public final OssModule module;

  public final Provider<App> appProvider;

  public final Provider<ServiceApi> serviceApiProvider;

  public OssFactory(
      OssModule module, Provider<App> appProvider, Provider<ServiceApi> serviceApiProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public OSS get() {
    return proxyProvideOss(module, appProvider.get(), serviceApiProvider.get());
  }

  public static OssFactory create(
      OssModule module, Provider<App> appProvider, Provider<ServiceApi> serviceApiProvider) {
    return new OssFactory(module, appProvider, serviceApiProvider);
  }

  public static OSS proxyProvideOss(OssModule instance, App app, ServiceApi serviceApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideOss(app, serviceApi));
  }
}
