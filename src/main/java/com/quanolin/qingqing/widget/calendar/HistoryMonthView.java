/*
 * Draws each day cell of a CalendarView month grid: a small centred label, a filled rectangle in
 * the app's main colour, and the day number with a white dot for a selected day that has a scheme.
 * The methods s, t and u each get an x and y origin and draw at offsets from it. They share the
 * inherited paints and the local dotPaint. Every size goes through dpToPx, so the layout scales
 * with screen density.
 */
package com.quanolin.qingqing.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.MonthView;
import com.quanolin.qingqing.R;

import s8.CalendarDay;

import xi.ContextColors;

public class HistoryMonthView extends MonthView {

    /**
     * A white, filled, anti-aliased paint is built once in the constructor and reused for every
     * dot, so no paint is allocated per draw.
     */
    public Paint dotPaint;

    public HistoryMonthView(Context context) {
        super(context);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void s(Canvas canvas, CalendarDay day, int x, int y) {
        // Changes paint j in place, so this size and centre alignment stay on j for later draws
        // that use it.
        j.setTextSize(dpToPx(11));
        j.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(day.getLabel(), x + u / 2, y + p - dpToPx(10), j);
    }

    @Override
    public boolean t(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme) {

        i.setStyle(Paint.Style.FILL);

        int circleSize = dpToPx(36);
        // With u at 100 px and density 2, circleSize is 72 and the margin is 14, giving a
        // rectangle from x + 14 to x + 86. If u is below circleSize, the margin turns negative and
        // the rectangle reaches past x and x + u.
        int circleMargin = (u - circleSize) / 2;

        // Works on a copy of k, so setting the colour leaves k unchanged for other cells.
        Paint circlePaint = new Paint(k);
        int bgColor = ContextColors.getColor(getContext(), R.color.mainColor);
        circlePaint.setColor(bgColor);

        canvas.drawRect(
                x + circleMargin,
                y,
                x + u - circleMargin,
                y + p,
                circlePaint
        );

        return false;
    }

    @Override
    public void u(Canvas canvas, CalendarDay calendar, int x, int y, boolean hasScheme, boolean isSelect) {
        int cx = x + u / 2;
        int cy = y - p / 6;

        Paint tempPaint = new Paint(k);
        if (isSelect) {
            tempPaint.setColor(0xFFFFFFFF);
        }
        // For an unselected day, tempPaint keeps k's colour.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + F, tempPaint);

        // Dot at the bottom of a selected day that has a scheme
        if (isSelect && hasScheme) {

            // At density 2 the dot has radius 6 and its centre at y + p - 14, so its lowest point
            // sits 8 px above y + p.
            canvas.drawCircle(
                    cx,
                    y + p - dpToPx(4) - dpToPx(3),
                    dpToPx(3),
                    dotPaint
            );
        }
    }

    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 11 dp at density 2.75 gives 30.25 + 0.5 = 30.75, which truncates to 30.
        return (int) (dp * density + 0.5f);
    }

}
