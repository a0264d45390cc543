package com.google.android.material.bottomsheet;

import android.view.View;

/**
 * Stand-in for material's BottomSheetBehavior, as a handle on the support-library 28 design
 * behavior attached to a sheet view. It is not a subclass: support code (BottomSheetDialog's layout)
 * creates the support behavior itself, and its setState/getState are final.
 */
public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = android.support.design.widget.BottomSheetBehavior.STATE_DRAGGING;
    public static final int STATE_SETTLING = android.support.design.widget.BottomSheetBehavior.STATE_SETTLING;
    public static final int STATE_EXPANDED = android.support.design.widget.BottomSheetBehavior.STATE_EXPANDED;
    public static final int STATE_COLLAPSED = android.support.design.widget.BottomSheetBehavior.STATE_COLLAPSED;
    public static final int STATE_HIDDEN = android.support.design.widget.BottomSheetBehavior.STATE_HIDDEN;
    public static final int STATE_HALF_EXPANDED = android.support.design.widget.BottomSheetBehavior.STATE_HALF_EXPANDED;

    private final android.support.design.widget.BottomSheetBehavior<V> behavior;

    private BottomSheetBehavior(android.support.design.widget.BottomSheetBehavior<V> behavior) {
        this.behavior = behavior;
    }

    /** @throws IllegalArgumentException if the view is not a CoordinatorLayout child with a bottom-sheet behavior */
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        return new BottomSheetBehavior<>(android.support.design.widget.BottomSheetBehavior.from(view));
    }

    public void setState(int state) {
        behavior.setState(state);
    }

    public int getState() {
        return behavior.getState();
    }
}
