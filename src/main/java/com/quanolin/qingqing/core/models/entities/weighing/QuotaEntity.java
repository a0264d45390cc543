/*
 * Holds one purchasable quota item as read from JSON through Gson's SerializedName mapping, and
 * passes it between Android components as a Parcelable. Getters and setters expose the fields
 * directly. getDataType and getOriginalPrice return the same values as getIndexName and
 * getOrgPrice. writeToParcel and the Parcel constructor must keep the same field order for a round
 * trip to work.
 */
package com.quanolin.qingqing.core.models.entities.weighing;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回字段实体类
 */
public class QuotaEntity implements Parcelable {

    @SerializedName("created")
    private String created;

    @SerializedName("id")
    private String quotaId;

    @SerializedName("index_name")
    private String indexName;

    @SerializedName("org_price")
    private double orgPrice;

    @SerializedName("price")
    private double price;

    /**
     * Public and unannotated, so Gson maps it under its own field name. It travels in the parcel
     * as a single byte, 1 for true and 0 for false.
     */
    public boolean selected;

    public QuotaEntity() {
    }

    public String getCreated() {
        return created;
    }

    public String getQuotaId() {
        return quotaId;
    }

    public String getIndexName() {
        return indexName;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public double getPrice() {
        return price;
    }

    /** The report item the quota buys, a key of DataTypeConfig. */
    public String getDataType() {
        return indexName;
    }

    public double getOriginalPrice() {
        return orgPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setQuotaId(String quotaId) {
        this.quotaId = quotaId;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final Creator<QuotaEntity> CREATOR = new Creator<QuotaEntity>() {
        @Override
        public QuotaEntity createFromParcel(Parcel in) {
            return new QuotaEntity(in);
        }

        @Override
        public QuotaEntity[] newArray(int size) {
            return new QuotaEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(created);
        dest.writeString(quotaId);
        dest.writeString(indexName);
        dest.writeDouble(orgPrice);
        dest.writeDouble(price);
        // Written last, so the Parcel constructor reads it after price; any new field must be
        // added at the same position in both methods.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a string written as null
     * reads back as null.
     */
    public QuotaEntity(Parcel in) {
        this.created = in.readString();
        this.quotaId = in.readString();
        this.indexName = in.readString();
        this.orgPrice = in.readDouble();
        this.price = in.readDouble();
        this.selected = in.readByte() != 0;
    }
}
