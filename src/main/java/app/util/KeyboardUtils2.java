package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps input fields above the keyboard in edge-to-edge windows, where adjustResize has no
 * effect: the content view gets a bottom padding as tall as the part the keyboard covers.
 */
public final class KeyboardUtils2 {
    private KeyboardUtils2() {
    }

    public static void attach(Activity activity) {
        final View decor = activity.getWindow().getDecorView();
        final FrameLayout content = activity.findViewById(android.R.id.content);
        final int basePadding = content.getPaddingBottom();
        final Rect visible = new Rect();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            decor.getWindowVisibleDisplayFrame(visible);
            int covered = decor.getRootView().getHeight() - visible.bottom;
            // Less than a quarter of the screen is a navigation bar, not a keyboard.
            int keyboard = covered > decor.getRootView().getHeight() / 4 ? covered : 0;
            if (content.getPaddingBottom() != basePadding + keyboard) {
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                        content.getPaddingRight(), basePadding + keyboard);
            }
        });
    }
}
