package androidx.viewpager.widget;

/** Stand-in for androidx PagerAdapter: the androidx name over the support-library 28 class. */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
