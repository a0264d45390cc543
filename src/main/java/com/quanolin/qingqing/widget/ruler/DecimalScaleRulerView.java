/*
 * A horizontal ruler view for choosing a decimal value by dragging or flinging ticks past a fixed
 * centre line. A single pixel shift, offset, decides both what is drawn and the current value;
 * setRange derives the tick count, limits and starting offset from the value range. While
 * dragging, each touch move goes through applyDelta. On release, snapToTick lands on the nearest
 * tick, then a Scroller fling drives computeScroll, which feeds deltas back the same way and snaps
 * again when the fling ends. The listener is told of every value change.
 */
package com.quanolin.qingqing.widget.ruler;

import app.body.composition.BodyCompositionCalculator;
import app.util.AppUtils;
import app.util.DensityUtils;

import paint.FontMetricsUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class DecimalScaleRulerView extends View {

    /**
     * Size in pixels used when the parent gives no exact size: the cap for AT_MOST specs and the
     * fallback for UNSPECIFIED.
     */
    private static final int FIXED_SIZE = 100;
    public Paint textPaint;
    public Paint tickPaint;
    public int strokeWidth; // 刻度线粗细
    public double textHeight; // 文字高度

    public int width; // View宽度
    public int height; // View高度
    public int tickSpacing; // 刻度线间距
    /**
     * Most negative allowed offset, reached when the last tick sits under the centre; setRange
     * sets it to -tickSpacing * (tickCount - 1).
     */
    public int minOffset;
    public int majorTickLength; // 整数刻度长度
    public int mediumTickLength; // 0.5刻度长度
    public int minorTickLength; // 0.1刻度长度
    public int textOffset; // 文字与刻度线的偏移量

    public double value = 50;
    /**
     * Unit code handed unchanged to the weight formatter for the labels.
     */
    public int unit;

    public Scroller scroller;
    public VelocityTracker velocityTracker;
    /**
     * Last x, from a touch or from the scroller, against which the next delta is measured.
     */
    public int lastPosition;
    /**
     * Pixels to subtract from offset on the next applyDelta or snapToTick; it is positive when the
     * content moves left.
     */
    public int delta;

    /**
     * Pixel shift of tick 0 from the view centre: 0 puts minValue at the centre and minOffset puts
     * maxValue there.
     */
    public double offset;
    public int tickCount;
    public int step = 1; // 根据step大小设置刻度线之间的值的差值

    /**
     * Fling threshold in pixels per second, from the system configuration.
     */
    public int minFlingVelocity;

    public double maxValue = 100;
    public double minValue = 0;
    public ValueChangeListener valueChangeListener;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Moves the ruler by delta and clamps it to the ends, stopping any fling when an end is
     * reached. The value is rounded to the nearest tick but offset is not, so the ruler moves
     * smoothly between ticks. With tickSpacing 14 and offset -705, 705 / 14 = 50.36 rounds to 50,
     * and with step 1 the value becomes minValue + 5.0.
     */
    public final void applyDelta() {
        offset -= delta;

        if (offset <= minOffset) {
            offset = minOffset;
            delta = 0;
            scroller.forceFinished(true);
        } else if (offset >= 0) {
            offset = 0;
            delta = 0;
            scroller.forceFinished(true);
        }

        value = minValue + (Math.round(Math.abs(offset) * 1f / tickSpacing) * step / 10F);
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Reads the release velocity in pixels per second and, above the threshold, starts an
     * unbounded fling from x = 0. computeScroll turns its positions into deltas, and the clamps in
     * applyDelta end it at either end.
     */
    public final void startFling() {
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocity) {
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    public final void notifyValueChanged() {
        if (null != valueChangeListener) {
            valueChangeListener.onValueChanged(value);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        final Scroller scroller = this.scroller;
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) { // over
                delta = (lastPosition - scroller.getCurrX());
                snapToTick();
            } else {
                final int x = scroller.getCurrX();
                delta = (lastPosition - x);
                applyDelta();

                // Recorded after applyDelta so that the next frame's delta is measured from this
                // frame.
                lastPosition = x;
            }
        }
    }

    public void init(Context context) {

        // Only in the layout editor preview: AppUtils.init runs before the DensityUtils
        // conversions below.
        if (isInEditMode()) {
            AppUtils.init(context);
        }

        this.scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        this.tickSpacing = DensityUtils.dpToPx(14);
        this.strokeWidth = DensityUtils.dpToPx(1);
        this.majorTickLength = DensityUtils.dpToPx(42);
        this.mediumTickLength = DensityUtils.dpToPx(31);
        this.minorTickLength = DensityUtils.dpToPx(17);
        this.textOffset = DensityUtils.dpToPx(11);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtils.spToPx(16));
        textPaint.setColor(0xFFB4C4D0);
        textHeight = FontMetricsUtils.getTextHeight(textPaint);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setColor(0xFFB4C4D0);
    }

    /**
     * Each tick stands for step/10 units. For example, min 0, max 100 and step 1 give 1000 steps,
     * 1001 ticks and minOffset = -1000 * tickSpacing, and value 50 starts at offset -500 *
     * tickSpacing. minOffset and offset use the current tickSpacing, so setScaleStyle has to come
     * before this call.
     */
    public void setRange(double value, double min, double max, int step, int unit) {
        this.unit = unit;
        this.value = value;
        maxValue = max;
        minValue = min;
        this.step = step;
        // 每个刻度代表十分之一单位，因此范围乘以10
        int valueRange = (int) (max * 10 - min * 10);
        this.tickCount = valueRange / step + 1;
        this.minOffset = -tickSpacing * (this.tickCount - 1);
        this.offset = (min - value) / step * tickSpacing * 10;
        invalidate();
        setVisibility(VISIBLE);
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Replaces the spacing, tick lengths, text offset and text size, all in pixels, and remeasures
     * the text height; it neither recomputes minOffset and offset nor redraws.
     */
    public void setScaleStyle(int tickSpacing, int majorTickLength,
            int mediumTickLength, int minorTickLength,
            int textOffset, int textSize) {
        this.tickSpacing = tickSpacing;
        this.majorTickLength = majorTickLength;
        this.mediumTickLength = mediumTickLength;
        this.minorTickLength = minorTickLength;
        this.textOffset = textOffset;
        textPaint.setTextSize(textSize);
        textHeight = FontMetricsUtils.getTextHeight(textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre is the selection point; tick i sits at middle + offset + i * tickSpacing.
        double middle = width / 2;
        double top = 0;
        double tickLength;

        for (int i = 0; i < tickCount; i++) {
            double startX = middle + offset + tickSpacing * i;

            if (startX < 0 || startX > width) {
                continue;
            }

            // Every tenth tick gets the longest line and a label, and every fifth gets the medium
            // one.
            if (i % 10 == 0) {
                tickLength = majorTickLength;
            } else if (i % 5 == 0) {
                tickLength = mediumTickLength;
            } else {
                tickLength = minorTickLength;
            }

            // Fades ticks toward the edges by the squared distance ratio: alpha is 255 at the
            // centre, 0 at an edge and 255 * 0.25 = 63 halfway out.
            double tickRatio = 1.0 - Math.abs(startX - middle) / middle;
            int colorAlpha = (int) (255.0 * tickRatio * tickRatio);
            tickPaint.setAlpha(colorAlpha);

            // draw ticks -> ▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏▏
            canvas.drawLine(Double.valueOf(startX).floatValue(),
                    Double.valueOf(top).floatValue(),
                    Double.valueOf(startX).floatValue(),
                    Double.valueOf(tickLength).floatValue(),
                    tickPaint);

            if (i % 10 == 0) { // draw text showed index
                // Here i is a multiple of 10, so the label shows minValue + step * i / 10,
                // formatted in the current unit.
                String valueText = BodyCompositionCalculator
                        .formatWeightValueShort(minValue + (step * i / 10),
                                "kg", unit, "");
                textPaint.setAlpha(colorAlpha);
                // The label is centred on the tick, placed below the line end by textOffset plus
                // the text height, and raised 3dp.
                canvas.drawText(valueText,
                        Double.valueOf(startX - textPaint.measureText(valueText) / 2)
                                .floatValue(),
                        Double.valueOf(tickLength + textOffset + textHeight
                                - DensityUtils.dpToPx(3)).floatValue(),
                        textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY sizes are kept, AT_MOST is capped at FIXED_SIZE and UNSPECIFIED becomes
        // FIXED_SIZE, for width and height alike.
        if (widthMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(FIXED_SIZE, widthSize);
            // Parent has imposed a maximum size on us
        } else {
            widthSize = FIXED_SIZE;
            // No constraint from the parent
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            // Parent has told us how big to be. So be it.
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(FIXED_SIZE, heightSize);
            // Parent has imposed a maximum size on us
        } else {
            heightSize = FIXED_SIZE;
            // No constraint from the parent
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so width keeps its last positive value for drawing.
        if (w > 0 && h > 0) {
            this.width = w;
            this.height = h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int actionMasked = event.getAction();
        int x = (int) event.getX();

        // Obtained on the first touch and reused for every later gesture.
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the drag, and halts any fling still running
                // under the finger.
                getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                lastPosition = x;
                delta = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right gives a negative delta, which raises offset toward 0 and lowers
                // the value.
                delta = (lastPosition - x);
                applyDelta();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                delta = (lastPosition - x);
                // snapToTick runs before startFling because it resets lastPosition to 0, the point
                // where the fling starts. Returning false also skips the lastPosition = x update
                // below, which would otherwise shift the fling's origin.
                snapToTick();
                startFling();
                return false;
        }

        lastPosition = x;
        return true;
    }

    /**
     * Applies the last delta and clamps like applyDelta, then rounds to the nearest tick and puts
     * offset exactly on it. An offset of -705 with tickSpacing 14 and step 1 gives value minValue
     * + 5.0 and offset (minValue - value) * 10 / 1 * 14 = -700.
     */
    public final void snapToTick() {
        offset -= delta;

        if (offset <= minOffset) {
            offset = minOffset;
        } else if (offset >= 0) {
            offset = 0;
        }

        // Zeroing lastPosition lines it up with a following fling, which starts at x = 0.
        delta = lastPosition = 0;
        value = minValue + (Math.round(Math.abs(offset) * 1f / tickSpacing) * step / 10F);
        offset = (minValue - value) * 10 / step * tickSpacing;

        notifyValueChanged();
        postInvalidate();
    }

    /**
     * Changes only the label format; offset and value stay as they are.
     */
    public void setUnit(int unit) {
        this.unit = unit;
        postInvalidate();
    }

    /**
     * Receives each new value from applyDelta and snapToTick, on every drag and fling step as well
     * as the final snap.
     */
    public interface ValueChangeListener {
        void onValueChanged(double newValue);
    }
}
