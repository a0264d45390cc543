/*
 * Finishes the report box collapse animation by setting the box GONE, so it leaves the layout and
 * HomeFragment's next toggle reads it as closed.
 */
package app.community.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ReportBoxCollapseListener extends AnimatorListenerAdapter {
    private final HomeFragment homeFragment;
    public ReportBoxCollapseListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        homeFragment.reportBox.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
    }
}
