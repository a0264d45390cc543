/*
 * Draws a horizontal color bar of 2 to 5 segments, either equal in width or sized by weights.
 * Boundary values sit above the joins, names below each segment, and a round handler marks the
 * selected segment. setEqualParams, setWeightedParams and setConfig store segment data and
 * invalidate. onSizeChanged sets contentWidth, which every x position derives from. Names are
 * drawn only from segmentLabelLines, which only splitLabels fills, and nothing in this class calls
 * it. Until splitLabels runs after segmentNames and the width are set, no names appear.
 */
package com.quanolin.qingqing.widget;

import androidx.annotation.NonNull;
import app.body.composition.BodyCompositionCalculator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quanolin.qingqing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 体成分颜色卡，支持等宽分段和按比重分段
 * 只需要设置不同的参数 可以实现对应的绘图
 */
public class ColorCardView extends View {

    /**
     * Log tag for rejected parameter sets.
     */
    public static final String TAG = "ColorCardView";

    /** 颜色卡各段颜色 **/
    public int[] segmentColors = {R.color.color_card_80, R.color.color_card_d4,
            R.color.color_card_98, R.color.color_card_91, R.color.color_card_6c};

    /** 颜色卡数量，范围 [2,5] **/
    public int segmentCount = 5;
    /** 是否等宽 **/
    public boolean equalSegments = true;
    /** 各段比重 **/
    public int[] segmentWeights = {1, 1, 1, 1, 1};
    public boolean drawEnabled = true;
    /** 各段名称 **/
    public String[] segmentNames = {"On the lean side", "Normal", "Slightly overweight", "Overweight", "Obese"};
    /** 各段名称换行文字数组
     * one segment example：
     * List<String> segment1LabelLines = new ArrayList<>();
     * segment1LabelLines.add("on the");
     * segment1LabelLines.add("lean side");
     *
     * segmentLabelLines.add(0, segment1LabelLines)
     *
     * **/
    public List<List<String>> segmentLabelLines = new ArrayList<>();

    /** 边界点值（长度必须为 段数+1） **/
    public double[] boundaries = {0.0,18.5, 24.0, 28.0, 35.0,52.5};
    /** 当前值 **/
    public double currentValue = 20.3;
    /** 精度 **/
    public int decimals = 2;
    /** 显示格式 **/
    public String formatPattern;
    /** 单位 **/
    public String unitName;
    /** 各段权重总和 **/
    private int getTotalWeight(){
        // Sums every entry of segmentWeights; for example, {1,1,1,1,1} gives 5. Only the weighted
        // layout in onDraw uses it.
        int totalWeight = 0;
        for (int i = 0; i < segmentWeights.length; i++) {
            totalWeight = totalWeight + segmentWeights[i];
        }
        return totalWeight;
    }
    /** 单位配置 **/
    public int targetUnit;
    /** 非精准记录显示指示器 **/
    public boolean useIndexMarker = false;
    /** 选中等级（从 1 开始） **/
    public int selectedLevel = 1;
    /** 处在选中状态的线段 **/
    public final boolean isSelected(int currentIndex){
        // selectedLevel is 1-based while indices are 0-based, so index 1 matches level 2.
        return selectedLevel == (currentIndex+1);
    };
    public Paint barPaint;
    public TextPaint textPaint;
    public RectF segmentRect;
    public TextPaint labelPaint;
    public int textSizePx;
    public float textHeight;
    public int barHeight;
    public int barTopOffset;
    public int labelGap;
    /**
     * Diameter of the handler circle, 10dp. onSizeChanged subtracts it from the width so half a
     * handler fits at each end.
     */
    public int handlerSize;
    // 是否显示 handler
    public boolean needDrawHandler = true;
    /**
     * Drawable bar width: view width minus handlerSize. It is 0 until the first non-zero
     * onSizeChanged.
     */
    public int contentWidth;

    public int contentHeight;

    /**
     * Returns how far currentValue lies through segment index, clamped to 0..1. Example: bounds
     * 18.5 and 24.0 with value 20.3 give 1.8/5.5 ≈ 0.327. boundaries needs at least index+2
     * entries.
     */
    public final double getHandlerOffsetRatio(int index){
        double cur = boundaries[index];
        double next = boundaries[index+1];
        double v = currentValue >= next ? 1 : (currentValue - cur) / (next - cur);
        if(v < 0){
            v = 0;
        }
        if(v > 1){
            v = 1;
        }
        return v;
    }

    /**
     * 多行文字显示，长字符串分块显示
     */
    public void splitLabels(){
        // Rebuilds segmentLabelLines from segmentNames on each call. onDraw reads only the
        // first segmentCount of them.
        segmentLabelLines.clear();
        for (int i = 0; i < segmentNames.length; i++) {
            List<String> segmentLabel = new ArrayList<>();
            segmentLabel.add(segmentNames[i]);
            segmentLabelLines.add(segmentLabel);
        }

        float segmentWidth;
        // Integer division runs first, then the result is scaled to 80%. For example, contentWidth
        // 1000 with 5 segments gives 200 and then 160.
        segmentWidth = (float) (contentWidth/segmentCount * 0.8);
        for (int i = 0; i < segmentLabelLines.size(); i++) {
            String originLabel = segmentLabelLines.get(i).get(0);
            // The appended space is measured with the name and stays at the end of the last line.
            String originLabelbackup = originLabel+" ";
            float textWidthBefore = this.textPaint.measureText(originLabelbackup);
            // Before layout contentWidth is 0, which gives a width of 0, so a fixed 100px is used
            // instead.
            segmentWidth = segmentWidth==0 ? 100 : segmentWidth; // 宽度尚未计算时使用默认值
            if(textWidthBefore > segmentWidth){
                //如果长度大于一行可显示的长度则需要折叠进行显示

                //第一步，规划第一行展示字符长度
                int sub1 = 1;
                String firstLineLabel = originLabelbackup.substring(0, sub1);
                float textWidthAfter ;

                // Grows the prefix one character at a time while it is narrower than segmentWidth.
                // It stops at the shortest prefix whose width has reached segmentWidth, or at the
                // full length, since the loop runs length-1 times starting from 1.
                for (int j = 0; j < originLabelbackup.length() - 1; j++) {
                    textWidthAfter = this.textPaint.measureText(firstLineLabel);
                    if(textWidthAfter < segmentWidth){
                        sub1 = sub1 + 1;
                        firstLineLabel = originLabelbackup.substring(0, sub1);
                    }
                }
                //第二步：设置长字符串分块显示
                segmentLabelLines.get(i).set(0, originLabelbackup.substring(0, sub1)); //这里直接截取，没有省略号
                int len = originLabelbackup.length();
                // A second line is added only if at least two characters remain. A remainder of
                // just the trailing space is dropped, and everything else goes onto line two
                // without further measuring.
                if(sub1 < len-1){
                    //剩余部分放到第二行
                    segmentLabelLines.get(i).add("");
                    segmentLabelLines.get(i).set(1, originLabelbackup.substring(sub1, len));
                }
            }
        }
    }

    public ColorCardView(Context context) {
        this(context, null);
    }

    public ColorCardView(Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCardView(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        //默认画笔
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.score_text_normal));
        textSizePx = spToPx(11);
        textPaint.setTextSize(textSizePx);
        labelPaint = new TextPaint(textPaint);
        textHeight = getTextHeight(textPaint);
        barHeight = dpToPx(2.5f);
        barTopOffset = dpToPx(7f);
        labelGap = dpToPx(10f);

        handlerSize = dpToPx(10f);
    }

    /**
     * Rejects a count outside 2..5, or weights or names of another length, by logging and
     * returning with nothing changed. A negative current becomes 0. bounds is not checked: onDraw
     * and getHandlerOffsetRatio read up to boundaries[count], so it needs count+1 entries. New
     * names show below the bar only after splitLabels runs again.
     */
    public void setWeightedParams(int count,
                                  int[] weights,
                                  String[] names,
                                  double[] bounds,
                                  double current) {
        if (count < 2 || count > 5) {
            Log.e(TAG,"setParams: 颜色卡数量不正确");
            return;
        }
        if (weights.length != count) {
            Log.e(TAG,"setParams: 颜色卡比重数量不正确");
            return;
        }
        if (names.length != count) {
            Log.e(TAG,"setParams: 颜色卡名称数量不正确");
            return;
        }
        if (current < 0) {
            current = 0;
        }
        this.segmentCount = count;
        this.segmentNames = names;
        this.boundaries = bounds;
        this.currentValue = current;
        this.equalSegments = false;
        this.segmentWeights = weights;
        invalidate();
    }
    /**
     * Same checks as setWeightedParams, except weights are not checked and segmentWeights is left
     * as it was.
     */
    public void setEqualParams(int count,
                               String[] names,
                               double[] bounds,
                               double current) {
        if (count < 2 || count > 5) {
            Log.e(TAG,"setParams: 颜色卡数量不正确");
            return;
        }
        if (names.length != count) {
            Log.e(TAG,"setParams: 颜色卡名称数量不正确");
            return;
        }
        if (current < 0) {
            current = 0;
        }
        this.segmentCount = count;
        this.segmentNames = names;
        this.boundaries = bounds;
        this.currentValue = current;
        this.equalSegments = true;
        invalidate();
    }


    /**
     * Colors, marker mode, level and formatting are stored first. They stay even if the params
     * call then rejects its input. isCardEnabled chooses between the equal and weighted layouts.
     */
    public void setConfig(BodyCompositionCalculator.CalcResult calcResult, double current, int targetUnit, String unitName, int decimals, String formatPattern){
        this.segmentColors = calcResult.getCardColorIds();
        this.useIndexMarker = calcResult.isFuzzy();
        this.selectedLevel = calcResult.getLevel();
        this.targetUnit = targetUnit;
        this.unitName = unitName;
        this.decimals = decimals;
        this.formatPattern = formatPattern;
        if(calcResult.isCardEnabled()){
            this.setEqualParams(calcResult.getCardCount(), calcResult.getCardTexts(), calcResult.getRanges(), current);
        }else {
            this.setWeightedParams(calcResult.getCardCount(), calcResult.getCardIconIds(), calcResult.getCardTexts(), calcResult.getRanges(), current);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float drewStartX = -1;
        float drewStartY = -1;
        float handlerWidth = -1;
        int level = -1;
        // Nothing is drawn when either array is empty.
        if (segmentColors.length > 0 && segmentWeights.length > 0) {
            for (int i = 0; i < segmentCount; i++) {
                // 计算线段位置和宽度
                float startX;
                float segmentWidth ;
                if (equalSegments) {
                    // Equal segments use int division. For example, contentWidth 1000 with 3
                    // segments gives width 333, and segment 2 starts at 666 plus half a handler.
                    startX = contentWidth / segmentCount * i + handlerSize/2;
                    segmentWidth =  contentWidth / segmentCount;
                } else {
                    float[] positions = getSegmentBounds(i, getTotalWeight());
                    startX = positions[0] + handlerSize/2;
                    segmentWidth = positions[1];
                }
                //绘制精准数值
                if(!useIndexMarker){
                    //最后一段不显示结束值
                    if(i < segmentCount - 1){
                        String text = BodyCompositionCalculator.formatWeightValue(boundaries[i + 1], unitName, targetUnit, decimals, formatPattern);
                        float textWidth = textPaint.measureText(text);
                        // Centers the upper boundary value on the segment's right edge, with its
                        // baseline one text height from the top. The last segment has no value at
                        // its end.
                        canvas.drawText(text,startX + segmentWidth - (textWidth / 2),textHeight, textPaint);
                    }
                }
                // 绘制线段
                if (i < segmentColors.length) {
                    barPaint.setColor(getResources().getColor(segmentColors[i]));
                }
                // 绘制圆角矩形
                float top = textHeight + barTopOffset;
                if (segmentRect == null) {
                    segmentRect = new RectF();
                }
                // Insetting both ends by 0.5px leaves a 1px gap between neighboring segments.
                float delta = 0.5f;
                segmentRect.set(startX + delta, top, startX + segmentWidth - delta, top + barHeight);
                canvas.drawRoundRect(segmentRect, dpToPx(2),dpToPx(2), barPaint);

                // 绘制文字
                if (segmentLabelLines.size()>0) {
                    // Reading index i assumes splitLabels produced at least segmentCount entries.
                    // A second line is drawn one text height below the first.
                    if (segmentLabelLines.get(i).size() > 1) {
                        for (int j = 0; j < segmentLabelLines.get(i).size(); j++) {
                            float textY = textHeight + barTopOffset + barHeight + labelGap + textHeight;
                            String text = segmentLabelLines.get(i).get(j);
                            float textWidth = textPaint.measureText(text);
                            float textX = (segmentWidth/2) + startX -(textWidth/2);
                            if (j == 0) {
                                canvas.drawText(text, textX, textY, textPaint);
                            } else if (j == 1) {
                                canvas.drawText(text, textX, textY + textHeight, textPaint);
                            }
                        }
                    } else {
                        String text = segmentLabelLines.get(i).get(0);
                        float textWidth = textPaint.measureText(text);
                        float textX = (segmentWidth/2) + startX -(textWidth/2);
                        float textY = textHeight + barTopOffset + barHeight + labelGap + textHeight;
                        canvas.drawText(text, textX, textY, textPaint);
                    }
                }
                //处理滑块标记
                if(useIndexMarker? selectedLevel == (i+1) : isSelected(i)){
                    level = i;
                    drewStartY = top;
                    drewStartX = startX;
                    handlerWidth = segmentWidth;
                }
            }
        }
        //绘制滑块
        if(needDrawHandler && level != -1){
            barPaint.setColor(getResources().getColor(segmentColors[level]));
            if(useIndexMarker){
                float cx = (float) (drewStartX + (handlerWidth * 0.5) + 1.0);
                canvas.drawCircle(cx, drewStartY + (barHeight/2), handlerSize/2, barPaint);
            }else {
                float cx = (float) (drewStartX + (handlerWidth * getHandlerOffsetRatio(level)) + 1.0);
                canvas.drawCircle(cx, drewStartY + (barHeight/2), handlerSize/2, barPaint);
            }
        }
    }

    /**
     * 获取指定索引段的起始位置和宽度
     *
     * @param index       当前段索引（从0开始）
     * @param totalWeight 所有段的权重总和
     * @return (起始x坐标, 段宽度) 数组
     */
    public final float[] getSegmentBounds(int index, double totalWeight) {
        // Each width is truncated to whole pixels, and the start is the sum of the earlier widths.
        // Weights {1,2,1} over 1000px give 250, 500 and 250, so index 2 starts at 750. Pixels lost
        // to truncation are left after the last segment.
        float startX = 0, segmentWidth = 0;

        for (int i = 0; i < index+1; i++) {
            segmentWidth = (int) (contentWidth * (segmentWeights[i] / totalWeight));
            if(i < index){
                startX += segmentWidth;
            }
        }
        return new float[]{startX, segmentWidth};
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //这里只是计算出来了一个高度而已
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Reserves, from the top: the value row, the bar offset, the bar, the gap, two label lines
        // and 5dp, whatever the width.
        int desiredHeight = (int) (barTopOffset + textHeight
                + barHeight + labelGap + textHeight + textHeight) + dpToPx(5f);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, widthSize);
        } else {
            width = widthSize;
        }

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else {
            height = desiredHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        // Keeps half a handler of room at each side, matching the handlerSize/2 shift in onDraw.
        contentWidth = w - handlerSize;
        contentHeight = h;
    }

    // ========== 对外接口 ==========

    /**
     * 设置是否显示滑块
     */
    public void setNeedDrawHandler(boolean need) {
        // Setting this to false hides the handler while leaving the selected segment and its bar
        // drawn.
        this.needDrawHandler = need;
        invalidate();
    }


    /**
     * dp 转 px
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5, which
        // is 28.
        return (int) (dp * density + 0.5f);
    }

    public final int spToPx(float sp) {
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }

    /**
     * 获取文字的高度
     */
    public final float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height from ascent to descent, used for row spacing in both onDraw and onMeasure.
        return fm.descent - fm.ascent;
    }
}
