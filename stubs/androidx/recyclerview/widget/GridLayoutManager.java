/*
 * Unlike androidx, this GridLayoutManager is not an androidx-named LinearLayoutManager, so casts
 * or instanceof checks against that class fail.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx GridLayoutManager: the androidx name over the support-library 28 class. */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    public GridLayoutManager(Context context, int spanCount) { super(context, spanCount); }
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) { super(context, spanCount, orientation, reverseLayout); }
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); }
}
