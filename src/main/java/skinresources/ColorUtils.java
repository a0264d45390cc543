package skinresources;

import android.content.res.Resources;

import app.skin.callback.SkinManager;

/**
 * The resources of the skin in use: a skin package's resources, or the app's own read through a
 * provider that renames entries; none after reset (the app's resources as they are).
 */
public final class ColorUtils {
    private static final ColorUtils INSTANCE = new ColorUtils();
    private Resources resources;
    private SkinManager.SkinAttrProvider provider;

    private ColorUtils() {
    }

    public static ColorUtils getInstance() {
        return INSTANCE;
    }

    public void applySkin(Resources resources, String packageName, String skinName,
                          SkinManager.SkinAttrProvider provider) {
        this.resources = resources;
        this.provider = provider;
    }

    /** A provider that needs no skin package: its lookups replace the skin resources. */
    public void applyProvider(SkinManager.SkinAttrProvider provider) {
        reset();
        this.provider = provider;
    }

    public void reset() {
        resources = null;
        provider = null;
    }
}
