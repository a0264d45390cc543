package com.quanolin.qingqing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Report-number text set in the Founder coarse face (the system face here, as the app ships no font files). */
public class FounderCoarseTextView extends TextView {
    public FounderCoarseTextView(Context context) {
        super(context);
    }

    public FounderCoarseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
