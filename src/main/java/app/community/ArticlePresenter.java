/*
 * Drives the article detail screen. Each public method sends one ServiceApi request, runs it
 * through RxSchedulers.applySchedulers() and bindLifecycle(), and hands the outcome to the
 * ArticleDetailFragment held in view. Most requests call view.showProgress in onStart and
 * view.dismissProgress in onFinish, and on success call a matching view method with the id, the
 * comment or the response data. The only state kept beside the injected api is a lazily read user
 * id. The callbacks call into view, so it must be set whenever they run.
 */
package app.community;

import com.quanolin.qingqing.R;

import app.article.ArticleDetailFragment;
import community.model.ArticleHolder;
import community.model.Comment;
import presenter.BaseListPresenter;
import body.ArticlePraiseBody;
import body.CommentBody;
import body.DeleteCommentBody;
import body.ReportBody;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;
import app.util.Analytics;
import app.util.ToastUtils;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import javax.inject.Inject;

public class ArticlePresenter extends BaseListPresenter<ArticleDetailFragment> {
    /**
     * Set once by the constructor. Every request in this class goes through it.
     */
    public ServiceApi api;
    /**
     * Null until getSessionId first runs. After that it holds whatever UserHelper.getUid()
     * returned, so later calls reuse it instead of reading UserHelper again.
     */
    public String cachedSessionId;

    @Inject
    public ArticlePresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * Sends a report of the given type for the article. The view only sees the progress pair;
     * success shows a toast instead of calling a view method, so nothing else on screen changes.
     */
    public void reportArticle(String articleId, int reportType) {
        ReportBody param = new ReportBody();
        param.setReportType(reportType);
        api.articleReport(articleId, param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse resp) {
                        ToastUtils.showToast(R.string.string_449);
                    }
                });
    }

    /**
     * Deletes the article and, on success, passes the same articleId back through
     * onArticleDeleted. It is declared final so the anonymous observer can capture it.
     */
    public void deleteArticle(final String articleId) {
        api.deleteArticle(articleId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse resp) {
                        view.onArticleDeleted(articleId);
                    }
                });
    }

    /**
     * Only the commentId goes into the request body. The whole Comment object is kept and given
     * back to onCommentDeleted, so the view receives the same instance it passed in.
     */
    public void deleteComment(String articleId, Comment comment) {
        DeleteCommentBody param = new DeleteCommentBody();
        param.setCommentId(comment.getCommentId());
        api.deleteArticleComment(articleId, param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse resp) {
                        view.onCommentDeleted(comment);
                    }
                });
    }

    /**
     * Only forwards to the base class; no extra teardown happens here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads one page of comments with the page size fixed at 20. page is echoed to
     * onCommentsLoaded so the view knows which page the data belongs to. showLoading lets a caller
     * skip the progress dialog.
     */
    public void loadComments(String articleId, final int page, boolean showLoading) {
        api.getArticleComments(articleId, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<PageResult<Comment>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Guarded by the same flag as onFinish, so show and dismiss stay paired.
                        // When showLoading is false, neither is called.
                        if (showLoading) {
                            view.showProgress(null, null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (showLoading) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<PageResult<Comment>> resp) {
                        view.onCommentsLoaded(page, resp.getData());
                    }

                    // Unlike the progress calls, finishLoading is not gated by showLoading. It
                    // runs on every error, after the base handling.
                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        super.onError(e);
                        view.finishLoading(true, false);
                    }
                });
    }

    /**
     * Posts a comment whose content and replyUserId go into the body unchanged. The analytics
     * event is logged before the request is sent, so it is recorded whether or not the server
     * accepts the comment.
     */
    public void createComment(String articleId, String comment, String replyUserId) {
        CommentBody param = new CommentBody();
        param.setContent(comment);
        param.setReplyUserId(replyUserId);
        Analytics.logEvent(Analytics.COMMENT_EVENT);
        api.createArticleComment(articleId, param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<Comment>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<Comment> comment) {
                        view.onCommentAdded(comment.getData());
                    }
                });
    }

    /**
     * The analytics label follows praised directly, but the body flag is the inverse. With praised
     * true, it logs PRAISE_LIKE and sends 0; with praised false, it logs PRAISE_CANCEL and sends
     * 1. On success the view gets both the original entity and the article from the returned
     * holder.
     */
    public void praiseArticle(final ArticleEntity article, boolean praised) {
        Analytics.logEventWithLabel(Analytics.PRAISE_EVENT, praised ? Analytics.PRAISE_LIKE : Analytics.PRAISE_CANCEL);
        ArticlePraiseBody param = new ArticlePraiseBody();
        param.setPraised(praised ? 0 : 1);
        api.articlePraise(article.getArticleId(), param)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ArticleHolder>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ArticleHolder> articleHolder) {
                        view.updateArticle(article, articleHolder.getData().getArticle());
                    }
                });
    }

    /**
     * The first call reads UserHelper.getUid() and caches it, and later calls return the cached
     * value. If getUid() returns null, the cache stays empty and the next call reads again.
     * Nothing here clears the cache, so a later change of user is not seen by this instance.
     */
    public String getSessionId() {
        if (cachedSessionId == null) {
            cachedSessionId = UserHelper.getUid();
        }
        return cachedSessionId;
    }

    /**
     * Fetches the article's report data behind the progress dialog and hands it to openReport.
     */
    public void loadReport(String articleId) {
        api.getReport(articleId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ReportEntity> resp) {
                        view.openReport(resp.getData());
                    }
                });
    }

    /**
     * Opens the edited article: its current version is fetched and shown on a new detail screen.
     * editId is the article id of the edit record.
     */
    public void loadEditDetail(String editId) {
        api.getArticleDetail(editId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ArticleEntity>>() {
                    @Override
                    public void onStart() {
                        view.showProgress(null, null);
                    }

                    @Override
                    public void onFinish() {
                        view.dismissProgress();
                    }

                    // The fetched article opens in a new DetailActivity started from the view's
                    // context. This screen itself is not updated.
                    @Override
                    public void onSuccess(ApiResponse<ArticleEntity> resp) {
                        DetailActivity.start(view.context, resp.getData());
                    }
                });
    }
}
