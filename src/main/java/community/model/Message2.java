/*
 * Gson-mapped notification message holding the sender (both an id and a full profile), the
 * creation time, a read flag, a numeric type and a nested Content with the article and comment
 * details. Content exposes each text and picture field twice, once under its own name and once
 * under a display alias, and both getters read the same field.
 */
package community.model;

import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import com.google.gson.annotations.SerializedName;

public class Message2 {
    /**
     * Primitive int, so a missing message_type deserializes to 0; the code here gives the values
     * no meaning.
     */
    @SerializedName("message_type")
    private int messageType;
    /**
     * fromUserId and fromUser are filled separately from the JSON, and nothing keeps them
     * consistent.
     */
    @SerializedName("from_user_id")
    private String fromUserId;
    @SerializedName("from_user")
    private ProfileEntity fromUser;
    @SerializedName("created")
    private String created;
    /**
     * Boxed, so an absent created_ts leaves null rather than 0, and callers that unbox it must
     * check first.
     */
    @SerializedName("created_ts")
    private Long createdTs;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("read")
    private boolean read;
    @SerializedName("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public ProfileEntity getFromUser() {
        return fromUser;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public int getMessageType() {
        return messageType;
    }

    public boolean isRead() {
        return read;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public void setFromUser(ProfileEntity fromUser) {
        this.fromUser = fromUser;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Static nested, so Gson can build it without an enclosing Message2. getImage, getText and
     * getResult return picture, articleText and commentText, so one setter changes both a plain
     * getter and its alias. articleId has no alias.
     */
    public static class Content {
        @SerializedName("picture")
        private String picture;
        @SerializedName("comment_text")
        private String commentText;
        @SerializedName("article_id")
        private String articleId;
        @SerializedName("article_text")
        private String articleText;

        public String getArticleId() {
            return articleId;
        }

        public String getArticleText() {
            return articleText;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getPicture() {
            return picture;
        }

        /** The picture of the article the message is about (the list's image). */
        public String getImage() {
            return picture;
        }

        /** The article's text (shown when it has no picture). */
        public String getText() {
            return articleText;
        }

        /** The comment's text (the row title of comment messages). */
        public String getResult() {
            return commentText;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setArticleText(String articleText) {
            this.articleText = articleText;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
