// Stand-in for Android-PickerView's BasePickerView: the caller's custom layout shown in a dialog,
// with the wheels drawn below it as columns of rows; a tap on a row turns that wheel to it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;

    /** Inflates the layout and hands it to the listener at once, as the library does on build. */
    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean cancelable) {
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        View root = LayoutInflater.from(context).inflate(layoutRes, content, false);
        if (customListener != null) {
            customListener.customLayout(root);
        }
        if (root.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            root.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;   // the wheels go below
        }
        content.addView(root);
        wheels = new LinearLayout(context);
        content.addView(wheels);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /** A wheel was turned: the column and the row now at its centre. */
    protected interface OnTurn {
        void turned(int column, int row);
    }

    /** Draws one wheel per list of texts (null lists are left out), each at its selected row. */
    protected void drawWheels(List<List<String>> columns, int[] selected, OnTurn onTurn) {
        wheels.removeAllViews();
        float dp = context.getResources().getDisplayMetrics().density;
        for (int c = 0; c < columns.size(); c++) {
            if (columns.get(c) == null) {
                continue;
            }
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            ScrollView wheel = new ScrollView(context);
            wheel.addView(rows);
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (int) (200 * dp), 1);
            wheel.setMinimumWidth((int) (72 * dp));
            wheels.addView(wheel, size);
            for (int r = 0; r < columns.get(c).size(); r++) {
                TextView row = new TextView(context);
                row.setText(columns.get(c).get(r));
                row.setTextSize(18);
                row.setTextColor(Color.BLACK);
                row.setGravity(Gravity.CENTER);
                row.setMinimumHeight((int) (40 * dp));
                row.setBackgroundColor(r == selected[c] ? Color.LTGRAY : Color.TRANSPARENT);
                int column = c, position = r;
                row.setOnClickListener(v -> onTurn.turned(column, position));
                rows.addView(row);
            }
            int centre = selected[c];
            wheel.post(() -> wheel.scrollTo(0, (int) ((centre - 2) * 40 * dp)));
        }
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
