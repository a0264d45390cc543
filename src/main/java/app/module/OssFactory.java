package app.module;

import com.alibaba.sdk.android.oss.OSS;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.s_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

@x_2("javax.inject.Singleton")
@w_2
@e_2
public final class OssFactory implements h_2<OSS> {
  public final OssModule module;

  public final t_2<App> appProvider;

  public final t_2<ServiceApi> serviceApiProvider;

  public OssFactory(
      OssModule module, t_2<App> appProvider, t_2<ServiceApi> serviceApiProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public OSS get() {
    return proxyProvideOss(module, appProvider.get(), serviceApiProvider.get());
  }

  public static OssFactory create(
      OssModule module, t_2<App> appProvider, t_2<ServiceApi> serviceApiProvider) {
    return new OssFactory(module, appProvider, serviceApiProvider);
  }

  public static OSS proxyProvideOss(OssModule instance, App app, ServiceApi serviceApi) {
    return s_2.f(instance.provideOss(app, serviceApi));
  }
}
