package paint;

import android.graphics.Paint;

/** Measures of a paint's font. */
public final class FontMetricsUtils {
    private FontMetricsUtils() {
    }

    /** The height of one line of text: from the ascent to the descent. */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
