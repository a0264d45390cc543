/*
 * Drives a phone-binding screen: bindPhone sends the number and code, stores the returned user
 * record in Realm and then tells the view to leave, while requestVerificationCode asks for a code
 * and restarts the view's countdown. Both requests show progress when they start and dismiss it
 * when they finish. A Realm opened in the constructor is used by the success callback and is
 * closed in onDestroy.
 */
package app.presenter;

import body.BindPhoneBody;
import app.model.UserInfo;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import presenter.BaseListPresenter;
import app.profile2.VerifyCodeFragment;
import com.quanolin.qingqing.core.api.ServiceApi;

import io.realm.Realm;

import javax.inject.Inject;

public class BindPhonePresenter extends BaseListPresenter<VerifyCodeFragment> {

    public ServiceApi api;
    /**
     * Opened from the default configuration in the constructor; like any Realm instance it belongs
     * to the thread that opened it.
     */
    public Realm realm;

    @Inject
    public BindPhonePresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Releases the Realm opened by the constructor; call it once, when the view goes away.
     */
    public void onDestroy() {
        realm.close();
    }

    public void bindPhone(String account, String code) {
        BindPhoneBody body = new BindPhoneBody();
        body.setPhone(account);
        body.setCode(code);

        api.bindPhone(body).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse<UserInfo>>() {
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
                        // The transaction runs on a Realm background thread with its own instance
                        // (the lambda parameter, not the field); exitPage is the success callback,
                        // so the view leaves only after the user record is committed.
                        realm.executeTransactionAsync((realm) -> copyUserInfo(response, realm), this::exitPage);
                    }

                    private static void copyUserInfo(ApiResponse<UserInfo> response,
                                                     Realm realm) {
                        // Inserts the returned UserInfo, or overwrites the row with the same
                        // primary key.
                        realm.copyToRealmOrUpdate(response.getData());
                    }

                    private void exitPage() {
                        view.exitPage();
                    }
                });
    }

    public void requestVerificationCode(String account) {
        // Only the account and a fixed 0 are sent; the response body is never read, and any
        // success restarts the view's countdown.
        api.getVerificationCode(account, 0).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse>() {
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
}
