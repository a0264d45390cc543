/*
 * Holds the injected ServiceApi for the GDPR settings activity and adds no requests or state of
 * its own.
 */
package app.presenter;

import presenter.ActivityPresenter;
import com.quanolin.qingqing.activity.mine.GdprSettingActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

public class GdprSettingPresenter extends ActivityPresenter<GdprSettingActivity> {

    public ServiceApi api;

    @Inject
    public GdprSettingPresenter(ServiceApi api) {
        this.api = api;
    }
}
