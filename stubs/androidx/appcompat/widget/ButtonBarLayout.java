package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx ButtonBarLayout: the androidx name over the support-library 28 class. */
public class ButtonBarLayout extends android.support.v7.widget.ButtonBarLayout {
    public ButtonBarLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
