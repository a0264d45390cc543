/*
 * Backs the trend history activity with three ServiceApi calls: deleting a body index record,
 * loading daily reports for a person within a time range, and loading the report for one record.
 * Each request is composed with RxSchedulers.io() and bindLifecycle(), and its ResponseObserver
 * turns lifecycle callbacks into view updates. The deletion and report paths match the full
 * history presenter; this one differs in loading daily reports by time range instead of by page.
 */
package app.trend.history;

import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import java.util.List;

import javax.inject.Inject;

import rx.RxSchedulers;
import rx.ResponseObserver;
import logging.Logger;
import response.ApiResponse;
import model2.DailyReport;
import presenter.ActivityPresenter;

public class TrendHistoryPresenter extends ActivityPresenter<TrendHistoryActivity>{

	public ServiceApi serviceApi;

	@Inject
	public TrendHistoryPresenter(ServiceApi api) {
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
						// The loading indicator is shown for every delete request.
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
						// A failed delete shows an alert dialog.
						view.showAlertDialog();
					}

					@Override
					public void onSuccess(ApiResponse historyApiResponse) {
						Logger.info("删除成功");
						// On success the view posts a delete event; the response body is ignored.
						view.postDeleteEvent();
					}
				});
	}

	/**
	 * who, startTime and endTime are passed to getHistoriesV2 unchanged; this method applies no
	 * validation or formatting.
	 */
	public void loadHistories(String who,String startTime, String endTime, boolean showLoading) {
		serviceApi.getHistoriesV2(who, startTime, endTime)
				.compose(RxSchedulers.io())
				.compose(bindLifecycle())
				.subscribe(new ResponseObserver<ApiResponse<List<DailyReport>>>() {

					@Override
					public void onStart() {
						super.onStart();
						if (showLoading) {
							view.showLoading();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// hideRefresh runs whatever showLoading is, so a refresh indicator is
						// cleared even when no progress was shown.
						view.hideRefresh();
						if (showLoading){
							view.hideProgress();
						}
					}

					@Override
					public void onSuccess(ApiResponse<List<DailyReport>> listApiResponse) {
						// The whole daily report list replaces the view's trend list; there is no
						// paging here.
						view.showTrendList(listApiResponse.getData());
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
						// With no failure override, errors while loading a report are left to the
						// base observer once progress is hidden.
						view.hideProgress();
					}

					@Override
					public void onSuccess(ApiResponse<ReportEntity> reportEntityApiResponse) {
						view.openReport(reportEntityApiResponse.getData());
					}
				});

	}
}
