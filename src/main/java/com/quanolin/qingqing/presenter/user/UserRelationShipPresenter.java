/*
 * Loads pages of user lists for the relations screen. loadRelations and loadPraises each build one
 * request with PAGE_SIZE and pass it, with the page number and loading flag, to load. load runs
 * the request through RxSchedulers and bindLifecycle and hands the result to onRelationsLoaded, or
 * calls finishLoading on failure.
 */
package com.quanolin.qingqing.presenter.user;

import android.text.TextUtils;

import app.util.UserHelper;

import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import community.model.UserInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

import presenter.ActivityPresenter;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;

/** Pages of a user's followed users, fans or praisers, or of an article's praisers, 20 at a time. */
public class UserRelationShipPresenter extends ActivityPresenter<UserRelationShipActivity> {
    /**
     * Sent as the page size of both kinds of request.
     */
    public static final int PAGE_SIZE = 20;

    public final ServiceApi api;

    @Inject
    public UserRelationShipPresenter(ServiceApi api) {
        this.api = api;
    }

    /** type is "follow", "fans" or "praise"; no user id means the signed-in user. */
    public void loadRelations(String type, String userId, int page, boolean showLoading) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // signed-in user's uid. For example, loadRelations("fans", null, 1, true) asks for the
        // signed-in user's fans.
        String uid = TextUtils.isEmpty(userId) ? UserHelper.getUid() : userId;
        load(api.getUserRelations(uid, type, page, PAGE_SIZE), page, showLoading);
    }

    public void loadPraises(String articleId, int page, boolean showLoading) {
        // Praisers of an article are paged and handled in the same way as user relations.
        load(api.getArticlePraises(articleId, page, PAGE_SIZE), page, showLoading);
    }

    /**
     * Shared by both loaders, so both lists handle the dialog, results and failures the same way.
     */
    private void load(Observable<ApiResponse<PageResult<UserInfo>>> request, int page, boolean showLoading) {
        request.compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<PageResult<UserInfo>>>() {
                    @Override
                    public void onStart() {
                        // The same flag guards hideProgress in onFinish, so the dialog is shown
                        // and hidden in pairs.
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
                    public void onSuccess(ApiResponse<PageResult<UserInfo>> response) {
                        // The page is passed back with the data so the view knows which page the
                        // result fills.
                        view.onRelationsLoaded(page, response.getData());
                    }

                    @Override
                    public void onFailure() {
                        // Both failure paths end with the same finishLoading(true, false) call, so
                        // the list stops loading whether the response failed or an error was
                        // thrown.
                        view.finishLoading(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling before the view is updated.
                        super.onError(e);
                        view.finishLoading(true, false);
                    }
                });
    }
}
