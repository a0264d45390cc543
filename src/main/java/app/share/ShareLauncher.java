/*
 * Runs a login flow through static state. startLoginActivity records the platform, a wrapped
 * listener and the SSO flag, then starts VTSocialActivity with LOGIN_ACTION. authorize picks a
 * handler for that platform, checks that its app is installed and starts its login, and
 * handleResult forwards activity results to that same handler. The wrapper clears all this state
 * through reset once a final callback (cancel, error or complete) arrives. A second
 * startLoginActivity before then overwrites the first one's state.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanolin.share.VTSocialActivity;

import app.auth.LoginHandler;
import app.auth.QqLoginHandler;
import app.auth.WeChatLoginHandler;
import app.login.LoginListener;
import app.login.LoginResult;
import app.response.AuthResponse;

public class ShareLauncher {
    public static LoginHandler currentHandler;

    public static LoginListener listener;

    public static int platform;
    public static boolean allowSso;

    /**
     * Needs listener to have been set by startLoginActivity first. Only platforms 1 and 3 have a
     * handler; any other value reports an error, which runs reset through ForwardingListener, and
     * then closes the activity.
     */
    public static void authorize(Activity activity) {
        switch (platform) {
            case 1:
                currentHandler = new QqLoginHandler(activity, listener, allowSso);
                break;
            case 3:
                currentHandler = new WeChatLoginHandler(activity, listener, allowSso);
                break;
            default:
                listener.onError(platform, new Exception("unknown platform"));
                activity.finish();
                return;
        }

        // A handler whose app is not installed ends the flow the same way; login starts only when
        // this check passes.
        if (currentHandler.isInstalled(activity)) {
            currentHandler.login(activity, listener, allowSso);
        } else {
            listener.onError(platform, new Exception("The application is not install"));
            activity.finish();
        }
    }


    /**
     * Results that arrive while no handler is held, such as after reset, are ignored.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data){
        if(currentHandler != null){
            currentHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void login(Context context, int platform, LoginListener listener) {
        startLoginActivity(context, platform, listener, true);
    }

    public static void startLoginActivity(Context context,
                                           int platform,
                                           LoginListener listener,
                                           boolean allowSso) {
        ShareLauncher.platform = platform;
        // Wrapping means the final callbacks clear the static state after the caller's listener
        // has run.
        ShareLauncher.listener = new ForwardingListener(listener);
        ShareLauncher.allowSso = allowSso;

        Intent intent = VTSocialActivity.createIntent(context, ShareConfig.LOGIN_ACTION);
        context.startActivity(intent);
    }

    public static void reset() {
        if (currentHandler != null) currentHandler.release();
        currentHandler = null;
        listener = null;
        platform = 0;
        allowSso = false;
    }

    public static class ForwardingListener extends LoginListener {

        public LoginListener delegate;

        public ForwardingListener(LoginListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResponse(int platform, AuthResponse response) {
            this.delegate.onResponse(platform, response);
        }

        @Override
        public void onCancel(int platform) {
            this.delegate.onCancel(platform);
            ShareLauncher.reset();
        }

        @Override
        public void onError(int platform, Exception e) {
            this.delegate.onError(platform, e);
            ShareLauncher.reset();
        }

        @Override
        public void onStart(int platform) {
            this.delegate.onStart(platform);
        }

        @Override
        public void onComplete(LoginResult result) {
            this.delegate.onComplete(result);
            ShareLauncher.reset();
        }
    }
}
