/*
 * Serves the community home fragment. It changes the user's forum when UserHelper flags a pending
 * update, and fetches a message summary, recommended users and an integer from queryForum. Every
 * request passes through applySchedulers() and bindLifecycle(). Only the forum change and the
 * count show progress. The update flag lives in UserHelper, so changeForum depends on state set
 * outside this class.
 */
package app.community;

import presenter.BaseListPresenter;
import body.ForumChangeBody;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;
import app.community.ui.CommunityFragment;
import app.util.UserHelper;

import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;

import java.util.List;

import javax.inject.Inject;

public class ForumPresenter extends BaseListPresenter<CommunityFragment> {
    public ServiceApi api;

    @Inject
    public ForumPresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * Does nothing unless UserHelper.isNeedUpdate() is true. On success the flag is cleared, so a
     * repeat call is a no-op until the flag is set again. A forum of -1 still sends the request
     * and clears the flag, but skips onLogout. Any other value, such as 3, then calls
     * view.onLogout().
     */
    public void changeForum(final int forum) {
        if (!UserHelper.isNeedUpdate()) {
            return;
        }
        api.changeForum(new ForumChangeBody(forum))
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
                        UserHelper.clearNeedUpdate();
                        if (forum != -1) {
                            view.onLogout();
                        }
                    }
                });
    }

    /**
     * Fetches the message summary silently: there is no progress pair, and only the success path
     * reaches setMessage.
     */
    public void loadMessages() {
        api.getMsgsSimple()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<MsgEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<MsgEntity> resp) {
                        view.setMessage(resp.getData());
                    }
                });
    }

    /**
     * Also silent: recommended users reach showRecommendUsers only on success.
     */
    public void loadRecommendUsers() {
        api.getRecommendUsers()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<List<RecommendUserEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RecommendUserEntity>> resp) {
                        view.showRecommendUsers(resp.getData());
                    }
                });
    }

    /**
     * The Integer from queryForum goes unchanged to onUserSwitched, between the progress pair.
     */
    public void loadForumCount() {
        api.queryForum()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<Integer>>() {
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
                    public void onSuccess(ApiResponse<Integer> resp) {
                        view.onUserSwitched(resp.getData());
                    }
                });
    }
}
