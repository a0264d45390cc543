package com.quanolin.qingqing.core.models.events.pay;

import com.tencent.mm.opensdk.modelpay.PayResp;

/** The WeChat SDK's answer to a pay request, handed on through RxBus. */
public class PayEvent {
    private final PayResp payResp;

    public PayEvent(PayResp payResp) {
        this.payResp = payResp;
    }

    public PayResp getPayResp() {
        return payResp;
    }
}
