package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx ViewPager: the androidx name over the support-library 28 class. */
public class ViewPager extends android.support.v4.view.ViewPager {
    public ViewPager(Context context) { super(context); }
    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
