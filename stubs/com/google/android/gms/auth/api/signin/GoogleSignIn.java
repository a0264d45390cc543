// Stand-in for Google Play services' GoogleSignIn. Play services are absent, so no account is
// signed in and a permission request is answered at once as cancelled (RESULT_CANCELED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false;
    }

    /** Delivers RESULT_CANCELED for requestCode to the activity's onActivityResult. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          FitnessOptions options) {
        try {
            activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT)
                    .send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException ignored) {
            // nothing to deliver to
        }
    }
}
