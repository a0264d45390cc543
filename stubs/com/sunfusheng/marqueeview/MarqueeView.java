// Stand-in for sunfusheng's MarqueeView: a ViewFlipper that shows the given messages one after
// another, each as a single-line text.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    /** Time each message stays, in ms. */
    private static final int INTERVAL = 3000;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /** Replaces the messages and starts flipping through them (when more than one). */
    public <T extends CharSequence> void startWithList(List<T> messages) {
        stopFlipping();
        removeAllViews();
        for (CharSequence message : messages) {
            TextView text = new TextView(getContext());
            text.setSingleLine();
            text.setText(message);
            addView(text);
        }
        if (messages.size() > 1) {
            startFlipping();
        }
    }
}
