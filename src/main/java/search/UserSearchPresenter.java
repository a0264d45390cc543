/*
 * Loads one page of user search results for the attached UserSearchActivity. The answer goes
 * through ResponseObserver, so the loading indicator, the page callback and the end of the refresh
 * follow the request's outcome.
 */
package search;

import com.quanolin.qingqing.activity.community.UserSearchActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import community.model.UserInfo;
import presenter.ActivityPresenter;
import response.ApiResponse;
import response.PageResult;
import rx.ResponseObserver;
import rx.RxSchedulers;

import javax.inject.Inject;

/** Searches users by keyword, 20 per page, for UserSearchActivity. */
public class UserSearchPresenter extends ActivityPresenter<UserSearchActivity> {
    public static final int PAGE_SIZE = 20;

    public final ServiceApi api;

    @Inject
    public UserSearchPresenter(ServiceApi api) {
        this.api = api;
    }

    /** The page goes to onPageLoaded; a failure ends the load with finishRefresh(true, false). */
    public void search(String keyword, final int page, final boolean showLoading) {
        // Needs an attached view that is also an ActivityEvent LifecycleProvider, since
        // bindLifecycle casts it. Composed last, the lifecycle transformer stops delivery to the
        // observer once the activity reaches the event that mirrors the one at which it started.
        api.searchUsers(keyword, page, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<PageResult<UserInfo>>>() {
                    @Override
                    public void onStart() {
                        // The loading indicator is shown and hidden only when the caller asked for
                        // it, so a silent load toggles nothing.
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
                    public void onSuccess(ApiResponse<PageResult<UserInfo>> resp) {
                        view.onPageLoaded(page, resp.getData());
                    }

                    // Reached when the server answers with a non-zero code. ResponseObserver has
                    // already toasted the server's message, and onComplete then hides the progress
                    // through onFinish.
                    @Override
                    public void onFailure() {
                        view.finishRefresh(true, false);
                    }

                    // super.onError toasts the network error and calls onFinish, which hides the
                    // progress, before the refresh is ended.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.finishRefresh(true, false);
                    }
                });
    }
}
