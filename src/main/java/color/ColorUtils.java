/*
 * Static colour helpers: an alpha replacer for packed ARGB ints, plus ContextCompat lookups for
 * colours and drawables.
 */
package color;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class ColorUtils {
    /**
     * Replaces the top byte, so 0xFF112233 with alpha 0x80 gives 0x80112233; an alpha outside 0 to
     * 255 throws.
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return color & 0xffffff | alpha << 24;
    }

    /** The colour resource in the context's theme. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
