/*
 * Exposes the app-wide Singleton objects bound in AppModule, NetworkModule and OssModule to
 * dependent components such as ActivityInjector, which reads ServiceApi and OSS through these
 * methods each time it builds a presenter.
 */
package app.component;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.quanolin.qingqing.app.App;
import app.module.AppModule;
import app.module.NetworkModule;
import app.module.OssModule;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import qualifier.AppContext;

@Singleton
@dagger.Component(
        modules = {
                AppModule.class, NetworkModule.class, OssModule.class
        }
)
public interface AppComponent {


    @AppContext
    Context provideContext();

    App provideApp();

    ServiceApi provideServiceApi();

    OkHttpClient provideOkHttpClient();

    OSS provideOss();

}
