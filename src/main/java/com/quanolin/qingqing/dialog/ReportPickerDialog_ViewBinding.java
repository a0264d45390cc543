/*
 * Connects the report picker dialog to its month arrows, month label, calendar widget, complete
 * button and root layout by id lookup, and clears those links on unbind. Either constructor can
 * start the binding; the one-argument form searches the dialog's own window. The fields stay valid
 * from construction until unbind, which may run only once.
 */
package com.quanolin.qingqing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.haibin.calendarview.CalendarView;
import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ReportPickerDialog_ViewBinding implements Unbinder {
    private ReportPickerDialog target;

    @UiThread
    public ReportPickerDialog_ViewBinding(ReportPickerDialog target) {
        // Delegates with the decor view, which covers the whole window, so the dialog's layout has
        // to be set beforehand.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportPickerDialog_ViewBinding(ReportPickerDialog target, View source) {
        this.target = target;

        target.mBtnLeftArrow = Utils.findRequiredViewAsType(source, R.id.btn_left_arrow, "field 'mBtnLeftArrow'", ImageView.class);
        target.mCurrentMonthTextView = Utils.findRequiredViewAsType(source, R.id.current_month_text_view, "field 'mCurrentMonthTextView'", TextView.class);
        target.mBtnRightArrow = Utils.findRequiredViewAsType(source, R.id.btn_right_arrow, "field 'mBtnRightArrow'", ImageView.class);
        // The view is checked against the third-party CalendarView class. A plain view under this
        // id fails the type check and throws.
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarView.class);
        target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'mCompleteBtn'", TextView.class);
        target.mDialogRoot = Utils.findRequiredViewAsType(source, R.id.dialog_root, "field 'mDialogRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportPickerDialog target = this.target;
        // A second call throws, because the first call nulls target before it clears the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnLeftArrow = null;
        target.mCurrentMonthTextView = null;
        target.mBtnRightArrow = null;
        target.mCalendarView = null;
        target.mCompleteBtn = null;
        target.mDialogRoot = null;
    }
}
