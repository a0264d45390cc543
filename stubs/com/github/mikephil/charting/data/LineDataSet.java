// Stand-in for MPAndroidChart 3.0.3's LineDataSet: the entries (ascending x) and the line's styling (the label is not drawn).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = color;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** Width in dp (0.2 to 10, as in the library). */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(width, 10f));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : values) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : values) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    public float getXMin() {
        return values.isEmpty() ? Float.MAX_VALUE : values.get(0).getX();
    }

    public float getXMax() {
        return values.isEmpty() ? -Float.MAX_VALUE : values.get(values.size() - 1).getX();
    }

    /** The entry whose x is nearest to xValue (entries are sorted by x), or null when empty. */
    public Entry getEntryForXValue(float xValue) {
        Entry best = null;
        for (Entry e : values) {
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) {
                best = e;
            }
        }
        return best;
    }
}
