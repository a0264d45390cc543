/*
 * Lets a BottomSheetDialogFragment host a CustomBottomSheetDialog built with the fragment's
 * context and theme.
 */
package com.quanolin.qingqing.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CustomBottomSheetDialog(getContext(), getTheme());
    }
}
