package body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An order for paid report items: pay type (0 WeChat, 1 Alipay) and the quota ids. */
public class CreateOrderBody {
    @SerializedName("pay_type")
    private int payType;
    @SerializedName("quota_ids")
    private List<String> quotaIds;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setQuotaIds(List<String> quotaIds) {
        this.quotaIds = quotaIds;
    }
}
