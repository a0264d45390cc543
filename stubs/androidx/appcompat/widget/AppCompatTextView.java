package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx AppCompatTextView: the androidx name over the support-library 28 class. */
public class AppCompatTextView extends android.support.v7.widget.AppCompatTextView {
    public AppCompatTextView(Context context) { super(context); }
    public AppCompatTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
