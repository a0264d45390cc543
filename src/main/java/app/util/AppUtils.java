package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * Keeps the application context for code that has no Context of its own.
 */
public final class AppUtils {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void init(@androidx.annotation.NonNull Context application) {
        // The application context is stored instead of the argument, so a passed Activity is not
        // retained.
        AppUtils.appContext = application.getApplicationContext();
    }

    public AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Throws until init has been called.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * Upgrades an http link to https, except a link to the configured API server (which also
     * serves the stored files), reached with the scheme it is configured with.
     */
    public static String toHttps(String originUrl) {
        if (!TextUtils.isEmpty(originUrl) && originUrl.startsWith("http://")
                && !originUrl.startsWith(app.config.AppConfig.getBaseUrl())) {
            return originUrl.replace("http://", "https://");
        } else {
            return originUrl;
        }
    }

    public static String toHttpsLink(String originUrl) {
        return toHttps(originUrl);
    }

    /** From Android 10 apps write shared files through MediaStore, without the storage permission. */
    public static boolean isScopedStorage() {
        return isAndroid10OrLater();
    }

    public static boolean isAndroid6OrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroid10OrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
    public static boolean isAndroid13OrLater(){
        return android.os.Build.VERSION.SDK_INT >= 33;
    }
    public static boolean isAndroid12OrLater(){
        return android.os.Build.VERSION.SDK_INT >= 31;
    }
}
