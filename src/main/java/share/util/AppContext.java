/*
 * Holds one process-wide Context in a static field, which stays null until setContext is called.
 */
package share.util;

import android.content.Context;

public class AppContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

}
