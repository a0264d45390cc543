/*
 * Sends the second register page's requests through ServiceApi: a verification code for the
 * account, then a registration whose body holds only the account and the code. Both calls run on
 * RxSchedulers' threads, are bound to the fragment lifecycle, and show loading from start to
 * finish. Only success is handled here, and it is passed on to the fragment.
 */
package app.account;

import presenter.FragmentPresenter;
import body.AccountBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import app.model.UserInfo;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.login.fragment.RegisterSecondFragment;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

/**
 * Presenter of the e-mail and code register page: the account is registered with its code alone.
 * Requests are tied to the fragment's lifecycle through bindLifecycle().
 */
public class RegisterSecondPresenter extends FragmentPresenter<RegisterSecondFragment> {
    public ServiceApi serviceApi;

    @Inject
    public RegisterSecondPresenter(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public void requestVerifyCode(String account) {
        // Asks for the code with type 0, the same request the three-field register page sends.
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

    public void verifyCode(String account, String code) {
        // No password is set on this body, unlike the three-field registration.
        AccountBody body = new AccountBody();
        body.setAccount(account);
        body.setCode(code);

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
                        // An e-mail account, so the login type is 2 as in RegisterPresenter.
                        view.onLoginSuccess(response.getData());
                        // Stored only after the fragment has been told of the new user.
                        UserHelper.setLoginType(2);
                    }
                });
    }
}
