/*
 * Runs a QQ sign-in in two steps: tencent.login authorizes, and authListener receives the result,
 * either from the SDK directly or through onActivityResult. On success the open id and token are
 * reported at once through onResponse and stored in the Tencent instance. They are then used for a
 * get_user_info request, and its answer, error or cancel ends the sign-in through finish. Results
 * go to the listener given to the constructor, while onStart goes to the one passed to login.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import app.login.LoginListener;
import app.login.LoginResult;
import app.response.AuthResponse;
import app.share.PackageNames;
import app.share.ShareSdk;
import app.snsinfo.QqUserInfo;
import share.util.SocialShareUtils;

/**
 * QQ sign-in: QQ authorizes (open id and access token), then get_user_info adds the nickname,
 * avatar and gender. If the profile cannot be read the sign-in still completes with the open id
 * and token.
 */
public class QqLoginHandler implements LoginHandler {
    /** QQ SDK request code of a login. */
    public static final int REQUEST_LOGIN = 11101;

    private final Activity activity;
    private final LoginListener listener;
    private final Tencent tencent;

    private final IUiListener authListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            JSONObject json = (JSONObject) response;
            // The null fallback makes a missing field null rather than an empty string.
            String openId = json.optString("openid", null);
            String token = json.optString("access_token", null);
            // Reported before the profile request, so the listener has the credentials even if the
            // profile call never answers.
            listener.onResponse(1, new AuthResponse(openId, token, null));
            // The open id and token must be on the Tencent instance before getQQToken is read for
            // the profile request.
            tencent.setOpenId(openId);
            tencent.setAccessToken(token, json.optString("expires_in"));
            new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object profile) {
                    JSONObject p = (JSONObject) profile;
                    String gender = p.optString("gender");
                    // The gender text maps to 1 or 2 for its two known values and to 0 otherwise;
                    // figureurl_qq_2 is taken as the avatar.
                    finish(new QqUserInfo(openId, token, p.optString("nickname", null),
                            p.optString("figureurl_qq_2", null),
                            "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0));
                }

                @Override
                public void onError(UiError e) {
                    // A profile failure still completes the sign-in, with no nickname or avatar
                    // and gender 0.
                    finish(new QqUserInfo(openId, token, null, null, 0));
                }

                @Override
                public void onCancel() {
                    // A cancel is handled as an error, so it also completes with the credentials
                    // only.
                    onError(null);
                }

                @Override
                public void onWarning(int code) {
                }
            });
        }

        // An authorization error or cancel ends the sign-in without any onComplete call.
        @Override
        public void onError(UiError e) {
            listener.onError(1, new Exception(e.errorMessage));
        }

        @Override
        public void onCancel() {
            listener.onCancel(1);
        }

        @Override
        public void onWarning(int code) {
        }
    };

    public QqLoginHandler(Activity activity, LoginListener listener, boolean allowSso) {
        this.activity = activity;
        this.listener = listener;
        // allowSso is not used; the app id comes from ShareSdk.config.
        tencent = Tencent.createInstance(ShareSdk.config.getQqAppId(), activity.getApplicationContext());
    }

    /** QQ or TIM (which signs in through the same SDK). */
    @Override
    public boolean isInstalled(Context context) {
        return tencent.isQQInstalled(context) || SocialShareUtils.isPackageInstalled(context, PackageNames.TENCENT_TIM);
    }

    @Override
    public void login(Activity activity, LoginListener listener, boolean allowSso) {
        listener.onStart(1);
        tencent.login(activity, "all", authListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so results of unrelated activities never reach the auth
        // listener.
        if (requestCode == REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
        }
    }

    private void finish(QqUserInfo user) {
        listener.onComplete(new LoginResult(1, user, null));
    }

    @Override
    public void release() {
        // Ends the session held by the Tencent instance.
        tencent.logout(activity);
    }
}
