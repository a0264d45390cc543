package com.quanolin.qingqing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Number text of the compare screen set in Helvetica Neue (the system face here, as the app ships no font files). */
public class HelveticaNeueTextView extends TextView {
    public HelveticaNeueTextView(Context context) {
        super(context);
    }

    public HelveticaNeueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
