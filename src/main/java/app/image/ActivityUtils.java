/*
 * Decides whether a Context can still take UI work. An Activity, or a ContextWrapper whose direct
 * base is an Activity, is valid only while it is neither finishing nor destroyed, and every other
 * context counts as valid.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtils {

    /**
     * 判断 Context 是否存活
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !isActivityFinished((Activity) context);
        } else if (context instanceof ContextWrapper) {
            final ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) contextWrapper.getBaseContext());
            }
        }
        // Application contexts, null, and wrappers nested more than one level deep all reach this
        // line and pass.
        return true;
    }

    public static boolean isActivityFinished(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }
}
