/*
 * Slides each newly bound item view into place by animating translationY from the view's measured
 * height down to 0.
 */
package adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInAdapter extends BaseAnimationAdapter {

    public SlideInAdapter(final RecyclerView.Adapter wrapped) {
        super(wrapped);
    }

    @Override
    public Animator[] getAnimators(final View view) {
        // A view that has not been measured yet reports height 0, so in that case it has no
        // distance to travel.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
        };
    }

}
