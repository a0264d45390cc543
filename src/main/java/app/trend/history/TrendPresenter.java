/*
 * Loads paged trend groups for the trend activity through ServiceApi.getTrendsV2, on
 * RxSchedulers.io() and bound to the presenter lifecycle. It shows progress only when the caller
 * asks for it, and it reports failure as an empty state.
 */
package app.trend.history;

import com.quanolin.qingqing.activity.trend.TrendActivity;
import com.quanolin.qingqing.core.api.ServiceApi;

import java.util.List;

import javax.inject.Inject;

import rx.RxSchedulers;
import rx.ResponseObserver;
import response.ApiResponse;
import model2.PeriodGroup;
import presenter.ActivityPresenter;

public class TrendPresenter extends ActivityPresenter<TrendActivity> {

	public ServiceApi serviceApi;

	@Inject
	public TrendPresenter(ServiceApi api) {
		super();
		this.serviceApi = api;
	}

	public void loadTrends(String type, String daysStr, int page, int size, boolean showLoading) {
		// daysStr fills the same getTrendsV2 argument that the chart presenter fills with who.
		serviceApi.getTrendsV2(type, daysStr, page, size)
				.compose(RxSchedulers.io())
				.compose(bindLifecycle())
				.subscribe(new ResponseObserver<ApiResponse<List<PeriodGroup>>>() {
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
						if (showLoading) {
							view.hideProgress();
						}
					}

					@Override
					public void onFailure() {
						super.onFailure();
						// Any failure switches the view to its no-data state, whatever page was
						// requested.
						view.showNoData();
					}

					@Override
					public void onSuccess(ApiResponse<List<PeriodGroup>> trendApiResponse) {
						// daysStr and page are returned to the view with the groups.
						view.showTrends(daysStr, page, trendApiResponse.getData());
					}

				});

	}
}
