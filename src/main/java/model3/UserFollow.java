package model3;

import a4.c_2;

import community.model.UserInfo;

/**
 * followed reads false until set, and user stays null until set.
 */
public class UserFollow {
    @c_2(value = "user")
    private UserInfo user;
    @c_2(value = "followed")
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
