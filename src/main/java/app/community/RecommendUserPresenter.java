/*
 * Sends the user's chosen recommended accounts to the service to follow them. followRecommendUsers
 * wraps the ids in a request, shows loading while the call runs, and tells the activity on
 * success. The call fetches on an IO thread, delivers on the main thread, and is bound to the
 * presenter lifecycle.
 */
package app.community;

import com.quanolin.qingqing.activity.community.RecommendUserActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import body.RecommendUsersRequest;
import response.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 推荐关注用户 Presenter
 */

public class RecommendUserPresenter extends ActivityPresenter<RecommendUserActivity> {
    public ServiceApi service;

    @Inject
    public RecommendUserPresenter(ServiceApi service) {
        this.service = service;
    }

    public void followRecommendUsers(List<String> userIds) {
        RecommendUsersRequest request = new RecommendUsersRequest();
        // The ids are copied into a new list, so later changes to the caller's list do not alter
        // the request.
        request.setUserIds(new ArrayList<>());
        request.getUserIds().addAll(userIds);
        service.followRecommendUsers(request).compose(RxSchedulers.ioToMain()).compose(bindLifecycle()).
                subscribe(new ResponseObserver<ApiResponse>() {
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
                        // The response body is not read; only the fact of success is reported.
                        activity.onFollowSuccess();
                    }
                });

    }
}
