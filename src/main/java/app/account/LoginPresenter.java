/*
 * Logs a user in either with account and password or with a third-party login body, and records
 * the outcome locally before notifying the activity. Both methods send one ServiceApi request on
 * the shared schedulers, bind it with bindLifecycle and show loading until the request finishes.
 * On success each writes the same preference flag and login type before calling the view, so the
 * view already sees both when its callback runs.
 */
package app.account;

import presenter.ActivityPresenter;
import body.LoginBody;
import body.ThirdPartLoginBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import app.model.UserInfo;
import app.util.PreferenceStore;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import javax.inject.Inject;

public class LoginPresenter extends ActivityPresenter<LoginActivity> {
    public ServiceApi serviceApi;

    @Inject
    public LoginPresenter(ServiceApi serviceApi){
        this.serviceApi = serviceApi;
    }

    /**
     * loginType is not sent to the server; it is only stored through UserHelper after a successful
     * login, so a failed login leaves the previously stored type in place.
     */
    public void loginWithPassword(String account, String password, int loginType){
        LoginBody body = new LoginBody();
        body.setAccount(account);
        body.setPassword(password);

        serviceApi.login(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<UserInfo>>() {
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
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        // Written on every successful login, whichever of the two methods ran.
                        PreferenceStore.getInstance().put("login_first", false);
                        UserHelper.setLoginType(loginType);
                        view.onLoginSuccess(response.getData());
                    }
                });
    }

    /**
     * The caller builds the whole body; this method adds nothing to it and uses loginType only for
     * UserHelper on success.
     */
    public void loginWithThirdParty(ThirdPartLoginBody body, int loginType){
        serviceApi.thirdPartLogin(body)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindLifecycle())
                    .subscribe(new ResponseObserver<ApiResponse<ThirdPartLoginEntity>>() {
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
                        public void onSuccess(ApiResponse<ThirdPartLoginEntity> response) {
                            PreferenceStore.getInstance().put("login_first", false);
                            UserHelper.setLoginType(loginType);
                            view.onThirdPartLoginSuccess(response.getData());
                        }
                    });
    }
}
