/*
 * Backs the article list screen: each method issues one ServiceApi call and reports the result to
 * the ArticleListFragment in view. The report, praise and paged-list requests are bound with
 * view.bindUntilEvent(FragmentEvent.DESTROY_VIEW), so RxLifecycle ends them when the fragment's
 * view is destroyed. Report loading, deletion and advertisements use the presenter's
 * bindLifecycle() instead. Progress is shown around user actions, while the banner load shows
 * none.
 */
package app.community;

import com.quanolin.qingqing.R;

import app.article.ArticleListFragment;
import community.model.ArticleHolder;
import community.model.SocialAccount;
import presenter.BaseListPresenter;
import body.ArticlePraiseBody;
import body.ReportBody;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;
import app.util.Analytics;
import app.util.LocaleUtils;
import app.util.ToastUtils;

import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import java.util.List;

import javax.inject.Inject;

public class CommunityPresenter extends BaseListPresenter<ArticleListFragment> {
    /**
     * Set once by the constructor and used by every request below.
     */
    public ServiceApi api;

    @Inject
    public CommunityPresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * Same report request as the detail screen: success only shows a toast. The stream is cut when
     * the fragment view is destroyed rather than through bindLifecycle().
     */
    public void reportArticle(String articleId, int reportType) {
        ReportBody param = new ReportBody();
        param.setReportType(reportType);
        api.articleReport(articleId, param)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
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
     * Same inverted mapping as on the detail screen. For example, praised true logs PRAISE_LIKE
     * but sends 0 in the body. On success, updateArticle receives the original entity and the
     * article from the returned holder.
     */
    public void praiseArticle(final ArticleEntity article, boolean praised) {
        Analytics.logEventWithLabel(Analytics.PRAISE_EVENT, praised ? Analytics.PRAISE_LIKE : Analytics.PRAISE_CANCEL);
        ArticlePraiseBody param = new ArticlePraiseBody();
        param.setPraised(praised ? 0 : 1);
        api.articlePraise(article.getArticleId(), param)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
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
     * Fetches report data for an article behind the progress dialog and hands it to openReport.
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
     * Deletes an article. On success, the id goes to postShareEvent, which is the only view call
     * made with it here.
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
                        view.postShareEvent(articleId);
                    }
                });
    }

    /**
     * Loads the banner list for the language from LocaleUtils.getLanguage2(). There are no
     * onStart, onFinish or onError overrides, so no progress is shown and only a successful
     * response reaches showBanner.
     */
    public void loadAdvertisements() {
        api.getAdvertisements(LocaleUtils.getLanguage2())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<List<SocialAccount>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<SocialAccount>> articleHolder) {
                        view.showBanner(articleHolder.getData());
                    }
                });
    }

    /**
     * Loads one page of articles of the given type, and page is echoed to onArticlesLoaded.
     * showLoading gates only the progress pair. Failure has two hooks, each run after the base
     * handler: onFailure calls showLoadingText, and onError calls showLoadResult(true, false).
     */
    public void loadCommunityArticles(String type, final int page, int pageSize, boolean showLoading) {
        api.communityArticles(type, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<PageResult<ArticleEntity>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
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
                    public void onFailure() {
                        super.onFailure();
                        view.showLoadingText();
                    }

                    @Override
                    public void onSuccess(ApiResponse<PageResult<ArticleEntity>> resp) {
                        view.onArticlesLoaded(page, resp.getData());
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable e) {
                        super.onError(e);
                        view.showLoadResult(true, false);
                    }
                });
    }
}
