package com.quanolin.qingqing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The body figure behind the segment values of a report (a man's or a woman's outline). */
public class EightImageView extends ImageView {
    public EightImageView(Context context) {
        super(context);
    }

    public EightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgImage(int resId) {
        setImageResource(resId);
    }
}
