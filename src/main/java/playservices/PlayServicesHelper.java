package playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Whether Google Play services can be used (codes as GoogleApiAvailability's ConnectionResult: 0
 * success, 1 missing, 3 disabled), and the dialog that helps the user fix it.
 */
public final class PlayServicesHelper {
    public static final String GMS_PACKAGE = "com.google.android.gms";
    private static final PlayServicesHelper INSTANCE = new PlayServicesHelper();

    public static PlayServicesHelper getInstance() {
        return INSTANCE;
    }

    public int getAvailability(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0).enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public boolean isUserResolvable(int code) {
        return code == 1 || code == 3;
    }

    /** Explains the problem; the button opens Play services' store page (missing) or its settings (disabled). */
    public Dialog getErrorDialog(Activity activity, int code, int requestCode) {
        Intent fix = code == 1
                ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GMS_PACKAGE))
                : new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + GMS_PACKAGE));
        return new AlertDialog.Builder(activity)
                .setMessage(code == 1 ? "Google Play services are not installed." : "Google Play services are disabled.")
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (fix.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(fix, requestCode);
                    }
                })
                .create();
    }
}
