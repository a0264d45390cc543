package anim;

import android.app.Activity;

/** Closing a screen with its animation. */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    /** Finishes the activity, playing the return of its shared-element transition if it had one. */
    public static void finishWithAnimation(Activity activity) {
        activity.finishAfterTransition();
    }
}
