/*
 * TextView for weight readings that loads a typeface from the app assets, can fill its glyphs with
 * a vertical gradient and can draw fake bold. It follows the skin-support library: a background
 * helper and a text helper load their attributes at construction, setBackgroundResource and
 * setTextAppearance forward changes to them, and applySkin asks them to re-apply their resources
 * after a skin change, rebuilding the gradient from theme colours too. initView reads this view's
 * own attributes first, since the typeface, gradient and bold choices depend on them.
 */
package com.quanolin.qingqing.widget;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanolin.qingqing.R;

import androidx.annotation.DrawableRes;


public class WeightNumberTextView extends AppCompatTextView implements SkinCompatSupportable {

    /**
     * Raw value last passed to setValueWithSeparator, without the separator.
     */
    public String value;
    /**
     * Text last passed to setNumber.
     */
    public String number;
    public int fontStyle = 0;

    public boolean boldText = false;

    public LinearGradient textGradient;

    public SkinCompatBackgroundHelper backgroundHelper;
    public SkinCompatTextHelper fontHelper;

    public boolean useGradient;
    public int gradientStartColor;
    public int gradientEndColor;

    public Paint.FontMetricsInt fontMetrics;

    public int[] digitResIdsA = new int[]{
            R.mipmap.mipmap_a,
            R.mipmap.mipmap_b, R.mipmap.mipmap_c,
            R.mipmap.mipmap_d, R.mipmap.mipmap_e,
            R.mipmap.mipmap_f, R.mipmap.mipmap_10,
            R.mipmap.mipmap_11, R.mipmap.mipmap_12,
            R.mipmap.mipmap_13};

    public int[] digitResIdsB = new int[]{
            R.mipmap.mipmap_2f,
            R.mipmap.mipmap_30, R.mipmap.mipmap_31,
            R.mipmap.mipmap_32, R.mipmap.mipmap_33,
            R.mipmap.mipmap_34, R.mipmap.mipmap_35,
            R.mipmap.mipmap_36, R.mipmap.mipmap_37,
            R.mipmap.mipmap_38};


    public WeightNumberTextView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public WeightNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public WeightNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        readAttributes(context, attrs);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyle);
        fontHelper = SkinCompatTextHelper.create(this);
        fontHelper.loadFromAttributes(attrs, defStyle);
        // fontStyle 0 selects Dosis-Medium and any other value DINCond-Black.
        setTypeface((fontStyle == 0) ? Typeface.createFromAsset(getContext().getAssets(), "html/font/Dosis-Medium.ttf")
                : Typeface.createFromAsset(getContext().getAssets(), "html/font/DINCond-Black.otf"));
        if (useGradient) {
            // The gradient runs from y = 0 down to y = text size in the paint's coordinates, CLAMP
            // keeping the end colour below that; it uses the text size at this moment.
            textGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            getPaint().setShader(textGradient);
        }
        getPaint().setFakeBoldText(boldText);
    }

    @Override
    public void applySkin() {
        // Replaces any colours given in XML with the theme blue pair from the current skin; in the
        // layout editor the plain resources are read instead of the skin lookup.
        if (useGradient) {
            gradientStartColor = isInEditMode() ? getResources().getColor(R.color.z_theme_blue_light) : skinresources.ColorUtils.getColor(getContext(), R.color.z_theme_blue_light);
            gradientEndColor = isInEditMode() ? getResources().getColor(R.color.z_theme_blue_dark) : skinresources.ColorUtils.getColor(getContext(), R.color.z_theme_blue_dark);
            textGradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            getPaint().setShader(textGradient);
        }
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (fontHelper != null) {
            fontHelper.applySkin();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The helper is assigned only after the superclass constructor returns, so a call made
        // during that constructor finds it null and is skipped.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    public void setNumber(String v) {
        number = v;
        setText(v);
    }

    @Override
    public void setTextAppearance(int resid) {
        // Applies the appearance through the superclass and notifies fontHelper on both paths.
        if (Build.VERSION.SDK_INT >= 23) {
            super.setTextAppearance(resid);
        } else {
            super.setTextAppearance(getContext(), resid);
        }
        if (fontHelper != null) {
            fontHelper.onSetTextAppearance(getContext(), resid);
        }
    }

    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Passing 0 for both default style attribute and style resource means only the XML attributes
     * and the theme are consulted.
     */
    public final TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] set) {
        return context.obtainStyledAttributes(attrs, set, 0, 0);
    }

    /**
     * Reads attributes by raw position in the WeightNumberTextView styleable array: 4 gradient
     * flag, 3 start colour, 2 end colour, 0 bold, 1 font style; reordering that array changes the
     * mapping.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = obtainAttributes(context, attributeSet, R.styleable.WeightNumberTextView);
        if (typedArray == null) {
            return;
        }
        try {
            useGradient = typedArray.getBoolean(4, false);
            gradientStartColor = typedArray.getColor(3,
                    isInEditMode() ? getResources().getColor(R.color.z_theme_blue_light) : skinresources.ColorUtils.getColor(getContext(), R.color.z_theme_blue_light));
            gradientEndColor = typedArray.getColor(2,
                    isInEditMode() ? getResources().getColor(R.color.z_theme_blue_dark) : skinresources.ColorUtils.getColor(getContext(), R.color.z_theme_blue_dark));

            boldText = typedArray.getBoolean(0, false);

            // hasValue keeps the field default of 0 when the attribute is absent.
            if (typedArray.hasValue(1)) {
                fontStyle = typedArray.getInt(1, 0);
            }
        } finally {
            typedArray.recycle();
        }
    }


    /**
     * "-" is shown unchanged; otherwise a separator is prefixed, ":" when shortDot is 3 and "."
     * for anything else, so ("30", 3) shows ":30" and ("5", 1) shows ".5".
     */
    public void setValueWithSeparator(String value, int shortDot) {
        this.value = value;
        if (TextUtils.equals(value, "-")) {
            setText(value);
        } else {
            String s;
            if (shortDot != 3) {
                s = ".";
            } else {
                s = ":";
            }
            setText(s + value);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // Same null guard as in setBackgroundResource, for calls made before the helpers exist.
        if (fontHelper != null) {
            fontHelper.onSetTextAppearance(context, resid);
        }
    }


}
