package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for material's AppBarLayout: the material name over the support-library 28 design
 * AppBarLayout. Its OnOffsetChangedListener takes this type, so implementations written against the
 * material name override it; the support callback is forwarded to it.
 */
public class AppBarLayout extends android.support.design.widget.AppBarLayout {
    public AppBarLayout(Context context) { super(context); }
    public AppBarLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public interface OnOffsetChangedListener extends android.support.design.widget.AppBarLayout.OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);

        /** The layout must be this material AppBarLayout (e.g. inflated from XML naming it). */
        @Override
        default void onOffsetChanged(android.support.design.widget.AppBarLayout appBarLayout, int verticalOffset) {
            onOffsetChanged((AppBarLayout) appBarLayout, verticalOffset);
        }
    }
}
