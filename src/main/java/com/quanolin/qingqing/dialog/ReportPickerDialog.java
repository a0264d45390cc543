/*
 * Shows a month calendar in an expanded bottom sheet and lets the user pick a day that has a
 * recorded weight. setupDate turns each record into a calendar marker whose scheme text is the
 * formatted weight. The arrow buttons page through months, and each month change rewrites the
 * header and notifies the listener. The complete button reports the selected day only when it
 * carries a marker. Months are converted between java.util.Calendar, which counts from 0, and the
 * calendar view, which counts from 1: add 1 going into the view and subtract 1 coming out.
 */
package com.quanolin.qingqing.dialog;

import com.quanolin.qingqing.R;

import app.util.LocaleUtils;
import app.util.DateUtils;
import app.util.ViewClickUtils;


import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.haibin.calendarview.CalendarView;

import androidx.annotation.NonNull;

import model.MonthData;

import app.body.composition.BodyCompositionCalculator;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPickerDialog extends CustomBottomSheetDialog {

    @BindView(R.id.dialog_root)
    LinearLayout mDialogRoot;
    @BindView(R.id.btn_left_arrow)
    ImageView mBtnLeftArrow;
    @BindView(R.id.btn_right_arrow)
    ImageView mBtnRightArrow;
    @BindView(R.id.calendar_view)
    CalendarView mCalendarView;

    @BindView(R.id.current_month_text_view)
    TextView mCurrentMonthTextView;

    @BindView(R.id.complete_btn)
    TextView mCompleteBtn;

    /**
     * Taken from the sheet container in init and forced to expanded in onStart.
     */
    private BottomSheetBehavior mBehavior;
    private OnDateChoosedListener mOnDateChoosedListener;
    /**
     * Read only when the dialog is shown. If it stays null, the calendar keeps whatever month it
     * opened on.
     */
    private Calendar mCurrentCalendar;

    public ReportPickerDialog(@NonNull Context context) {
        // Every constructor runs init, so the views and listeners are ready right after
        // construction.
        super(context);
        init();
    }

    public ReportPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ReportPickerDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Month here counts from 1, as the calendar view expects. The text becomes the marker's
     * scheme, which the complete button later checks for emptiness.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, String text) {

        com.haibin.calendarview.Calendar schemeCalendar = new com.haibin.calendarview.Calendar();
        schemeCalendar.setYear(year);
        schemeCalendar.setMonth(month);
        schemeCalendar.setDay(day);
        schemeCalendar.setScheme(text);
        return schemeCalendar;
    }

    private void init() {

        // The content view has to be set before binding, or the bound fields would have nothing to
        // find.
        setContentView(R.layout.report_picker_dialog);
        ViewBinder.bind(this);
        Calendar calendar = Calendar.getInstance();
        // The header format pattern comes from a string resource and is applied with the app's
        // safe locale.
        mCurrentMonthTextView.setText(DateUtils.formatDate(calendar.getTime(), new SimpleDateFormat(getContext().getString(R.string.string_562), LocaleUtils.getSafeLocale())));
        // The behavior is attached to the sheet container that wraps the inflated root, not to the
        // root layout itself.
        View view = (View) mDialogRoot.getParent();
        mBehavior = BottomSheetBehavior.from(view);
        initListener();
    }

    private void initListener() {

        ViewClickUtils.setClickListener(mBtnLeftArrow,v->{
            mCalendarView.scrollToPre(true);
        });
        ViewClickUtils.setClickListener(mBtnRightArrow,v->{
            mCalendarView.scrollToNext(true);
        });
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            Logger.log("onMonthChange  -- %d,   -- %d", year,month);
            Calendar calendar = Calendar.getInstance();
            // The callback month counts from 1, so a value of 3 becomes Calendar month 2, the
            // third month. The day is fixed at 1, so the listener gets the first day of the shown
            // month.
            calendar.set(year,month -1,1);
            mCurrentMonthTextView.setText(DateUtils.formatDate(calendar.getTime(), new SimpleDateFormat(getContext().getString(R.string.string_562), LocaleUtils.getSafeLocale())));
            if (mOnDateChoosedListener!= null){
                mOnDateChoosedListener.onMonthChanged(calendar);
            }
        });

        // Only a day that carries a scheme (a recorded weighing) can be chosen
        ViewClickUtils.setClickListener(mCompleteBtn,v->{
            com.haibin.calendarview.Calendar calendar =  mCalendarView.getSelectedCalendar();
            if (!TextUtils.isEmpty(calendar.getScheme())){
                if (mOnDateChoosedListener != null){
                    Calendar calendar1 = Calendar.getInstance();
                    // Converts back to a month counted from 0. The hour and minute stay at the
                    // current time because the instance comes from getInstance.
                    calendar1.set(calendar.getYear(),calendar.getMonth()-1,calendar.getDay());
                    mOnDateChoosedListener.onDateChoosed( calendar1);
                    // Closes the dialog only after a marked day was reported. With no listener, or
                    // on an unmarked day, the tap does nothing.
                    dismiss();
                }

            }

        });

        // Jumps to the preset day each time the dialog appears. The +1 turns a Calendar month into
        // the view's month counted from 1.
        setOnShowListener(dialog->{
            if (mCurrentCalendar != null){
                mCalendarView.scrollToCalendar(mCurrentCalendar.get(Calendar.YEAR), mCurrentCalendar.get(Calendar.MONTH) +1, mCurrentCalendar.get(Calendar.DATE));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Expanding on every start keeps the whole calendar visible without a drag.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public ReportPickerDialog setOnDateChoosedListener(OnDateChoosedListener onDateChoosedListener) {
        mOnDateChoosedListener = onDateChoosedListener;
        return this;
    }

    /**
     * Dates are parsed as yyyy-MM-dd. Weights are formatted in kg with the given weightLevel and
     * no suffix.
     */
    public void setupDate(List<MonthData> monthDataList, int weightLevel){
        Map<String, com.haibin.calendarview.Calendar> hashMap = new HashMap<>();
        for (MonthData monthData : monthDataList) {
            String dateStr = monthData.getRecord().getDate();
            String weight = BodyCompositionCalculator.formatWeightValueShort(monthData.getRecord().getWeight(), "kg", weightLevel, "");

            Date date = DateUtils.parseDate(dateStr, new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getSafeLocale()));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Two equal markers are built, one to supply the map key through toString and one as
            // the value. Records with the same key overwrite the earlier entry.
            hashMap.put(getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),  weight).toString(),
                    getSchemeCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),  weight));

        }
        // The markers passed here replace the ones the view was showing.
        mCalendarView.setSchemeDate(hashMap);
    }

    public ReportPickerDialog setCurrentCalendar(Calendar currentCalendar) {
        mCurrentCalendar = currentCalendar;
        return this;
    }

    public interface OnDateChoosedListener {
        void onDateChoosed(Calendar calendar);
        void onMonthChanged(Calendar calendar);
    }
}
