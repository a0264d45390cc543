/*
 * Stores weighings for WeightingActivity and keeps the user's voice setting in step across server,
 * Realm and UserHelper. saveWeighing builds and saves a local report in a background Realm write.
 * createReport uploads raw data and either replaces the previous local report with the server's
 * or, on failure, stores a SyncRecord holding that data. The Realm is opened in the constructor
 * and closed in onDestroy, and the failure path checks for this before writing.
 */
package app.weighing.presenter;

import app.util.UserHelper;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import rx.ResponseObserver;
import rx.RxSchedulers;
import app.body.composition.ReportBuilder;
import app.weighing.data.SyncRecord;
import body.VoiceSetting;
import response.ApiResponse;
import app.model.UserInfo;
import model3.WeighingRecord;
import presenter.ActivityPresenter;

import io.realm.Realm;
import io.realm.RealmObject;

import javax.inject.Inject;

import androidx.annotation.NonNull;

public class WeightingPresenter extends ActivityPresenter<WeightingActivity> {

    public ServiceApi service;

    public Realm realm;

    @Inject
    public WeightingPresenter(ServiceApi api) {
        service = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public void saveWeighing(ProfileEntity profile, WeighingBody body, ReportEntity previous, boolean voice, JsonObject rawReportData) {
        // One-slot array shared by the background transaction and the success callback, which
        // anonymous classes cannot share through a reassigned local.
        final ReportEntity[] realReports = new ReportEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Reads the first stored purchased-index entry, null if none, as input to the
                // local report.
                BuyBodyIndexEntity buyBodyIndexEntity = realm.where(BuyBodyIndexEntity.class).findFirst();
                ReportEntity report = ReportBuilder.buildLocalReport(previous, buyBodyIndexEntity, body, profile, rawReportData);
                realReports[0] = realm.copyToRealmOrUpdate(report);
                // The body data is stored as a new object linked to the managed report inside the
                // same transaction, so both commit together.
                realm.copyToRealm(ReportBuilder.toBodyData(body)).setReport(realReports[0]);
                // The unmanaged report is what reaches onSuccess, because the managed copy is tied
                // to the background realm and cannot be read on the main thread.
                realReports[0] = report;
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                final ReportEntity report = realReports[0];
                // The activity may detach during the write; the data stays saved.
                if (activity != null) {
                    activity.onWeighingResult(report, body, voice, rawReportData);
                }
            }
        });
    }

    @Deprecated
    public void createReport(final String rawReportData, final WeighingBody weighingBody, final ReportEntity previous) {
        service.createReport(rawReportData, weighingBody)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {

                    @Override
                    public void onSuccess(final ApiResponse<ReportEntity> report) {
                        // -1 means no initial vendor is stored; the first successful upload sets
                        // it from the weighing and flags the user data for update.
                        if(UserHelper.getInitVendor() == -1){
                            UserHelper.setInitVendor(weighingBody.getVendor());
                            UserHelper.setNeedUpdate();
                        }
                        realm.executeTransactionAsync(
                                transactionRealm -> saveCreatedReport(previous, report, transactionRealm),
                                () -> updateReport(report, weighingBody));
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                        activity.onUploadFailed();
                        // Skips the write when onDestroy has already closed the Realm, since
                        // writing to a closed Realm throws.
                        if(!realm.isClosed()){
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm transactionRealm) {
                                    SyncRecord record = new SyncRecord();
                                    // The id is the current time in whole seconds, for example
                                    // 12,345,678 ms gives 12,345. If that id is already taken, the
                                    // next id above the highest stored one is used.
                                    long recordId = System.currentTimeMillis()/ 1000;
                                    Number lastId = transactionRealm.where(SyncRecord.class).max("recordId");
                                    if (lastId != null && lastId.longValue() >= recordId) {
                                        recordId = lastId.longValue() + 1;
                                    }
                                    record.setRecordId(recordId);
                                    // Each newly stored record gets status 0; the label holds the
                                    // weighing body's string form and the note holds the raw data.
                                    record.setStatus(0);
                                    record.setLabel(weighingBody.toString());
                                    record.setNote(rawReportData);
                                    transactionRealm.insertOrUpdate(record);
                                }
                            });
                        }
                    }

                    // Removes the record linked to the previous report first, while that link
                    // still resolves, then the previous report, then stores the server report;
                    // either of the first two may be missing.
                    private static void saveCreatedReport(ReportEntity previous, ApiResponse<ReportEntity> report, Realm transactionRealm) {
                        final WeighingRecord realRecord = transactionRealm.where(WeighingRecord.class)
                                .equalTo("report.reportId", previous.getReportId())
                                .findFirst();
                        if (realRecord != null) {
                            RealmObject.deleteFromRealm(realRecord);
                        }
                        final ReportEntity parsedReport = transactionRealm.where(ReportEntity.class)
                                .equalTo("reportId", previous.getReportId())
                                .findFirst();
                        if (parsedReport != null) {
                            RealmObject.deleteFromRealm(parsedReport);
                        }
                        transactionRealm.copyToRealmOrUpdate(report.getData());
                    }

                    // Called after the write commits, with the server report and the weighing's
                    // weight.
                    private void updateReport(ApiResponse<ReportEntity> response, WeighingBody body) {
                        activity.onReportUpdate(response.getData(), body.getWeight());
                    }
                });
    }


    /**
     * Sends the new voice value to the server and, without waiting for the reply, writes it to the
     * user's Realm row; the server response is not used either way.
     */
    public void setVoice(final int voice) {
        VoiceSetting voiceSetting = new VoiceSetting();
        voiceSetting.setVoice(voice);
        service.setVoice(voiceSetting)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse>(){
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looks up the current user's row by UserHelper's uid; UserHelper gets the value
                // only after this write commits. If the transaction throws, Realm cancels it and
                // the empty error callback leaves UserHelper unchanged.
                final UserInfo userInfo = realm.where(UserInfo.class)
                        .equalTo("id", UserHelper.getUid())
                        .findFirst();
                userInfo.setVoice(voice);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                UserHelper.setVoice(voice);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
