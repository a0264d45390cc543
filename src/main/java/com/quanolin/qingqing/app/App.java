package com.quanolin.qingqing.app;

import android.app.Application;

import app.component.AppComponent;
import app.component.DaggerAppComponent2;
import app.migration.AppRealmMigration;
import app.module.AppModule;
import app.share.ShareConfig;
import app.share.ShareSdk;
import app.skin.callback.SkinManager;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.quanolin.qingqing.ad.open.AppOpenManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: it builds the root component once, sets up the Realm configuration with the
 * schema migration, and initialises the context and screen helpers, the social SDK settings and
 * the app-open ad.
 */
public class App extends Application {
    private static App instance;

    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        ScreenUtils.init(this);
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(AppRealmMigration.schemaVersion)
                .migration(new AppRealmMigration())
                .build());
        ShareSdk.init(this, ShareConfig.create());
        // Re-skins the open screens' views whenever a vendor's skin loads.
        SkinManager.init(this);
        // Registers itself with the activity and process lifecycles: each return to the foreground
        // shows a cached app-open ad or asks for one.
        new AppOpenManager(this);
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent2.builder().appModule(new AppModule(this)).build();
        }
        return appComponent;
    }
}
