/*
 * Dagger factory for ServiceApi, the last link of the network chain. get() resolves Retrofit
 * through retrofitProvider, and then NetworkModule.provideServiceApi asks Retrofit to generate the
 * interface implementation. A null result is rejected by Preconditions.checkNotNullFromProvides,
 * and the factory itself caches nothing between calls.
 */
package app.module;

import com.quanolin.qingqing.core.api.ServiceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceApiFactory implements Factory<ServiceApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ServiceApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceApi get() {
    return proxyProvideServiceApi(module, retrofitProvider.get());
  }

  public static ServiceApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceApiFactory(module, retrofitProvider);
  }

  public static ServiceApi proxyProvideServiceApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceApi(retrofit));
  }
}
