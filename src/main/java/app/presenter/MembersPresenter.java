/*
 * Backs the members screen by asking the server to activate or delete a user profile. Once the
 * server succeeds, it mirrors that change into the local Realm copy of ProfileEntity rows.
 * findProfiles gives the view a live, sorted query whose listener also sees the writes made here.
 * The presenter holds one Realm, opened in the constructor and closed in onDestroy, so its
 * synchronous Realm work belongs on the thread that built it and must come before destruction.
 */
package app.presenter;

import com.quanolin.qingqing.activity.mine.MembersActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.model.UserInfo;

import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import javax.inject.Inject;

import presenter.ActivityPresenter;

import rx.ResponseObserver;
import rx.RxSchedulers;

import response.ApiResponse;

public class MembersPresenter extends ActivityPresenter<MembersActivity> {

    public ServiceApi api;
    public Realm realm;

    @Inject
    public MembersPresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public void activateUser(String userId) {
        // The request is bound to the activity's DESTROY event, so a response that arrives
        // afterwards is dropped instead of calling into a destroyed view.
        api.activeUser(userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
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

                    // Clears the active flag on all profiles, then marks the given one active.
                    private static void updateActiveProfile(String id, Realm realm) {
                        // Both queries run before any write, so a profile that is already active
                        // is first cleared by the loop and then set again. When the id exists
                        // exactly one profile ends active; when it does not, none does.
                        RealmResults<ProfileEntity> actives = realm.where(ProfileEntity.class)
                                .equalTo("active", true)
                                .findAll();
                        ProfileEntity newItem = realm.where(ProfileEntity.class)
                                .equalTo("id", id)
                                .findFirst();
                        for (ProfileEntity active : actives) {
                            active.setActive(false);
                        }
                        if (null != newItem) {
                            newItem.setActive(true);
                        }
                    }

                    public final void onUpdateDone(String id) {
                        view.onUpdateFinished(id);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserInfo> data) {
                        // The lambda's realm is a background instance that shadows the field, and
                        // onUpdateDone runs only after that transaction commits, so the view hears
                        // of the new active profile once local data already reflects it.
                        realm.executeTransactionAsync(realm -> updateActiveProfile(userId, realm),
                                () -> onUpdateDone(userId));
                    }
                });
    }

    public void deleteUser(String backup) {
        api.deleteUser(backup)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onSuccess(ApiResponse data) {
                        // The parameter holds the id of the profile to remove. Deletion runs
                        // synchronously on the presenter's own Realm, and an id with no local row
                        // leaves the store unchanged.
                        realm.executeTransaction(realm -> deleteProfile(backup, realm));
                    }
                });
    }

    private static void deleteProfile(String id, Realm realm) {
        ProfileEntity item = realm.where(ProfileEntity.class)
                .equalTo("id", id)
                .findFirst();
        if (null != item) {
            RealmObject.deleteFromRealm(item);
        }
    }

    /**
     * The query is asynchronous, so the returned results start unloaded; the listener fires once
     * they load and again after each change. Returning them lets the caller keep the reference the
     * listener relies on, and a descending sort on main puts the highest value first.
     */
    public RealmResults<ProfileEntity> findProfiles(OrderedRealmCollectionChangeListener<RealmResults<ProfileEntity>> listener) {
        RealmResults<ProfileEntity> results = realm.where(ProfileEntity.class)
                .sort("main", Sort.DESCENDING)
                .findAllAsync();
        results.addChangeListener(listener);
        return results;
    }
}
