/*
 * Drives the praise-message screen with two requests. loadPraiseMessages pages through messages of
 * type "1" and can optionally show a progress indicator. loadArticleDetail fetches one article and
 * asks the activity to open it. Both requests fetch on an IO thread, deliver on the main thread,
 * and are bound to the presenter lifecycle.
 */
package app.community;

import com.quanolin.qingqing.activity.msg.MsgPraiseActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import community.model.Message2;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import response.PageResult;
import androidx.annotation.NonNull;

import javax.inject.Inject;

/**
 * 点赞消息页 presenter
 */

public class MsgPraisePresenter extends ActivityPresenter<MsgPraiseActivity> {
    public ServiceApi service;

    @Inject
    public MsgPraisePresenter(ServiceApi service) {
        this.service = service;
    }

    /**
     * It follows the same pattern as the notice list, but uses a different message type and passes
     * results to onLoadResult.
     */
    public void loadPraiseMessages(int page, int size, boolean showProgress) {

        service.getMsgItems("1", page, size).compose(RxSchedulers.ioToMain()).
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
                // The activity gets the requested page number together with the page data.
                activity.onLoadResult(page, response.getData());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Loading is finished on error, with the same arguments the notice screen uses.
                activity.finishLoading(true, false);
            }
        });
    }

    /**
     * The id is passed straight to getArticleDetail; the result reaches the activity only on
     * success.
     */
    public void loadArticleDetail(String ting_id) {
        service.getArticleDetail(ting_id).compose(RxSchedulers.ioToMain()).
                compose(bindLifecycle()).subscribe(new ResponseObserver<ApiResponse<ArticleEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the paged list, this request always shows the loading indicator.
                activity.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activity.hideProgress();
            }

            @Override
            public void onSuccess(ApiResponse<ArticleEntity> response) {
                // The article entity from the response is handed to the activity to open its
                // detail view.
                activity.openDetail(response.getData());
            }
        });
    }
}
