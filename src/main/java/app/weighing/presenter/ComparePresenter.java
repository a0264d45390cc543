/*
 * Fetches comparison data for CompareActivity: the days a user weighed within a date range, the
 * recent weighing days of a profile, and the comparison result between two dates. Each request
 * delivers its data through an activity callback, and only the last two show a loading state.
 */
package app.weighing.presenter;

import com.quanolin.qingqing.activity.weighing.CompareActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import rx.ResponseObserver;
import rx.RxSchedulers;
import response.ApiResponse;
import model.MonthData;
import app.weighing.data.ReportResponse;
import presenter.ActivityPresenter;

import java.util.List;

import javax.inject.Inject;

public class ComparePresenter extends ActivityPresenter<CompareActivity> {

    public ServiceApi service;

    @Inject
    public ComparePresenter(ServiceApi api) {
        this.service = api;
    }

    /**
     * Silent request with no loading indicator; failures fall to the base observer's default
     * handling and the date picker is left unchanged.
     */
    public void loadWeighedDays(String uid, String startDate, String endDate) {
        service.getWeighedDays(uid, startDate, endDate)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<List<MonthData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<MonthData>> response) {
                        activity.setupDatePickerDates(response.getData());
                    }
                });
    }

    public void loadLastWeighedDays(String profileId) {
        service.getLastWeighedDays(profileId)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<List<String>>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        activity.showLoading();
                    }

                    // Progress is hidden both here and in onError because this observer does not
                    // override onFinish.
                    @Override
                    public void onSuccess(ApiResponse<List<String>> response) {
                        activity.hideProgress();
                        activity.onDaysLoaded(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.hideProgress();
                    }
                });
    }

    /**
     * Loading is shown in onStart and hidden in onFinish, rather than in onSuccess and onError as
     * in loadLastWeighedDays.
     */
    public void compareReports(String uid, String startDate, String endDate) {
        service.getCompareResult(uid, startDate, endDate)
                .compose(RxSchedulers.mainThread())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<ReportResponse>>() {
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
                    public void onSuccess(ApiResponse<ReportResponse> response) {
                        activity.onReportLoaded(response.getData());
                    }
                });
    }
}
