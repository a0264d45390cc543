/*
 * Drives the fragment screen for recovering a password: it requests a verification code by phone
 * or email, then submits account, code and new password to reset it. Each method builds one
 * ServiceApi call, applies the shared scheduler transformer, ties the stream to the fragment's
 * view lifecycle and subscribes a ResponseObserver that shows progress on start, hides it on
 * finish and reports success to the view. The view field inherited from BaseListPresenter must
 * already hold a ResetPasswordFragment when any method runs, since every method casts it.
 */
package app.account;

import presenter.BaseListPresenter;
import body.AccountBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import app.profile2.ResetPasswordFragment;
import response.ApiResponse;
import app.model.UserInfo;

import com.quanolin.qingqing.core.api.ServiceApi;

import javax.inject.Inject;

public class ForgotPasswordFragmentPresenter extends BaseListPresenter<ResetPasswordFragment> {
    public ServiceApi serviceApi;

    @Inject
    public ForgotPasswordFragmentPresenter(ServiceApi serviceApi){
        this.serviceApi = serviceApi;
    }

    /**
     * Passes 1 as the second argument of getVerificationCode, where RegisterPresenter passes 0 for
     * its phone request. On success the view only restarts its countdown; nothing from the
     * response is read.
     */
    public void sendVerificationCode(String phone){
        serviceApi.getVerificationCode(phone, 1)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ResetPasswordFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent
                        .DESTROY_VIEW))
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
                    public void onSuccess(ApiResponse response) {
                        view.resumeCountdown();
                    }
                });
    }

    /**
     * Same flow as sendVerificationCode but keyed by email, with no second argument to the
     * request.
     */
    public void sendEmailVerificationCode(String email){
        serviceApi.getVerificationCodeForEmail(email)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ResetPasswordFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent
                        .DESTROY_VIEW))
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
                    public void onSuccess(ApiResponse response) {
                        view.resumeCountdown();
                    }
                });
    }

    /**
     * Packs the three inputs into one AccountBody; nothing is checked here, so empty values reach
     * the server as given.
     */
    public void resetPassword(String account, String code, String newPassword){
        AccountBody body = new AccountBody();
        body.setAccount(account);
        body.setCode(code);
        body.setPassword(newPassword);

        serviceApi.resetPassword(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ResetPasswordFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<UserInfo>>(){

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
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        // Passes the UserInfo payload straight to the view; this presenter stores
                        // none of it.
                        view.onResetSuccess(response.getData());
                    }
                });
    }
}
