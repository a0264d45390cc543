/*
 * Finishes the report box expand animation by replacing the last animated pixel height with
 * WRAP_CONTENT, so the box can still grow or shrink when its list content changes later.
 */
package app.community.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public class ReportBoxExpandListener extends AnimatorListenerAdapter {
    private final HomeFragment homeFragment;
    public ReportBoxExpandListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final ViewGroup.LayoutParams lp = homeFragment.reportBox.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        homeFragment.reportBox.setLayoutParams(lp);
        super.onAnimationEnd(animation);
    }
}
