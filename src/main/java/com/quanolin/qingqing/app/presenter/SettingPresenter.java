package com.quanolin.qingqing.app.presenter;

import app.model.UserInfo;
import app.util.UserHelper;

import com.quanolin.qingqing.activity.mine.SettingActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.Realm;
import io.realm.Sort;

import javax.inject.Inject;

import model3.UserData;
import presenter.ActivityPresenter;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;

/**
 * Settings screen: shows the signed-in user (stored copy first, then the server's), logs out, and
 * deletes the account on the server before the screen clears the local data.
 */
public class SettingPresenter extends ActivityPresenter<SettingActivity> {
    public ServiceApi api;
    public Realm realm;

    @Inject
    public SettingPresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
    }

    public void loadUserInfo() {
        UserInfo stored = realm.where(UserInfo.class).equalTo("id", UserHelper.getUid()).findFirst();
        if (stored != null) {
            view.bindUserProfile(realm.copyFromRealm(stored));
        }
        api.getUserInfo().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<UserData>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserData> response) {
                        UserInfo user = response.getData().getUser();
                        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
                        view.bindUserProfile(user);
                    }
                });
    }

    /** The newest stored report, or null. */
    public ReportEntity getLatestReport() {
        ReportEntity report = realm.where(ReportEntity.class).sort("createdTimestamp", Sort.DESCENDING).findFirst();
        return report == null ? null : realm.copyFromRealm(report);
    }

    /** The session lives in local state only, so logging out needs no server call. */
    public void logout() {
        view.logoutSilently();
    }

    /** Deletes the account and its data on the server; the screen then clears everything local. */
    public void deleteData() {
        api.deleteAccount().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new ResponseObserver<ApiResponse<Object>>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        view.logout();
                    }
                });
    }
}
