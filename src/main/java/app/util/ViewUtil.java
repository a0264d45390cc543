/*
 * Static view measurements; the status bar height comes straight from StatusBarUtils for the given
 * context.
 */
package app.util;

import android.content.Context;

/** View measurements. */
public final class ViewUtil {
    private ViewUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
