package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** Stand-in for androidx WindowCompat: the window helpers callers use. */
public final class WindowCompat {
    private WindowCompat() {
    }

    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        return new WindowInsetsControllerCompat(window, view);
    }

    /** False lets the content draw under the system bars; insets then reach the views. */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        } else {
            View decor = window.getDecorView();
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            int current = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(decorFitsSystemWindows ? current & ~flags : current | flags);
        }
    }
}
