/*
 * Gson-mapped comment record holding an id, the creation time in two forms, the author, the user
 * being replied to and the text, each read and written through plain getters and setters.
 */
package community.model;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName("comment_id")
    private String commentId;
    /**
     * The creation time arrives both as a string and, under created_ts, as a number; nothing here
     * converts one into the other or keeps them in step.
     */
    @SerializedName("created")
    private String created;
    /**
     * Boxed Long, so it stays null when the JSON has no created_ts rather than defaulting to 0.
     */
    @SerializedName("created_ts")
    private Long createdTs;
    @SerializedName("user")
    private UserInfo user;
    // 回复的用户
    @SerializedName("reply_user")
    private UserInfo replyUser;
    @SerializedName("text")
    private String text;

    public String getCommentId() {
        return commentId;
    }

    public String getCreated() {
        return created;
    }

    public Long getCreatedTs() {
        return createdTs;
    }

    public UserInfo getReplyUser() {
        return replyUser;
    }

    public String getText() {
        return text;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatedTs(Long createdTs) {
        this.createdTs = createdTs;
    }

    public void setReplyUser(UserInfo replyUser) {
        this.replyUser = replyUser;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
