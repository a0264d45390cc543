package app.login;

import app.response.AuthResponse;

/**
 * Progress of one third-party sign-in (platform 1 = QQ, 3 = WeChat): onStart, onResponse once the
 * platform has authorized, then one of onComplete (with the user), onCancel or onError.
 */
public abstract class LoginListener {
    public void onStart(int platform) {
    }

    public void onResponse(int platform, AuthResponse response) {
    }

    public void onComplete(LoginResult result) {
    }

    public void onCancel(int platform) {
    }

    public void onError(int platform, Exception e) {
    }
}
