/*
 * TextView that draws underlined text from construction on; setUnderLine toggles the underline at
 * runtime.
 */
package com.quanolin.qingqing.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class UnderLineTextView extends AppCompatTextView {

    public UnderLineTextView(Context context) {
        super(context);
        initPaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // setFlags replaces every paint flag, so anti-aliasing has to be set again after it.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public void setUnderLine(boolean underline) {
        if (underline) {
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Replacing the flags with anti-alias alone clears the underline.
            getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        getPaint().setAntiAlias(true);
    }

}
