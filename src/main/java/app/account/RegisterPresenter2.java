/*
 * Sends the register page's two requests through ServiceApi: first a verification code for the
 * account, then the registration with account, password and code. Both requests run on
 * RxSchedulers' threads, are bound to the fragment lifecycle, show loading at start and hide it at
 * finish, and report success to the fragment. Errors have no override here and are left to
 * ResponseObserver.
 */
package app.account;

import presenter.FragmentPresenter;
import body.AccountBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import app.model.UserInfo;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.login.fragment.RegisterFragment;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

/**
 * Presenter of the register page (account, password and code). Requests are tied to the
 * fragment's lifecycle through bindLifecycle().
 */
public class RegisterPresenter2 extends FragmentPresenter<RegisterFragment> {
    /**
     * Set through the injected constructor.
     */
    public ServiceApi serviceApi;

    @Inject
    public RegisterPresenter2(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    /** Type 0, as RegisterPresenter asks a code for a new account. */
    public void requestVerifyCode(String account) {
        serviceApi.getVerificationCode(account, 0)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse>() {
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
                    public void onSuccess(ApiResponse response) {
                        // The answer's body is not read; success only tells the fragment that the
                        // code was sent.
                        view.onCodeSent();
                    }
                });
    }

    public void register(String account, String password, String code) {
        // All three fields are put in the body as given, with no checks here.
        AccountBody body = new AccountBody();
        body.setAccount(account);
        body.setCode(code);
        body.setPassword(password);

        serviceApi.userRegister(body)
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
                        // The view hears of the new user before login type 1 is stored, so code
                        // run from onLoginSuccess still sees the previous type.
                        view.onLoginSuccess(response.getData());
                        UserHelper.setLoginType(1);
                    }
                });
    }
}
