/*
 * The setters only store values that show reads when it builds a new Dialog, so a label changed
 * while the HUD is showing stays unseen until it is dismissed and shown again, unlike the library,
 * whose setLabel updates a visible HUD.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for KProgressHUD: a Dialog with a dark rounded box holding a spinner (or the custom
 * view), the label and the details label. Back cancels it when cancellable; outside touches don't.
 */
public class KProgressHUD {

    /**
     * Only the indeterminate spinner exists here, while the library's Style also has pie, annular
     * and bar kinds for determinate progress.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private String label;
    private String detailsLabel;
    private boolean cancellable = true;
    private View customView;
    private Dialog dialog;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        this.style = style;
        return this;
    }

    /** Null hides the label. */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    /** Null hides the details label. */
    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        this.cancellable = isCancellable;
        return this;
    }

    /** Shown in place of the spinner. */
    public KProgressHUD setCustomView(View view) {
        this.customView = view;
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB0000000);
        background.setCornerRadius(10 * dp);
        box.setBackground(background);
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            box.addView(customView);
        } else if (style == Style.SPIN_INDETERMINATE) {
            box.addView(new ProgressBar(context));
        }
        addText(box, label, 16);
        addText(box, detailsLabel, 14);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return this;
    }

    private void addText(LinearLayout box, String text, int sp) {
        if (text != null) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setTextSize(sp);
            view.setGravity(Gravity.CENTER);
            box.addView(view);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
