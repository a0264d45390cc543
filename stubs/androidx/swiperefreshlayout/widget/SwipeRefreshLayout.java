package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx SwipeRefreshLayout: the androidx name over the support-library 28 class. */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) { super(context); }
    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
