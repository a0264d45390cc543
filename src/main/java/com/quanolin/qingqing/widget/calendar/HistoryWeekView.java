/*
 * Draws each day cell of a CalendarView week row with the same look as the month view: a small
 * label, a main-colour rectangle, and the day number with a white dot for a selected day that has
 * a scheme. The methods receive only an x offset, so every vertical position is measured from 0,
 * the top of the row, not from a y argument. dotPaint is created once and shared, and dpToPx
 * scales all sizes by screen density.
 */
package com.quanolin.qingqing.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.WeekView;
import com.quanolin.qingqing.R;

import s8.CalendarDay;

import xi.ContextColors;

public class HistoryWeekView extends WeekView {
    public Paint dotPaint;

    public HistoryWeekView(Context context) {
        super(context);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void s(Canvas canvas, CalendarDay calendar, int x) {
        j.setTextSize(dpToPx(11));
        j.setTextAlign(Paint.Align.CENTER);
        // The baseline sits 10 dp above p, measured from the row top at 0.
        canvas.drawText(calendar.getLabel(), x + u / 2,
                p - dpToPx(10), j);
    }

    @Override
    public boolean t(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme) {
        i.setStyle(Paint.Style.FILL);

        // 圆形参数与月视图一致
        int circleSize = dpToPx(36);
        // With u at 90 px and density 3, circleSize is 108 (36 × 3 + 0.5, truncated) and the
        // margin is -9. The rectangle then runs from x - 9 to x + 99.
        int circleMargin = (u - circleSize) / 2;

        Paint circlePaint = new Paint(k);

        int bgColor = ContextColors.getColor(getContext(), R.color.mainColor);
        circlePaint.setColor(bgColor);

        // 长方形绘制
        canvas.drawRect(
                x + circleMargin,
                0,
                x + u - circleMargin,
                p,
                circlePaint
        );

        return false;
    }

    @Override
    public void u(Canvas canvas, CalendarDay calendar, int x, boolean hasScheme, boolean isSelect) {
        int cx = x + u / 2;
        int cy = 0 - p / 6;  // 数字靠顶对齐

        // 选中态白色
        Paint tempPaint = new Paint(k);
        if (isSelect) {
            tempPaint.setColor(0xFFFFFFFF);
        }

        // Drawing with a copy of k leaves k's own colour untouched when a selected day turns the
        // copy white.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + F, tempPaint);

        // 位点绘制（与月视图一致）
        if (isSelect && hasScheme) {
            // The dot's centre is at p - 7 dp with a radius of 3 dp, so its bottom edge lies 4 dp
            // above p.
            canvas.drawCircle(
                    cx,
                    p - dpToPx(4) - dpToPx(3),
                    dpToPx(3),
                    dotPaint
            );
        }
    }

    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds positive inputs to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, which casts to 5.
        return (int) (dp * density + 0.5f);
    }
}
