// Stand-in for MPAndroidChart 3.0.3's XAxis (labels below the chart, one per whole x value).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    /** Accepted for the library's API; the stand-in draws the labels below the chart. */
    public void setPosition(XAxisPosition position) {
    }

    /** Accepted for the library's API; the stand-in never shifts the outer labels. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
