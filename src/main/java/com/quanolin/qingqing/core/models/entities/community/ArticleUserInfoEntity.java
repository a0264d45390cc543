/*
 * Holds the author of an article as Gson reads it from JSON, and copies itself through a Parcel so
 * it can travel inside ArticleEntity. Several getters share fields: getUid, getId and getUserId
 * all return userId, getName returns nickname, and getStatus returns level.
 */
package com.quanolin.qingqing.core.models.entities.community;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleUserInfoEntity implements Parcelable {

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("gender")
    private int gender;

    @SerializedName("user_id")
    private String userId;

    /**
     * Gson fills this only from the JSON key spelled exactly as in the annotation. getProfileId
     * and setProfileId use this field.
     */
    @SerializedName("proile_id")
    private String profileId;;

    @SerializedName("level")
    private int level;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Gson builds instances through this no-argument constructor and then fills the fields.
     */
    public ArticleUserInfoEntity() {
    }

    /**
     * Rebuilds an author from a Parcel when ArticleEntity calls readParcelable.
     */
    public static final Parcelable.Creator<ArticleUserInfoEntity> CREATOR = new Parcelable.Creator<ArticleUserInfoEntity>() {
        @Override
        public ArticleUserInfoEntity createFromParcel(Parcel source) {
            return new ArticleUserInfoEntity(source);
        }

        @Override
        public ArticleUserInfoEntity[] newArray(int size) {
            return new ArticleUserInfoEntity[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getUid() {
        return userId;
    }

    public String getId() {
        return userId;
    }

    public String getName() {
        return nickname;
    }

    /** The badge status: the user's level. */
    public int getStatus() {
        return level;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.profileId);
        dest.writeInt(this.level);
        dest.writeString(this.nickname);
    }

    /**
     * Must read in the same order as writeToParcel, or each value lands in the wrong field.
     */
    public ArticleUserInfoEntity(Parcel in) {
        this.avatar = in.readString();
        this.gender = in.readInt();
        this.userId = in.readString();
        this.profileId = in.readString();
        this.level = in.readInt();
        this.nickname = in.readString();
    }
}
