/*
 * Each public method makes one server call through the same chain: RxSchedulers, then
 * bindLifecycle, then a Call subscriber whose onData forwards the result to one
 * UserProfileActivity method. Call owns the loading dialog, so each method only chooses whether to
 * show it and what to do with the data. Only loadArticles adds failure handling, because the
 * article list must be told when loading ends even without data.
 */
package com.quanolin.qingqing.presenter.user;

import body.ArticlePraiseBody;
import body.ReportBody;

import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import community.model.ArticleHolder;

import javax.inject.Inject;

import model3.UserFollow;
import presenter.ActivityPresenter;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;

/**
 * Another user's page: their public profile and follow state, their articles 20 at a time, and
 * the article actions (praise, report, delete own, open the quoted report).
 */
public class UserProfilePresenter extends ActivityPresenter<UserProfileActivity> {
    /**
     * Sent as the size of every article page request.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Set once by the injected constructor and shared by all calls.
     */
    public final ServiceApi api;

    @Inject
    public UserProfilePresenter(ServiceApi api) {
        this.api = api;
    }

    /** Shows a loading dialog around the request and hands its data to onData. */
    private abstract class Call<T> extends ResponseObserver<ApiResponse<T>> {
        /**
         * Checked in both onStart and onFinish, so a dialog is hidden only by a request that
         * showed it.
         */
        private final boolean showLoading;

        Call(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onStart() {
            if (showLoading) {
                view.showLoading();
            }
        }

        @Override
        public void onFinish() {
            if (showLoading) {
                view.hideProgress();
            }
        }

        @Override
        public void onSuccess(ApiResponse<T> response) {
            // Unwraps the ApiResponse, so subclasses receive only the data, for example a
            // UserFollow.
            onData(response.getData());
        }

        /**
         * Each subclass forwards the data to the matching view method.
         */
        abstract void onData(T data);
    }

    /**
     * Shows the dialog because the whole page depends on this profile.
     */
    public void loadProfile(String userId) {
        api.getUserProfile(userId).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<UserFollow>(true) {
                    @Override
                    void onData(UserFollow data) {
                        view.onProfileLoaded(data);
                    }
                });
    }

    /**
     * The page number is kept in the closure and passed back with the result, so the view can tell
     * which page arrived. showLoading lets the caller load quietly, for example when fetching a
     * further page.
     */
    public void loadArticles(String userId, int page, boolean showLoading) {
        api.userArticles(userId, page, PAGE_SIZE).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<PageResult<ArticleEntity>>(showLoading) {
                    @Override
                    void onData(PageResult<ArticleEntity> data) {
                        view.onArticlesLoaded(page, data);
                    }

                    // Called both for a failed response and, after the base handling, for a thrown
                    // error. Either way the list gets the same finishLoading(true, false) call
                    // instead of waiting.
                    @Override
                    public void onFailure() {
                        view.finishLoading(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling before telling the list to stop loading.
                        super.onError(e);
                        view.finishLoading(true, false);
                    }
                });
    }

    /**
     * The view is updated only after the server accepts the change, using the requested follow
     * value and not a value from the server.
     */
    public void followUser(String userId, boolean follow) {
        api.followUser(userId, follow).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<Object>(true) {
                    @Override
                    void onData(Object data) {
                        view.updateFollowState(follow);
                    }
                });
    }

    public void praiseArticle(ArticleEntity article, boolean praise) {
        // The server takes praise as an int: true becomes 1 and false becomes 0.
        ArticlePraiseBody body = new ArticlePraiseBody();
        body.setPraised(praise ? 1 : 0);
        // Shows no dialog. On success the view swaps the old article for the server's copy held in
        // the ArticleHolder.
        api.articlePraise(article.getArticleId(), body).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<ArticleHolder>(false) {
                    @Override
                    void onData(ArticleHolder data) {
                        view.updateArticle(article, data.getArticle());
                    }
                });
    }

    /** reason is the index in R.array.post_options. */
    public void reportArticle(String articleId, int reason) {
        ReportBody body = new ReportBody();
        body.setReportType(reason);
        // onData does nothing here, so the only visible effect of a report is the loading dialog.
        api.articleReport(articleId, body).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<Object>(true) {
                    @Override
                    void onData(Object data) {
                    }
                });
    }

    public void deleteArticle(String articleId) {
        // The view is only given the deleted article's id, to post a refresh event.
        api.deleteArticle(articleId).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<Object>(true) {
                    @Override
                    void onData(Object data) {
                        view.postRefreshEvent(articleId);
                    }
                });
    }

    /** Opens the weighing report an article quotes. */
    public void openQuote(String reportId) {
        // Loads the full report by id before the view opens it.
        api.getReport(reportId).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Call<ReportEntity>(true) {
                    @Override
                    void onData(ReportEntity data) {
                        view.openReport(data);
                    }
                });
    }
}
