package app.module;

import com.quanolin.qingqing.core.api.ServiceApi;

import r8.e_2;
import r8.h_2;
import r8.s_2;
import r8.t_2;
import r8.w_2;
import r8.x_2;

import retrofit2.Retrofit;

@x_2("javax.inject.Singleton")
@w_2
@e_2
public final class ServiceApiFactory implements h_2<ServiceApi> {
  public final NetworkModule module;

  public final t_2<Retrofit> retrofitProvider;

  public ServiceApiFactory(NetworkModule module, t_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return proxyProvideServiceApi(module, retrofitProvider.get());
  }

  public static ServiceApiFactory create(
      NetworkModule module, t_2<Retrofit> retrofitProvider) {
    return new ServiceApiFactory(module, retrofitProvider);
  }

  public static ServiceApi proxyProvideServiceApi(NetworkModule instance, Retrofit retrofit) {
    return s_2.f(instance.provideServiceApi(retrofit));
  }
}
