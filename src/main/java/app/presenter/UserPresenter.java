/*
 * Backs a user page: it pages through a user's articles, toggles praise on one, deletes one and
 * opens a weighing report, each through ServiceApi with loading shown while the request runs. It
 * also reads the stored UserInfo and a ProfileEntity from a Realm opened in the constructor. It
 * passes detached copies to the activity and registers change listeners, so the activity gets a
 * fresh copy whenever either object changes. onDestroy removes those listeners and then closes the
 * Realm, so the load methods work only between construction and onDestroy.
 */
package app.presenter;

import community.model.ArticleHolder;
import app.model.UserInfo;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import response.PageResult;
import presenter.ActivityPresenter;
import app.util.Analytics;
import com.quanolin.qingqing.activity.mine.UserActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import body.ArticlePraiseBody;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmModel;
import io.realm.ObjectChangeSet;

import javax.inject.Inject;

public class UserPresenter extends ActivityPresenter<UserActivity> {

    public ServiceApi api;
    /**
     * Managed Realm object kept so its listener can be removed later; null until loadUserInfo
     * finds a row.
     */
    public UserInfo userInfo;
    public Realm realm;
    /**
     * Managed profile from the latest loadProfile call, or null if none was found.
     */
    public ProfileEntity profile;

    @Inject
    public UserPresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed while the Realm is still open; the null checks cover loads that
        // never ran or found nothing.
        if (profile != null) {
            RealmObject.removeAllChangeListeners(profile);
        }
        if (userInfo != null) {
            userInfo.removeAllChangeListeners();
        }
        realm.close();
        super.onDestroy();
    }

    /**
     * Page size is fixed at 20. refresh only decides whether the loading indicator is shown and
     * hidden. page is handed back unchanged, so a request for page 3 ends in onArticlesLoaded(3,
     * data).
     */
    public void loadUserArticles(final String userId, final int page, final boolean refresh) {
        api.userArticles(userId, page, 20).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse<PageResult<ArticleEntity>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (refresh) {
                            activity.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refresh) {
                            activity.hideProgress();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<PageResult<ArticleEntity>> response) {
                        activity.onArticlesLoaded(page, response.getData());
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable throwable) {
                        // The activity ends its refresh state before the base error handling runs.
                        activity.finishRefresh(true, false);
                        super.onError(throwable);
                    }
                });
    }

    public void praiseArticle(final ArticleEntity article, boolean isPraised) {
        // The event is logged before the request, so it is recorded even if the request fails.
        Analytics.logEvent(Analytics.EVENT_ARTICLE_PRAISE,
                isPraised ? Analytics.PRAISE_ON : Analytics.PRAISE_OFF);
        // The flag sent is the opposite of isPraised: true sends 0, false sends 1.
        ArticlePraiseBody body = new ArticlePraiseBody();
        /*
         * 取反
         */
        body.setThumbUp(isPraised ? 0 : 1);
        api.articlePraise(article.getArticleId(), body).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse<ArticleHolder>>() {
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
                    public void onSuccess(ApiResponse<ArticleHolder> response) {
                        // The activity gets the original article object together with the server's
                        // updated copy.
                        activity.updateArticle(article, response.getData().getArticle());
                    }
                });
    }

    public void deleteArticle(final String articleId) {
        api.deleteArticle(articleId).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse>() {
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
                    public void onSuccess(ApiResponse response) {
                        // Only the id reaches the activity; the response body is not read.
                        activity.postArticleEvent(articleId);
                    }
                });
    }

    public void loadReport(String reportId) {
        api.getReport(reportId).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse<ReportEntity>>() {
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
                    public void onSuccess(ApiResponse<ReportEntity> response) {
                        activity.openReport(response.getData());
                    }
                });
    }

    public void loadUserInfo() {
        // The early return makes repeat calls no-ops, so addChangeListener is called with onEntityChanged only
        // once per presenter.
        if (userInfo != null) {
            return;
        }
        // Takes the first UserInfo row with no filter; if there is none, userInfo stays null and a
        // later call queries again.
        userInfo = realm.where(UserInfo.class).findFirst();
        if (userInfo == null) {
            return;
        }
        userInfo.addChangeListener(this::onEntityChanged);
        // The activity gets an unmanaged copy, so it never holds the managed object itself.
        activity.onUserInfoLoaded(realm.copyFromRealm(userInfo));
    }

    /**
     * Unlike loadUserInfo, this has no guard, so each call queries again and adds a listener to
     * the object it finds.
     */
    public void loadProfile(String profileId) {
        profile = realm.where(ProfileEntity.class).equalTo(
                "id", profileId).findFirst();
        if (profile == null) {
            return;
        }
        RealmObject.addChangeListener(profile, this::onProfileLoaded);
        activity.bindProfile(realm.copyFromRealm(profile));
    }

    /**
     * Realm calls this on each change to the profile and the entity argument is copied. The try
     * keeps an exception from copyFromRealm, such as for an object that is no longer valid, from
     * leaving the listener.
     */
    public final void onProfileLoaded(ProfileEntity entity, ObjectChangeSet changes) {
        try {
            activity.bindProfile(realm.copyFromRealm(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores both arguments and copies the userInfo field instead; any exception from the copy is
     * printed rather than thrown.
     */
    public final void onEntityChanged(RealmModel element, ObjectChangeSet changes) {
        try {
            activity.onUserInfoLoaded(realm.copyFromRealm(userInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
