package androidx.core.view;

import android.view.View;

/**
 * Stand-in for androidx ViewCompat: the helpers callers use. Not a subclass of the support-library 28
 * ViewCompat, whose setOnApplyWindowInsetsListener would make lambdas ambiguous with the androidx one.
 */
public class ViewCompat {
    protected ViewCompat() {
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    /** A null listener removes the current one. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null : (v, insets) ->
                listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets());
    }
}
