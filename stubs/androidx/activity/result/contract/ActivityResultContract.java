package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

/** Stand-in for androidx ActivityResultContract: turns an input into an Intent and a result back into an output. */
public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
