package app.util;

import android.os.Build;

/** The phone's model, maker and Android version, as reported in feedback. */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** e.g. "Android 14 (API 34)". */
    public static String getSystemVersion() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
