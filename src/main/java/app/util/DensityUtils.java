package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/** dp and sp to pixels with the screen's DisplayMetrics, rounded to the nearest pixel. */
public final class DensityUtils {
    private DensityUtils() {
    }

    private static int toPx(int unit, float value) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(unit, value, metrics));
    }

    public static int dpToPx(float dp) {
        return toPx(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return toPx(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static int sp2px(float sp) {
        return spToPx(sp);
    }

    /**
     * The height the view wants at its current width (the screen width before layout), used to
     * animate a WRAP_CONTENT box open.
     */
    public static int measureHeight(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : ScreenUtil.getScreenWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
