package androidx.core.view;

import android.view.View;

/** Stand-in for androidx OnApplyWindowInsetsListener: the androidx-typed listener ViewCompat takes. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
