/*
 * Changes a profile's weight unit. updateUnit sends a body with only the unit set, writes the
 * profile the server returns into Realm in a background transaction, and then calls the activity's
 * retry. The Realm is opened in the constructor, the request stream ends at the activity's DESTROY
 * event, and onDestroy closes the Realm before the base cleanup runs.
 */
package app.presenter;

import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import presenter.ActivityPresenter;
import com.quanolin.qingqing.activity.mine.UnitActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.Realm;

import javax.inject.Inject;

public class UnitPresenter extends ActivityPresenter<UnitActivity> {

    public ServiceApi api;
    public Realm realm;

    @Inject
    public UnitPresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * unit is sent exactly as given, with no range check here. Errors get only the base observer's
     * handling, since this observer has no onError override.
     */
    public void updateUnit(String profileId, int unit) {
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setWeightUnit(unit);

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
                    public void onSuccess(ApiResponse<ProfileEntity> response) {
                        realm.executeTransactionAsync((realm) -> copyProfile(response, realm), this::retry);
                    }

                    // copyToRealmOrUpdate matches on the primary key, so an existing profile row
                    // is overwritten rather than duplicated.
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
