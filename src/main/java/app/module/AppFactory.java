package app.module;

import com.quanolin.qingqing.app.App;

import r8.e_2;
import r8.h_2;
import r8.s_2;
import r8.w_2;
import r8.x_2;

@x_2("javax.inject.Singleton")
@w_2
@e_2
public final class AppFactory implements h_2<App> {
  public final AppModule module;

  public AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return proxyProvideApp(module);
  }

  public static AppFactory create(AppModule module) {
    return new AppFactory(module);
  }

  public static App proxyProvideApp(AppModule instance) {
    return s_2.f(instance.provideApp());
  }
}
