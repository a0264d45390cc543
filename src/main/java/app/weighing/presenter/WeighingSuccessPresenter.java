package app.weighing.presenter;

import app.util.HealthSyncHelper;
import app.util.UserHelper;
import app.weighing.ui.WeighingSuccessFragment;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import io.realm.Realm;

import javax.inject.Inject;

import presenter.BaseListPresenter;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;

/**
 * Presenter of the adult weighing's result screen. Submitting uploads the weighing for the server
 * to parse and puts the server's report in place of the local one, as ReportParsePresenter does
 * for the baby weighing; weighing again drops the local report and restarts the weighing.
 */
public class WeighingSuccessPresenter extends BaseListPresenter<WeighingSuccessFragment> {

    public ServiceApi service;

    public Realm realm;

    @Inject
    public WeighingSuccessPresenter(ServiceApi apiService) {
        this.service = apiService;
        realm = Realm.getDefaultInstance();
    }

    public void onDestroy() {
        realm.close();
    }

    public void changeWeighing(String uid, WeighingBody weighingBody, ReportEntity localReport, JsonObject rawReportData) {
        HealthSyncHelper.syncWeighing(weighingBody, localReport.getProfile().isMain());
        service.reportParseData(uid, rawReportData)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<ReportEntity> response) {
                        if (UserHelper.getInitVendor() == -1) {
                            UserHelper.setInitVendor(weighingBody.getVendor());
                        }
                        realm.executeTransactionAsync(transactionRealm -> {
                            ReportParsePresenter.deleteExistingReport(localReport, transactionRealm);
                            transactionRealm.copyToRealmOrUpdate(response.getData());
                        }, () -> {
                            if (view != null) {
                                view.onReportLoaded(response.getData());
                            }
                        });
                    }
                });
    }

    /** The weighing is not kept: its local report goes, and a new weighing starts. */
    public void recordWeighing(ReportEntity localReport) {
        realm.executeTransactionAsync(transactionRealm -> ReportParsePresenter.deleteExistingReport(localReport, transactionRealm),
                () -> {
                    if (view != null) {
                        view.finishWeighing();
                    }
                });
    }
}
