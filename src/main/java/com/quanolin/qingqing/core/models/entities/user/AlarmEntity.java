/*
 * Stores one alarm configuration as a Realm record keyed by alarm_id, mapped from JSON by Gson and
 * passable through an Android Parcel. It has on/off flags for forum, morning, noon, evening and
 * active, a time string for each of the three day slots, and a created string. Every public getter
 * and setter delegates to a matching Value accessor from the Realm interface, and parceling goes
 * through those accessors too. That way a subclass that overrides them, such as a Realm proxy, is
 * the one that supplies and receives the values. The Parcel write order and read order must stay
 * identical.
 */
package com.quanolin.qingqing.core.models.entities.user;

import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.AlarmEntityRealmInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class AlarmEntity extends RealmObject implements Parcelable, AlarmEntityRealmInterface
{

    /**
     * Primary key: Realm allows only one stored record per alarm_id value.
     */
    @PrimaryKey

    @SerializedName("alarm_id")

    private String alarmId;

    @SerializedName("created")

    private String created;

    @SerializedName("forum")

    private boolean forum;

    @SerializedName("morning")

    private boolean morning;

    @SerializedName("noon")

    private boolean noon;

    @SerializedName("evening")

    private boolean evening;

    /**
     * Kept as the string the JSON gives, with no parsing here. The morning flag and this time are
     * separate fields that are set independently.
     */
    @SerializedName("morning_time")

    private String morningTime;

    @SerializedName("noon_time")

    private String noonTime;

    @SerializedName("evening_time")

    private String eveningTime;

    @SerializedName("active")
    private boolean active;

    public AlarmEntity() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors like this one call the Value method instead of reading the field, so an
     * override in a Realm proxy subclass is the one used.
     */
    public boolean isForum() {
        return isForumValue();
    }

    public void setForum(boolean forum) {
        setForumValue(forum);
    }

    public boolean isMorning() {
        return isMorningValue();
    }

    public void setMorning(boolean morning) {
        setMorningValue(morning);
    }

    public String getCreated() {
        return getCreatedValue();
    }

    public void setCreated(String created) {
        setCreatedValue(created);
    }

    public String getAlarmId() {
        return getAlarmIdValue();
    }

    public void setAlarmId(String alarmId) {
        setAlarmIdValue(alarmId);
    }

    public boolean isNoon() {
        return isNoonValue();
    }

    public void setNoon(boolean noon) {
        setNoonValue(noon);
    }

    public boolean isEvening() {
        return isEveningValue();
    }

    public void setEvening(boolean evening) {
        setEveningValue(evening);
    }

    public String getMorningTime() {
        return getMorningTimeValue();
    }

    public void setMorningTime(String morningTime) {
        setMorningTimeValue(morningTime);
    }

    public String getNoonTime() {
        return getNoonTimeValue();
    }

    public void setNoonTime(String noonTime) {
        setNoonTimeValue(noonTime);
    }

    public String getEveningTime() {
        return getEveningTimeValue();
    }

    public void setEveningTime(String eveningTime) {
        setEveningTimeValue(eveningTime);
    }

    public boolean isActive() {
        return isActiveValue();
    }

    public void setActive(boolean active) {
        setActiveValue(active);
    }

    /**
     * Only the Value methods touch the fields directly; the public accessors and both parceling
     * paths reach the data through them.
     */
    @Override
    public String getAlarmIdValue() {
        return alarmId;
    }

    @Override
    public void setAlarmIdValue(String alarmId) {
        this.alarmId = alarmId;
    }

    @Override
    public String getCreatedValue() {
        return created;
    }

    @Override
    public void setCreatedValue(String created) {
        this.created = created;
    }

    @Override
    public boolean isForumValue() {
        return forum;
    }

    @Override
    public void setForumValue(boolean forum) {
        this.forum = forum;
    }

    @Override
    public boolean isMorningValue() {
        return morning;
    }

    @Override
    public void setMorningValue(boolean morning) {
        this.morning = morning;
    }

    @Override
    public boolean isNoonValue() {
        return noon;
    }

    @Override
    public void setNoonValue(boolean noon) {
        this.noon = noon;
    }

    @Override
    public boolean isEveningValue() {
        return evening;
    }

    @Override
    public void setEveningValue(boolean evening) {
        this.evening = evening;
    }

    @Override
    public String getMorningTimeValue() {
        return morningTime;
    }

    @Override
    public void setMorningTimeValue(String morningTime) {
        this.morningTime = morningTime;
    }

    @Override
    public String getNoonTimeValue() {
        return noonTime;
    }

    @Override
    public void setNoonTimeValue(String noonTime) {
        this.noonTime = noonTime;
    }

    @Override
    public String getEveningTimeValue() {
        return eveningTime;
    }

    @Override
    public void setEveningTimeValue(String eveningTime) {
        this.eveningTime = eveningTime;
    }

    @Override
    public boolean isActiveValue() {
        return active;
    }

    @Override
    public void setActiveValue(boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getAlarmIdValue());
        parcel.writeString(getCreatedValue());
        parcel.writeByte(isForumValue() ? (byte) 1 : (byte) 0);
        parcel.writeByte(isMorningValue() ? (byte) 1 : (byte) 0);
        parcel.writeByte(isNoonValue() ? (byte) 1 : (byte) 0);
        parcel.writeByte(isEveningValue() ? (byte) 1 : (byte) 0);
        parcel.writeString(getMorningTimeValue());
        parcel.writeString(getNoonTimeValue());
        parcel.writeString(getEveningTimeValue());
        parcel.writeByte(isActiveValue() ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an alarm by reading back exactly the sequence writeToParcel produced. A new field
     * must be added at the same position in both methods.
     */
    public AlarmEntity(Parcel in) {
        // Context injection runs before the first setter call, as in the no-argument constructor.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setAlarmIdValue(in.readString());
        setCreatedValue(in.readString());
        // Any nonzero byte reads as true, so the 1 written for true round-trips. One byte is
        // consumed per flag, in write order.
        setForumValue(in.readByte() != 0);
        setMorningValue(in.readByte() != 0);
        setNoonValue(in.readByte() != 0);
        setEveningValue(in.readByte() != 0);
        setMorningTimeValue(in.readString());
        setNoonTimeValue(in.readString());
        setEveningTimeValue(in.readString());
        setActiveValue(in.readByte() != 0);
    }

    /**
     * Android uses this to recreate AlarmEntity objects and arrays from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AlarmEntity> CREATOR = new Parcelable.Creator<AlarmEntity>() {
        @Override
        public AlarmEntity createFromParcel(Parcel source) {
            return new AlarmEntity(source);
        }

        @Override
        public AlarmEntity[] newArray(int size) {
            return new AlarmEntity[size];
        }
    };
}
