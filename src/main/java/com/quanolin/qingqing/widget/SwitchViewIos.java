/*
 * Draws an animated toggle switch: a pill-shaped track, a white mask that shrinks or grows over
 * it, and a knob with a drop shadow that slides and stretches between the off and on ends. Four
 * state codes drive it; setState moves the old code into lastState, and onDraw turns that pair
 * plus two progress values into knob position, knob stretch and mask scale. animateToState sets
 * the progress values to 1, and every onDraw lowers them by 0.1 and requests another frame until
 * both reach 0. onSizeChanged computes all geometry, so drawing needs a size first. A tap on a
 * settled switch passes through a pressed state to the opposite end and then notifies the
 * listener.
 */
package com.quanolin.qingqing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.quanolin.qingqing.R;

public class SwitchViewIos extends View {
    // ---------- 常量 ----------
    public static final int STATE_OFF = 1;
    public static final int STATE_PRESSED_OFF = 2;
    public static final int STATE_PRESSED_ON = 3;
    public static final int STATE_ON = 4;
    /**
     * Track height is 91% of view height; the remaining 9% becomes liftOffset, the downward shift
     * of the knob shadow.
     */
    private static final float TRACK_SCALE_RATIO = 0.91f;
    /**
     * Knob radius is 95% of half the track height; the leftover on both sides becomes borderWidth.
     */
    private static final float KNOB_OFFSET_RATIO = 0.95f;
    /**
     * shiftDistance is 20% of the knob radius, how far the knob's right half stretches at full
     * press.
     */
    private static final float KNOB_BORDER_RATIO = 0.2f;
    /**
     * Defaults copied into trackColorOn and trackColorOff, which XML attributes may override.
     */
    public final int colorOn = 0xFF53D769; // on位色
    public final int colorOff = 0xFFE3E3E3; // off位色
    /**
     * Shared by all drawing steps; onDraw resets it at the end of a frame and turns anti-aliasing
     * back on at the start of the next.
     */
    public final Paint paint = new Paint();
    /**
     * Built in onSizeChanged and drawn twice per frame: in the track colour, then scaled in white
     * as the mask.
     */
    public final Path trackPath = new Path();  // 背景路径
    /**
     * Rebuilt each frame by buildThumbPath in knob-local coordinates.
     */
    public final Path thumbPath = new Path();  // 旋钮路径
    /**
     * Scratch rectangle: onSizeChanged fixes its top and bottom, and buildThumbPath rewrites only
     * left and right.
     */
    public final RectF trackRect = new RectF();
    /**
     * With factor 2 the output is the input to the fourth power, so a progress of 0.9 gives 0.6561
     * and 0.5 gives 0.0625.
     */
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator(2f); //加速插值器

    // ---------- 属性 ----------
    public int viewWidth;                  //控件总宽度
    public int viewHeight;                 //控件总高度

    public float originX;                  //背景绘制区域的起始点X
    public float originY;                  //背景绘制区域的起始点Y
    public float trackWidth;               //背景绘制总宽度
    public float trackHeight;              //背景绘制总高度
    
    public float fullWidth;                  //轨道总宽度
    public float fullHeight;                 //轨道总高度
    public float trackTop;                 //旋钮区域左上角Y
    public float trackLeft;                //旋钮区域左上角X
    public float trackBottom;              //旋钮区域右下角Y
    public float trackRight;               //旋钮区域右下角X

    public float centerX;                  //背景中心X
    public float centerY;                  //背景中心Y
    
    public float liftOffset;                //抬起时向下偏移
    public float knobSize;                  //旋钮尺寸
    public float knobRadius;                //旋钮半径
    public float thumbScale;               //旋钮尺寸缩放比例
    public float onX;                      //旋钮ON状态起点X
    public float offX;                     //旋钮OFF状态起点X
    public float shiftDistance;            //旋钮抬起/压下的左右平移距离
    public float pressedOnX;               //ON态下压偏移
    public float pressedOffX;              //OFF态下压偏移
    public float borderWidth;              //旋钮描边基础宽度

    public int trackColorOn;
    public int trackColorOff;
    public int lastState;
    public int state;
    /**
     * Set to 1 only when animateToState crosses from one side to the other; drives the mask.
     */
    public float checkProgress;            //颜色动画进度 0~1
    /**
     * Set to 1 on a tap or an animateToState call; drives knob travel and stretch.
     */
    public float pressProgress;            //下压动画进度 0~1
    public boolean checked;                //开关开启状态
    public OnCheckedChangeListener listener; //状态切换回调

    /**
     * Created in onSizeChanged, so null before the first layout.
     */
    public RadialGradient shadowGradient;  // 径向渐变对象


    /* ==================== 构造 ==================== */
    public SwitchViewIos(Context context) {
        this(context, null);
    }

    public SwitchViewIos(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackColorOn = colorOn;
        trackColorOff = colorOff;
        // Equal values give a difference of 0, which keeps the knob parked.
        lastState = state = STATE_OFF;
        this.checked = false;   // 默认关
        // May set state to ON while lastState stays OFF; with pressProgress at 0, computeThumbX
        // then takes case 3 and returns onX, so the knob still starts at the on end.
        readAttributes(attrs);

    
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Static entry point used by the delayed Runnable in setCheckedAnimated.
     */
    public static void runStateChange(SwitchViewIos widget, int targetState) {
        widget.animateToState(targetState);
    }

    /* ==================== 〇 动画值即时计算 ==================== */
    public final void buildThumbPath(float value) {
        // The path is reused, so the previous frame's contour has to be cleared.
        thumbPath.reset();
        // 左半圆
        trackRect.left = trackLeft + borderWidth / 2;
        trackRect.right = trackRight - borderWidth / 2;
        thumbPath.arcTo(trackRect, 90, 180);
        // 右半圆随进度向右平移
        trackRect.left = trackLeft + value * shiftDistance + borderWidth / 2;
        trackRect.right = trackRight + value * shiftDistance - borderWidth / 2;
        thumbPath.arcTo(trackRect, 270, 180);
        thumbPath.close();
    }

    // 旋钮当前X相对OFF起点的偏移
    public final float computeThumbX(float value) {
        float fromX = 0, toX = 0;
        switch (state - lastState) {
            case 0:
                fromX = toX = state == STATE_ON ? onX
                        : state == STATE_PRESSED_ON ? pressedOnX : offX;
                break;
            case 1: // 状态切换
                fromX = state == STATE_PRESSED_OFF ? pressedOffX
                        : state == STATE_ON ? onX : 0;
                toX = state == STATE_PRESSED_OFF ? offX
                        : state == STATE_ON ? pressedOnX : 0;
                break;
            case 2:
                fromX = state == STATE_ON ? onX : 0;
                toX = state == STATE_ON ? pressedOffX : 0;
                break;
            case 3:
                fromX = onX;
                toX = offX;
                break;
            case -1:
                fromX = state == STATE_PRESSED_ON ? pressedOnX
                        : state == STATE_OFF ? offX : 0;
                toX = state == STATE_PRESSED_ON ? onX
                        : state == STATE_OFF ? pressedOffX : 0;
                break;
            // Reached by a tap from on, PRESSED_ON (3) to OFF (1), moving the knob from pressedOnX
            // to offX.
            case -2:
                fromX = state == STATE_OFF ? offX
                        : state == STATE_PRESSED_OFF ? pressedOffX : 0;
                toX = state == STATE_OFF ? pressedOnX
                        : state == STATE_PRESSED_OFF ? onX : 0;
                break;
            case -3:
                fromX = offX;
                toX = onX;
                break;
        }
        // Subtracting offX makes the result an offset from the off end, ready for
        // canvas.translate.
        return fromX + (toX - fromX) * value - offX;
    }

    /**
     * Reads attributes by raw position in the SwitchViewIos styleable array, so reordering that
     * array changes which value lands in which field; recycle runs in finally even if a read
     * throws.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray typed = getContext()
                .obtainStyledAttributes(attrs, R.styleable.SwitchViewIos);
        try {
            trackColorOn = typed.getColor(2, 0xFF53D769);
            trackColorOff = typed.getColor(1, 0xFFE3E3E3);
            checked = typed.getBoolean(0, false);
            state = checked ? STATE_ON : STATE_OFF;
        } finally {
            typed.recycle();
        }
    }

    /* ==================== 〇 对外 API ==================== */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes state without setting any progress, so knob and colour jump unless an animation is
     * still running.
     */
    public void setChecked(boolean checked) {
        setState(checked ? STATE_ON : STATE_OFF);
    }

    // 需要动画
    public void setCheckedAnimated(final boolean checked) {
        this.checked = checked;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                runStateChange(SwitchViewIos.this, checked ? STATE_ON : STATE_OFF);
            }
        }, 300);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.listener = l;
    }

    /* ==================== 〇 触摸事件 ==================== */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Taps are ignored while the state is a pressed one or while both progress values are
        // non-zero; after a tap both start at 1 and drop together, so input is blocked for about
        // ten frames.
        if ((state != STATE_ON && state != STATE_OFF)
                || pressProgress * checkProgress != 0) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN is what lets this view receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                lastState = state;
                if (state == STATE_OFF) {
                    setState(STATE_PRESSED_OFF);
                } else if (state == STATE_ON) {
                    setState(STATE_PRESSED_ON);
                }
                pressProgress = 1f;
                invalidate();
                if (state == STATE_PRESSED_OFF) {
                    animateToState(STATE_ON);
                } else if (state == STATE_PRESSED_ON) {
                    animateToState(STATE_OFF);
                }
                // Runs after animateToState, whose setState has already flipped checked, so the
                // listener receives the new value.
                if (this.listener != null) {
                    this.listener.onCheckedChanged(this, this.checked);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    // ---------- 〇 动画驱动 ----------
    public final synchronized void animateToState(int newState) {
        // 只处理开/关两种终态
        if (newState == STATE_ON || newState == STATE_OFF) {
            if ((newState == STATE_ON && (state == STATE_OFF || state == STATE_PRESSED_OFF))
                    || (newState == STATE_OFF && (state == STATE_ON || state == STATE_PRESSED_ON))) {
                checkProgress = 1f;
            }
            pressProgress = 1f;
            setState(newState);
        }
    }

    /**
     * Pressed states leave checked untouched; postInvalidate lets callers on any thread request a
     * redraw.
     */
    public final void setState(int newState) {
        // 记录 checked 状态
        if (!checked && newState == STATE_ON) {
            checked = true;
        } else if (checked && newState == STATE_OFF) {
            checked = false;
        }
        lastState = state;
        state = newState;
        postInvalidate();
    }

    /* ==================== 〇 绘制 ==================== */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Local flag taken from state, so PRESSED_ON counts as on; it hides the field of the same
        // name.
        boolean checked = state == STATE_ON || state == STATE_PRESSED_ON;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The colour flips as soon as state changes; the white mask covers the switch during the
        // animation.
        paint.setColor(checked ? trackColorOn : trackColorOff);
        canvas.drawPath(trackPath, paint);

        // Each frame lowers both values by 0.1 with a floor of 0, so an animation from 1 lasts
        // about ten frames and its length depends on frame rate.
        checkProgress = checkProgress - 0.1f > 0 ? checkProgress - 0.1f : 0;
        pressProgress = pressProgress - 0.1f > 0 ? pressProgress - 0.1f : 0;
        float checkFraction = interpolator.getInterpolation(checkProgress);
        float pressFraction = interpolator.getInterpolation(pressProgress);
        // Turning on, the mask shrinks from full to nothing as the fraction decays, revealing the
        // on colour; turning off, it grows from nothing to full, leaving a white pill inside a
        // border of trackColorOff.
        float maskScale = checked ? checkFraction : 1 - checkFraction;
        float scale = thumbScale * maskScale;
        // Mask pivot offset: for a 100 px view the full offset is 40.85 + 28.10 − 50 ≈ 18.95, near
        // the knob's on position; turning on slides the pivot toward it, turning off slides it
        // back to the centre.
        float translationX = (onX + knobRadius - centerX) * (checked ? 1 - checkFraction : checkFraction);
        // 圆形蒙版
        canvas.save();
        canvas.scale(scale, scale, centerX + translationX, centerY);
        paint.setColor(Color.WHITE);
        canvas.drawPath(trackPath, paint);
        canvas.restore();

        // 旋钮
        canvas.save();
        // The shadow is drawn liftOffset lower than the knob body.
        canvas.translate(computeThumbX(pressFraction), liftOffset);
        boolean pressed = state == STATE_PRESSED_ON || state == STATE_PRESSED_OFF;
        // Pressed states stretch the knob as the fraction decays; end states let it relax from the
        // stretched shape back to a circle.
        float thumbProgress = pressed ? 1 - pressFraction : pressFraction;
        // 绘制阴影
        buildThumbPath(thumbProgress);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        // The gradient fades the fill from black at the knob centre to transparent; it is cleared
        // before the body so the body draws plain white.
        paint.setShader(shadowGradient);
        canvas.drawPath(thumbPath, paint);
        paint.setShader(null);

        canvas.translate(0, -liftOffset);
        // 绘制整体
        float w = knobSize / 2;
        // Shrinks the body by 2% about the knob centre, leaving a rim of shadow visible around it.
        canvas.scale(0.98f, 0.98f, w, w);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(thumbPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth * 0.5f);
        paint.setColor(checked ? 0xFF4ADA60 : 0xFFBFBFBF);
        canvas.drawPath(thumbPath, paint);
        canvas.restore();
        paint.reset();

        // 若动画未结束，下一帧继续刷新
        if (checkProgress > 0 || pressProgress > 0) invalidate();
    }

    /* ==================== 〇 测量 ==================== */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * 0.65f);
        setMeasuredDimension(width, height);
    }

    /* ==================== 〇 布局 ==================== */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        originY = 0;
        originX = 0;
        trackWidth = w;
        trackHeight = h * TRACK_SCALE_RATIO;
        
        fullWidth = trackWidth - originX;
        fullHeight = trackHeight - originY;
        centerX = (originX + trackWidth) / 2;
        centerY = (originY + trackHeight) / 2;
        liftOffset = h - trackHeight;

        trackLeft = originX;
        trackTop = originY;
        // The knob region is a square trackHeight wide at the left end of the track.
        trackRight = trackHeight;
        trackBottom = trackHeight;

        knobSize = fullHeight;
        knobRadius = fullHeight / 2 * KNOB_OFFSET_RATIO;
        shiftDistance = KNOB_BORDER_RATIO * knobRadius;
        borderWidth = (fullHeight / 2 - knobRadius) * 2;
        
        // 计算固定滑动距离
        onX = fullWidth - knobSize; // 平移最大的距离
        offX = 0;
        
        // 开时压偏移
        pressedOnX = onX - shiftDistance;
        // 关时压偏移
        pressedOffX = 0;
        // Scaling the mask by this factor about the centre insets it by borderWidth / 2 top and
        // bottom: 59.15 × 0.95 ≈ 56.19.
        thumbScale = 1 - borderWidth / fullHeight;
        // 创建轨道
        RectF rect = new RectF(originX, originY, trackHeight, trackHeight);
        trackPath.reset();
        trackPath.arcTo(rect, 90, 180);
        rect.left = trackWidth - trackHeight;
        rect.right = trackWidth;
        trackPath.arcTo(rect, 270, 180);
        trackPath.close();

        trackRect.left = trackLeft;
        trackRect.right = trackRight;
        trackRect.top = trackTop + borderWidth / 2;
        trackRect.bottom = trackBottom - borderWidth / 2;
        
        shadowGradient = new RadialGradient(knobSize / 2, knobSize / 2, knobSize / 2,
                                            0xFF000000, 0x00000000,
                                            Shader.TileMode.CLAMP);
    }

    /* ==================== 保存/恢复 ==================== */
    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.setCheckedState(this.checked);
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.checked = ss.isCheckedState();
        // lastState is kept, which computeThumbX handles as after construction: with no press
        // running the knob lands on the end matching state.
        this.state = this.checked ? STATE_ON : STATE_OFF;
    }

    /**
     * Called only from onTouchEvent after a tap; setChecked and setCheckedAnimated do not notify
     * it.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchViewIos widget, boolean isChecked);
    }

    /**
     * Carries checked through the parcel as an int after the superclass state; reading must follow
     * the same order as writeToParcel.
     */
    public static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public boolean checked;

        public SavedState(Parcelable superState) { super(superState); }

        public SavedState(Parcel in) {
            super(in);
            // 1 means checked; any other value reads as unchecked.
            checked = 1 == in.readInt();
        }

        public void setCheckedState(boolean v) {
            this.checked = v;
        }

        public boolean isCheckedState() {
            return this.checked;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.checked ? 1 : 0);
        }

    }
}
