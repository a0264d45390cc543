/*
 * Backs the weight screen's server calls. It reads the main profile's weight unit from the user
 * info and updates the profile marked active in local Realm, storing the returned copy. It also
 * updates account fields, and after each successful update the view moves to its next step. Both
 * update requests show progress on start, dismiss it on finish, and are bound to the fragment's
 * DESTROY_VIEW event. The Realm opened in the constructor is used for the lookup and the save.
 */
package presenter.user;

import com.trello.rxlifecycle2.android.FragmentEvent;
import response.ApiResponse;
import presenter.BaseListPresenter;
import app.profile.WeightFragment;
import rx.ResponseObserver;
import rx.RxSchedulers;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import io.realm.Realm;
import java.util.List;
import javax.inject.Inject;
import model3.UserData;

public class UserProfilePresenter extends BaseListPresenter<WeightFragment> {
    public ServiceApi serviceApi;
    public Realm realm;

    @Inject
    public UserProfilePresenter(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
        this.realm = Realm.getDefaultInstance();
    }

    public void onDestroy() {
        // Closes Realm, after which no query here may run.
        realm.close();
    }

    public void loadUserInfo(String userId) {
        serviceApi.getUserInfo().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<UserData>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserData> userDataBody) {
                        List<ProfileEntity> profileEntityList = userDataBody.getData().getProfiles();
                        // Every profile flagged as main sets the unit, in list order. With two
                        // main profiles the last one's unit wins; with none, setUnit is never
                        // called.
                        for (int i = 0; i < profileEntityList.size(); i++) {
                            if (profileEntityList.get(i).isMain()) {
                                view.setUnit(profileEntityList.get(i).getWeightUnit());
                            }
                        }
                    }

                });
    }

    public void updateProfile(UpdateUserProfileBody body) {
        // The target is whichever profile is flagged active in local Realm, and its id addresses
        // the server update.
        ProfileEntity profileEntity = realm.where(ProfileEntity.class).equalTo("active", true).findFirst();
        String profileId = profileEntity.getId();
        serviceApi.updateProfileInfo(profileId, body).compose(RxSchedulers.applySchedulers()).compose(view.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<ProfileEntity>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProfileEntity> response) {
                        // The synchronous transaction commits before goNext, so the stored profile
                        // is already updated when the view advances.
                        realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(response.getData())
                        );
                        view.goNext();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }
                });
    }

    public void updateAccount(UpdateUserProfileBody body) {
        serviceApi.updateUserInfo(body).compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse>() {

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        view.showAlertDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // An account update stores nothing locally; success only advances the
                        // view.
                        view.goNext();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showProgress(null, null);
                    }
                });
    }
}
