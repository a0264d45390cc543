package androidx.activity.result;

import androidx.core.app.ActivityOptionsCompat;

/** Stand-in for androidx ActivityResultLauncher: starts the registered contract's activity. */
public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, ActivityOptionsCompat options);

    /** Drops the callback; results arriving later are no longer delivered. */
    public abstract void unregister();
}
