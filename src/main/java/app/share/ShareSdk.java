/*
 * Keeps the global ShareConfig and the app context; isInitialized returns true once init has run
 * with a non-null config.
 */
package app.share;

import android.content.Context;

import share.util.AppContext;

public class ShareSdk {
    public static ShareConfig config;

    public static void init(Context context, ShareConfig config) {
        ShareSdk.config = config;
        AppContext.setContext(context);
    }

    public static boolean isInitialized() {
        return config != null;
    }
}
