package androidx.activity.result;

import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for androidx ActivityResultRegistry: gives each registered launcher a request code and
 * routes a result with that code to its callback. The owner (activity or fragment) starts the
 * activity in onLaunch and passes its onActivityResult calls to dispatchResult. Codes count down
 * from 0xFFFF, since support FragmentActivity only accepts 16-bit request codes.
 */
public abstract class ActivityResultRegistry {
    private final Map<Integer, Callback> callbacks = new HashMap<>();
    private int nextRequestCode = 0xFFFF;

    private interface Callback {
        void onResult(int resultCode, Intent data);
    }

    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
            ActivityOptionsCompat options);

    public final <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        int requestCode = nextRequestCode--;
        callbacks.put(requestCode, (resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                onLaunch(requestCode, contract, input, options);
            }

            @Override
            public void unregister() {
                callbacks.remove(requestCode);
            }
        };
    }

    /** Returns false when no launcher of this registry owns the request code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onResult(resultCode, data);
        return true;
    }
}
