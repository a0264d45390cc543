/*
 * Saves edits to a user profile. When the body carries an avatar path, the image is uploaded first
 * and the remote path it returns replaces the local one in the body. Then the profile update goes
 * to the server, and the returned profile is written into Realm before the activity closes.
 * UploadListener turns the uploader's callbacks into emitter events, so the upload chains into the
 * API call through flatMap. A Realm opened in the constructor serves lookups and the save, and is
 * closed in onDestroy.
 */
package presenter.user;

import logging.Logger;

import com.trello.rxlifecycle2.android.ActivityEvent;
import app.model.UserInfo;
import app.exception.ApiException;
import response.ApiResponse;
import oss.OssUploader;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import app.util.UserHelper;
import android.text.TextUtils;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import io.realm.Realm;
import javax.inject.Inject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

public class ModifyUserPresenter extends ActivityPresenter<ModifyUserActivity> {

    public OssUploader uploadManager;
    public ServiceApi serviceApi;
    public Realm realm;

    @Inject
    public ModifyUserPresenter(ServiceApi serviceApi, OssUploader uploadManager) {
        this.serviceApi = serviceApi;
        this.uploadManager = uploadManager;
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public ProfileEntity findProfileById(String profileId) {
        ProfileEntity profileEntity = realm.where(ProfileEntity.class).equalTo("id", profileId).findFirst();
        // Returns an unmanaged copy, which can be read without a transaction and after this
        // presenter's Realm closes; returns null when no profile has that id.
        return profileEntity == null ? null : realm.copyFromRealm(profileEntity);
    }


    /**
     * 头像上传回调，把上传结果交给 emitter
     */
    private class UploadListener implements OssUploader.UploadCallback {
        private final ObservableEmitter<String> emitter;

        UploadListener(ObservableEmitter<String> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result, String ossPath) {
            // 上传成功
            Logger.d("上传成功 %s", ossPath);
            emitter.onNext(ossPath);
            emitter.onComplete();

        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            Logger.d("上传进度 currentSize %s, totalSize %s", currentSize, totalSize);
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // 上传异常
            Logger.d("上传失败");

            // Error code 40001 ends the stream, so the profile request never runs; the alert is
            // also shown here, straight from the upload callback, before the error reaches the
            // subscriber.
            emitter.onError(new ApiException(40001, "图片上传失败"));
            view.showAlertDialog();
        }
    }

    private void uploadAvatar(String avatarPath, ObservableEmitter<String> emitter) throws Exception {
        uploadManager.upload(avatarPath, new UploadListener(emitter));
    }

    /**
     * Mutates the caller's body: the local avatar path is overwritten with the uploaded remote
     * path, and then the same body is sent.
     */
    private ObservableSource<ApiResponse<ProfileEntity>> updateWithAvatar(UpdateUserProfileBody body, String id, String ossPath) throws Exception {
        body.setAvatar(ossPath);
        return serviceApi.updateProfileInfo(id, body);
    }

    public void updateProfile(String id, UpdateUserProfileBody body) {
        Observable<ApiResponse<ProfileEntity>> observable;
        // TextUtils.isEmpty treats null and empty alike; either one skips the upload and sends the
        // body unchanged.
        String avatarPath = body.getAvatar();


        //先上传avatar
        final String signature = body.getSignature();
        if (TextUtils.isEmpty(avatarPath)) {
            observable = serviceApi.updateProfileInfo(id, body);
        } else {
            // Observable.create defers the upload until subscription. For example, a local image
            // path is uploaded, onSuccess emits its remote path, and flatMap sends the update
            // carrying that path.
            observable = Observable.<String>create(emitter -> uploadAvatar(avatarPath, emitter))
                    .flatMap(ossPath -> updateWithAvatar(body, id, ossPath));
        }
        observable.compose(RxSchedulers.applySchedulers()).compose(view.bindUntilEvent(ActivityEvent.DESTROY)).
                subscribe(new ResponseObserver<ApiResponse<ProfileEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ProfileEntity> response) {
                        // Runs on a Realm background thread with its own instance, which the
                        // lambda's realm parameter holds, shadowing the field. The second lambda
                        // runs only after the commit succeeds, so the activity closes only once
                        // Realm holds the new data.
                        realm.executeTransactionAsync(realm -> {
                            // When the returned profile is active, every stored active profile is
                            // cleared first so that it ends up the only active one. For example,
                            // with A active and response B active, A becomes inactive and B is
                            // stored as active.
                            if (response.getData().isActive()) {
                                for (ProfileEntity profileEntity : realm.where(ProfileEntity.class).equalTo("active", true).findAll()) {
                                    profileEntity.setActive(false);
                                }
                            }
                            realm.copyToRealmOrUpdate(response.getData());
                            // The current user's signature is updated only when the captured value
                            // is non-empty and a UserInfo row exists for the user id.
                            if (!TextUtils.isEmpty(signature)) {
                                UserInfo userInfo = realm.where(UserInfo.class).equalTo("id", UserHelper.getUserId()).findFirst();
                                if (userInfo != null) {
                                    userInfo.setSignature(signature);
                                }
                            }
                        }, () -> {
                            onSaved();
                        });
                    }

                    private void onSaved() {
                        view.closeActivity();
                    }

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
                    public void onFailure() {
                        super.onFailure();
                        view.showAlertDialog();
                    }
                });
    }
}
