// Stand-in for MPAndroidChart 3.0.3's ChartTouchListener: only its gesture kinds (the chart handles touches itself).
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }
}
