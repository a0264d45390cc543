package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for androidx ActivityOptionsCompat: a support-library 28 ActivityOptionsCompat over the
 * framework ActivityOptions, so its factories can return the androidx type.
 */
public class ActivityOptionsCompat extends android.support.v4.app.ActivityOptionsCompat {
    private final ActivityOptions options;

    private ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    /** The shared element gets {@code sharedElementName} as its transition name in the started activity. */
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, View sharedElement,
            String sharedElementName) {
        return new ActivityOptionsCompat(ActivityOptions.makeSceneTransitionAnimation(activity, sharedElement,
                sharedElementName));
    }

    @Override
    public Bundle toBundle() {
        return options.toBundle();
    }
}
