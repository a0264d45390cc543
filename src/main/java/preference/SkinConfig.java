package preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved skin: its name and loader type, kept in the app's preferences. */
public final class SkinConfig {
    private static SkinConfig instance;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    private SkinConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("meta-data", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SkinConfig(context);
        }
    }

    public static SkinConfig get() {
        return instance;
    }

    public String getSkinName() {
        return prefs.getString("skin-name", "");
    }

    /** The loader type; -1 (none) until a skin is saved. */
    public int getSkinType() {
        return prefs.getInt("skin-strategy", -1);
    }

    public SkinConfig setSkinName(String name) {
        editor.putString("skin-name", name);
        return this;
    }

    public SkinConfig setSkinType(int type) {
        editor.putInt("skin-strategy", type);
        return this;
    }

    /** Saves the values set since the last apply. */
    public void apply() {
        editor.apply();
    }
}
