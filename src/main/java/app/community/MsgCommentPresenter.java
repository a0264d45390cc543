/*
 * Feeds the comment message screen. loadMsgItems pages through items from getMsgItems with the
 * first argument fixed at "0", and loadArticleDetail fetches an article for the activity to open.
 * Both put the view's showLoading and hideProgress around the request and use bindLifecycle().
 */
package app.community;

import community.model.Message2;
import presenter.ActivityPresenter;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;

import com.quanolin.qingqing.activity.msg.MsgCommentActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import javax.inject.Inject;

public class MsgCommentPresenter extends ActivityPresenter<MsgCommentActivity> {
    public ServiceApi api;

    @Inject
    public MsgCommentPresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * Always shows the loading indicator, unlike loadMsgItems. The fetched ArticleEntity goes to
     * openArticle.
     */
    public void loadArticleDetail(String articleId) {
        api.getArticleDetail(articleId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ArticleEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ArticleEntity> article) {
                        view.openArticle(article.getData());
                    }
                });
    }

    /**
     * page is echoed to onDataLoaded so the activity knows which page arrived. showLoading gates
     * only showLoading and hideProgress, while any error still calls finishLoading(true, false)
     * after the base handling.
     */
    public void loadMsgItems(final int page, int pageSize, boolean showLoading) {
        api.getMsgItems("0", page, pageSize)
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
