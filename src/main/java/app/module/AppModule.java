package app.module;

import android.content.Context;

import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.di.qualifier.ApplicationContext;

import javax.inject.Singleton;

@p8.h_2
public class AppModule {

    public App app;

    public AppModule(App app) {
        this.app = app;
    }

    @p8.i_2
    @Singleton
    public App provideApp() {
        return this.app;
    }

    @ApplicationContext
    @p8.i_2
    @Singleton
    public Context provideContext() {
        return this.app;
    }
}
