package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx ConstraintLayout Group: the androidx name over the support-library 28 class. */
public class Group extends android.support.constraint.Group {
    public Group(Context context) { super(context); }
    public Group(Context context, AttributeSet attrs) { super(context, attrs); }
    public Group(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
