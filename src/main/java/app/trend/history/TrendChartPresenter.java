/*
 * Feeds a trend chart fragment from two sources: loadTrends fetches paged period groups through
 * ServiceApi.getTrendsV2 and passes them to the view, and loadProfile reads active ProfileEntity
 * rows from the local Realm. Each server call is composed with RxSchedulers.io() and
 * bindLifecycle() before subscribing. The Realm opened in the constructor is shared by loadProfile
 * and its change listener, and it stays open until onDestroy.
 */
package app.trend.history;

import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import app.community.ui.TrendChartFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import presenter.BaseListPresenter;

import response.ApiResponse;
import model2.PeriodGroup;
import rx.RxSchedulers;
import rx.ResponseObserver;
import logging.Logger;

public class TrendChartPresenter extends BaseListPresenter<TrendChartFragment> {

	public Realm realm;

	public ServiceApi serviceApi;

	/**
	 * Live query result kept so onDestroy can detach its listeners; it stays null until
	 * loadProfile runs.
	 */
	public RealmResults<ProfileEntity> profiles;


	@Inject
	public TrendChartPresenter(ServiceApi api) {
		super();
		this.serviceApi = api;
		// Each presenter opens its own Realm here, and onDestroy closes it.
		realm = Realm.getDefaultInstance();
	}

	private void onProfilesChanged(RealmResults<ProfileEntity> profiles) {
		Logger.info("RealmChangeListener %s", profiles.size());

		if (!profiles.isEmpty()) {
			// copyFromRealm hands the view a detached copy rather than a managed object bound to
			// this realm.
			view.setProfile(realm.copyFromRealm(profiles.first()));
		}
	}

	@Override
	public void onDestroy() {
		// profiles is null when loadProfile was never called, so listener removal is skipped;
		// listeners are removed before the realm is closed.
		if (profiles != null) {
			profiles.removeAllChangeListeners();
		}
		realm.close();
		super.onDestroy();
	}

	public void loadTrends(String type, String who, int page,int size, boolean showLoading) {
		serviceApi.getTrendsV2(type, who, page, size)
				.compose(RxSchedulers.io())
				.compose(bindLifecycle())
				.subscribe(new ResponseObserver<ApiResponse<List<PeriodGroup>>>() {

					@Override
					public void onStart() {
						super.onStart();
						// The anonymous observer captures showLoading, so the same flag decides
						// both showing and dismissing the progress.
						if (showLoading) {
							view.showProgress(null, null);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (showLoading) {
							view.dismissProgress();
						}
					}

					@Override
					public void onFailure() {
						super.onFailure();
						view.showLoadingHint();
					}

					@Override
					public void onSuccess(ApiResponse<List<PeriodGroup>> trendV2ApiResponse) {
						// The request's who and page are echoed to the view together with the
						// returned groups.
						view.showData(who, page, trendV2ApiResponse.getData());
					}

				});
	}

	public void loadProfile() {
		profiles = realm.where(ProfileEntity.class)
				.equalTo("active", Boolean.TRUE)
				.findAll();
		if (profiles == null) {
			Logger.info("没有找到 profile");
		} else {
			// When several profiles are active, only the first is shown; an empty result shows
			// nothing until the listener reports a change.
			if (!profiles.isEmpty()) {
				view.setProfile(realm.copyFromRealm(profiles.first()));
			}
			// Later changes to the matching profiles rerun onProfilesChanged, which repeats the
			// first-profile copy.
			profiles.addChangeListener(this::onProfilesChanged);
		}
	}
}
