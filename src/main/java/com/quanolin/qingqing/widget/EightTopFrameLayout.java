package com.quanolin.qingqing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame of the report's body-segment figure; the segment values are laid over it. */
public class EightTopFrameLayout extends FrameLayout {
    public EightTopFrameLayout(Context context) {
        super(context);
    }

    public EightTopFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
