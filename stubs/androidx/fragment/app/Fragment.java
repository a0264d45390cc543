package androidx.fragment.app;

import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * Stand-in for androidx Fragment: the androidx name over the support-library 28 Fragment, so support
 * FragmentManagers host it. Adds registerForActivityResult, whose launchers start activities
 * through this fragment and get their results back in onActivityResult (overrides must call super).
 */
public class Fragment extends android.support.v4.app.Fragment {
    private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry() {
        @Override
        public <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input,
                ActivityOptionsCompat options) {
            startActivityForResult(contract.createIntent(requireContext(), input), requestCode,
                    options == null ? null : options.toBundle());
        }
    };

    /** Can be called before the fragment is attached (e.g. from a field initializer). */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return resultRegistry.register(contract, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
