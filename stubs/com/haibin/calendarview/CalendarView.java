// Stand-in for haibin CalendarView: one month as a 7-column grid of days, each with the scheme text
// set for it below the number. A tap selects a day of the shown month; today is selected at first.
// Months are 1-based, as in the library.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final int ROWS = 6;
    /** The first day of the shown month. */
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final java.util.Calendar selected = java.util.Calendar.getInstance();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMonthChangeListener monthListener;

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthListener = listener;
    }

    /** Replaces the schemes; keys are the days' toString (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    /**
     * smoothScroll is ignored and the month changes at once, whereas the library pages to the
     * previous month with an animation when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        showMonth(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) - 1);
    }

    /**
     * As in scrollToPre, smoothScroll is ignored here, unlike the library, which animates the page
     * change when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        showMonth(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
    }

    /** Shows the day's month and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        selected.set(year, month - 1, day);
        showMonth(year, month - 1);
        invalidate();
    }

    /** The selected day, carrying its scheme when one is set for it. */
    public Calendar getSelectedCalendar() {
        Calendar day = day(selected);
        Calendar withScheme = schemes.get(day.toString());
        return withScheme != null ? withScheme : day;
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    /** month is 0-based and may run past the year. */
    private void showMonth(int year, int month) {
        int before = shown.get(java.util.Calendar.YEAR) * 12 + shown.get(java.util.Calendar.MONTH);
        shown.set(year, month, 1);
        invalidate();
        if (before != shown.get(java.util.Calendar.YEAR) * 12 + shown.get(java.util.Calendar.MONTH) && monthListener != null) {
            monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    /** Grid cell of the shown month's first day. */
    private int firstCell() {
        // Column 0 is always Sunday, and this stub offers no way to change it, while the library
        // can also start its weeks on Monday or Saturday.
        return shown.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, resolveSize(width * ROWS / 7, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        paint.setTextSize(cellH / 3);
        int days = shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        Calendar selectedDay = day(selected);
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        // Only the shown month's own days are drawn, so cells before day 1 and after the last day
        // stay blank and a tap on them selects nothing; the library by default fills those cells
        // with days of the adjacent months.
        for (int d = 1; d <= days; d++) {
            c.set(java.util.Calendar.DAY_OF_MONTH, d);
            Calendar day = day(c);
            int cell = firstCell() + d - 1;
            float x = (cell % 7 + 0.5f) * cellW;
            float y = (cell / 7) * cellH;
            boolean isSelected = day.toString().equals(selectedDay.toString());
            paint.setColor(isSelected ? Color.BLUE : Color.BLACK);
            canvas.drawText(String.valueOf(d), x, y + cellH / 2, paint);
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null && scheme.getScheme() != null) {
                canvas.drawText(scheme.getScheme(), x, y + cellH * 0.9f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int cell = (int) (event.getY() / (getHeight() / (float) ROWS)) * 7 + (int) (event.getX() / (getWidth() / 7f));
            int d = cell - firstCell() + 1;
            if (d >= 1 && d <= shown.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                selected.setTimeInMillis(shown.getTimeInMillis());
                selected.set(java.util.Calendar.DAY_OF_MONTH, d);
                invalidate();
                // A tapped day is reported only through the view's ordinary click listener, since
                // this stub has no OnCalendarSelectListener as the library has.
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
