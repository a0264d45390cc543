package body;

import com.google.gson.annotations.SerializedName;

/** A new comment, optionally a reply to another user. */
public class CommentBody {
    @SerializedName("text")
    private String content;
    @SerializedName("reply_user_id")
    private String replyUserId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }
}
