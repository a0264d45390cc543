/*
 * Draws a card: a background bitmap scaled to the view width at the 964x194 design ratio, a small
 * level-marker bitmap under the current column, and seven ellipsized column labels below.
 * onMeasure derives the wanted height from the width. onSizeChanged stores viewWidth, cardHeight
 * and backgroundRect, and onDraw uses them to place everything. Design x positions are mapped to
 * pixels by multiplying by viewWidth/designWidth. setCurrentLevel takes a 1-based level, stores it
 * as a 0-based column index and redraws.
 */
package com.quanolin.qingqing.widget;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quanolin.qingqing.R;

public class BodyShapeCardView extends View {

    // 设计稿的整体尺寸
    public int designWidth = 964;
    public int designHeight = 194;

    // 背景的Rect区域
    public RectF backgroundRect;

    /**
     * Side length of the marker square, 8dp in px. It is also the vertical gap between the card
     * and the label row.
     */
    public int markerSize;

    // 当前等级索引（setCurrentLevel 传入值减 1）
    public int currentLevel = 0;

    // 7列的中心 x（相对设计稿 964px）
    public int[] columnX = {86, 201, 316, 430, 546, 685, 849};
    // 7列各自的宽度（相对设计稿），用作文字的最大宽度
    public float[] columnWidths = {112, 112, 112, 112, 130, 145, 180};

    // 每一列的标题
    public String[] labels;

    public Paint bgPaint;
    public TextPaint levelPaint;
    public TextPaint labelPaint;
    public Bitmap backgroundBitmap;
    public Bitmap levelBitmap;

    public int viewWidth;
    public int viewHeight;
    public int cardHeight;
    /**
     * Line height of the 11sp text, from ascent to descent. onMeasure adds it to reserve the label
     * row.
     */
    public float textHeight;
    public int textSizePx;

    // ==================== 初始化 ====================

    public BodyShapeCardView(Context context) {
        this(context, null);
    }

    public BodyShapeCardView(Context context, @NonNull AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyShapeCardView(Context context,
                             @NonNull AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    public final void initResources() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        levelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        levelPaint.setColor(getResources().getColor(R.color.score_text_normal));
        textSizePx = spToPx(11);
        levelPaint.setTextSize(textSizePx);
        levelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint = new TextPaint(levelPaint);

        textHeight = getTextHeight(levelPaint);
        markerSize = dpToPx(8f);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_body_markers);
        levelBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_body_level);
        labels = getResources().getStringArray(R.array.lean_body_mass);
    }

    // ==================== 测量与布局 ====================

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted height is the card height, computed in integer math, plus 8dp and textHeight,
        // then truncated and increased by 1. Example: width 1080 gives 1080*194/964 = 217 before
        // the other terms.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 根据宽度按 design 比例算出期望高度 文字区域高度
        int desiredHeight = (int) (widthSize * designHeight / designWidth + dpToPx(8f) + textHeight) + 1;

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, widthSize);
        } else {
            width = widthSize;
        }

        // EXACTLY uses the parent's height, AT_MOST caps the wanted height at the limit, and
        // UNSPECIFIED uses the wanted height.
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
        // A zero size leaves the previous layout values in place rather than computing a card of
        // zero height.
        if (w <= 0 || h <= 0) {
            return;
        }
        viewWidth = w;
        viewHeight = h;

        // 按设计稿比例算出背景卡片高度
        cardHeight = viewWidth * designHeight / designWidth;

        // cardHeight is computed in integer math, so a 1080px-wide view gets a 217px card.
        backgroundRect = new RectF(0, 0, viewWidth, cardHeight);
    }

    // ==================== 绘制 ====================

    public final void drawLevelMarker(Canvas canvas) {
        // A level of 0 or less passed to setCurrentLevel gives a negative index and no marker.
        // columnX has only 7 entries, so levels must be 1..7 for a marker to be drawn.
        if (currentLevel < 0) {
            return;
        }

        // 1. 根据 currentLevel 算 centerX（设计稿坐标系）
        int centerXDesign = columnX[currentLevel];
        // 2. 映射到当前 View 宽度
        float markerCenterX = viewWidth * centerXDesign / designWidth;
        // markerCenterX comes from int division before widening to float. Example: width 1080 and
        // level 1 (design x 86) give 92880/964 = 96. With markerSize 16, left is 96 - 8 = 88.
        float left = markerCenterX - markerSize / 2;
        // The marker sits directly below the card, with its top edge at cardHeight.
        RectF rc = new RectF(left, cardHeight, left + markerSize, cardHeight + markerSize);
        canvas.drawBitmap(levelBitmap, null, rc, bgPaint);
    }

    // 绘制标题
    public final void drawLabels(Canvas canvas) {
        // Loops over the 7 columns, so the lean_body_mass array must hold at least 7 strings. Each
        // label is ellipsized to its column width scaled to the view; for example, the last
        // column's 180 becomes about 201.7px at width 1080.
        for (int i = 0; i < columnX.length; i++) {
            // 文字本身 居中始终在center处
            int label1Center = columnX[i] * viewWidth / designWidth;
            // 文字能占的最大宽度
            float maxTextWidth = columnWidths[i] * viewWidth / designWidth;
            CharSequence charSequence = TextUtils.ellipsize(labels[i], levelPaint, maxTextWidth, TextUtils.TruncateAt.END);
            // The baseline is placed textSizePx below the marker row, and center alignment puts
            // the text's middle at the column x.
            canvas.drawText(charSequence.toString(), label1Center, cardHeight + markerSize + textSizePx, levelPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing order matters: the marker and labels paint over the background bitmap.
        super.onDraw(canvas);

        // 绘制背景图
        canvas.drawBitmap(backgroundBitmap, null, backgroundRect, bgPaint);

        // 绘制当前等级标记
        drawLevelMarker(canvas);

        // 绘制各列标题
        drawLabels(canvas);
    }
    // ==================== 对外数据接口 ====================

    public void setCurrentLevel(int level) {
        // 传入等级从 1 开始，内部索引从 0 开始
        this.currentLevel = level - 1;
        invalidate();
    }
    // ==================== 工具方法 ====================

    /**
     * dp 转 px
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 8dp at density
        // 2.625 gives exactly 21.
        return (int) (dp * density + 0.5f);
    }

    public final int spToPx(float sp) {
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity so the text follows the user's font scale. For example, 11sp at 2.75
        // gives 30.25 + 0.5, which truncates to 30.
        return (int) (sp * density + 0.5f);
    }

    /**
     * 获取文字的高度
     */
    public final float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
