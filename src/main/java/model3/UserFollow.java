/*
 * Pairs a user from community.model with a flag telling whether that user is followed. Gson fills
 * both fields from the JSON keys user and followed.
 */
package model3;

import com.google.gson.annotations.SerializedName;

import community.model.UserInfo;

public class UserFollow {
    @SerializedName(value = "user")
    private UserInfo user;
    @SerializedName(value = "followed")
    private boolean followed;

    public UserInfo getUser() {
        return user;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
