/*
 * Drives the full trend history screen through three ServiceApi calls: deleting one body index
 * record, loading pages of weighing reports, and loading the report for one record. Each call is
 * composed with RxSchedulers.io() and bindLifecycle(), and the anonymous ResponseObserver in each
 * one maps start, finish, success and failure onto the activity. The three calls share no
 * presenter state beyond the injected ServiceApi.
 */
package app.trend.history;

import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import javax.inject.Inject;

import rx.RxSchedulers;
import rx.ResponseObserver;
import logging.Logger;
import response.ApiResponse;
import response.PageResult;
import model2.WeighingReport;
import presenter.ActivityPresenter;

public class TrendHistoryAllPresenter extends ActivityPresenter<TrendHistoryAllActivity>{

	public ServiceApi serviceApi;

	@Inject
	public TrendHistoryAllPresenter(ServiceApi api) {
		super();
		this.serviceApi = api;
	}

	public void deleteHistory(String id) {
		serviceApi.removeBodyIndex(id)
				.compose(RxSchedulers.io())
				.compose(bindLifecycle())
				.subscribe(new ResponseObserver<ApiResponse>() {

					@Override
					public void onStart() {
						super.onStart();
						// Deletion always shows the loading indicator, whatever list page is on
						// screen.
						view.showLoading();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						view.hideProgress();
					}

					@Override
					public void onFailure() {
						super.onFailure();
						// A failed delete shows an alert dialog, and the list is left unchanged.
						view.showAlertDialog();
					}

					@Override
					public void onSuccess(ApiResponse historyApiResponse) {
						Logger.info("删除成功");
						// After a successful delete the view posts a delete event, with no data
						// taken from the response.
						view.postDeleteEvent();
					}
				});
	}

	public void loadAllHistories(String typeStr, int page, int limit) {
		serviceApi.getTrendAllHistories(typeStr, page, limit)
				.compose(RxSchedulers.io())
				.compose(bindLifecycle())
				.subscribe(new ResponseObserver<ApiResponse<PageResult<WeighingReport>>>() {

					@Override
					public void onStart() {
						super.onStart();
						// Only the first page shows the loading indicator: page 1 shows and hides
						// it, while page 2 or later loads without it.
						if (page == 1){
							view.showLoading();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (page == 1){
							view.hideProgress();
						}
					}

					@Override
					public void onSuccess(ApiResponse<PageResult<WeighingReport>> pageResultApiResponse) {
						// page is passed along so the view can tell a first page from a later one.
						view.showReports(page,pageResultApiResponse.getData());
					}

					@Override
					public void onError(Throwable t) {
						// List errors come through onError instead of onFailure; after the base
						// handling the view's finishLoading receives true and false.
						super.onError(t);
						view.finishLoading(true, false);
					}
				});
	}

	/**
	 * 加载报告
	 * @param bodyIndexId bodyIndexId
	 */
	public void loadReport(String bodyIndexId) {
		serviceApi.getReportByBodyIndex(bodyIndexId)
				.compose(RxSchedulers.io())
				.compose(bindLifecycle())
				.subscribe(new ResponseObserver<ApiResponse<ReportEntity>>() {

					@Override
					public void onStart() {
						super.onStart();
						view.showLoading();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// No failure override here, so a failed report load is left to the base
						// observer after the progress is hidden.
						view.hideProgress();
					}

					@Override
					public void onSuccess(ApiResponse<ReportEntity> reportEntityApiResponse) {
						view.openReport(reportEntityApiResponse.getData());
					}
				});

	}
}
