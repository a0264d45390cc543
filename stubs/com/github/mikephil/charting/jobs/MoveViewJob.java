// Stand-in for MPAndroidChart 3.0.3's MoveViewJob: scrolls the chart so an x value is its left edge.
// The library pools one job; taking one with null arguments drops the references the pooled job held.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob implements Runnable {
    private static MoveViewJob pooled;

    private ViewPortHandler viewPortHandler;
    private float xValue;
    private float yValue;
    private Transformer transformer;
    private View view;

    public MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        this.viewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.transformer = trans;
        this.view = v;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        MoveViewJob job = pooled != null ? pooled : new MoveViewJob(null, 0, 0, null, null);
        pooled = null;
        job.viewPortHandler = viewPortHandler;
        job.xValue = xValue;
        job.yValue = yValue;
        job.transformer = trans;
        job.view = v;
        return job;
    }

    @Override
    public void run() {
        if (viewPortHandler != null && transformer != null) {
            float[] pts = {xValue, yValue};
            transformer.pointValuesToPixel(pts);
            viewPortHandler.centerViewPort(pts, view);
        }
        viewPortHandler = null;
        transformer = null;
        view = null;
        pooled = this;
    }
}
