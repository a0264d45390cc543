package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for androidx CardView: the androidx name over the support-library 28 class. */
public class CardView extends android.support.v7.widget.CardView {
    public CardView(Context context) { super(context); }
    public CardView(Context context, AttributeSet attrs) { super(context, attrs); }
    public CardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
