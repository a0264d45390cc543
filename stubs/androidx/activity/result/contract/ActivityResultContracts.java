package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;

/** Stand-in for androidx ActivityResultContracts: the contracts callers use. */
public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Starts the given Intent as is and hands back the raw result code and data. */
    public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
        @Override
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }
}
