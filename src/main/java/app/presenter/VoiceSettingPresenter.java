/*
 * Reads and changes the current user's voice setting. getVoiceSetting looks up the UserInfo whose
 * id matches UserHelper.getUid() in a Realm opened in the constructor. On success, setVoiceSetting
 * updates the activity, then the stored UserInfo in a background transaction, and after that
 * commits, the value held by UserHelper. A failed request calls the activity's syncModeView with
 * the requested value.
 */
package app.presenter;

import body.VoiceSetting;
import logging.Logger;
import app.model.UserInfo;
import presenter.ActivityPresenter;
import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import app.util.UserHelper;
import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import android.util.Log;

import io.realm.Realm;

import javax.inject.Inject;

public class VoiceSettingPresenter extends ActivityPresenter<VoiceSettingActivity> {
    public static final String TAG = "VoiceSettingPresenter";

    public ServiceApi api;
    public Realm realm;

    @Inject
    public VoiceSettingPresenter(ServiceApi api) {
        this.api = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * Returns 0 when no stored user matches the current uid, logging an error under TAG; otherwise
     * it returns the stored voice value.
     */
    public int getVoiceSetting() {
        UserInfo userIdEntity = realm.where(UserInfo.class).equalTo("id", UserHelper.getUid()).findFirst();

        if (userIdEntity == null) {
            Log.e(TAG, "getUserVoiceSetting:userIdEntity == null,return 0 ");
            return 0;
        }
        return userIdEntity.getVoice();
    }

    public void setVoiceSetting(final int voice) {
        VoiceSetting voiceSetting = new VoiceSetting();
        voiceSetting.setVoice(voice);
        api.setVoice(voiceSetting).compose(RxSchedulers.applySchedulers()).
                compose(bindLifecycle()).subscribe(
                new ResponseObserver<ApiResponse>() {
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
                    public void onSuccess(ApiResponse response) {
                        // The activity is updated before the local write starts, so the screen
                        // changes even if the transaction later fails.
                        activity.setMode(voice);
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // This runs on a background Realm instance, so the row is looked
                                // up again by uid instead of reusing an object from the field's
                                // Realm.
                                UserInfo userIdEntity =
                                        realm.where(UserInfo.class).
                                                equalTo("id", UserHelper.getUid()).findFirst();
                                userIdEntity.setVoice(voice);
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                // UserHelper is updated only after the Realm write commits, so the
                                // two hold the same value.
                                UserHelper.setVoice(voice);
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                // A failed write is only logged: the activity already shows the
                                // new mode and UserHelper keeps its old value.
                                Logger.error("executeTransactionAsync: " + error.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        activity.syncModeView(voice);
                    }
                });
    }
}
