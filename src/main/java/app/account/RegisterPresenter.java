/*
 * Registers a new user by phone, by email or through a third-party login, and requests the phone
 * verification code that phone registration uses. Each method sends one ServiceApi request on the
 * shared schedulers, binds it with bindLifecycle, shows loading on start and hides progress on
 * finish. After a successful registration the view is called first and the login type is stored
 * afterwards, so the view callback still reads whatever type was stored before.
 */
package app.account;

import presenter.ActivityPresenter;
import body.AccountBody;
import body.EmailRegisterBody;
import body.ThirdPartLoginBody;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import app.model.UserInfo;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.login.RegisterActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import javax.inject.Inject;

public class RegisterPresenter extends ActivityPresenter<RegisterActivity> {
    public ServiceApi serviceApi;

    @Inject
    public RegisterPresenter(ServiceApi serviceApi){
        this.serviceApi = serviceApi;
    }

    /**
     * Passes 0 as the second argument, where both forgot-password presenters pass 1; success only
     * tells the view the code went out.
     */
    public void sendVerificationCode(String phone){
        serviceApi.getVerificationCode(phone, 0)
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
                        view.onSendCode();
                    }
                });
    }

    /**
     * The phone goes into the account field of AccountBody, the same body type the password reset
     * sends.
     */
    public void registerWithPhone(String phone, String code, String password){
        AccountBody body = new AccountBody();
        body.setAccount(phone);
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
                        view.onPhoneLoginSuccess(response.getData());
                        // Stores login type 1 for phone registration; registerWithEmail stores 2
                        // and the third-party path stores the caller's value.
                        UserHelper.setLoginType(1);
                    }
                });

    }

    /**
     * Email registration takes no verification code: the body carries only email and password.
     */
    public void registerWithEmail(String email, String password){
        EmailRegisterBody body = new EmailRegisterBody();
        body.setEmail(email);
        body.setPassword(password);

        serviceApi.userRegisterWithEmail(body)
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
                        // Email registration reuses the phone success callback; the login type
                        // stored next is the only thing that tells the two apart.
                        view.onPhoneLoginSuccess(response.getData());
                        UserHelper.setLoginType(2);
                    }
                });

    }

    /**
     * Sends the same thirdPartLogin request as LoginPresenter.loginWithThirdParty, but does not
     * touch the login_first preference and stores loginType after the view callback rather than
     * before.
     */
    public void registerWithThirdParty(ThirdPartLoginBody body, int loginType){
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
                        view.onThirdPartLoginSuccess(response.getData());
                        UserHelper.setLoginType(loginType);
                    }
                });
    }
}
