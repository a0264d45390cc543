/*
 * Saves a finished baby weighing as a local report and returns it to the attached
 * BabyWeightingActivity. The constructor opens the default Realm and onDestroy closes it, so
 * saveWeighing must run between them.
 */
package app.weighing.presenter;

import com.google.gson.JsonObject;
import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.user.BuyBodyIndexEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import app.body.composition.ReportBuilder;
import presenter.ActivityPresenter;

import io.realm.Realm;

import javax.inject.Inject;

public class BabyWeightingPresenter extends ActivityPresenter<BabyWeightingActivity> {

    public ServiceApi service;

    public Realm realm;

    @Inject
    public BabyWeightingPresenter(ServiceApi apiService) {
        service = apiService;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    public void saveWeighing(ProfileEntity profile, WeighingBody body, ReportEntity previous, boolean voice, JsonObject rawReportData) {
        // One-slot array so the background transaction and the success callback can share the
        // report, which a reassigned local could not do from anonymous classes.
        final ReportEntity[] realReports = new ReportEntity[1];
        realm.executeTransactionAsync(new Realm.Transaction() {
                     @Override
                     public void execute(Realm realm) {
                         BuyBodyIndexEntity buyBodyIndexEntity = realm.where(BuyBodyIndexEntity.class).findFirst();
                         ReportEntity report = ReportBuilder.buildLocalReport(previous, buyBodyIndexEntity, body, profile, rawReportData);
                         realReports[0] = realm.copyToRealmOrUpdate(report);
                         // The body data is stored as a new object linked to the managed report in
                         // the same transaction, so both commit together.
                         realm.copyToRealm(ReportBuilder.toBodyData(body)).setReport(realReports[0]);
                         // The unmanaged report reaches onSuccess because the managed copy belongs
                         // to the background realm and cannot be read on the main thread.
                         realReports[0] = report;
                     }
                 },
                new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        final ReportEntity report = realReports[0];
                        // The activity may detach during the write; the data stays saved but
                        // nothing is shown.
                        if (activity != null) {
                            activity.onWeighingResult(report, body, voice, rawReportData);
                        }
                    }
                });
    }
}
