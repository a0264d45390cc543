/*
 * Dagger factory for the Context qualified with @ApplicationContext, which
 * AppModule.provideContext returns as the App itself. get() goes through the static proxy, which
 * rejects a null result via Preconditions.checkNotNullFromProvides. The factory keeps no instance
 * of its own, and the Singleton scope appears only in its metadata annotation.
 */
package app.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.quanolin.qingqing.core.di.qualifier.ApplicationContext")
@DaggerGenerated
public final class ApplicationContextFactory implements Factory<Context> {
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
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
