/*
 * Dagger module that hands out the single App object it was built with, both as App and as the
 * @ApplicationContext-qualified Context.
 */
package app.module;

import android.content.Context;

import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.di.qualifier.ApplicationContext;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    public App app;

    public AppModule(App app) {
        this.app = app;
    }

    @dagger.Provides
    @Singleton
    public App provideApp() {
        return this.app;
    }

    @ApplicationContext
    @dagger.Provides
    @Singleton
    public Context provideContext() {
        return this.app;
    }
}
