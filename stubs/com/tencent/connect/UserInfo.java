package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the Tencent QQ Connect SDK's UserInfo (get_user_info on graph.qq.com). There is no
 * QQ graph service here: the profile read answers with the account a test signed in with
 * ({@link Tencent#signedInUser}) when the token is that account's, and with an error otherwise.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (Tencent.signedInUser != null && token.getAccessToken() != null
                && token.getAccessToken().equals(Tencent.signedInUser.optString("access_token"))) {
            listener.onComplete(Tencent.signedInUser);
        } else {
            listener.onError(new UiError(-1, "QQ profile service not reachable", null));
        }
    }
}
