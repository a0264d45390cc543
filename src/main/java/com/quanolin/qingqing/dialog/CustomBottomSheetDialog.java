/*
 * Serves as the base bottom-sheet dialog the other sheets extend, applying R.style.style_12f when
 * no theme is given.
 */
package com.quanolin.qingqing.dialog;

import com.quanolin.qingqing.R;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CustomBottomSheetDialog extends BottomSheetDialog {

    /**
     * Chains to the themed constructor so subclasses built with only a context get that default
     * style.
     */
    public CustomBottomSheetDialog(
            @NonNull Context context) {
        this(context, R.style.style_12f);
    }

    public CustomBottomSheetDialog(
            @NonNull Context context,
            @StyleRes int theme) {
        super(context, theme);
    }

    /**
     * Passes straight to BottomSheetDialog, so this path does not apply style_12f.
     */
    public CustomBottomSheetDialog(@NonNull Context context,
                                   boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
