package com.google.android.material.bottomsheet;

import android.content.Context;

/** Stand-in for material's BottomSheetDialog: the material name over the support-library 28 design class. */
public class BottomSheetDialog extends android.support.design.widget.BottomSheetDialog {
    public BottomSheetDialog(Context context) { super(context); }
    public BottomSheetDialog(Context context, int theme) { super(context, theme); }

    protected BottomSheetDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
