// Stand-in for MPAndroidChart 3.0.3's Transformer: maps chart values to pixels and back, through the
// axis ranges, the content area and the view port's zoom and scroll.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.components.AxisBase;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final AxisBase xAxis;
    private final AxisBase yAxis;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    private float xPerValue() {
        return viewPortHandler.getContentRect().width() / (xAxis.mAxisRange == 0 ? 1 : xAxis.mAxisRange) * viewPortHandler.getScaleX();
    }

    private float yPerValue() {
        return viewPortHandler.getContentRect().height() / (yAxis.mAxisRange == 0 ? 1 : yAxis.mAxisRange);
    }

    /** Turns (x, y) value pairs into pixel positions, in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF content = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - xAxis.mAxisMinimum) * xPerValue() + viewPortHandler.getTransX();
            pts[i + 1] = content.bottom - (pts[i + 1] - yAxis.mAxisMinimum) * yPerValue();
        }
    }

    /** Turns (x, y) pixel pairs into values, in place. */
    public void pixelsToValue(float[] pixels) {
        RectF content = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = (pixels[i] - content.left - viewPortHandler.getTransX()) / xPerValue() + xAxis.mAxisMinimum;
            pixels[i + 1] = (content.bottom - pixels[i + 1]) / yPerValue() + yAxis.mAxisMinimum;
        }
    }
}
