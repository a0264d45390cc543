/*
 * Holds one community article as Gson maps it from JSON, and carries it between Android components
 * in a Parcel. Each field has a @SerializedName key. The nested PraiseBean, ReportBean and
 * ArticleUserInfoEntity objects are parcelled through their own writeToParcel and CREATOR, while
 * EditInfo goes through Java serialization. A Parcel carries no field names, so writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. A second set of accessors
 * gives other names to the same fields, so a setter from one set changes what the other set
 * returns.
 */
package com.quanolin.qingqing.core.models.entities.community;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleEntity implements Parcelable {

    /**
     * Identifier of the article; getId returns this same value.
     */
    @SerializedName("article_id")
    private String articleId;

    @SerializedName("commented")
    private int commented;

    @SerializedName("created")
    private String created;

    /**
     * Boxed so an absent created_ts stays null. getCreateTime turns null into 0, and writeToParcel
     * turns it into -1.
     */
    @SerializedName("created_ts")
    private Long createdTs;

    @SerializedName("followed")
    private int followed;

    @SerializedName("following")
    private int following;

    @SerializedName("location")
    private String location;

    /**
     * Count of praises, not the viewer's own praise. setPraised(int) and setPraiseCount write
     * here, while setPraised(boolean) writes thumbUp.
     */
    @SerializedName("praised")
    private int praised;

    /**
     * The JSON key is public, which is a Java keyword, so the field needs another name.
     */
    @SerializedName("public")
    private boolean publicFlag;

    @SerializedName("spam")
    private int spam;

    @SerializedName("text")
    private String text;

    @SerializedName("pictures")
    private List<String> pictures;

    /**
     * Users who praised the article, read from the praise_with_id key. getPraises and
     * getPraiseList return this same list.
     */
    @SerializedName("praise_with_id")
    private List<PraiseBean> praiseList;

    @SerializedName("user_info")
    private ArticleUserInfoEntity userInfo;

    /**
     * When false, isCommentClosed reports the article as closed to comments.
     */
    @SerializedName("active")
    private boolean active;

    /**
     * Whether the current viewer has praised the article. isPraised and setPraised(boolean) read
     * and write this field.
     */
    @SerializedName("thumb_up")
    private boolean thumbUp;

    @SerializedName("recommend")
    private boolean recommend;

    @SerializedName("report")
    private ReportBean report;

    /**
     * Has no setter, so only Gson or the Parcel constructor sets it.
     */
    @SerializedName("edit_info")
    private EditInfo editInfo;

    /**
     * Gson builds instances through this no-argument constructor and then fills the fields.
     */
    public ArticleEntity() {
    }

    /**
     * Android uses this to rebuild articles from a Parcel. createFromParcel hands the whole Parcel
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<ArticleEntity> CREATOR = new Parcelable.Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public void setPraiseList(List<PraiseBean> praiseList) {
        this.praiseList = praiseList;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public void setPublicFlag(boolean publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    public void setSpam(int spam) {
        this.spam = spam;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbUp(boolean thumbUp) {
        this.thumbUp = thumbUp;
    }

    public void setUserInfo(ArticleUserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getCommented() {
        return commented;
    }

    public String getCreated() {
        return created;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public int getFollowed() {
        return followed;
    }

    public int getFollowing() {
        return following;
    }

    public String getLocation() {
        return location;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<PraiseBean> getPraiseList() {
        return praiseList;
    }

    public int getPraised() {
        return praised;
    }

    public ReportBean getReport() {
        return report;
    }

    public int getSpam() {
        return spam;
    }

    public String getText() {
        return text;
    }

    public ArticleUserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPublicFlag() {
        return publicFlag;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isThumbUp() {
        return thumbUp;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Each boolean is written as one byte, 1 or 0. The order of these writes is the wire format:
     * the Parcel constructor reads the same fields in the same sequence. Adding, removing or
     * moving a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.articleId);
        dest.writeInt(this.commented);
        dest.writeString(this.created);
        // A Parcel has no null long, so a null createdTs is written as -1.
        dest.writeLong(this.createdTs != null ? this.createdTs : -1);
        dest.writeInt(this.followed);
        dest.writeInt(this.following);
        dest.writeString(this.location);
        dest.writeInt(this.praised);
        dest.writeByte(this.publicFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.spam);
        dest.writeString(this.text);
        // A null list, or a null userInfo or report, is written as a marker that the matching read
        // in the constructor returns as null.
        dest.writeStringList(this.pictures);
        dest.writeTypedList(this.praiseList);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeByte(this.thumbUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.report, flags);
        // EditInfo is written with Java serialization, so its fields must stay Serializable.
        dest.writeSerializable(this.editInfo);
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any mismatch would shift
     * every later read onto the wrong value.
     */
    public ArticleEntity(Parcel in) {
        this.active = in.readByte() != 0;
        this.articleId = in.readString();
        this.commented = in.readInt();
        this.created = in.readString();
        this.createdTs = in.readLong();
        this.followed = in.readInt();
        this.following = in.readInt();
        this.location = in.readString();
        this.praised = in.readInt();
        this.publicFlag = in.readByte() != 0;
        this.spam = in.readInt();
        this.text = in.readString();
        this.pictures = in.createStringArrayList();
        this.praiseList = in.createTypedArrayList(PraiseBean.CREATOR);
        // The nested type's class loader lets readParcelable find that class and its CREATOR.
        this.userInfo = in.readParcelable(ArticleUserInfoEntity.class.getClassLoader());
        this.thumbUp = in.readByte() != 0;
        this.recommend = in.readByte() != 0;
        this.report = in.readParcelable(ReportBean.class.getClassLoader());
        // readSerializable returns Object, so the cast relies on writeToParcel having written an
        // EditInfo, or null, in this position.
        this.editInfo = (EditInfo) in.readSerializable();
    }

    // The names the detail screen uses for the same fields.

    public String getId() {
        return articleId;
    }

    public String getContent() {
        return text;
    }

    public List<String> getImages() {
        return pictures;
    }

    public ArticleUserInfoEntity getAuthor() {
        return userInfo;
    }

    /** Seconds since 1970. */
    public long getCreateTime() {
        // Unboxes createdTs. A null timestamp gives 0; any other value is returned unchanged.
        return createdTs == null ? 0 : createdTs;
    }

    public List<PraiseBean> getPraises() {
        return praiseList;
    }

    public void setPraises(List<PraiseBean> praises) {
        // Replaces the same list that setPraiseList sets.
        this.praiseList = praises;
    }

    public int getPraiseCount() {
        return praised;
    }

    public void setPraiseCount(int praiseCount) {
        // Writes the same field as setPraised(int).
        this.praised = praiseCount;
    }

    /** Whether the viewer praises it (thumb_up). */
    public boolean isPraised() {
        return thumbUp;
    }

    /**
     * Overloads setPraised(int) but writes a different field. This version sets thumbUp, the
     * viewer's praise, while the int version sets the praise count.
     */
    public void setPraised(boolean praised) {
        this.thumbUp = praised;
    }

    public int getCommentCount() {
        return commented;
    }

    public void setCommentCount(int commentCount) {
        // Writes the same field as setCommented.
        this.commented = commentCount;
    }

    /** Where it was posted from (the location). */
    public String getSource() {
        return location;
    }

    public boolean isFeatured() {
        return recommend;
    }

    /** Hidden articles take no more comments. */
    public boolean isCommentClosed() {
        // Returns the inverse of active, with no other check: active false gives true.
        return !active;
    }

    /** Null unless the article was edited after posting. */
    public EditInfo getEditInfo() {
        return editInfo;
    }

    /** The last edit of an article: the article's id, when (seconds) and by whom. */
    public static class EditInfo implements java.io.Serializable {
        /**
         * Gson fills these three fields. The class has getters only, and it travels inside
         * ArticleEntity through writeSerializable.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("edit_time")
        private long editTime;

        @SerializedName("editor_name")
        private String editorName;

        public String getId() {
            return id;
        }

        public long getEditTime() {
            return editTime;
        }

        public String getEditorName() {
            return editorName;
        }
    }

    /**
     * One user who praised the article, read by Gson from each element of praise_with_id. It is
     * parcelled as an element of ArticleEntity's typed list.
     */
    public static class PraiseBean implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("gender")
        private int gender;

        @SerializedName("avatar")
        private String avatar;

        public PraiseBean() {
        }

        /**
         * createTypedArrayList in the ArticleEntity Parcel constructor uses this to rebuild each
         * element.
         */
        public static final Creator<PraiseBean> CREATOR = new Creator<PraiseBean>() {
            @Override
            public PraiseBean createFromParcel(Parcel source) {
                return new PraiseBean(source);
            }

            @Override
            public PraiseBean[] newArray(int size) {
                return new PraiseBean[size];
            }
        };

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        /** The praising user's id. */
        public String getUserId() {
            // Returns the same field as getId.
            return id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatar);
            dest.writeString(this.id);
            dest.writeInt(this.gender);
        }

        public PraiseBean(Parcel in) {
            this.avatar = in.readString();
            this.id = in.readString();
            this.gender = in.readInt();
        }
    }


    /**
     * A report made on the article: the report's id, the reporting user's name, and when the
     * report was made, both as text and as a boxed timestamp.
     */
    public static class ReportBean implements Parcelable {

        @SerializedName("report_id")
        private String reportId;

        @SerializedName("report_username")
        private String reportUsername;

        @SerializedName("created")
        private String created;

        /**
         * Boxed so that a missing value stays null.
         */
        @SerializedName("created_ts")
        private Long createdTs;

        public ReportBean() {
        }

        public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
            @Override
            public ReportBean createFromParcel(Parcel source) {
                return new ReportBean(source);
            }

            @Override
            public ReportBean[] newArray(int size) {
                return new ReportBean[size];
            }
        };

        public String getCreated() {
            return created;
        }

        public Long getCreatedTs() {
            return createdTs;
        }

        public String getReportId() {
            return reportId;
        }

        public String getReportUsername() {
            return reportUsername;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setCreatedTs(Long createdTs) {
            this.createdTs = createdTs;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setReportUsername(String reportUsername) {
            this.reportUsername = reportUsername;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.created);
            dest.writeLong(this.createdTs != null ? this.createdTs : -1);
            dest.writeString(this.reportId);
            dest.writeString(this.reportUsername);
        }

        /**
         * Reads back in writeToParcel's order, so a change to one method needs the same change in
         * the other.
         */
        public ReportBean(Parcel in) {
            this.created = in.readString();
            this.createdTs = in.readLong();
            this.reportId = in.readString();
            this.reportUsername = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
