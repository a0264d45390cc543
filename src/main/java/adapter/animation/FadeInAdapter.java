/*
 * Fades each newly bound item view in by animating its alpha from startAlpha up to fully opaque
 * (1), using the duration and interpolator held by the base adapter.
 */
package adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FadeInAdapter extends BaseAnimationAdapter {


    public static final float MIN_ALPHA = 0f;

    /**
     * Starting alpha for the fade. The one-argument constructor uses MIN_ALPHA (0), so views begin
     * fully transparent.
     */
    public final float startAlpha;

    public FadeInAdapter(final RecyclerView.Adapter wrapped) {
        this(wrapped, MIN_ALPHA);
    }

    public FadeInAdapter(final RecyclerView.Adapter wrapped, final float startAlpha) {
        super(wrapped);
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] getAnimators(final View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1)
        };
    }

}
