package app.module;

import okhttp3.OkHttpClient;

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
public final class RetrofitFactory implements h_2<Retrofit> {
  public final NetworkModule module;

  public final t_2<OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, t_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return proxyProvideRetrofit(module, clientProvider.get());
  }

  public static RetrofitFactory create(NetworkModule module, t_2<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient client) {
    return s_2.f(instance.provideRetrofit(client));
  }
}
