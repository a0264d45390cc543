/*
 * Loading animation of two rings of 36 white dots that widen outward, fade in and out and slowly
 * rotate, with the second ring half a cycle behind the first. An AnimatorSet of three endless
 * ValueAnimators writes angle, ring radius, alpha and dot size into fields, and onDraw reads those
 * fields to place the dots. The animators are built in the constructor, started when the view is
 * attached and cancelled when it is detached, so a reattached view restarts from the beginning.
 */
package com.quanolin.qingqing.widget;

import app.util.DensityUtils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

/**
 * 称重持续计算等待动画控件
 */
public class WeightLoadingView extends View {

    //圆点个数
    public final int dotCount = 36;

    //圆点初始大小
    public final int dotSize = 10;

    public final int ringRadius = 15;

    //可视圆弧范围
    public final int visibleMinSweep = 83;
    /**
     * A ring is drawn only while its radius value lies in this range; the value is passed through
     * DensityUtils.dp2px before use as a pixel length.
     */
    public final int visibleMaxSweep = 113;
    public float baseAngle;

    /**
     * 动画相关参数
     * animatorSet
     * rotationAngle  控件整体的旋转角度
     * primarySweep   第一个的圆所在的弧长
     * secondarySweep   第二个的圆所在的弧长
     * primaryAlpha   第一个的圆点不透明度
     * secondaryAlpha 第二个的圆点不透明度
     * primaryDotSize  第一个的圆点的大小
     * secondaryDotSize   第二个的圆点的大小
     */
    public AnimatorSet animatorSet;
    // 控件旋转角
    public float rotationAngle;
    public float primarySweep = visibleMinSweep;          // 初始放在 minSweep
    /**
     * 68 is below visibleMinSweep, so the second ring stays hidden until its delayed animator
     * first updates.
     */
    public float secondarySweep = visibleMinSweep - 15;       // 次圆约慢半拍
    /**
     * With alpha 0 the first ring starts invisible even though its radius is in range.
     */
    public int primaryAlpha = 0;                         // 完全透明
    public int secondaryAlpha = 0;
    public float primaryDotSize = dotSize;                   // 初始大小
    public float secondaryDotSize = dotSize;

    public Paint primaryPaint;
    public Paint secondaryPaint;

    public WeightLoadingView(Context context) {
        this(context, null);
    }

    public WeightLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    //根据位置获取偏移点坐标
    public final Point2 polarPoint(int width, int height, float radius, double radian) {
        final float x = (float) (width / 2 + radius * Math.cos(radian));
        final float y = (float) (height / 2 + radius * Math.sin(radian));
        return new Point2(x, y);
    }

    // 画笔初始化
    public final void initPaints() {
        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(Color.WHITE);

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(Color.WHITE);
        // Animators are built here, so the set exists before onAttachedToWindow starts it.
        initAnimators();
    }

    // 动画初始化
    public final void initAnimators() {
        // 1. 控件整体旋转
        ValueAnimator spinAnim = ValueAnimator.ofFloat(0f, 180f, 360f);
        spinAnim.setRepeatCount(ValueAnimator.INFINITE);
        spinAnim.setDuration(10000);            // 10s 转一圈
        spinAnim.setInterpolator(new LinearInterpolator());
        spinAnim.addUpdateListener(this::onSpinUpdate);

        // 2. 主圆点的弧长、透明度与大小
        ValueAnimator primaryAnim = ValueAnimator.ofFloat(1f, 0f, 1f); // 渐隐 + 渐显，共 3s
        primaryAnim.setDuration(3000);
        primaryAnim.setRepeatCount(ValueAnimator.INFINITE);
        primaryAnim.setInterpolator(new LinearInterpolator());
        primaryAnim.addUpdateListener(this::onPrimaryUpdate);

        // 3. 次圆点——延后 1.5 s
        ValueAnimator secondaryAnimator = ValueAnimator.ofFloat(1f, 0f, 1f);
        secondaryAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondaryAnimator.setDuration(3000);
        secondaryAnimator.setInterpolator(new LinearInterpolator());
        // The delay applies only to the first start and repeats follow directly, so the 1.5 s
        // offset, half of the 3 s cycle, persists.
        secondaryAnimator.setStartDelay(1500);
        secondaryAnimator.addUpdateListener(this::onSecondaryUpdate);

        // 4. 组装
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(spinAnim, primaryAnim, secondaryAnimator);
    }

    public final void onSpinUpdate(ValueAnimator a) {
        // Both angles receive the same value; the first ring rotates by rotationAngle, the second
        // by baseAngle.
        baseAngle = rotationAngle = (float) a.getAnimatedValue();
        postInvalidate();
    }

    public final void onPrimaryUpdate(ValueAnimator a) {
        float frac = a.getAnimatedFraction();
        float value = (float) a.getAnimatedValue();

        // At 1.5 s, fraction 0.5 and value 0: radius 83 + 30 × 0.5 = 98, alpha 255, size 10 + 5 ×
        // 0.5 = 12.5; at both cycle ends alpha is 0, so dots fade in then out while the ring grows
        // from 83 to 113 and dots from 10 to 15.
        primarySweep = visibleMinSweep + (visibleMaxSweep - visibleMinSweep) * frac;
        primaryAlpha = (int) (255 - value * 255);        // 用 value 控制透明度
        primaryDotSize = frac * 5 + 10;
        postInvalidate();
    }

    public final void onSecondaryUpdate(ValueAnimator a) {
        float value = (float) a.getAnimatedValue();
        float frac = a.getAnimatedFraction();
        secondarySweep = visibleMinSweep + (visibleMaxSweep - visibleMinSweep) * frac;
        secondaryAlpha = (int) (255 - value * 255);
        secondaryDotSize = frac * 5 + 10;
        postInvalidate();
    }

    public void startAnimation() {
        // The guard keeps a running set from being restarted.
        if (animatorSet != null && !animatorSet.isRunning()) animatorSet.start();
    }

    public void stopAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops further updates and redraw requests once the view leaves the
        // window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(0);
        for (int i = 0; i < dotCount; i++) {
            // 主圆点循环动画
            if (primarySweep >= visibleMinSweep && primarySweep <= visibleMaxSweep) {
                canvas.save();
                primaryPaint.setAlpha(primaryAlpha);
                // Rotation about the view centre sits inside save and restore, so it applies to
                // this dot only and does not pile up over the loop.
                canvas.rotate(rotationAngle, getWidth() / 2, getHeight() / 2);
                // 每 10° 一个圆点（弧度）
                final Point2 firstPoint = polarPoint(getWidth(), getHeight(), DensityUtils.dp2px(primarySweep), i * 0.17453292519943295);
                // 将画布移动到提前计算好的点处
                canvas.translate(firstPoint.posX, firstPoint.posY);
                // Dot size is a diameter, so half the converted value is the radius.
                canvas.drawCircle(0, 0, DensityUtils.dp2px(primaryDotSize) / 2, primaryPaint);
                canvas.restore();
            }
            // 副圆点循环动画
            if (secondarySweep >= visibleMinSweep && secondarySweep <= visibleMaxSweep) {
                canvas.save();
                secondaryPaint.setAlpha(secondaryAlpha);
                canvas.rotate(baseAngle, getWidth() / 2, getHeight() / 2);
                final Point2 secondPoint = polarPoint(getWidth(), getHeight(), (DensityUtils.dp2px(secondarySweep)), i * 0.17453292519943295);
                // 将画布移动到提前计算好的点处
                canvas.translate(secondPoint.posX, secondPoint.posY);
                canvas.drawCircle(0, 0, DensityUtils.dp2px(secondaryDotSize) / 2, secondaryPaint);
                canvas.restore();
            }
        }
    }


    public final class Point2 {
        public float posX;
        public float posY;

        public Point2(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }
    }
}
