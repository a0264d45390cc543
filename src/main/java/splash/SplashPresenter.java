/*
 * Presenter of SplashActivity that holds the injected ServiceApi and otherwise keeps
 * ActivityPresenter's attach and lifecycle binding unchanged.
 */
package splash;

import com.quanolin.qingqing.activity.SplashActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

import presenter.ActivityPresenter;

/** Presenter of the splash screen. */
public class SplashPresenter extends ActivityPresenter<SplashActivity> {
    public ServiceApi serviceApi;

    @Inject
    public SplashPresenter(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }
}
