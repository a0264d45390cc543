/*
 * Holds one weighing record: its identity and time, the user profile and summary, device details,
 * headline weight, BMI and fat figures, and the list of per-metric ReportDataEntity items. It is a
 * Realm model keyed by reportId, filled from JSON through Gson annotations. It travels between
 * Android components as a Parcelable that nests the profile, summary and metric objects. Public
 * getters and setters delegate to the realmGet$/realmSet$ accessors so a Realm proxy subclass can
 * serve managed values, and several getters are aliases for the same field. writeToParcel and the
 * Parcel constructor must list fields in the same order.
 */
package com.quanolin.qingqing.core.models.entities.weighing;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.com_quanolin_qingqing_core_models_entities_weighing_ReportEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 称重记录
 */
@RealmClass
public class ReportEntity implements RealmModel, Parcelable,
        com_quanolin_qingqing_core_models_entities_weighing_ReportEntityRealmProxyInterface {

    /**
     * Realm primary key, so stored reports are told apart by this id.
     */
    @PrimaryKey
    @SerializedName("id")
    private String reportId;

    @SerializedName("active")
    private boolean active;

    @SerializedName("created")
    private Date createdDate;

    /**
     * Boxed so a missing value can be told apart from 0; getCreatedTimestamp decides what a null
     * reads as.
     */
    @SerializedName("created_ts")
    private Long createdTimestamp;

    @SerializedName("profile")
    private ProfileEntity profile;

    @SerializedName("summary")
    private ReportSummaryEntity summary;

    /**
     * 是否为本地数据
     */
    public boolean fromLocal;

    /**
     * 设备厂商
     */
    @SerializedName("device_vendor")
    private int deviceVendor;

    /**
     * 设备类型
     */
    @SerializedName("device_type")
    private String deviceType;

    /**
     * 数据精度
     */
    @SerializedName("data_scale")
    private int dataScale;

    /**
     * 单位
     */
    @SerializedName("scale_type")
    private int scaleType;

    /**
     * Public, and also reachable through getData and getReportDataList. The Parcel constructor
     * always replaces it with a new RealmList.
     */
    @SerializedName("data")
    public RealmList<ReportDataEntity> data;

    @SerializedName("weight")
    private double weight;

    @SerializedName("bmi")
    private double bmi;

    @SerializedName("fat_content")
    private double fatContent;

    /**
     * Injects the Realm context when this object is a proxy. There is no other setup, so all
     * fields start at Java defaults (null, false, 0).
     */
    public ReportEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Long realmGet$createdTimestamp() {
        return createdTimestamp;
    }

    @Override
    public Date realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public double realmGet$weight() {
        return weight;
    }

    @Override
    public double realmGet$bmi() {
        return bmi;
    }

    @Override
    public double realmGet$fatContent() {
        return fatContent;
    }


    @Override
    public String realmGet$reportId() {
        return reportId;
    }

    @Override
    public void realmSet$reportId(String k) {
        this.reportId = k;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$active(boolean b) {
        this.active = b;
    }

    /**
     * fromLocal is part of the proxy interface and of the parcel, so it is persisted and survives
     * parceling even though it has no SerializedName.
     */
    @Override
    public boolean realmGet$fromLocal() {
        return fromLocal;
    }

    @Override
    public void realmSet$fromLocal(boolean b) {
        this.fromLocal = b;
    }

    @Override
    public int realmGet$deviceVendor() {
        return deviceVendor;
    }

    @Override
    public void realmSet$deviceVendor(int v) {
        this.deviceVendor = v;
    }

    @Override
    public String realmGet$deviceType() {
        return deviceType;
    }

    @Override
    public void realmSet$deviceType(String v) {
        this.deviceType = v;
    }

    @Override
    public int realmGet$scaleType() {
        return scaleType;
    }

    @Override
    public void realmSet$scaleType(int v) {
        this.scaleType = v;
    }

    @Override
    public int realmGet$dataScale() {
        return dataScale;
    }

    @Override
    public void realmSet$dataScale(int k) {
        this.dataScale = k;
    }

    @Override
    public void realmSet$summary(ReportSummaryEntity v) {
        this.summary = v;
    }

    @Override
    public void realmSet$profile(ProfileEntity v) {
        this.profile = v;
    }

    @Override
    public void realmSet$fatContent(double v) {
        this.fatContent = v;
    }

    @Override
    public void realmSet$bmi(double v) {
        this.bmi = v;
    }

    @Override
    public void realmSet$weight(double v) {
        this.weight = v;
    }

    @Override
    public void realmSet$data(RealmList v) {
        this.data = v;
    }

    @Override
    public void realmSet$createdTimestamp(Long l) {
        this.createdTimestamp = l;
    }

    @Override
    public void realmSet$createdDate(Date d) {
        this.createdDate = d;
    }

    @Override
    public ProfileEntity realmGet$profile() {
        return profile;
    }

    @Override
    public ReportSummaryEntity realmGet$summary() {
        return summary;
    }

    @Override
    public RealmList realmGet$data() {
        return data;
    }

    public String getReportId() {
        return realmGet$reportId();
    }

    public void setReportId(String reportId) {
        realmSet$reportId(reportId);
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public void setActive(boolean active) {
        realmSet$active(active);
    }

    public Date getCreatedDate() {
        return realmGet$createdDate();

    }

    public void setCreatedDate(Date createdDate) {
        realmSet$createdDate(createdDate);
    }

    /**
     * Falls back to the current time in whole seconds when no timestamp is stored; for example, a
     * clock of 12,345,678 ms gives 12,345. The fallback is not saved, so repeated calls on such a
     * report can return later values.
     */
    public Long getCreatedTimestamp() {
        if (realmGet$createdTimestamp() == null) {
            return System.currentTimeMillis() / 1000;
        }
        return realmGet$createdTimestamp();
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        realmSet$createdTimestamp(createdTimestamp);
    }

    public double getWeight() {
        return realmGet$weight();
    }

    public void setWeight(double weight) {
        realmSet$weight(weight);
    }

    public double getBmi() {
        return realmGet$bmi();
    }

    public void setBmi(double bmi) {
        realmSet$bmi(bmi);
    }

    public double getFatContent() {
        return realmGet$fatContent();
    }

    public void setFatContent(double fatContent) {
        realmSet$fatContent(fatContent);
    }

    public ProfileEntity getProfile() {
        return realmGet$profile();
    }

    public void setProfile(ProfileEntity profile) {
        realmSet$profile(profile);
    }

    public int getScaleType() {
        return realmGet$scaleType();
    }

    public void setScaleType(int scaleType) {
        realmSet$scaleType(scaleType);
    }

    public int getDataScale() {
        return realmGet$dataScale();
    }

    public void setDataScale(int dataScale) {
        realmSet$dataScale(dataScale);
    }

    public ReportSummaryEntity getSummary() {
        return realmGet$summary();
    }

    public void setSummary(ReportSummaryEntity summary) {
        realmSet$summary(summary);
    }

    public boolean isFromLocal() {
        return realmGet$fromLocal();
    }

    public void setFromLocal(boolean fromLocal) {
        realmSet$fromLocal(fromLocal);
    }

    public int getDeviceVendor() {
        return realmGet$deviceVendor();
    }

    public void setDeviceVendor(int deviceVendor) {
        realmSet$deviceVendor(deviceVendor);
    }

    public String getDeviceType() {
        return realmGet$deviceType();
    }

    public void setDeviceType(String deviceType) {
        realmSet$deviceType(deviceType);
    }

    public RealmList<ReportDataEntity> getReportDataList() {
        return realmGet$data();
    }

    public void setReportDataList(RealmList<ReportDataEntity> reportDataList) {
        realmSet$data(reportDataList);
    }

    /** The metric list (the report screens' name for getReportDataList). */
    public RealmList<ReportDataEntity> getData() {
        return realmGet$data();
    }

    /** The report type: the scale type (1 is the BMI-only report). */
    public int getType() {
        return realmGet$scaleType();
    }

    public double getBodyFat() {
        return realmGet$fatContent();
    }

    /**
     * True only when the scale type is exactly 1; any other value, including the default 0, gives
     * false.
     */
    public boolean isScaleTypeOne() {
        return realmGet$scaleType() == 1;
    }

    /**
     * Omits dataScale and scaleType. The nested profile, summary and list are printed through
     * their own toString.
     */
    @Override
    public String toString() {
        return "ReportEntity{" +
                "id='" + realmGet$reportId() + '\'' +
                ", active=" + realmGet$active() +
                ", created=" + realmGet$createdDate() +
                ", createdTs=" + realmGet$createdTimestamp() +
                ", profile=" + realmGet$profile() +
                ", summary=" + realmGet$summary() +
                ", data=" + realmGet$data() +
                ", weight=" + realmGet$weight() +
                ", bmi=" + realmGet$bmi() +
                ", fatContent=" + realmGet$fatContent() +
                ", fromLocal=" + realmGet$fromLocal() +
                ", deviceVendor=" + realmGet$deviceVendor() +
                ", deviceType=" + realmGet$deviceType() +
                '}';
    }

    public static final Creator<ReportEntity> CREATOR = new Creator<ReportEntity>() {
        @Override
        public ReportEntity createFromParcel(Parcel in) {
            return new ReportEntity(in);
        }

        @Override
        public ReportEntity[] newArray(int size) {
            return new ReportEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$reportId());
        dest.writeByte((byte) (realmGet$active() ? 1 : 0));
        // A null date is written as -1, which the Parcel constructor turns back into null; a Date
        // at exactly -1 ms would therefore also come back as null.
        dest.writeLong(realmGet$createdDate() != null ? realmGet$createdDate().getTime() : -1L);
        dest.writeLong(realmGet$createdTimestamp() != null ? realmGet$createdTimestamp() : -1L);
        dest.writeDouble(realmGet$weight());
        dest.writeDouble(realmGet$bmi());
        dest.writeDouble(realmGet$fatContent());
        // writeParcelable writes the object's class name ahead of its data, so a null profile or
        // summary reads back as null.
        dest.writeParcelable(realmGet$profile(), flags);
        dest.writeParcelable(realmGet$summary(), flags);
        dest.writeByte((byte) (realmGet$fromLocal() ? 1 : 0));
        dest.writeInt(realmGet$deviceVendor());
        dest.writeString(realmGet$deviceType());
        dest.writeInt(realmGet$dataScale());
        dest.writeInt(realmGet$scaleType());
        // The metric list goes last; each element is written through its own writeToParcel.
        dest.writeList(realmGet$data());
    }

    /**
     * Reads the fields back in writeToParcel order. The proxy context is injected first so that
     * the realmSet$ calls reach the right storage.
     */
    public ReportEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$reportId(in.readString());
        realmSet$active(in.readByte() != 0);
        long date = in.readLong();
        realmSet$createdDate(date == -1 ? null : new Date(date));
        // -1 marks a missing timestamp, as written by writeToParcel
        long createdTs = in.readLong();
        realmSet$createdTimestamp(createdTs == -1L ? null : createdTs);
        realmSet$weight(in.readDouble());
        realmSet$bmi(in.readDouble());
        realmSet$fatContent(in.readDouble());
        realmSet$profile(in.readParcelable(ProfileEntity.class.getClassLoader()));
        realmSet$summary(in.readParcelable(ReportSummaryEntity.class.getClassLoader()));
        realmSet$fromLocal(in.readByte() != 0);
        realmSet$deviceVendor(in.readInt());
        realmSet$deviceType(in.readString());
        realmSet$dataScale(in.readInt());
        realmSet$scaleType(in.readInt());
        // A fresh RealmList is needed because readList fills an existing list. The class loader
        // lets each ReportDataEntity be found by its class name.
        realmSet$data(new RealmList<>());
        in.readList(realmGet$data(), ReportDataEntity.class.getClassLoader());
    }
}
