/*
 * Gson body sent with the comment DELETE call; its only JSON field is comment_id.
 */
package body;

import com.google.gson.annotations.SerializedName;

/** Names the comment to delete. */
public class DeleteCommentBody {
    @SerializedName("comment_id")
    private String commentId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
