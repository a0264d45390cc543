/*
 * Asks the service API for the dietitian's WeChat account and passes the returned string to the
 * HTML page activity. The presenter is built by Dagger through its injectable constructor, and the
 * request's callbacks drive the activity's loading indicator around the call.
 */
package htmlpage;

import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import presenter.ActivityPresenter;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;

import javax.inject.Inject;

public class HtmlPagePresenter extends ActivityPresenter<HtmlActivity> {

    public ServiceApi serviceApi;
    /**
     * Dagger uses this constructor, so the injected ServiceApi is the only dependency.
     */
    @Inject
    public HtmlPagePresenter(ServiceApi serviceApi) {
        this.serviceApi=serviceApi;
    }

    /**
     * Each callback reaches the view through the inherited activity field, so that field must be
     * set whenever a callback fires. onSuccess hands the response's data string straight to
     * copyAccount.
     */
    public void loadDietitianWechat() {
        serviceApi.getDietitianWechat().
                compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<String>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        HtmlPagePresenter.this.activity.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        HtmlPagePresenter.this.activity.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> stringApiResponse) {
                        HtmlPagePresenter.this.activity.copyAccount(stringApiResponse.getData());
                    }
                });
    }
}
