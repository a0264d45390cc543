package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's own version and checks on other installed apps. */
public final class AppInfo {
    private AppInfo() {
    }

    private static PackageInfo packageInfo() {
        Context context = AppUtils.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version name, e.g. "2.3.1"; empty when the package can't be read. */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Version name and code, e.g. "2.3.1 (231)", for feedback and diagnostics. */
    public static String getVersionInfo() {
        PackageInfo info = packageInfo();
        return info == null ? "" : getVersionName() + " (" + info.versionCode + ")";
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            AppUtils.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
