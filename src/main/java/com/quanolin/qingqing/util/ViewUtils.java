/*
 * Three method names that make the identical ViewClickUtils.setClickListener call, so any of them
 * attaches the listener in the same way. No logic is added here.
 */
package com.quanolin.qingqing.util;

import android.view.View;

import app.util.ViewClickUtils;

/** Click listeners of the older screens; repeated taps are throttled as in ViewClickUtils. */
public final class ViewUtils {
    /**
     * Private, so this holder of static methods is never created.
     */
    private ViewUtils() {
    }

    public static void setOnClickListener(View view, ViewClickUtils.OnViewClickListener listener) {
        ViewClickUtils.setClickListener(view, listener);
    }

    public static void setClickListener(View view, ViewClickUtils.OnViewClickListener listener) {
        ViewClickUtils.setClickListener(view, listener);
    }

    public static void setOnClick(View view, ViewClickUtils.OnViewClickListener listener) {
        ViewClickUtils.setClickListener(view, listener);
    }
}
