/*
 * Dagger factory that supplies the App by calling AppModule.provideApp on each get(). The static
 * proxy wraps the result in Preconditions.checkNotNullFromProvides, so a null from the module
 * fails at once instead of being injected.
 */
package app.module;

import com.quanolin.qingqing.app.App;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppFactory implements Factory<App> {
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
    return Preconditions.checkNotNullFromProvides(instance.provideApp());
  }
}
