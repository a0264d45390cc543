/*
 * Holds payment-request parameters that Gson maps to JSON keys that differ from the Java names,
 * such as "package", "order_id" and "noncestr". Each field is a String with a plain getter and
 * setter; nothing here builds, checks or signs the values.
 */
package app.weighing.data;

public class PayRequest {

    @com.google.gson.annotations.SerializedName("appid")
    private String appId;

    @com.google.gson.annotations.SerializedName("noncestr")
    private String nonceStr;

    /**
     * The JSON key uses an underscore while the Java name is camel case; only the annotation ties
     * the two together.
     */
    @com.google.gson.annotations.SerializedName("order_id")
    private String orderId;

    /**
     * The JSON key is a Java keyword, so the field needs another name and the annotation maps it
     * back.
     */
    @com.google.gson.annotations.SerializedName("package")
    private String packageName;

    @com.google.gson.annotations.SerializedName("partnerid")
    private String partnerId;

    @com.google.gson.annotations.SerializedName("prepayid")
    private String prepayId;

    /**
     * Stored as given; no signature is computed or verified in this class.
     */
    @com.google.gson.annotations.SerializedName("sign")
    private String sign;

    /**
     * Kept as a String; no time conversion happens here.
     */
    @com.google.gson.annotations.SerializedName("timestamp")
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
