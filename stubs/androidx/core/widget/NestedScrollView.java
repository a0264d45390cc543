package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx NestedScrollView: the androidx name over the support-library 28 class. */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {
    public NestedScrollView(Context context) { super(context); }
    public NestedScrollView(Context context, AttributeSet attrs) { super(context, attrs); }
    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
