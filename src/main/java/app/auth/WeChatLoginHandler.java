/*
 * Runs a WeChat sign-in: login sends a SendAuth request, and WeChat's answer comes back as an
 * intent through onActivityResult, which passes it to onResp. A cancel, an error or an answer that
 * is not an auth answer ends the sign-in there. An auth code is reported through onResponse and is
 * then completed either at once or after a background exchange of the code for an access token and
 * the user info. In the background case the result is posted to the main thread.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.login.LoginListener;
import app.login.LoginResult;
import app.response.AuthResponse;
import app.share.ShareConfig;
import app.share.ShareSdk;
import app.snsinfo.WxUserInfo;

/**
 * WeChat sign-in: asks WeChat for an authorization code (its answer reaches WXEntryActivity, which
 * hands it to VTSocialActivity). When the app secret is configured the code is exchanged for the
 * open id and nickname (api.weixin.qq.com) off the main thread; otherwise, or if that fails, the
 * sign-in completes with the code alone.
 */
public class WeChatLoginHandler implements LoginHandler, IWXAPIEventHandler {
    private static final String API = "https://api.weixin.qq.com/sns/";

    private final LoginListener listener;
    private final IWXAPI api;

    public WeChatLoginHandler(Activity activity, LoginListener listener, boolean allowSso) {
        this.listener = listener;
        // The api is created with its checking flag set to true and is registered under the same
        // app id that the requests use.
        api = WXAPIFactory.createWXAPI(activity, ShareSdk.config.getAppId(), true);
        api.registerApp(ShareSdk.config.getAppId());
    }

    @Override
    public boolean isInstalled(Context context) {
        return api.isWXAppInstalled();
    }

    @Override
    public void login(Activity activity, LoginListener listener, boolean allowSso) {
        // onStart goes to the listener passed to login; every later call goes to the constructor's
        // listener.
        listener.onStart(3);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds; it is not checked when the answer
        // returns.
        req.state = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null intent is passed on, and the SDK decides whether it holds a WeChat answer
        // for onReq or onResp.
        if (data != null) api.handleIntent(data, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Order matters: a cancel is picked out before the general error test, which also rejects
        // answers that are not a SendAuth.Resp.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(3);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            listener.onError(3, new Exception(resp.errStr));
        } else {
            String code = ((SendAuth.Resp) resp).code;
            listener.onResponse(3, new AuthResponse(resp.openId, null, code));
            ShareConfig config = ShareSdk.config;
            // Without a secret the code cannot be exchanged, so the user keeps the code and the
            // answer's open id, with no nickname.
            if (TextUtils.isEmpty(config.getAppSecret())) {
                complete(new WxUserInfo(resp.openId, code, null));
                return;
            }
            new Thread(() -> {
                // Starts as the code-only user, so any failure below (network, JSON parsing or a
                // missing field) leaves this value in place.
                WxUserInfo user = new WxUserInfo(resp.openId, code, null);
                try {
                    JSONObject token = get(API + "oauth2/access_token?appid=" + config.getAppId()
                            + "&secret=" + config.getAppSecret() + "&code=" + code + "&grant_type=authorization_code");
                    // The open id from the token answer replaces the one from the auth answer.
                    String openId = token.getString("openid");
                    JSONObject info = get(API + "userinfo?access_token=" + token.getString("access_token") + "&openid=" + openId);
                    user = new WxUserInfo(openId, code, info.optString("nickname", null));
                } catch (Exception ignored) {
                    // keeps the code-only user
                }
                WxUserInfo result = user;
                // Posted to the main looper so that the listener is called on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> complete(result));
            }).start();
        }
    }

    private static JSONObject get(String url) throws Exception {
        // The "\A" delimiter reads the whole stream as one token; an empty body parses as {}, and
        // its missing fields then throw in the caller.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }

    private void complete(WxUserInfo user) {
        listener.onComplete(new LoginResult(3, null, user));
    }

    @Override
    public void release() {
        // Detaches the api from the context it was created with.
        api.detach();
    }
}
