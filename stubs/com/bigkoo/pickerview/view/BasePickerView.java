// Stand-in for Android-PickerView's BasePickerView: the caller's custom layout shown in a dialog
// (the wheels themselves are not drawn; positions are set through the pickers' setters).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

public class BasePickerView {
    protected final Context context;
    private final Dialog dialog;

    /** Inflates the layout and hands it to the listener at once, as the library does on build. */
    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean cancelable) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(layoutRes, null);
        if (customListener != null) {
            customListener.customLayout(root);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
