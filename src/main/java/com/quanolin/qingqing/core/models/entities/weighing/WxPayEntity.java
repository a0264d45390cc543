/*
 * Gson fills this holder from the server's WeChat pay request. SerializedName maps the server's
 * lowercase keys, such as "partnerid" and "noncestr", to camel-case fields; appid, timestamp and
 * sign keep their own names.
 */
package com.quanolin.qingqing.core.models.entities.weighing;

import com.google.gson.annotations.SerializedName;

/** The server's WeChat pay request of an order; extData names the order. */
public class WxPayEntity {
    private String appid;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    /**
     * "package" is a reserved word in Java, so the field takes another name and the annotation
     * keeps the JSON key.
     */
    @SerializedName("package")
    private String packageValue;
    @SerializedName("noncestr")
    private String nonceStr;
    /**
     * Held as a String, as the server sends it, not as a number.
     */
    private String timestamp;
    private String sign;
    @SerializedName("ext_data")
    private String extData;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getExtData() {
        return extData;
    }
}
