/*
 * Holds a lighter copy of a weighing record for passing as a Parcelable without a RealmList. It
 * keeps only the id, active flag, creation date, profile, summary and the metric list, held in a
 * plain ArrayList. It is built from a ReportEntity or rebuilt from a Parcel. Weight, BMI, fat,
 * timestamp and device fields are not carried.
 */
package com.quanolin.qingqing.core.models.entities.weighing;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 简易版称重记录数据
 */
public class TempReportEntity implements Parcelable {

    @SerializedName("id")
    private String reportId;

    @SerializedName("active")
    private boolean active;

    @SerializedName("created")
    private Date createdDate;

    @SerializedName("profile")
    private ProfileEntity profile;

    @SerializedName("summary")
    private ReportSummaryEntity summary;

    @SerializedName("data")
    public List<ReportDataEntity> data;

    /**
     * Copies references from the given report: the metric list is a new ArrayList, but its
     * elements, the profile and the summary are the same objects. The report's data list must not
     * be null, because ArrayList's copy constructor throws on null.
     */
    public TempReportEntity(ReportEntity e) {
        this.reportId = e.getReportId();
        this.active = e.isActive();
        this.createdDate = e.getCreatedDate();
        this.profile = e.getProfile();
        this.summary = e.getSummary();
        this.data = new ArrayList<>(e.realmGet$data());
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String k) {
        this.reportId = k;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date d) {
        this.createdDate = d;
    }

    public ProfileEntity getProfile() {
        return profile;
    }

    public void setProfile(ProfileEntity v) {
        this.profile = v;
    }

    public ReportSummaryEntity getSummary() {
        return summary;
    }

    public void setSummary(ReportSummaryEntity v) {
        this.summary = v;
    }

    public static final Creator<TempReportEntity> CREATOR = new Creator<TempReportEntity>() {
        @Override
        public TempReportEntity createFromParcel(Parcel in) {
            return new TempReportEntity(in);
        }

        @Override
        public TempReportEntity[] newArray(int size) {
            return new TempReportEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
        dest.writeByte((byte) (active ? 1 : 0));
        // -1 is written for a null date, and the Parcel constructor turns it back into null.
        dest.writeLong(createdDate != null ? createdDate.getTime() : -1L);
        dest.writeParcelable(profile, flags);
        dest.writeParcelable(summary, flags);
        // writeTypedList writes each element without its class name, so the Parcel constructor
        // must read it with createTypedArrayList and ReportDataEntity.CREATOR.
        dest.writeTypedList(data);
    }

    /**
     * Leaves every field null or false; data is not created.
     */
    public TempReportEntity() {
    }

    public TempReportEntity(Parcel in) {
        this.reportId = in.readString();
        this.active = in.readByte() != 0;
        long tmpCreated = in.readLong();
        this.createdDate = tmpCreated == -1 ? null : new Date(tmpCreated);
        this.profile = in.readParcelable(ProfileEntity.class.getClassLoader());
        this.summary = in.readParcelable(ReportSummaryEntity.class.getClassLoader());
        // A list written as null comes back null here, not as an empty list.
        this.data = in.createTypedArrayList(ReportDataEntity.CREATOR);
    }
}
