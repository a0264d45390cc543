/*
 * Chooses the framework filter by API level, mapping the mode by its enum constant name.
 */
package androidx.core.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

/** Stand-in for androidx BlendModeColorFilterCompat: a colour filter of the blend mode (PorterDuff before Android 10). */
public final class BlendModeColorFilterCompat {
    private BlendModeColorFilterCompat() {
    }

    public static ColorFilter createBlendModeColorFilterCompat(int color, BlendModeCompat mode) {
        return Build.VERSION.SDK_INT >= 29 ? new BlendModeColorFilter(color, BlendMode.valueOf(mode.name()))
                : new PorterDuffColorFilter(color, PorterDuff.Mode.valueOf(mode.name()));
    }
}
