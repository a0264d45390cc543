/*
 * Holds the user profile values sent as a Gson-serialized request body, and implements Parcelable
 * so the same object can be passed between Android components. Every field is a boxed type or a
 * String, so each one can stay null when a caller sets only part of the profile. writeToParcel and
 * the Parcel constructor must handle the same values in the same order, so a new field has to be
 * added to both at the same position.
 */
package com.quanolin.qingqing.core.models.bodies.login;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 更新用户个人信息服务body类
 */
public class UpdateUserProfileBody implements Parcelable {

    /**
     * The SerializedName values are the JSON keys. Renaming a Java field leaves the key that is
     * sent unchanged, while editing an annotation changes the key.
     */
    @SerializedName("signature")
    private String signature;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("birthday")
    private String birthday;
    @SerializedName("birthday_ts")
    private Long birthdayTs;

    @SerializedName("gender")
    private Integer gender;

    @SerializedName("height_unit")
    private Integer heightUnit;
    // 身高
    @SerializedName("height")
    private Double height;
    @SerializedName("target_weight")
    private Double targetWeight;

    @SerializedName("weight_unit")
    private Integer weightUnit;
    @SerializedName("athlete")
    private Boolean athlete;

    public Boolean getAthlete() {
        return athlete;
    }

    public void setAthlete(Boolean athlete) {
        this.athlete = athlete;
    }

    /**
     * Leaves every field null until a setter assigns it.
     */
    public UpdateUserProfileBody() {
        super();
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Long getBirthdayTs() {
        return birthdayTs;
    }

    public void setBirthdayTs(Long birthdayTs) {
        this.birthdayTs = birthdayTs;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Integer getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(Double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<UpdateUserProfileBody> CREATOR = new Creator<UpdateUserProfileBody>() {
        @Override
        public UpdateUserProfileBody createFromParcel(Parcel in) {
            return new UpdateUserProfileBody(in);
        }

        @Override
        public UpdateUserProfileBody[] newArray(int size) {
            return new UpdateUserProfileBody[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. Every field is written unconditionally: strings through
     * writeString and the rest through writeValue, so nulls survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(signature);
        parcel.writeString(nickname);
        parcel.writeString(avatar);

        parcel.writeString(birthday);
        // writeValue records the boxed type, so a null birthdayTs is read back as null.
        parcel.writeValue(birthdayTs);

        // For example, with gender null and height 170.0, writeValue records a null marker and
        // then a Double tag with 170.0. The constructor reads back null and 170.0, not 0 values.
        parcel.writeValue(gender);

        parcel.writeValue(heightUnit);
        parcel.writeValue(height);

        parcel.writeValue(targetWeight);

        parcel.writeValue(weightUnit);

        parcel.writeValue(athlete);
    }

    /**
     * Reads exactly the sequence writeToParcel writes: four strings, then seven boxed values.
     */
    public UpdateUserProfileBody(Parcel in) {
        signature = in.readString();
        nickname = in.readString();
        avatar = in.readString();

        birthday = in.readString();
        // The cast is needed because readValue returns Object. If a writer fell out of step with
        // this order, a value of another type at this position would throw ClassCastException.
        birthdayTs = (Long) in.readValue(Long.class.getClassLoader());

        gender = (Integer) in.readValue(Integer.class.getClassLoader());

        heightUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Double) in.readValue(Double.class.getClassLoader());

        targetWeight = (Double) in.readValue(Double.class.getClassLoader());

        weightUnit = (Integer) in.readValue(Integer.class.getClassLoader());
        athlete = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
