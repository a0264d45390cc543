/*
 * Feeds the mine fragment by loading readings, the mall banner, manuals and user data from the
 * server, and by writing server data into Realm. listenProfile and listenScales show the current
 * active profile and the first UserInfo row at once, then register listeners that resend fresh
 * copies after each change. As a result, fetchUserInfo and updateProfile reach the view only
 * through Realm. One Realm is opened in the constructor, and onDestroy detaches both listeners
 * before closing it.
 */
package app.presenter;

import logging.Logger;


import com.trello.rxlifecycle2.android.FragmentEvent;

import app.community.ui.MineFragment;
import app.sharemodel.ShareContent;
import app.util.HealthSyncHelper;
import app.util.LocaleUtils;
import app.util.UserHelper;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.core.api.HuaWeiHealthApi;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import app.model.UserInfo;

import huawei.HuaWeiUserResponse;

import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import javax.inject.Inject;

import model3.CurrentReading;
import model3.UserData;

import presenter.BaseListPresenter;

import rx.ResponseObserver;
import rx.RxSchedulers;

import okhttp3.FormBody;

import response.ApiResponse;

public class ProfilePresenter extends BaseListPresenter<MineFragment> {

    public ServiceApi api;
    public HuaWeiHealthApi huaWeiHealthApi;
    public Realm realm;

    public RealmResults<ProfileEntity> profileResults;
    public RealmResults<UserInfo> scaleResults;

    @Inject
    public ProfilePresenter(ServiceApi api) {
        this.api = api;
        // The health API client comes from HealthSyncHelper rather than injection, so the factory
        // supplies only ServiceApi.
        this.huaWeiHealthApi = HealthSyncHelper.getHuaWeiHealthApi();
        realm = Realm.getDefaultInstance();
    }

    /**
     * Sends a detached copy so the view never holds a live Realm object; an empty result, such as
     * no active profile, sends nothing.
     */
    private void onProfileChanged(RealmResults<ProfileEntity> results) {
        Logger.d("RealmChangeListener %s", results.size());
        if (!results.isEmpty()) {
            ProfileEntity item = results.first();
            view.showProfile(realm.copyFromRealm(item));
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before close, and the null checks cover a destroy that happens
        // before either listen method ran.
        if (profileResults != null) {
            profileResults.removeAllChangeListeners();
        }
        if (scaleResults != null) {
            scaleResults.removeAllChangeListeners();
        }
        realm.close();
        super.onDestroy();
    }

    /**
     * Progress is shown while the request runs, and the reading is handed to the view with the
     * device id it was fetched for.
     */
    public void fetchCurrentWeight(String deviceId) {
        api.getCurrentWeight(deviceId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<CurrentReading>>() {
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
                    public void onSuccess(ApiResponse<CurrentReading> data) {
                        view.openTarget(deviceId, data.getData());
                    }
                });
    }

    public void fetchMallInfo() {
        api.getMallInfo(LocaleUtils.getLanguage2())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ShareContent>>() {

                    @Override
                    public void onSuccess(ApiResponse<ShareContent> data) {
                        Logger.d("json object %s", data.getData());
                        view.showBanner(data.getData());
                    }

                    // A failure still calls showBanner, with null, so the view hears back on both
                    // paths.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBanner(null);
                    }
                });
    }

    public void fetchManual(String type) {
        // The type is lowercased first, so "Scale" and "scale" request the same manual; the
        // returned string goes to openHtml.
        api.getManual(type.toLowerCase())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<String>>() {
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
                    public void onSuccess(ApiResponse<String> data) {
                        view.openHtml(data.getData());
                    }
                });
    }

    /**
     * 获取用户信息并保存
     */
    public void fetchUserInfo() {
        api.getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<UserData>>() {

                    // Deletes each local profile that indexOf, relying on the entity's equals,
                    // does not find in the server list, then upserts the server's profiles and
                    // user. Local profiles then match the server's, and a listening active-profile
                    // query notifies the view.
                    private static void syncUserData(ApiResponse<UserData> data, Realm realm) {//移除本地数据
                        for (ProfileEntity entity : realm.where(ProfileEntity.class).findAll()) {
                            if (data.getData().getProfiles().indexOf(entity) < 0) {//没有找到
                                RealmObject.deleteFromRealm(entity);
                            }
                        }

                        realm.copyToRealmOrUpdate(data.getData().getProfiles());

                        realm.copyToRealmOrUpdate(data.getData().getUser());
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserData> data) {
                        // The vendor is stored before the synchronous transaction, which runs on
                        // the presenter's Realm.
                        UserHelper.setInitVendor(data.getData().getUser().getVendor());//保存厂商信息
                        realm.executeTransaction(realm -> syncUserData(data, realm));
                    }
                });
    }

    /**
     * Posts a form holding the access token and a req field of {"profileType":0}, with a timestamp
     * in whole seconds: 12,345 ms gives 12.
     */
    public void fetchHuaweiUserInfo(String accessToken) {
        FormBody.Builder builder = new FormBody.Builder();
        JsonObject profileTypeOut = new JsonObject();
        profileTypeOut.addProperty("profileType", 0);

        builder.add("access_token", accessToken)
                .add("req", profileTypeOut.toString());

        long timeStamp = System.currentTimeMillis() / 1000;


        // Bound to DESTROY_VIEW, so the subscription ends with the fragment's view; the response
        // and any error are only logged.
        huaWeiHealthApi.getUserInfo(builder.build(), timeStamp, "com.huawei.fit.getUserInfo")
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<HuaWeiUserResponse>() {
                    @Override
                    public void accept(HuaWeiUserResponse response) throws Exception {
                        Logger.e("-->accept: " + response.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("-->error: " + throwable.getMessage());
                    }
                });


    }

    public final void onScaleChanged(RealmResults<UserInfo> infos) {
        Logger.d("RealmChangeListener %s", infos.size());
        if (!infos.isEmpty()) {
            view.showCounts(realm.copyFromRealm(infos.first()));
        }
    }

    /**
     * Shows the current active profile immediately, because a change listener fires only on later
     * changes, then registers onProfileChanged.
     */
    public void listenProfile() {
        profileResults = realm.where(ProfileEntity.class)
                .equalTo("active", true)
                .findAll();
        if (profileResults == null) {
            Logger.d("没有找到 profile");
            return;
        }
        if (!profileResults.isEmpty()) {
            ProfileEntity item = profileResults.first();
            view.showProfile(realm.copyFromRealm(item));
        }
        profileResults.addChangeListener(this::onProfileChanged);
    }

    /**
     * Same pattern for the first UserInfo row, which goes to showCounts.
     */
    public void listenScales() {
        scaleResults = realm.where(UserInfo.class)
                .findAll();
        if (scaleResults == null) {
            Logger.d("没有找到 profile");
            return;
        }
        if (!scaleResults.isEmpty()) {
            view.showCounts(realm.copyFromRealm(scaleResults.first()));
        }
        scaleResults.addChangeListener(this::onScaleChanged);
    }

    /**
     * Sends only the weight unit. The server's returned profile is upserted, and if it is the
     * active one the profile listener shows it.
     */
    public void updateProfile(String profileId, int weightUnit) {
        UpdateUserProfileBody body = new UpdateUserProfileBody();
        body.setWeightUnit(weightUnit);
        api.updateProfileInfo(profileId, body)
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<ProfileEntity>>() {

                    private static void saveProfile(ApiResponse<ProfileEntity> data, Realm realm) {
                        realm.copyToRealmOrUpdate(data.getData());
                    }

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
                    public void onSuccess(ApiResponse<ProfileEntity> data) {
                        realm.executeTransaction(realm -> saveProfile(data, realm));
                    }
                });
    }
}
