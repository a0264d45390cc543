// Stand-in for MPAndroidChart 3.0.3's ComponentBase: on/off switch and text style of a chart part.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean enabled = true;
    protected Typeface typeface;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f * density();
    protected float yOffset = 5f * density();

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in dp (6 to 24, as in the library); kept in px. */
    public void setTextSize(float size) {
        textSize = Math.max(6f, Math.min(size, 24f)) * density();
    }

    public float getTextSize() {
        return textSize;
    }

    /** Offset in dp; kept in px. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset * density();
    }

    public float getYOffset() {
        return yOffset;
    }
}
