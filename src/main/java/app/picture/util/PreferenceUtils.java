/*
 * Reads and writes boolean and string settings in one private preferences file named
 * "PictureSpUtils", through a single SharedPreferences instance that is cached in a static field.
 */
package app.picture.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static SharedPreferences preferences;

    /**
     * The first caller's context opens the file; later calls ignore their context argument and
     * reuse the cached instance.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        // apply() makes the value visible to later reads at once, while the disk write finishes in
        // the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putString(key, value).apply();
    }
}
