/*
 * Fetches a help manual for a locale and hands the returned HTML string to the activity, showing a
 * loading indicator while the request runs.
 */
package app.presenter;

import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import presenter.ActivityPresenter;
import com.quanolin.qingqing.activity.mine.HelpActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

/**
 * 帮助页P层
 */
public class HelpPresenter extends ActivityPresenter<HelpActivity> {
    public ServiceApi api;

    @Inject
    public HelpPresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * The locale is lowercased before sending, so "zh_CN" goes out as "zh_cn"; a null locale
     * throws before any request starts.
     */
    public void loadManual(String locale) {
        api.getManual(locale.toLowerCase()).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse<String>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        // The activity receives the response data exactly as the server returned
                        // it.
                        activity.openHtmlPage(response.getData());
                    }
                });
    }
}
