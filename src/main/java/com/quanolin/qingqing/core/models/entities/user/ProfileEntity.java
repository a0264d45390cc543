/*
 * Represents a user profile stored in Realm under its id and mapped from JSON by Gson. It holds
 * nickname, avatar, gender, the birthday as a string and as an optional timestamp, height, target
 * weight, the units for both, and active, main and athlete flags. Public accessors forward to the
 * Realm interface's Value methods, while created is kept out of Realm by @Ignore and is handled
 * through its plain field. The age helpers pass the birthday string to UserHelper. Equality and
 * hashing depend only on the id, and the Parcel writer and reader share one field order.
 */
package com.quanolin.qingqing.core.models.entities.user;

import app.util.UserHelper;

import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.ProfileEntityRealmInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class ProfileEntity implements RealmModel, Parcelable, ProfileEntityRealmInterface {
    @PrimaryKey
    @SerializedName("id")
    private String id;

    @SerializedName("is_active")
    private boolean active;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("birthday")
    private String birthday;

    /**
     * A boxed Long, so a missing birthday_ts stays null instead of becoming 0;
     * getBirthdayTimestamp and both Parcel methods handle that null.
     */
    @SerializedName("birthday_ts")
    private Long birthdayTs;


    /**
     * Unit codes are plain ints taken from the JSON; this class gives them no meaning.
     */
    @SerializedName("height_unit")
    private int heightUnit;

    @SerializedName("gender")
    private int gender;

    @SerializedName("athlete")
    private boolean athlete;

    @SerializedName("height")
    private double height;

    @SerializedName("is_main")
    private boolean main;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("target_weight")
    private double targetWeight;

    @SerializedName("weight_unit")
    private int weightUnit;

    @Ignore
    @SerializedName("created")
    private String created;

    public ProfileEntity() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every stored-field accessor here, this goes through the Value method so that a Realm
     * proxy override supplies the value.
     */
    public String getId() {
        return this.getIdValue();
    }

    public void setId(String id) {
        this.setIdValue(id);
    }

    public String getBirthday() {

        return this.getBirthdayValue();
    }

    public void setBirthday(String birthday) {
        this.setBirthdayValue(birthday);
    }

    public int getHeightUnit() {
        return this.getHeightUnitValue();
    }

    public void setHeightUnit(int heightUnit) {
        this.setHeightUnitValue(heightUnit);
    }

    public String getCreated() {
        return this.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Falls back to the current time in seconds when no timestamp is set. A clock reading of 5,000
     * ms gives 5, since integer division drops the remainder. The fallback is returned only and is
     * not saved into the field.
     */
    public Long getBirthdayTimestamp() {
        return this.getBirthdayTsValue() == null ? System.currentTimeMillis() / 1000 : this.getBirthdayTsValue();
    }

    public void setBirthdayTs(Long birthdayTs) {
        this.setBirthdayTsValue(birthdayTs);
    }

    public boolean isMain() {
        return this.isMainValue();
    }

    public void setMain(boolean main) {
        this.setMainValue(main);
    }

    public int getGender() {
        return this.getGenderValue();
    }

    public void setGender(int gender) {
        this.setGenderValue(gender);
    }

    public double getHeight() {
        return this.getHeightValue();
    }

    public void setHeight(double height) {
        this.setHeightValue(height);
    }

    public String getNickname() {
        return this.getNicknameValue();
    }

    /** The nickname, as the message lists and the post screen call it. */
    public String getName() {
        return getNickname();
    }

    /** The gender, which picks the default avatar. */
    public int getAvatarType() {
        return getGender();
    }

    public void setNickname(String nickname) {
        this.setNicknameValue(nickname);
    }

    public boolean isActive() {
        return this.isActiveValue();
    }

    public void setActive(boolean active) {
        this.setActiveValue(active);
    }

    public String getAvatar() {
        return this.getAvatarValue();
    }

    public void setAvatar(String avatar) {
        this.setAvatarValue(avatar);
    }

    public double getTargetWeight() {
        return this.getTargetWeightValue();
    }

    public void setTargetWeight(double weight) {
        this.setTargetWeightValue(weight);
    }

    public int getWeightUnit() {
        return this.getWeightUnitValue();
    }

    /** Same as getWeightUnit. */
    public int getUnit() {
        return getWeightUnit();
    }

    public void setWeightUnit(int weightUnit) {
        this.setWeightUnitValue(weightUnit);
    }

    public boolean isAthlete() {
        return this.isAthleteValue();
    }

    public void setAthlete(boolean athlete) {
        this.setAthleteValue(athlete);
    }

    /**
     * get age
     */
    public int getAge() {
        // The age comes from UserHelper working on the birthday string; the timestamp field plays
        // no part here.
        return UserHelper.getAge(this.getBirthday());
    }

    /**
     * get age as a float
     */
    public float getPreciseAge() {
        // Passes the birthday string to UserHelper.getAgeInMonths and returns that result as a
        // float.
        return UserHelper.getAgeInMonths(this.getBirthday());
    }

    @Override
    public String getIdValue() {
        return id;
    }

    @Override
    public void setIdValue(String id) {
        this.id = id;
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
    public String getAvatarValue() {
        return avatar;
    }

    @Override
    public void setAvatarValue(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getBirthdayValue() {
        return birthday;
    }

    @Override
    public void setBirthdayValue(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public Long getBirthdayTsValue() {
        return birthdayTs;
    }

    @Override
    public void setBirthdayTsValue(Long birthdayTs) {
        this.birthdayTs = birthdayTs;
    }

    @Override
    public int getHeightUnitValue() {
        return heightUnit;
    }

    @Override
    public void setHeightUnitValue(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    @Override
    public int getGenderValue() {
        return gender;
    }

    @Override
    public void setGenderValue(int gender) {
        this.gender = gender;
    }

    @Override
    public boolean isAthleteValue() {
        return athlete;
    }

    @Override
    public void setAthleteValue(boolean athlete) {
        this.athlete = athlete;
    }

    @Override
    public double getHeightValue() {
        return height;
    }

    @Override
    public void setHeightValue(double height) {
        this.height = height;
    }

    @Override
    public boolean isMainValue() {
        return main;
    }

    @Override
    public void setMainValue(boolean main) {
        this.main = main;
    }

    @Override
    public String getNicknameValue() {
        return nickname;
    }

    @Override
    public void setNicknameValue(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public double getTargetWeightValue() {
        return targetWeight;
    }

    @Override
    public void setTargetWeightValue(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    public int getWeightUnitValue() {
        return weightUnit;
    }

    @Override
    public void setWeightUnitValue(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    @Override
    public boolean equals(Object obj) {
        // Two profiles are equal when their ids are equal, or when both ids are null, whatever
        // their other fields hold. The other object's id is read through getId, so a proxy's value
        // is used on that side too.
        return obj instanceof ProfileEntity
                && (this.getIdValue() == null ? ((ProfileEntity) obj).getId() == null
                        : this.getIdValue().equals(((ProfileEntity) obj).getId()));
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash of the id, or 0 when the id is null, so every profile without
        // an id gets the same hash.
        return this.getIdValue() != null ? this.getIdValue().hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.getIdValue());
        parcel.writeByte(this.isActiveValue() ? (byte) 1 : (byte) 0);

        parcel.writeString(this.getAvatarValue());
        parcel.writeString(this.getBirthdayValue());

        // A flag byte marks whether a timestamp follows, so a null timestamp stays null.
        parcel.writeByte(this.getBirthdayTsValue() != null ? (byte) 1 : (byte) 0);
        if (this.getBirthdayTsValue() != null) {
            parcel.writeLong(this.getBirthdayTsValue());
        }

        // created is parceled even though Realm ignores it, so it survives a Parcel round trip.
        parcel.writeString(this.created);
        parcel.writeInt(this.getGenderValue());
        parcel.writeDouble(this.getHeightValue());
        parcel.writeByte(this.isMainValue() ? (byte) 1 : (byte) 0);
        parcel.writeString(this.getNicknameValue());
        parcel.writeDouble(this.getTargetWeightValue());
        parcel.writeInt(this.getWeightUnitValue());
        parcel.writeByte(this.isAthleteValue() ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.getHeightUnitValue());
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and a new field must go at the
     * same position in both. For example, a null timestamp takes a single 0 byte, so created is
     * read right after that byte with no long in between.
     */
    public ProfileEntity(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setIdValue(in.readString());
        this.setActiveValue(in.readByte() != 0);
        this.setAvatarValue(in.readString());
        this.setBirthdayValue(in.readString());
        // The flag byte tells whether a timestamp was written; without one the value stays null.
        this.setBirthdayTsValue(in.readByte() != 0 ? in.readLong() : null);
        // Assigned directly, matching the direct write of the field.
        this.created = in.readString();
        this.setGenderValue(in.readInt());
        this.setHeightValue(in.readDouble());
        this.setMainValue(in.readByte() != 0);
        this.setNicknameValue(in.readString());
        this.setTargetWeightValue(in.readDouble());
        this.setWeightUnitValue(in.readInt());
        this.setAthleteValue(in.readByte() != 0);
        this.setHeightUnitValue(in.readInt());
    }

    /**
     * Android uses this to recreate profiles and profile arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<ProfileEntity> CREATOR = new Creator<ProfileEntity>() {
        @Override
        public ProfileEntity createFromParcel(Parcel source) {
            return new ProfileEntity(source);
        }

        @Override
        public ProfileEntity[] newArray(int size) {
            return new ProfileEntity[size];
        }
    };
}
