/*
 * Gson body for following several recommended users at once; the ids go out under user_ids.
 */
package body;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The recommended users to follow. */
public class RecommendUsersRequest {
    @SerializedName("user_ids")
    private List<String> userIds;

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
