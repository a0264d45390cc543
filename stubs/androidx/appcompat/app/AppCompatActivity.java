package androidx.appcompat.app;

import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Stand-in: the androidx name over the support-library 28 AppCompatActivity. Adds
 * registerForActivityResult (androidx ComponentActivity's), whose launchers start activities with
 * startActivityForResult and get their results back in onActivityResult (overrides must call super).
 */
public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry() {
        @Override
        public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
                ActivityOptionsCompat options) {
            startActivityForResult(contract.createIntent(AppCompatActivity.this, input), requestCode,
                    options == null ? null : options.toBundle());
        }
    };

    /** Can be called before onCreate (e.g. from a field initializer). */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return resultRegistry.register(contract, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
