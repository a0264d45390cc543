/*
 * Shows the quotas handed in by the caller with their summed price and a choice of payment method,
 * then runs a WeChat payment for them. Tapping the confirm button with the second method builds an
 * order of all quota ids and passes it to the presenter's createOrder. sendPayRequest turns a
 * WxPayEntity into a PayReq, keeps its extData in pendingExtData and hands the request to the
 * WeChat API. The outcome comes back as a PayEvent on the RxBus, or through onResume rechecking
 * the pending extData. handleOrderStatus closes the screen with RESULT_OK once the order status is
 * 1.
 */
package com.quanolin.qingqing.activity.weighing;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.weighing.adapter.QuotaPayContentAdapter;
import com.quanolin.qingqing.activity.weighing.adapter.QuotaPayMethodAdapter;
import app.component.ActivityInjector;
import com.quanolin.qingqing.core.presenter.pay.PayPresenter;
import bus.RxBus;
import com.quanolin.qingqing.core.models.events.pay.PayEvent;
import body.CreateOrderBody;
import com.quanolin.qingqing.core.models.entities.weighing.OrderStatusEntity;
import com.quanolin.qingqing.core.models.entities.weighing.QuotaEntity;
import com.quanolin.qingqing.core.models.entities.weighing.WxPayEntity;
import com.quanolin.qingqing.util.PriceFormatter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.quanolin.qingqing.util.ViewUtils;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class QuotaPayActivity extends BaseActivity<PayPresenter> {
    /**
     * Intent extra key that start writes the quota list under and initViews reads it back from.
     */
    private static final String EXTRA_QUOTAS = "quotas";

    @BindView(R.id.title_bg)
    ImageView mTitleBg;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout_wrapper)
    ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.item_quota_recycler_view)
    RecyclerView mItemQuotaRecyclerView;
    @BindView(R.id.item_pay_method_recycler_view)
    RecyclerView mItemPayMethodRecyclerView;
    @BindView(R.id.total_label)
    TextView mTotalLabel;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.choose_complete)
    TextView mChooseComplete;

    private QuotaPayContentAdapter contentAdapter;
    private QuotaPayMethodAdapter methodAdapter;
    private ArrayList<QuotaEntity> quotas;
    /**
     * Created and registered in initData; sendPayRequest calls it, so initData has to run before
     * any payment request is sent.
     */
    private IWXAPI wxApi;

    /**
     * The caller gets the outcome in onActivityResult under requestCode. The list is read back in
     * initViews and must not be null, because the total and the click handler both loop over it.
     */
    public static void start(BaseActivity activity, ArrayList<QuotaEntity> quotas, int requestCode) {
        Intent intent = new Intent(activity, QuotaPayActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_QUOTAS, quotas);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quota_pay;
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectQuotaPayActivity(this);
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The subscription is bound until DESTROY, so pay events stop reaching this screen once it
        // is destroyed.
        subscribePayResult();
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // If the extra was never set this is null, and updateTotal below would throw on the loop.
        quotas = getIntent().getParcelableArrayListExtra(EXTRA_QUOTAS);
        mTitle.setText(R.string.quotaSubmitOrderTitle);
        mTitleBg.setVisibility(View.VISIBLE);
        // With nested scrolling off, both lists move with their scrolling parent instead of
        // scrolling on their own.
        mItemQuotaRecyclerView.setNestedScrollingEnabled(false);
        mItemPayMethodRecyclerView.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager contentLayoutManager = new WrapContentLinearLayoutManager(context);
        WrapContentLinearLayoutManager methodLayoutManager = new WrapContentLinearLayoutManager(context);
        contentAdapter = new QuotaPayContentAdapter(context);
        contentAdapter.setQuotaList(quotas);
        methodAdapter = new QuotaPayMethodAdapter(context);
        mItemQuotaRecyclerView.setLayoutManager(contentLayoutManager);
        mItemPayMethodRecyclerView.setLayoutManager(methodLayoutManager);
        mItemQuotaRecyclerView.setAdapter(contentAdapter);
        mItemPayMethodRecyclerView.setAdapter(methodAdapter);
        updateTotal();
    }

    /**
     * Sums each quota's price as a double and shows it after a yuan sign. For example, prices 12.5
     * and 7.5 give 20.0, which PriceFormatter then formats. An empty list shows the formatted
     * zero.
     */
    private void updateTotal() {
        double total = 0;
        for (QuotaEntity quota : quotas) {
            total += quota.getPrice();
        }
        mTotal.setText(String.format("￥%s", PriceFormatter.formatPrice(total)));
    }

    @Override
    public void initListeners() {
        ViewUtils.setClickListener(mBack, v -> finish());
        ViewUtils.setClickListener(mChooseComplete, v -> {
            // Only indexes 0 and 1 are handled; any other selection makes the button do nothing.
            // Note the pay types are swapped against the indexes: index 0 sends type 1, index 1
            // sends type 0.
            switch (methodAdapter.getSelectedIndex()) {
                case 0:
                    // Not available yet: the order body is built but not submitted
                    ToastUtils.showToast(R.string.comingSoon);
                    CreateOrderBody aliBody = new CreateOrderBody();
                    aliBody.setPayType(1);
                    List<String> ids = new ArrayList<>();
                    for (QuotaEntity quota : quotas) {
                        ids.add(quota.getQuotaId());
                    }
                    aliBody.setQuotaIds(ids);
                    break;
                case 1:
                    // Holds every quota id in list order, with pay type 0, and passes the body to
                    // the presenter to create the order.
                    CreateOrderBody wxBody = new CreateOrderBody();
                    wxBody.setPayType(0);
                    List<String> ids2 = new ArrayList<>();
                    for (QuotaEntity quota : quotas) {
                        ids2.add(quota.getQuotaId());
                    }
                    wxBody.setQuotaIds(ids2);
                    presenter.createOrder(wxBody);
                    break;
            }
        });
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(QuotaPayActivity.this, 0, mTitleLayoutWrapper);
    }

    /**
     * extData of the last request sent to WeChat. Non-empty means a payment was launched and no
     * PayEvent has been handled since.
     */
    private String pendingExtData;
    @Override
    public void onResume() {
        super.onResume();
        // When the user comes back while a payment is still pending, the presenter checks the
        // status directly. This covers a return with no PayEvent. The field stays set, so each
        // resume repeats the check until an event clears it.
        if (!TextUtils.isEmpty(pendingExtData)) {
            presenter.checkPayStatus(pendingExtData);
        }
    }

    public void subscribePayResult() {
        RxBus.getInstance().toObservable(PayEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onPayEvent((PayEvent) o);
                    }

                    public void onPayEvent(@NonNull PayEvent payEvent) throws Exception {
                        PayResp payResp = payEvent.getPayResp();
                        // Cleared before the switch, so every event, including codes not listed
                        // below, ends the pending state and stops the onResume rechecks.
                        pendingExtData = null;
                        // Only -2, -1 and 0 are handled; any other code just clears the pending
                        // state. Only -1 shows a toast.
                        switch (payResp.errCode) {
                            case -2:
                                // user cancelled
                                Logger.e("支付取消");
                                break;
                            case -1:
                                ToastUtils.showToast(R.string.payFail);
                                Logger.e("支付失败");
                                break;
                            case 0:
                                Logger.e("支付成功");
                                String extData = payResp.extData;
                                // A success code from the SDK is not taken as final; the
                                // presenter's status check with the returned extData decides
                                // whether the order is paid.
                                presenter.checkPayStatus(extData);
                                break;
                        }
                    }
                });
    }

    /**
     * Copies each field of the entity into a PayReq. The extData is stored before sendReq, so
     * onResume can recheck the order even if no result event ever arrives.
     */
    public void sendPayRequest(WxPayEntity wxPayEntity) {
        PayReq req = new PayReq();
        req.appId = wxPayEntity.getAppid();
        req.partnerId = wxPayEntity.getPartnerId();
        req.prepayId = wxPayEntity.getPrepayId();
        req.packageValue = wxPayEntity.getPackageValue();
        req.nonceStr = wxPayEntity.getNonceStr();
        req.timeStamp = wxPayEntity.getTimestamp();
        req.sign = wxPayEntity.getSign();
        req.extData = wxPayEntity.getExtData();
        pendingExtData = wxPayEntity.getExtData();
        wxApi.sendReq(req);
    }

    public void handleOrderStatus(OrderStatusEntity status) {
        // Status 1 counts as paid: the caller of start gets RESULT_OK and the screen closes. Any
        // other value only shows a failure toast and leaves the screen open for another try.
        if (status.getStatus() == 1) {
            ToastUtils.showToast(R.string.paySuccess);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showToast(R.string.payFail);
        }
    }

}
