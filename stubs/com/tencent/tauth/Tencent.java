package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent QQ Connect SDK's Tencent. QQ counts as installed when its package is
 * installed or a test has set {@link #signedInUser}. Login then answers with that account at once;
 * otherwise logins and shares open QQ's agent activity for a result, which
 * {@link #onActivityResultData} reads back as QQ sends it (JSON in extra "key_response", or
 * "key_error_code"/"key_error_msg"; a cancelled result is a cancel). Without QQ they answer with
 * an error.
 */
public class Tencent {
    /**
     * Stand-in only: the QQ account a test signs in with, as QQ's login and profile JSON
     * (openid, access_token, expires_in, nickname, figureurl_qq_2, gender "男"/"女"). Null: none.
     */
    public static JSONObject signedInUser;

    private static final String QQ = "com.tencent.mobileqq";
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            return signedInUser != null || context.getPackageManager().getPackageInfo(QQ, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (signedInUser != null) {
            listener.onComplete(signedInUser);
            return 0;
        }
        Bundle params = new Bundle();
        params.putString("scope", scope);
        return startAgent(activity, 11101, "action_login", params, listener);
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        startAgent(activity, 10103, "action_share", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        startAgent(activity, 10104, "action_share_qzone", params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        startAgent(activity, 10104, "action_publish_qzone", params, listener);
    }

    private int startAgent(Activity activity, int requestCode, String action, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
            return -1;
        }
        params.putString("appid", token.getAppId());
        activity.startActivityForResult(new Intent().setClassName(QQ, "com.tencent.open.agent.AgentActivity")
                .putExtra("key_action", action).putExtra("key_params", params), requestCode);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.getIntExtra("key_error_code", 0) != 0) {
            listener.onError(new UiError(data.getIntExtra("key_error_code", 0), data.getStringExtra("key_error_msg"), null));
        } else {
            String response = data.getStringExtra("key_response");
            JSONObject json;
            try {
                json = new JSONObject(response == null ? "{}" : response);
            } catch (Exception e) {
                listener.onError(new UiError(-4, "bad response from QQ", response));
                return true;
            }
            listener.onComplete(json);
        }
        return true;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
