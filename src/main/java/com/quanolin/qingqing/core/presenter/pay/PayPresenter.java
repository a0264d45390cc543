/*
 * Drives the quota payment screen in two steps. createOrder posts the chosen items and passes the
 * returned WxPayEntity to the view's sendPayRequest. checkPayStatus later asks for that order's
 * state and passes the OrderStatusEntity to handleOrderStatus. Both chains apply RxSchedulers and
 * then bindUntilEvent before subscribing, and they reach the activity through the inherited view.
 */
package com.quanolin.qingqing.core.presenter.pay;

import body.CreateOrderBody;

import com.quanolin.qingqing.activity.weighing.QuotaPayActivity;
import com.quanolin.qingqing.core.api.ServiceApi;
import com.quanolin.qingqing.core.models.entities.weighing.OrderStatusEntity;
import com.quanolin.qingqing.core.models.entities.weighing.WxPayEntity;

import javax.inject.Inject;

import presenter.ActivityPresenter;
import response.ApiResponse;
import rx.ResponseObserver;
import rx.RxSchedulers;

/**
 * Orders the chosen quotas on the server, hands the pay request to the screen, and asks the
 * server whether an order is paid.
 */
public class PayPresenter extends ActivityPresenter<QuotaPayActivity> {
    /**
     * Set once by the injected constructor and used by both requests.
     */
    public ServiceApi api;

    @Inject
    public PayPresenter(ServiceApi api) {
        this.api = api;
    }

    public void createOrder(CreateOrderBody body) {
        // Only onSuccess reaches the pay step. Failures fall to ResponseObserver's own handling,
        // because no failure method is overridden here.
        api.createOrder(body)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<WxPayEntity>>() {
                    @Override
                    public void onStart() {
                        // Paired with hideProgress in onFinish, so the dialog opened here is
                        // closed again.
                        view.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        view.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<WxPayEntity> response) {
                        // The view sends the pay request to WeChat. The returned extData is what
                        // checkPayStatus later takes.
                        view.sendPayRequest(response.getData());
                    }
                });
    }

    /** extData is the order id the pay request carried. */
    public void checkPayStatus(String extData) {
        // This check shows no loading dialog, because onStart and onFinish are not overridden.
        api.getOrderStatus(extData)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindUntilEvent())
                .subscribe(new ResponseObserver<ApiResponse<OrderStatusEntity>>() {
                    @Override
                    public void onSuccess(ApiResponse<OrderStatusEntity> response) {
                        // Decides what the screen does for each state, 0 unpaid or 1 paid.
                        view.handleOrderStatus(response.getData());
                    }
                });
    }
}
