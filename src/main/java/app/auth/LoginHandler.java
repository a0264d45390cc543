package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.login.LoginListener;

/** One platform's sign-in, driven by ShareLauncher from VTSocialActivity. */
public interface LoginHandler {
    boolean isInstalled(Context context);

    void login(Activity activity, LoginListener listener, boolean allowSso);

    /** Answers that come back to VTSocialActivity (activity results and new intents). */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void release();
}
