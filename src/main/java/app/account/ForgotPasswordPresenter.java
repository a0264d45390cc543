/*
 * Activity counterpart of the fragment reset flow: it sends a verification code to a phone or
 * email, then resets the password with account, code and new password. Each method issues one
 * ServiceApi call, runs it on the shared schedulers, binds it to the activity so it is dropped on
 * DESTROY, and subscribes a ResponseObserver that shows loading on start, hides progress on finish
 * and calls back the view on success. The view field must hold a ForgotPasswordActivity before any
 * call, since each method casts it.
 */
package app.account;

import presenter.ActivityPresenter;
import body.AccountBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import app.model.UserInfo;

import com.quanolin.qingqing.activity.login.ForgotPasswordActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

public class ForgotPasswordPresenter extends ActivityPresenter<ForgotPasswordActivity> {
    public ServiceApi serviceApi;

    @Inject
    public ForgotPasswordPresenter(ServiceApi serviceApi){
        this.serviceApi = serviceApi;
    }

    /**
     * Passes 1 as the second argument, as the fragment presenter does, and echoes the phone back
     * through onCodeSent so the activity knows which account received the code.
     */
    public void sendVerificationCode(String phone){
        serviceApi.getVerificationCode(phone, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ForgotPasswordActivity) view).bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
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
                        view.onCodeSent(phone);
                    }
                });
    }

    /**
     * Reports the email, not a phone, through the same onCodeSent callback.
     */
    public void sendEmailVerificationCode(String email){
        serviceApi.getVerificationCodeForEmail(email)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ForgotPasswordActivity) view).bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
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
                        view.onCodeSent(email);
                    }
                });
    }

    public void resetPassword(String account, String code, String newPassword){
        AccountBody body = new AccountBody();
        body.setAccount(account);
        body.setCode(code);
        body.setPassword(newPassword);

        serviceApi.resetPassword(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ForgotPasswordActivity) view).bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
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
                        // A successful reset is handled as a login: the returned UserInfo goes to
                        // onLoginSuccess.
                        view.onLoginSuccess(response.getData());
                    }
                });
    }
}
