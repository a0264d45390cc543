package com.quanolin.qingqing.util;

import app.model.UserInfo;
import app.util.UserHelper;

/** Login bookkeeping of the older login screens (see UserHelper). */
public final class UserUtil {
    private UserUtil() {
    }

    /** Stores the logged-in user and marks the login. */
    public static void saveLoginResult(UserInfo loginResult) {
        UserHelper.saveUserInfo(loginResult);
    }
}
