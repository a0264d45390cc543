package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** Stand-in for androidx WindowInsetsControllerCompat: the system-bar appearance calls callers use. */
public final class WindowInsetsControllerCompat {
    private final Window window;
    private final View view;

    public WindowInsetsControllerCompat(Window window, View view) {
        this.window = window;
        this.view = view;
    }

    /** True gives dark status bar icons (for a light background), false light ones. */
    public void setAppearanceLightStatusBars(boolean isLight) {
        if (Build.VERSION.SDK_INT >= 30) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            window.getInsetsController().setSystemBarsAppearance(isLight ? flag : 0, flag);
        } else {
            int flags = view.getSystemUiVisibility();
            int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(isLight ? flags | flag : flags & ~flag);
        }
    }
}
