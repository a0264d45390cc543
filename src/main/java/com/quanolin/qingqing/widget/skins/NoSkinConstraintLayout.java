package com.quanolin.qingqing.widget.skins;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout that skin changes leave alone (UserActivity's header colours itself). */
public class NoSkinConstraintLayout extends ConstraintLayout {
    public NoSkinConstraintLayout(Context context) {
        super(context);
    }

    public NoSkinConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
