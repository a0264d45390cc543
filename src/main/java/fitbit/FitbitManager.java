package fitbit;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fitbit.authentication.AuthenticationResult;

/**
 * The app's link to Fitbit. Fitbit's login page comes from Fitbit's auth library, which is absent
 * from this build, so a login always ends dismissed and the account stays unlinked.
 */
public final class FitbitManager {
    private static FitbitAuthCallback authCallback;
    private static boolean connected;

    private FitbitManager() {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setAuthCallback(FitbitAuthCallback callback) {
        authCallback = callback;
    }

    /** Starts the login; its result reaches the callback on the main thread. */
    public static void connect(Activity activity, FitbitAuthCallback callback) {
        authCallback = callback;
        AuthenticationResult result = AuthenticationResult.dismissed();
        connected = result.isSuccessful();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (authCallback != null) {
                authCallback.onAuthFinished(result);
            }
        });
    }

    public static void disconnect(Activity activity) {
        connected = false;
    }
}
