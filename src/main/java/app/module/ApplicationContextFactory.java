package app.module;

import android.content.Context;

import r8.e_2;
import r8.h_2;
import r8.s_2;
import r8.w_2;
import r8.x_2;

@x_2("javax.inject.Singleton")
@w_2("com.quanolin.qingqing.core.di.qualifier.ApplicationContext")
@e_2
public final class ApplicationContextFactory implements h_2<Context> {
  public final AppModule module;

  public ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ApplicationContextFactory create(AppModule module) {
    return new ApplicationContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    return s_2.f(instance.provideContext());
  }
}
