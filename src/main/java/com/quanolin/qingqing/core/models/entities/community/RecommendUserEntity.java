/*
 * Holds one suggested user as read by Gson from the server's JSON and lets it travel inside an
 * Intent as a Parcelable. The Parcel constructor and writeToParcel must handle the six fields in
 * the same order, four strings and then two ints, and CREATOR uses that constructor to rebuild the
 * object on the receiving side.
 */
package com.quanolin.qingqing.core.models.entities.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A user the community suggests following; passed to the recommend screen in an intent. */
public class RecommendUserEntity implements Parcelable {
    private String id;
    /**
     * The server key is "user_id"; the other fields have no SerializedName.
     */
    @SerializedName("user_id")
    private String userId;
    private String name;
    private String avatar;
    private int gender;
    private int status;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads of the same type would
     * silently put values in the wrong fields, for example a name in avatar. Changing a string
     * read into an int read would shift every later read.
     */
    protected RecommendUserEntity(Parcel in) {
        id = in.readString();
        userId = in.readString();
        name = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // 0 tells the framework the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<RecommendUserEntity> CREATOR = new Creator<RecommendUserEntity>() {
        @Override
        public RecommendUserEntity createFromParcel(Parcel in) {
            return new RecommendUserEntity(in);
        }

        @Override
        public RecommendUserEntity[] newArray(int size) {
            return new RecommendUserEntity[size];
        }
    };
}
