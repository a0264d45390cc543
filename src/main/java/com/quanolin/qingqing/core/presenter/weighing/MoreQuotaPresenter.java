/*
 * Backs the screen that lists more quotas. loadQuotas makes one request, shows a loading dialog
 * while it runs and hands the returned list to the view's showQuotas. The chain applies
 * RxSchedulers and then bindUntilEvent, as PayPresenter does.
 */
package com.quanolin.qingqing.core.presenter.weighing;

import com.quanolin.qingqing.activity.weighing.MoreQuotaActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.weighing.QuotaEntity;

import java.util.List;

import javax.inject.Inject;

import presenter.ActivityPresenter;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;

/**
 * Loads the paid report items the account can still buy and hands them to the quota list.
 */
public class MoreQuotaPresenter extends ActivityPresenter<MoreQuotaActivity> {
    public ServiceApi api;

    @Inject
    public MoreQuotaPresenter(ServiceApi api) {
        this.api = api;
    }

    /**
     * There is no paging: the whole list arrives in one response. A failure only gets
     * ResponseObserver's default handling.
     */
    public void loadQuotas() {
        api.getQuotas()
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<List<QuotaEntity>>>() {
                    @Override
                    public void onStart() {
                        // Paired with hideProgress in onFinish, so the dialog is closed again when
                        // the request ends.
                        view.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<QuotaEntity>> response) {
                        // Passes the list exactly as received, with no filtering or sorting here.
                        view.showQuotas(response.getData());
                    }
                });
    }
}
