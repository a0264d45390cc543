/*
 * Carries a message summary as Gson maps it from JSON: counts of notices, follows, comments and
 * praises, the nicknames behind follows, comments and praises, and a notice_switch flag. The same
 * object crosses Android components in a Parcel, and writeToParcel and the Parcel constructor
 * share one fixed field order. Each count is stored apart from its list, and nothing here keeps a
 * count equal to the size of its list.
 */
package com.quanolin.qingqing.core.models.entities.community;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MsgEntity implements Parcelable {

    /**
     * Only the number of notices is kept; there is no notices list.
     */
    @SerializedName("notices_count")
    private int noticesCount;

    @SerializedName("follows_count")
    private int followsCount;

    @SerializedName("follows")
    private List<NicknameBean> follows;

    @SerializedName("comments_count")
    private int commentsCount;

    @SerializedName("comments")
    private List<NicknameBean> comments;

    @SerializedName("praises_count")
    private int praisesCount;

    @SerializedName("praises")
    private List<NicknameBean> praises;

    /**
     * Parcelled as one byte: 1 for true, 0 for false.
     */
    @SerializedName("notice_switch")
    private boolean noticeSwitch;

    public MsgEntity() {
    }

    /**
     * Reads in writeToParcel's order, which differs from the declaration order. First come
     * commentsCount, followsCount, the switch, noticesCount and praisesCount, then the comments,
     * follows and praises lists.
     */
    public MsgEntity(Parcel in) {
        commentsCount = in.readInt();
        followsCount = in.readInt();
        noticeSwitch = in.readByte() != 0;
        noticesCount = in.readInt();
        praisesCount = in.readInt();
        comments = in.createTypedArrayList(NicknameBean.CREATOR);
        follows = in.createTypedArrayList(NicknameBean.CREATOR);
        praises = in.createTypedArrayList(NicknameBean.CREATOR);
    }

    /**
     * Android uses this to rebuild a summary from a Parcel through the Parcel constructor.
     */
    public static final Creator<MsgEntity> CREATOR = new Creator<MsgEntity>() {
        @Override
        public MsgEntity createFromParcel(Parcel in) {
            return new MsgEntity(in);
        }

        @Override
        public MsgEntity[] newArray(int size) {
            return new MsgEntity[size];
        }
    };

    public List<NicknameBean> getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public List<NicknameBean> getFollows() {
        return follows;
    }

    public int getFollowsCount() {
        return followsCount;
    }

    public int getNoticesCount() {
        return noticesCount;
    }

    public List<NicknameBean> getPraises() {
        return praises;
    }

    public int getPraisesCount() {
        return praisesCount;
    }

    public boolean isNoticeSwitch() {
        return noticeSwitch;
    }

    public void setComments(List<NicknameBean> comments) {
        this.comments = comments;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setFollows(List<NicknameBean> follows) {
        this.follows = follows;
    }

    public void setFollowsCount(int followsCount) {
        this.followsCount = followsCount;
    }

    public void setNoticeSwitch(boolean noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public void setNoticesCount(int noticesCount) {
        this.noticesCount = noticesCount;
    }

    public void setPraises(List<NicknameBean> praises) {
        this.praises = praises;
    }

    public void setPraisesCount(int praisesCount) {
        this.praisesCount = praisesCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentsCount);
        dest.writeInt(this.followsCount);
        dest.writeByte(this.noticeSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.noticesCount);
        dest.writeInt(this.praisesCount);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.follows);
        dest.writeTypedList(this.praises);
    }

    /**
     * One nickname from the follows, comments or praises lists, parcelled as a single string.
     */
    public static class NicknameBean implements Parcelable {

        @SerializedName("nickname")
        private String nickname;

        public NicknameBean() {
        }

        /**
         * Reads the single string that writeToParcel writes.
         */
        public NicknameBean(Parcel in) {
            nickname = in.readString();
        }

        /**
         * createTypedArrayList in the MsgEntity Parcel constructor uses this for each element of
         * the three lists.
         */
        public static final Creator<NicknameBean> CREATOR = new Creator<NicknameBean>() {
            @Override
            public NicknameBean createFromParcel(Parcel in) {
                return new NicknameBean(in);
            }

            @Override
            public NicknameBean[] newArray(int size) {
                return new NicknameBean[size];
            }
        };

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String toString() {
            return nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
        }
    }
}
