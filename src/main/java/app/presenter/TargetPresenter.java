/*
 * Reads and updates a profile's target weight. findProfile looks the profile up in a Realm opened
 * in the constructor and returns a detached copy. updateTargetWeight sends only the new target
 * weight, stores the profile the server returns, and then calls the activity's retry. The request
 * stream ends at the activity's DESTROY event, and onDestroy closes the Realm before the base
 * cleanup runs.
 */
package app.presenter;

import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import presenter.ActivityPresenter;
import com.quanolin.qingqing.activity.mine.TargetActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.Realm;

import javax.inject.Inject;

public class TargetPresenter extends ActivityPresenter<TargetActivity> {

    public ServiceApi api;
    public Realm realm;

    @Inject
    public TargetPresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * copyFromRealm gives an unmanaged copy that stays readable after the Realm closes; an unknown
     * id returns null instead of throwing.
     */
    public ProfileEntity findProfile(String profileId) {
        final ProfileEntity entity = realm.where(ProfileEntity.class).
                equalTo("id", profileId).findFirst();
        return entity == null ? null : realm.copyFromRealm(entity);
    }

    public void updateTargetWeight(String profileId, double targetWeight) {
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setTargetWeight(targetWeight);

        // bindUntilEvent(DESTROY) from RxLifecycle completes the stream when the activity is
        // destroyed, so no callback reaches it afterwards.
        api.updateProfileInfo(profileId, body).compose(RxSchedulers.applySchedulers()).
                compose(activity.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).
                subscribe(new ResponseObserver<ApiResponse<ProfileEntity>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.showAlertDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProfileEntity> response) {
                        // The write runs on a background Realm instance; activity.retry is the
                        // commit callback, so it runs only after the returned profile is stored.
                        realm.executeTransactionAsync((realm) -> copyProfile(response, realm), this::retry);
                    }

                    private static void copyProfile(ApiResponse<ProfileEntity> response,
                                                    Realm realm) {
                        realm.copyToRealmOrUpdate(response.getData());
                    }

                    private void retry() {
                        activity.retry();
                    }
                });
    }
}
