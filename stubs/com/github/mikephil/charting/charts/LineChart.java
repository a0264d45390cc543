// Stand-in for MPAndroidChart 3.0.3's LineChart: keeps its data, axes and view port like the library and
// draws simply (grid lines, x labels, a line through the points, the marker at the highlighted entry).
// Touch: dragging scrolls horizontally within the view port's limits, a tap reports onChartSingleTapped
// (and highlights when tap highlighting is on). Zooming by touch is not supported.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(viewPortHandler, xAxis, axisLeft);
    private final Transformer rightTransformer = new Transformer(viewPortHandler, xAxis, axisRight);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final List<Runnable> jobs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private Highlight highlight;
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerTap = true;
    private boolean unbind;
    private float maxHighlightDistance;
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean customViewPort;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        maxHighlightDistance = 500f * density;
    }

    /** When true, the listener and marker are dropped once the chart leaves the window. */
    public void setUnbindEnabled(boolean enabled) {
        unbind = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Accepted for the library's API; this stand-in never zooms by touch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Accepted for the library's API; this stand-in never zooms by touch. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Accepted for the library's API; this stand-in never zooms by touch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Accepted for the library's API; no grid background is drawn. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Accepted for the library's API; dragging never highlights here. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Largest distance (dp) between a touch and an entry for the entry to be highlighted. */
    public void setMaxHighlightDistance(float distDp) {
        maxHighlightDistance = distDp * density;
    }

    public void setDragOffsetX(float offset) {
        viewPortHandler.setDragOffsetX(offset);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    /** Drops the data and the highlight. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** Recomputes the axis ranges from the data (custom bounds stay). */
    public void notifyDataSetChanged() {
        calculateOffsets();
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        // Both y axes take the range of all data sets; the library gives each axis only the sets
        // that depend on it.
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        invalidate();
    }

    /** The view shows at most maxXRange x units: sets the least zoom. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        viewPortHandler.setMinimumScaleX(xAxis.mAxisRange / maxXRange);
    }

    /** The view shows at least minXRange x units: sets the most zoom. */
    public void setVisibleXRangeMinimum(float minXRange) {
        viewPortHandler.setMaximumScaleX(xAxis.mAxisRange / minXRange);
    }

    /** Until fixed offsets are set, the library's 15 dp margins, the bottom one with room for the x labels. */
    private void calculateOffsets() {
        if (customViewPort) {
            return;
        }
        float min = 15f * density;
        float labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSize() * 1.2f + xAxis.getYOffset() : 0f;
        viewPortHandler.restrainViewPort(min, min, min, Math.max(min, labels));
    }

    /** Fixed offsets (px) of the content area from the chart's edges. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customViewPort = true;
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    /** Highlights the entry at x in the data set (the stand-in has no value-selected listener to call). */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlight = data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSetCount()
                ? null : new Highlight(x, Float.NaN, dataSetIndex);
        invalidate();
    }

    /** Scrolls so that xValue is the left edge of the view (once the chart has its size). */
    public void moveViewToX(float xValue) {
        Runnable job = MoveViewJob.getInstance(viewPortHandler, xValue, 0f, leftTransformer, this);
        if (viewPortHandler.hasChartDimens()) {
            post(job);
        } else {
            jobs.add(job);
        }
    }

    /** The entry nearest to the touched x, if it lies within the max highlight distance of the touch. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null) {
            return null;
        }
        Highlight best = null;
        float bestDistance = maxHighlightDistance;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            float[] value = {x, y};
            // Touch pixels are mapped through the left axis's transformer for every set; the
            // library uses each set's own axis.
            leftTransformer.pixelsToValue(value);
            Entry e = data.getDataSetByIndex(i).getEntryForXValue(value[0]);
            if (e == null) {
                continue;
            }
            float[] px = {e.getX(), e.getY()};
            leftTransformer.pointValuesToPixel(px);
            float distance = (float) Math.hypot(x - px[0], y - px[1]);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50f * density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            viewPortHandler.setChartDimens(w, h);
            for (Runnable job : jobs) {
                post(job);
            }
            jobs.clear();
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The library's unbind option instead unbinds the view's drawables on detach; here it
        // drops the gesture listener and marker.
        if (unbind) {
            gestureListener = null;
            marker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        OnChartGestureListener l = gestureListener;
        // Only down, move and up are handled; unlike the library, no long-press, double-tap or
        // fling callbacks reach the listener.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                if (l != null) {
                    l.onChartGestureStart(event, ChartGesture.NONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    float dx = event.getX() - lastX;
                    viewPortHandler.translate(dx);
                    if (l != null) {
                        // dx is the move since the last event, while the library passes the
                        // distance since the touch began.
                        l.onChartTranslate(event, dx, 0f);
                    }
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (highlightPerTap) {
                        // A tap on the entry already highlighted keeps it highlighted; the library
                        // clears the highlight on such a tap.
                        highlight = getHighlightByTouchPoint(event.getX(), event.getY());
                        invalidate();
                    }
                    if (l != null) {
                        l.onChartSingleTapped(event);
                    }
                }
                if (l != null) {
                    l.onChartGestureEnd(event, dragging ? ChartGesture.DRAG : ChartGesture.SINGLE_TAP);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12f * density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        float[] edges = {content.left, 0, content.right, 0};
        leftTransformer.pixelsToValue(edges);
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(xAxis.getTypeface());
            // Grid lines and labels fall on each whole x value in view, not on the library's
            // computed axis entries and label count.
            for (int x = (int) Math.ceil(Math.max(edges[0], xAxis.mAxisMinimum)); x <= Math.min(edges[2], xAxis.mAxisMaximum); x++) {
                float[] px = {x, 0};
                leftTransformer.pointValuesToPixel(px);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    paint.setStrokeWidth(xAxis.getGridLineWidth());
                    canvas.drawLine(px[0], content.top, px[0], content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextSize(xAxis.getTextSize());
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px[0],
                            content.bottom + xAxis.getYOffset() + xAxis.getTextSize(), paint);
                }
            }
        }
        int save = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float[] px = {e.getX(), e.getY()};
                // Points of every set are placed through the left axis, whatever axis the set
                // depends on, unlike the library.
                leftTransformer.pointValuesToPixel(px);
                if (path.isEmpty()) {
                    path.moveTo(px[0], px[1]);
                } else {
                    path.lineTo(px[0], px[1]);
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                // Circles are always drawn, at a fixed 4 dp radius; the library honours the set's
                // draw-circles flag and circle radius.
                canvas.drawCircle(px[0], px[1], 4f * density, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.restoreToCount(save);
        Entry e = highlight == null || marker == null ? null : data.getEntryForHighlight(highlight);
        if (e != null) {
            float[] px = {e.getX(), e.getY()};
            leftTransformer.pointValuesToPixel(px);
            marker.refreshContent(e, highlight);
            marker.draw(canvas, px[0], px[1]);
        }
    }
}
