/*
 * Drives ReportActivity. It fetches a report by number and caches it in Realm, loads a dietitian
 * contact string for showReportNo, and requests and polls a PDF of the report. It also rebuilds a
 * report after fetching the user's purchased body indices. Network results reach the activity
 * through its loading, progress and data callbacks. The Realm is opened in the constructor and
 * closed in onDestroy, so every call must come before destruction.
 */
package app.weighing.presenter;

import app.util.LocaleUtils;

import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import rx.ResponseObserver;
import rx.RxSchedulers;
import app.body.composition.ReportBuilder;
import body.ReportPdfRequest;
import response.ApiResponse;
import pdf.PdfReportEntity;
import model3.WeighingRecord;
import presenter.ActivityPresenter;

import io.realm.Realm;

import java.util.Calendar;

import javax.inject.Inject;

public class ReportPresenter extends ActivityPresenter<ReportActivity> {

    public ServiceApi service;

    public Realm realm;

    @Inject
    public ReportPresenter(ServiceApi api) {
        service = api;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public void loadReport(final String reportNo) {
        service.getReport(reportNo)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {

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

                    // The activity gets the data first; the Realm write then runs synchronously on
                    // this thread and replaces any stored report with the same primary key.
                    @Override
                    public void onSuccess(final ApiResponse<ReportEntity> response) {
                        activity.updateReportData(response.getData());
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(response.getData());
                            }
                        });
                    }
                });
    }

    /**
     * Passes the response string straight to showReportNo; no loading state is shown and failures
     * go to the base observer.
     */
    public void loadDietitianWechat() {
        service.getDietitianWechat()
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        activity.showReportNo(response.getData());
                    }
                });
    }

    /**
     * Starts PDF generation and passes the returned state to the activity; loadPdfStatus is the
     * matching refresh call.
     */
    public void generatePdf(String reportId) {
        ReportPdfRequest request = new ReportPdfRequest();
        request.setLocale(LocaleUtils.getLocaleTag());
        request.setReportId(reportId);
        Calendar ins = Calendar.getInstance();
        // Offset in minutes, positive west of UTC: the zone plus daylight offset in milliseconds
        // is negated, then divided by 60,000. For UTC+8 without daylight saving, 28,800,000 ms
        // gives -480; for UTC-5, it gives 300.
        request.setTimeZoneOffset(-(ins.get(Calendar.ZONE_OFFSET) + ins.get(Calendar.DST_OFFSET)) / (1000 * 60));
        service.generateReportPdf(request)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<PdfReportEntity>>() {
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
                    public void onSuccess(ApiResponse<PdfReportEntity> response) {
                        activity.onPdfStateChanged(response.getData());
                    }
                });
    }

    /**
     * Returns early when no activity is attached, so a status poll after the screen has gone sends
     * no request.
     */
    public void loadPdfStatus(String reportId) {
        if (activity == null) {
            return;
        }
        service.getReportPdfStatus(reportId)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<PdfReportEntity>>() {

                    @Override
                    public void onSuccess(ApiResponse<PdfReportEntity> response) {
                        activity.onPdfStateRefreshed(response.getData());
                    }
                });
    }

    /**
     * Fetches the user's purchased body indices, saves them, merges them into the given report and
     * shows the merged report.
     */
    public void saveBuyIndexReport(ReportEntity report) {
        service.getUserBuyIndex()
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<BuyBodyIndexEntity>>() {

                    // Holds the report across threads. It is set in onStart, replaced by the
                    // merged report inside the background transaction, then read by showReport on
                    // the main thread.
                    public ReportEntity currentReport;

                    @Override
                    public void onStart() {
                        super.onStart();
                        currentReport = report;
                        activity.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<BuyBodyIndexEntity> response) {
                        realm.executeTransactionAsync(transactionRealm -> saveBuyIndex(response, transactionRealm),
                                this::showReport);
                    }

                    private void saveBuyIndex(ApiResponse<BuyBodyIndexEntity> response, Realm transactionRealm) {
                        // A detached copy of the stored indices is taken before
                        // copyToRealmOrUpdate, so mergeReport gets the old values next to the new
                        // ones; it is null when nothing was stored.
                        final BuyBodyIndexEntity found = transactionRealm.where(BuyBodyIndexEntity.class).findFirst();
                        final BuyBodyIndexEntity cached = found == null ? null : transactionRealm.copyFromRealm(found);
                        transactionRealm.copyToRealmOrUpdate(response.getData());
                        // The weighing record is found through its linked report's id and may be
                        // null when the report has no local record.
                        final WeighingRecord record = transactionRealm.where(WeighingRecord.class)
                                .equalTo("report.reportId", currentReport.getReportId())
                                .findFirst();
                        currentReport = ReportBuilder.mergeReport(currentReport, cached, response.getData(), record);
                        transactionRealm.copyToRealmOrUpdate(currentReport);
                    }

                    private void showReport() {
                        activity.updateReportData(currentReport);
                    }
                });
    }
}
