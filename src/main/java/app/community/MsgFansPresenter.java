/*
 * Loads pages of message items for the fans activity. It uses the same getMsgItems endpoint as the
 * comment message list, with "2" as the first argument, and binds the request with
 * bindLifecycle().
 */
package app.community;

import community.model.Message2;
import presenter.ActivityPresenter;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;

import com.quanolin.qingqing.activity.msg.MsgFansActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

public class MsgFansPresenter extends ActivityPresenter<MsgFansActivity> {
    public ServiceApi api;

    @Inject
    public MsgFansPresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * Same paging contract as the comment list: page is returned with the data, and showLoading
     * gates only the loading indicator. Errors always reach finishLoading(true, false) after the
     * base handling.
     */
    public void loadFanItems(final int page, int pageSize, boolean showLoading) {
        api.getMsgItems("2", page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<PageResult<Message2>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showLoading) {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (showLoading) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<PageResult<Message2>> resp) {
                        view.onDataLoaded(page, resp.getData());
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        super.onError(e);
                        view.finishLoading(true, false);
                    }
                });
    }
}
