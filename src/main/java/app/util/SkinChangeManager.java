package app.util;

import app.skin.callback.SkinManager;

/** Switches the app's skin to the one of a scale's vendor, as the weighing result screens do. */
public final class SkinChangeManager {
    private SkinChangeManager() {
    }

    /** The vendor's skin package in the assets' skins folder. */
    private static String skinName(int vendor) {
        return "vendor_" + vendor + ".skin";
    }

    /**
     * Loads the vendor's skin (vendor -1: back to the default look). The callback, if any, hears
     * the start, then success, or failure when the app has no skin for that vendor.
     */
    public static void changeSkin(int vendor, SkinManager.SkinLoadCallback callback) {
        SkinManager manager = SkinManager.getInstance(AppUtils.getAppContext());
        if (vendor < 0) {
            manager.startSkinLoad("", callback, SkinManager.TYPE_NONE);
        } else {
            manager.startSkinLoad(skinName(vendor), callback, SkinManager.TYPE_DEFAULT);
        }
    }
}
