/*
 * Keeps the home view in step with the local Realm store and the server. It watches active
 * profiles, and the reports of a chosen profile, through live Realm queries, and sends detached
 * copies to the view. Network calls through ServiceApi write their results into Realm inside
 * transactions: activating a profile, loading user info, the buy index and reports, and setting
 * the language or weight unit. Profile and report changes then reach the view through the change
 * listeners. All queries share the single Realm opened in the constructor, which is closed in
 * onDestroy after the listeners are removed.
 */
package app.profile.data;

import logging.Logger;

import rx.RxSchedulers;
import rx.ResponseObserver;

import app.util.AlarmUtils;
import app.util.LocaleUtils;
import app.util.UserHelper;

import app.sharemodel.Localization;

import app.community.ui.HomeFragment;

import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import response.ApiResponse;

import app.model.UserInfo;

import model3.UserData;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

import presenter.BaseListPresenter;

public class ProfilePresenter extends BaseListPresenter<HomeFragment> {

    /**
     * Live query of active profiles, set by initProfiles; it is kept so that onDestroy can remove
     * its listener.
     */
    public RealmResults<ProfileEntity> profileResults;
    /**
     * Live async query for one profile's reports; each watchReports call replaces it.
     */
    public RealmResults<ReportEntity> reportResults;
    public ServiceApi serviceApi;

    /**
     * Opened in the constructor; a Realm instance is bound to the thread that opened it, so every
     * query and synchronous transaction here must run on that thread.
     */
    public Realm realm;
    @Inject
    public ProfilePresenter(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before the Realm closes; either query is still null if
        // initProfiles or watchReports never ran.
        if (profileResults != null){
            profileResults.removeAllChangeListeners();
        }
        if (reportResults != null){
            reportResults.removeAllChangeListeners();
        }
        realm.close();
        super.onDestroy();
    }

    public List<ProfileEntity> getActiveProfiles(){
        // Returns every profile, not only the active ones; a descending sort on the boolean puts
        // active profiles first. copyFromRealm detaches the objects, so they stay readable after
        // the Realm closes.
        RealmResults<ProfileEntity> results = realm.where(ProfileEntity.class).sort("active", Sort.DESCENDING).findAll();

        return realm.copyFromRealm(results);
    }

    public void initProfiles(){
        // The query is synchronous, so the first match is sent to the view right away, before the
        // listener is attached; later changes arrive through onProfilesChanged.
        profileResults = realm.where(ProfileEntity.class).equalTo("active", true).findAll();
        Logger.d("profiles %s", profileResults.hashCode());

        if (profileResults == null){
            Logger.d("没有找到 profile");
        } else {
            // An empty result sends nothing now, but the listener is still attached, so a profile
            // activated later is delivered.
            if (!profileResults.isEmpty()) {
                view.updateProfile(realm.copyFromRealm(profileResults.first()));

            }
            profileResults.addChangeListener(results -> onProfilesChanged(results));
        }
    }

    public void watchReports(ProfileEntity profile){
        // Removes the previous profile's listeners so that its report changes stop reaching the
        // view.
        if (reportResults != null){
            reportResults.removeAllChangeListeners();
        }
        // findAllAsync loads off the calling thread; the listener fires once the first load
        // finishes and again after each later change, with the newest createdDate first.
        reportResults = realm.where(ReportEntity.class).equalTo("profile.id", profile.getId()).sort("createdDate", Sort.DESCENDING).findAllAsync();
        reportResults.addChangeListener(results -> onReportsChanged(results));
    }

    public final void onProfilesChanged(RealmResults<ProfileEntity> results){
        Logger.d("profiles in listener %s", results.hashCode());
        Logger.d("RealmChangeListener %s", results.size());
        // Sends a detached copy of the first active profile; an empty result sends nothing, so the
        // view keeps its last profile.
        if (!results.isEmpty()) {
            view.updateProfile(realm.copyFromRealm(results.first()));

            ProfileEntity profile = profileResults.first();
            // A stored weight unit of 2 is sent to the server as 3 through updateProfileStatus;
            // any other unit only logs. An exception thrown while starting that call is logged, so
            // the listener keeps working.
            if (profile.getWeightUnit() == 2){
                try {
                    updateProfileStatus(profile.getId(), 3);
                } catch (Exception e){
                    Logger.e(e);
                }
            } else {
                Logger.e("st 2 stlb");
            }
        }
    }

    public final void onReportsChanged(RealmResults<ReportEntity> results){
        Logger.d("report in listener %s", results.hashCode());
        Logger.d("RealmChangeListener %s", results.size());
        // Sends a detached copy of the newest report, or null when the profile has no reports.
        if (!results.isEmpty()) {
            view.updateReport(realm.copyFromRealm(results.first()));
        } else {
            view.updateReport(null);
        }
    }

    public void activateUser(final String profileId){

        // The request is bound to the view's DESTROY_VIEW event, so this cast needs view to be a
        // HomeFragment.
        serviceApi.activeUser(profileId)
                .compose(RxSchedulers.applySchedulers())
                .compose(((HomeFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> userInfoApiResponse) {
                        // 清理上次激活的信息
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                //原本激活的设置为未激活
                                RealmResults<ProfileEntity> results = re.where(ProfileEntity.class).equalTo("active",true).findAll();
                                ProfileEntity activeProfile = re.where(ProfileEntity.class).equalTo("id", profileId).findFirst();
                                // The target is looked up before anything is written; if profileId
                                // isn't stored locally, every profile ends up inactive. The commit
                                // fires the active-profile listener.
                                for (ProfileEntity removeProfile : results) {
                                    removeProfile.setActive(false);
                                }
                                //激活本次被选择的
                                if (activeProfile != null){
                                    activeProfile.setActive(true);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // A failure shows the view's default error; onFinish below dismisses the
                        // progress indicator.
                        view.showDefaultError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.dismissProgress();
                    }
                });
    }


    public void loadBuyIndex(){
        serviceApi.getUserBuyIndex()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<BuyBodyIndexEntity>>() {
                    @Override
                    public void onSuccess(final ApiResponse<BuyBodyIndexEntity> response) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                // Upserts the buy index, replacing any stored row with the same
                                // primary key.
                                re.copyToRealmOrUpdate(response.getData());
                            }
                        });

                    }
                });

    }

    public void loadUserInfo(){
        serviceApi.getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(((HomeFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<ApiResponse<UserData>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(final ApiResponse<UserData> response) {
                        Logger.d("更新profile");
                        // The user state goes to UserHelper before the Realm write starts.
                        UserHelper.setUserState(response.getData().getUser().getState());
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                //删除本地不存在的profile
                                RealmResults<ProfileEntity> profiles = re.where(ProfileEntity.class).findAll();
                                // List.indexOf compares with ProfileEntity.equals; each stored
                                // profile that the response list doesn't match is deleted before
                                // the response's profiles and user are upserted, so profiles
                                // missing from the response are removed locally.
                                for (ProfileEntity profileEntity : profiles) {
                                    if (response.getData().getProfiles().indexOf(profileEntity) < 0) {
                                        RealmObject.deleteFromRealm(profileEntity);
                                    }
                                }
                                re.copyToRealmOrUpdate(response.getData().getProfiles());
                                re.copyToRealmOrUpdate(response.getData().getUser());
                            }
                        });
                        // Alarm settings are saved after the transaction has committed, outside
                        // it.
                        AlarmUtils.saveAlarm(response.getData().getAlarm());

                    }
                });
    }

    public void loadReport(final String profileId){
        serviceApi.getProfileReport(profileId)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(final ApiResponse<ReportEntity> response) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                // Runs once the response has arrived. The query targets this profile's
                                // reports whose fromLocal is false, so locally created reports are outside it.
                                re.where(ReportEntity.class).equalTo("profile.id", profileId).equalTo("fromLocal", false).findAll().deleteAllFromRealm();
                                re.where(ReportEntity.class).equalTo("profile.id", profileId).equalTo("fromLocal", false).greaterThan("createdTimestamp", response.getData().getCreatedTimestamp()).findAll().deleteAllFromRealm();
                                // Upserts the fetched report, so this profile keeps its local
                                // reports plus this server report; if the profile is being
                                // watched, the report listener then delivers it.
                                re.copyToRealmOrUpdate(response.getData());
                            }
                        });

                    }
                });
    }

    public void syncLanguage(){

        // The tag is lowercased before it is sent; for example en-US goes out as en-us.
        String language = LocaleUtils.getLocaleTag().toLowerCase();
        Localization lang = new Localization(language);
        serviceApi.setUserLang(lang)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        Logger.d("设置语言成功");
                    }
                });
    }

    public void updateProfileStatus(final String profileId, int weightUnit) {
        UpdateUserProfileBody profile = new UpdateUserProfileBody();
        // Only the weight unit is set on the body; its other fields keep their defaults.
        profile.setWeightUnit(weightUnit);

        serviceApi.updateProfileInfo(profileId, profile)
                .compose(RxSchedulers.applySchedulers())
                .compose(((HomeFragment) view).bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new ResponseObserver<ApiResponse<ProfileEntity>>() {
                    @Override
                    public void onFailure() {
                        super.onFailure();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ProfileEntity> response) {
                        // Saves the returned profile on a background Realm; the success callback
                        // runs on this thread once the write commits, then redraws with the view's
                        // current report field.
                        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm re) {
                                              re.copyToRealmOrUpdate(response.getData());
                                          }
                                      },
                                () -> onProfileSaved());
                    }

                    public final void onProfileSaved() {
                        view.updateReport(view.report);
                    }
                });
    }
}
