package app.profile.data;

import app.rx.RxSchedulers;
import app.rx.ResponseObserver;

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

import app.api.ApiResponse;

import app.entity.UserInfo;

import model3.UserData;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

import app.presenter.BaseListPresenter;

/**
 * Holds one Realm for the presenter's lifetime, opened in the constructor and closed in onDestroy.
 */
public class ProfilePresenter extends BaseListPresenter<HomeFragment> {

    public RealmResults<ProfileEntity> profileResults;
    public RealmResults<ReportEntity> reportResults;
    public ServiceApi serviceApi;

    public Realm realm;
    @Inject
    public ProfilePresenter(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
        realm = Realm.i3();
    }

    @Override
    public void onDestroy() {
        // Each result set is null until initProfiles or watchReports has run. Both are released
        // before the Realm is closed.
        if (profileResults != null){
            profileResults.Q();
        }
        if (reportResults != null){
            reportResults.Q();
        }
        realm.close();
        super.onDestroy();
    }

    public List<ProfileEntity> getActiveProfiles(){
        // Sorting isActive in descending order puts active profiles first.
        RealmResults<ProfileEntity> results = realm.E3(ProfileEntity.class).g2("isActive", Sort.DESCENDING).q0();

        return realm.x2(results);
    }

    public void initProfiles(){
        // Only active profiles are queried. The view is given the first one.
        profileResults = realm.E3(ProfileEntity.class).b0("isActive", true).p0();
        Ga.b_2.h("profiles %s", profileResults.hashCode());

        if (profileResults == null){
            Ga.b_2.h("没有找到 profile");
        } else {
            if (!profileResults.isEmpty()) {
                view.showProfile(realm.s2(profileResults.D()));

            }
            // The listener keeps the view in step with later changes to the active profiles.
            profileResults.u(results -> onProfilesChanged(results));
        }
    }

    public void watchReports(ProfileEntity profile){
        // The previous query is released first, so reports are watched for only one profile at a
        // time.
        if (reportResults != null){
            reportResults.Q();
        }
        // Newest first by created, so the first element is the latest report.
        reportResults = realm.E3(ReportEntity.class).i0("profile.id", profile.getId()).g2("created", Sort.DESCENDING).q0();
        reportResults.u(results -> onReportsChanged(results));
    }

    public final void onProfilesChanged(RealmResults<ProfileEntity> results){
        Ga.b_2.h("profiles in listener %s", results.hashCode());
        Ga.b_2.h("RealmChangeListener %s", results.size());
        if (!results.isEmpty()) {
            view.showProfile(realm.s2(results.D()));

            // A weight unit of 2 is sent to the server as 3. A failure is only logged.
            ProfileEntity profile = profileResults.D();
            if (profile.getWeightUnit() == 2){
                try {
                    updateProfileStatus(profile.getId(), 3);
                } catch (Exception e){
                    Ga.b_2.i(e);
                }
            } else {
                Ga.b_2.e("st 2 stlb");
            }
        }
    }

    public final void onReportsChanged(RealmResults<ReportEntity> results){
        Ga.b_2.h("report in listener %s", results.hashCode());
        Ga.b_2.h("RealmChangeListener %s", results.size());
        // An empty result clears the shown report by passing null.
        if (!results.isEmpty()) {
            view.showReport(realm.s2(results.D()));
        } else {
            view.showReport(null);
        }
    }

    public void activateUser(final String profileId){

        serviceApi.activeUser(profileId)
                .A0(RxSchedulers.applySchedulers())
                .A0(((HomeFragment) view).bindUntilEvent(N5.c_2.DESTROY_VIEW))
                .m6(new ResponseObserver<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> userInfoApiResponse) {
                        // 清理上次激活的信息
                        realm.b3(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                //原本激活的设置为未激活
                                RealmResults<ProfileEntity> results = re.E3(ProfileEntity.class).b0("isActive",true).p0();
                                ProfileEntity activeProfile = re.E3(ProfileEntity.class).i0("id", profileId).r0();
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
                        view.showDefaultError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The progress indicator is dismissed in onFinish rather than in onSuccess
                        // or onFailure.
                        view.dismissProgress();
                    }
                });
    }


    public void loadBuyIndex(){
        serviceApi.getUserBuyIndex()
                .A0(RxSchedulers.applySchedulers())
                .A0(bindToLifecycle())
                .m6(new ResponseObserver<ApiResponse<BuyBodyIndexEntity>>() {
                    @Override
                    public void onSuccess(final ApiResponse<BuyBodyIndexEntity> response) {
                        realm.b3(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                re.C2(response.getData());
                            }
                        });

                    }
                });

    }

    public void loadUserInfo(){
        serviceApi.getUserInfo()
                .A0(RxSchedulers.applySchedulers())
                .A0(((HomeFragment) view).bindUntilEvent(N5.c_2.DESTROY_VIEW))
                .m6(new ResponseObserver<ApiResponse<UserData>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(final ApiResponse<UserData> response) {
                        Ga.b_2.h("更新profile");
                        // The user state is stored before the Realm write and the alarms are saved
                        // after it.
                        UserHelper.setUserState(response.getData().getUser().getState());
                        realm.b3(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                //删除本地不存在的profile
                                RealmResults<ProfileEntity> profiles = re.E3(ProfileEntity.class).p0();
                                // indexOf compares with equals. Local profiles not found in the
                                // server list are deleted before the server profiles are written.
                                for (ProfileEntity profileEntity : profiles) {
                                    if (response.getData().getProfiles().indexOf(profileEntity) < 0) {
                                        RealmObject.F0(profileEntity);
                                    }
                                }
                                re.D2(response.getData().getProfiles());
                                re.C2(response.getData().getUser());
                            }
                        });
                        AlarmUtils.saveAlarm(response.getData().getAlarms());

                    }
                });
    }

    public void loadReport(final String profileId){
        serviceApi.getProfileReport(profileId)
                .A0(RxSchedulers.applySchedulers())
                .A0(bindToLifecycle())
                .m6(new ResponseObserver<ApiResponse<ReportEntity>>() {
                    // Runs in this hook rather than in onSuccess. The query targets this profile's
                    // reports whose fromLocal is false, so locally created reports are outside it.
                    @Override
                    public void e(R6.b_2 disposable) {
                        super.e(disposable);
                        realm.b3(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                re.E3(ReportEntity.class).i0("profile.id", profileId).b0("fromLocal", false).p0().s0();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(final ApiResponse<ReportEntity> response) {
                        realm.b3(new Realm.Transaction() {
                            @Override
                            public void execute(Realm re) {
                                // Narrowed further by the response's created timestamp before the
                                // response report itself is written.
                                re.E3(ReportEntity.class).i0("profile.id", profileId).b0("fromLocal", false).B0("createdTs", response.getData().getCreatedTimestamp()).p0().s0();
                                re.C2(response.getData());
                            }
                        });

                    }
                });
    }

    public void syncLanguage(){

        // The locale tag is lowercased before it is sent. Success is only logged.
        String language = LocaleUtils.getLocaleTag().toLowerCase();
        Localization lang = new Localization(language);
        serviceApi.setUserLang(lang)
                .A0(RxSchedulers.applySchedulers())
                .A0(bindToLifecycle())
                .m6(new ResponseObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        Ga.b_2.h("设置语言成功");
                    }
                });
    }

    /**
     * The request body carries only the weight unit.
     */
    public void updateProfileStatus(final String profileId, int weightUnit) {
        UpdateUserProfileBody profile = new UpdateUserProfileBody();
        profile.setWeightUnit(weightUnit);

        serviceApi.updateProfileInfo(profileId, profile)
                .A0(RxSchedulers.applySchedulers())
                .A0(((HomeFragment) view).bindUntilEvent(N5.c_2.DESTROY))
                .m6(new ResponseObserver<ApiResponse<ProfileEntity>>() {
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
                        // The second argument runs onProfileSaved after the transaction, so the
                        // view hears of the update only once the write is done.
                        realm.d3(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm re) {
                                              re.C2(response.getData());
                                          }
                                      },
                                () -> onProfileSaved());
                    }

                    public final void onProfileSaved() {
                        view.onProfileUpdated();
                    }
                });
    }
}
