/*
 * Loads pages of notice messages and hands them to the notice screen. loadMessages requests
 * message type "3", fetches on an IO thread, and delivers on the main thread. The request is bound
 * to the presenter lifecycle, and the loading UI is toggled only when showProgress is true.
 */
package app.community;

import com.quanolin.qingqing.activity.msg.MsgNoticeActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import community.model.Message2;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import response.PageResult;
import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * 消息通知页 presenter
 */

public class MsgNoticePresenter extends ActivityPresenter<MsgNoticeActivity> {
    /**
     * Set once by the injected constructor and used for every request this presenter makes.
     */
    public ServiceApi service;

    @Inject
    public MsgNoticePresenter(ServiceApi service) {
        this.service = service;
    }

    /**
     * The page and size values go to the service unchanged.
     */
    public void loadMessages(int page, int size, boolean showProgress) {
        service.getMsgItems("3", page, size).compose(RxSchedulers.ioToMain()).
                compose(bindLifecycle()).subscribe(new ResponseObserver<ApiResponse<PageResult<Message2>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (showProgress) {
                    activity.showLoading();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (showProgress) {
                    activity.hideProgress();
                }
            }

            @Override
            public void onSuccess(ApiResponse<PageResult<Message2>> response) {
                // The requested page number is passed back with the data, so the activity receives
                // the page that answered this call.
                activity.onDataLoaded(page, response.getData());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // On any failure the activity is told to stop loading.
                activity.finishLoading(true, false);
            }
        });
    }
}
