/*
 * Presenter of the main screen; it holds the injected ServiceApi in a public field.
 */
package main;

import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

import presenter.ActivityPresenter;

/** Presenter of the main screen. */
public class MainPresenter extends ActivityPresenter<MainActivity> {
    public ServiceApi serviceApi;

    /**
     * The injector supplies the ServiceApi here.
     */
    @Inject
    public MainPresenter(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }
}
