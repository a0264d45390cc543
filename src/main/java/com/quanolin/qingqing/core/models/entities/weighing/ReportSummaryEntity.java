/*
 * Holds the summary figures attached to a weighing record: a date code, a day count, changes in
 * fat, weight and BMI, the last date string and an extra value. It is a Realm model filled by Gson
 * and passed as a Parcelable. Getters and setters go through the realmGet$/realmSet$ accessors so
 * a Realm proxy subclass can serve managed values. ReportEntity and TempReportEntity nest it with
 * writeParcelable, so its writeToParcel and Parcel constructor must stay in step.
 */
package com.quanolin.qingqing.core.models.entities.weighing;

import io.realm.annotations.RealmClass;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.com_quanolin_qingqing_core_models_entities_weighing_ReportSummaryEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 称重记录 总结
 */
@RealmClass
public class ReportSummaryEntity implements RealmModel, Parcelable,
        com_quanolin_qingqing_core_models_entities_weighing_ReportSummaryEntityRealmProxyInterface {

    /**
     * Read from the JSON "date" key as an int; nothing in this class interprets it further.
     */
    @SerializedName("date")
    private int dateCode;

    @SerializedName("days")
    private int days;

    /**
     * Boxed, unlike the weight and BMI changes, so a missing value stays null instead of reading
     * as 0.0.
     */
    @SerializedName("fat_change")
    private Double fatChange;

    /**
     * Public with no SerializedName, so Gson maps it by its own field name. Realm persists it and
     * the parcel carries it like the other fields.
     */
    public double extraValue;

    @SerializedName("weight_change")
    private double weightChange;

    @SerializedName("bmi_change")
    private double bmiChange;

    @SerializedName("last_date")
    private String lastDate;

    /**
     * Injects the Realm context when this object is a proxy; all other fields keep Java defaults.
     */
    public ReportSummaryEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$dateCode() {
        return dateCode;
    }

    @Override
    public void realmSet$dateCode(int dateCode) {
        this.dateCode = dateCode;
    }

    @Override
    public int realmGet$days() {
        return days;
    }

    @Override
    public void realmSet$days(int days) {
        this.days = days;
    }

    @Override
    public Double realmGet$fatChange() {
        return fatChange;
    }

    @Override
    public void realmSet$fatChange(Double fatChange) {
        this.fatChange = fatChange;
    }

    @Override
    public double realmGet$weightChange() {
        return weightChange;
    }

    @Override
    public void realmSet$weightChange(double weightChange) {
        this.weightChange = weightChange;
    }

    @Override
    public double realmGet$bmiChange() {
        return bmiChange;
    }

    @Override
    public void realmSet$bmiChange(double bmiChange) {
        this.bmiChange = bmiChange;
    }

    @Override
    public String realmGet$lastDate() {
        return lastDate;
    }

    @Override
    public void realmSet$lastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    @Override
    public double realmGet$extraValue() {
        return extraValue;
    }

    @Override
    public void realmSet$extraValue(double extraValue) {
        this.extraValue = extraValue;
    }


    public static final Creator<ReportSummaryEntity> CREATOR = new Creator<ReportSummaryEntity>() {
        @Override
        public ReportSummaryEntity createFromParcel(Parcel in) {
            return new ReportSummaryEntity(in);
        }

        @Override
        public ReportSummaryEntity[] newArray(int size) {
            return new ReportSummaryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$dateCode());
        dest.writeInt(realmGet$days());
        // writeValue tags the value's type, so a null fatChange can be written and read back as
        // null, which writeDouble could not carry.
        dest.writeValue(realmGet$fatChange());
        // The Parcel constructor reads extraValue right after fatChange, so this order must not
        // change in one method without the other.
        dest.writeDouble(realmGet$extraValue());
        dest.writeDouble(realmGet$weightChange());
        dest.writeDouble(realmGet$bmiChange());
        dest.writeString(realmGet$lastDate());
    }

    public ReportSummaryEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$dateCode(in.readInt());
        realmSet$days(in.readInt());
        // readValue returns Object, hence the cast; a null written by writeValue comes back as
        // null.
        realmSet$fatChange((Double) in.readValue(Double.class.getClassLoader()));
        realmSet$extraValue(in.readDouble());
        realmSet$weightChange(in.readDouble());
        realmSet$bmiChange(in.readDouble());
        realmSet$lastDate(in.readString());
    }

    public int getDateCode() {
        return realmGet$dateCode();
    }

    public int getDays() {
        return realmGet$days();
    }

    public Double getFatChange() {
        return realmGet$fatChange();
    }

    public double getExtraValue() {
        return realmGet$extraValue();
    }

    public double getWeightChange() {
        return realmGet$weightChange();
    }

    public double getBmiChange() {
        return realmGet$bmiChange();
    }

    public String getLastDate() {
        return realmGet$lastDate();
    }

    public void setDateCode(int dateCode) {
        realmSet$dateCode(dateCode);
    }

    public void setDays(int days) {
        realmSet$days(days);
    }

    public void setFatChange(Double fatChange) {
        realmSet$fatChange(fatChange);
    }

    public void setExtraValue(double extraValue) {
        realmSet$extraValue(extraValue);
    }

    public void setWeightChange(double weightChange) {
        realmSet$weightChange(weightChange);
    }

    public void setBmiChange(double bmiChange) {
        realmSet$bmiChange(bmiChange);
    }

    public void setLastDate(String lastDate) {
        realmSet$lastDate(lastDate);
    }
}
