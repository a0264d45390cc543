/*
 * Typed reads and writes over one private SharedPreferences file of the app context, chosen by
 * name. Each getInstance call builds a new wrapper, but wrappers of the same name reach the same
 * platform-held file. Writes go through apply, which updates memory at once and saves to disk
 * asynchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences store; getInstance() is the app's default store. */
public final class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(String name) {
        preferences = AppUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance() {
        // The default file name; changing it would read a different file and lose the values
        // stored earlier.
        return getInstance("spUtils");
    }

    public static PreferenceStore getInstance(String name) {
        return new PreferenceStore(name);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key) {
        // A missing key gives -1, so a stored -1 looks the same as no value.
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        // A key stored under another type makes the platform throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        // Each put opens its own editor, so several puts are separate writes rather than one
        // atomic update.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key, but only in this named file.
        preferences.edit().clear().apply();
    }
}
