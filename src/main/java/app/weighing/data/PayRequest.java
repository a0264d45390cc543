package app.weighing.data;

/**
 * Values are held as strings exactly as set. Nothing here builds, parses or checks them, sign
 * included.
 */
public class PayRequest {

    @a4.c_2("appid")
    private String appId;

    @a4.c_2("noncestr")
    private String nonceStr;

    @a4.c_2("order_id")
    private String orderId;

    /**
     * Named packageName because package is a Java keyword. The annotation keeps the key "package".
     */
    @a4.c_2("package")
    private String packageName;

    @a4.c_2("partnerid")
    private String partnerId;

    @a4.c_2("prepayid")
    private String prepayId;

    @a4.c_2("sign")
    private String sign;

    /**
     * Kept as text like the other fields, so no numeric or time check applies to it.
     */
    @a4.c_2("timestamp")
    private String timestamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


}
