// Stand-in for MPAndroidChart 3.0.3's ViewPortHandler: the content area inside the chart's offsets and the
// horizontal zoom (scaleX) and scroll (transX, in px) of the touch matrix, kept within their limits.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private float scaleX = 1f;
    private float transX;
    private float minScaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float transOffsetX;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public boolean hasChartDimens() {
        return chartWidth > 0 && chartHeight > 0;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        contentRect.set(left, top, Math.max(left, chartWidth - right), Math.max(top, chartHeight - bottom));
        limitTransAndScale();
    }

    public float offsetTop() {
        return contentRect.top;
    }

    public float offsetBottom() {
        return chartHeight == 0 ? offsetBottom : chartHeight - contentRect.bottom;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    public void setMinimumScaleX(float xScale) {
        minScaleX = Math.max(xScale, 1f);
        limitTransAndScale();
    }

    public void setMaximumScaleX(float xScale) {
        maxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
        limitTransAndScale();
    }

    /** How far (dp) the content may be dragged past its left and right ends. */
    public void setDragOffsetX(float offset) {
        transOffsetX = offset * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Scrolls the content by dx px (within the limits). */
    public void translate(float dx) {
        transX += dx;
        limitTransAndScale();
    }

    /** Scrolls so that the given pixel point lands on the content's left edge, then redraws the view. */
    public void centerViewPort(float[] transformedPts, View view) {
        translate(-(transformedPts[0] - contentRect.left));
        if (view != null) {
            view.invalidate();
        }
    }

    private void limitTransAndScale() {
        scaleX = Math.min(Math.max(minScaleX, scaleX), maxScaleX);
        float maxTransX = -contentRect.width() * (scaleX - 1f);
        transX = Math.min(Math.max(transX, maxTransX - transOffsetX), transOffsetX);
    }
}
