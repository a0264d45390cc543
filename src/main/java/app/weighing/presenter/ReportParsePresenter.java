/*
 * Uploads a weighing's raw data to be parsed on the server, swaps the local report for the parsed
 * one in Realm, then shows it on the ReportFragment. The Realm is opened in the constructor and
 * closed in onDestroy. Both asynchronous writes report back only if a view is still attached.
 * saveReport instead removes the local report and closes the activity.
 */
package app.weighing.presenter;

import app.util.HealthSyncHelper;
import app.util.UserHelper;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import rx.ResponseObserver;
import rx.RxSchedulers;
import app.weighing.ui2.ReportFragment;
import response.ApiResponse;
import model3.WeighingRecord;
import presenter.BaseListPresenter;

import io.realm.Realm;
import io.realm.RealmObject;

import javax.inject.Inject;

import androidx.annotation.NonNull;

public class ReportParsePresenter extends BaseListPresenter<ReportFragment> {

    public ServiceApi service;

    public Realm realm;

    @Inject
    public ReportParsePresenter(ServiceApi apiService) {
        this.service = apiService;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public void parseReport(String uid, final WeighingBody weighingBody, final ReportEntity realReport, JsonObject rawReportData) {
        // Health sync runs first, with the profile's main flag, before the weight status is
        // cleared for the upload.
        HealthSyncHelper.syncWeighing(weighingBody, realReport.getProfile().isMain());
        weighingBody.setWeightStatus(null);
        service.reportParseData(uid, rawReportData)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {

                    @Override
                    public void onSuccess(final ApiResponse<ReportEntity> report) {
                        // -1 marks that no initial vendor is stored yet, so the first successful
                        // parse sets it and later ones leave it.
                        if(UserHelper.getInitVendor() == -1){
                            UserHelper.setInitVendor(weighingBody.getVendor());
                        }
                        realm.executeTransactionAsync(
                                transactionRealm -> saveParsedReport(realReport, report, transactionRealm),
                                () -> updateReportFragment(report, weighingBody));
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        super.onError(throwable);
                    }

                    // Deletes the weighing record before its report because the record is found
                    // through its link to the report, and once the report is gone that link query
                    // would match nothing. If the server report keeps the same reportId,
                    // copyToRealmOrUpdate writes it back after the deletion.
                    public static void saveParsedReport(ReportEntity realReport, ApiResponse<ReportEntity> report, Realm transactionRealm) {
                        final WeighingRecord realRecord = transactionRealm.where(WeighingRecord.class)
                                .equalTo("report.reportId", realReport.getReportId())
                                .findFirst();
                        if (realRecord != null) {
                            RealmObject.deleteFromRealm(realRecord);
                        }
                        final ReportEntity parsedReport = transactionRealm.where(ReportEntity.class)
                                .equalTo("reportId", realReport.getReportId())
                                .findFirst();
                        if (parsedReport != null) {
                            RealmObject.deleteFromRealm(parsedReport);
                        }
                        transactionRealm.copyToRealmOrUpdate(report.getData());
                    }

                    // Runs on the main thread after the write commits; the view may be gone by
                    // then.
                    public final void updateReportFragment(ApiResponse<ReportEntity> response, WeighingBody body) {
                        if(view != null) {
                            view.setReport(response.getData(), body.getWeight());
                        }
                    }
                });
    }

    /**
     * Removes the local report and its weighing record, then closes the activity once the write
     * commits.
     */
    public void saveReport(ReportEntity report) {
        realm.executeTransactionAsync(transactionRealm -> deleteExistingReport(report, transactionRealm), this::finishParse);
    }

    public final void finishParse() {
        if(view != null) {
            view.closeActivity();
        }
    }

    /**
     * Uses the same lookups and deletion order as saveParsedReport, record first, but stores
     * nothing afterwards; a missing record or report is skipped.
     */
    public static void deleteExistingReport(ReportEntity report, Realm transactionRealm) {
        final WeighingRecord realRecord = transactionRealm.where(WeighingRecord.class)
                .equalTo("report.reportId", report.getReportId())
                .findFirst();
        if(realRecord != null) {
            RealmObject.deleteFromRealm(realRecord);
        }
        final ReportEntity parsedReport = transactionRealm.where(ReportEntity.class)
                .equalTo("reportId", report.getReportId())
                .findFirst();
        if (parsedReport != null) {
            RealmObject.deleteFromRealm(parsedReport);
        }
    }



}
