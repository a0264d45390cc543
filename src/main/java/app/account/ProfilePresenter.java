/*
 * Backs the profile edit fragment: it saves profile changes to the server, marks one local profile
 * active, adds a new profile and uploads an avatar image. Server calls go through ServiceApi on
 * the shared schedulers; local state lives in a Realm opened when the presenter is built and
 * closed in onDestroy, so all Realm work here must finish before onDestroy. Avatar upload does not
 * save anything to the server: uploadAvatarAndUpdate only writes the uploaded URL into the body,
 * and the caller must then pass that same body to updateUserInfo.
 */
package app.account;

import logging.Logger;

import android.text.TextUtils;

import presenter.BaseListPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import oss.OssUploader;
import app.profile2.ProfileEditFragment;
import response.ApiResponse;
import app.model.UserInfo;
import app.util.ToastUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

public class ProfilePresenter extends BaseListPresenter<ProfileEditFragment> {
    public ServiceApi serviceApi;
    /**
     * Opened in the constructor and owned by this presenter; Realm instances are bound to the
     * thread that opened them, so this one must be used on the thread that built the presenter.
     */
    public final Realm realm;
    public OssUploader ossUploader;

    @Inject
    public ProfilePresenter(ServiceApi serviceApi, OssUploader ossUploader){
        this.serviceApi = serviceApi;
        this.ossUploader = ossUploader;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Closes the Realm before the base teardown; no Realm work in this presenter may run after
     * this.
     */
    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * On success the view gets back the same body that was sent, not server data; on failure the
     * observer's base handling runs first, then an alert dialog is shown.
     */
    public void updateUserInfo(final UpdateUserProfileBody body){
        serviceApi.updateUserInfo(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ProfileEditFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent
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
                    public void onFailure() {
                        super.onFailure();
                        view.showAlertDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        view.onProfileSaved(body);
                    }
                });
    }

    /**
     * Tells the server which profile is active, and changes the local flags only after the request
     * succeeds.
     */
    public void activateUser(String profileId){
        serviceApi.activeUser(profileId)
                .compose(RxSchedulers.applySchedulers())
                .compose(((ProfileEditFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<UserInfo>>() {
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

                        // Only the chosen profile stays marked as active
                        realm.executeTransaction(realm -> {
                            // Active profiles are found first, so if the chosen one was already
                            // active the loop turns it off and the step below turns it back on.
                            // Example: A active, B inactive, activate B gives A false and B true.
                            RealmResults<ProfileEntity> realmResults = realm.where(ProfileEntity.class)
                                    .equalTo("active", true)
                                    .findAll();
                            ProfileEntity activeProfile = realm.where(ProfileEntity.class)
                                    .equalTo("id", profileId)
                                    .findFirst();

                            for (ProfileEntity profile : realmResults) {
                                profile.setActive(false);
                            }

                            // If no local profile has this id, the loop has already cleared every
                            // flag, so no profile ends active.
                            if (activeProfile != null) {
                                activeProfile.setActive(true);
                            }
                        });
                    }
                });
    }

    /**
     * Binds with bindLifecycle rather than the fragment view event used by the other requests
     * here.
     */
    public void addUser(final UpdateUserProfileBody body){
        serviceApi.addUser(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ProfileEntity>>() {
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

                    // Passes the new profile's id to the view through onPhotoUploaded; called only
                    // from the async transaction's success callback, after the write has
                    // committed.
                    private void notifyProfileAdded(ApiResponse response) {
                        view.onPhotoUploaded(((ProfileEntity)response.getData()).getId());
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProfileEntity> response) {
                        // Writes on a background thread so the calling thread is not blocked; the
                        // view is notified only once that write succeeds.
                        realm
                                .executeTransactionAsync(
                                        realm -> saveProfile(response, realm),
                                        () -> notifyProfileAdded(response));
                    }

                    // Must use the realm parameter, which belongs to the background thread, not
                    // the field. copyToRealmOrUpdate inserts the profile or overwrites the stored
                    // one with the same primary key.
                    private void saveProfile(ApiResponse response, Realm realm) {
                        ProfileEntity profile = (ProfileEntity) response.getData();
                        realm.copyToRealmOrUpdate(profile);
                    }
                });
    }

    public void uploadAvatarAndUpdate(final UpdateUserProfileBody body, String avatarUrl){
        // With an empty or null avatarUrl nothing happens: no progress, no upload, and body keeps
        // its current avatar.
        if (!TextUtils.isEmpty(avatarUrl)){
            view.showProgress(null, null);
            ossUploader.upload(avatarUrl, new OssUploader.UploadCallback(){
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result, String resourceUrl) {
                    Logger.d("上传成功 %s", resourceUrl);
                    view.dismissProgress();
                    // Mutates the caller's body, so a later updateUserInfo with the same object
                    // sends the uploaded URL; the view shows it at once.
                    body.setAvatar(resourceUrl);
                    view.setAvatar(resourceUrl);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    Logger.d("上传失败");
                    // On failure body is left unchanged, and the user gets both a network error
                    // toast and the alert dialog.
                    view.dismissProgress();
                    ToastUtils.show(R.string.network_error);
                    view.showAlertDialog();
                }

                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Logger.d("上传进度 currentSize %s, totalSize %s", currentSize, totalSize);
                }
            });
        }
    }
}
