/*
 * Holds the Gson-mapped result of a third-party login: the JSON object "user" fills a UserInfo and
 * "extra" fills an ExtraBean with avatar, gender and nickname. The outer class is a plain holder
 * with no parceling of its own. Only ExtraBean can travel through an Android Parcel, and it writes
 * and reads its three fields in one fixed order.
 */
package com.quanolin.qingqing.core.models.entities.login;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.UserInfo;

public class ThirdPartLoginEntity {

    @SerializedName("user")
    private UserInfo user;

    @SerializedName("extra")
    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Can be written to a Parcel on its own, while the enclosing holder cannot.
     */
    public static class ExtraBean implements Parcelable {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("gender")
        private int gender;
        @SerializedName("nickname")
        private String nickname;

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit
         * no-argument constructor.
         */
        public ExtraBean() {

        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.avatar);
            parcel.writeInt(this.gender);
            parcel.writeString(this.nickname);
        }

        public ExtraBean(Parcel in) {
            this.avatar = in.readString();
            this.gender = in.readInt();
            this.nickname = in.readString();
        }

        public static final Parcelable.Creator<ExtraBean> CREATOR = new Parcelable.Creator<ExtraBean>() {
            @Override
            public ExtraBean createFromParcel(Parcel source) {
                return new ExtraBean(source);
            }

            @Override
            public ExtraBean[] newArray(int size) {
                return new ExtraBean[size];
            }
        };
    }
}
