package skinresources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;

import android.support.v4.content.ContextCompat;

import app.skin.callback.SkinManager;

/**
 * The resources of the skin in use: a skin package's resources, or the app's own read through a
 * provider that renames entries; none after reset (the app's resources as they are). Skinned views
 * read their colours through getColor.
 */
public final class ColorUtils {
    private static final ColorUtils INSTANCE = new ColorUtils();
    private Resources resources;
    private String packageName;
    private String skinName;
    private SkinManager.SkinAttrProvider provider;

    private ColorUtils() {
    }

    public static ColorUtils getInstance() {
        return INSTANCE;
    }

    public void applySkin(Resources resources, String packageName, String skinName,
                          SkinManager.SkinAttrProvider provider) {
        this.resources = resources;
        this.packageName = packageName;
        this.skinName = skinName;
        this.provider = provider;
    }

    /** A provider that needs no skin package: its lookups replace the skin resources. */
    public void applyProvider(SkinManager.SkinAttrProvider provider) {
        reset();
        this.provider = provider;
    }

    public void reset() {
        resources = null;
        packageName = null;
        skinName = null;
        provider = null;
    }

    /**
     * The provider's own colour for it, else the colour of that name (as the provider renames it) in
     * the skin package in use, else the app's own.
     */
    public static int getColor(Context context, int colorRes) {
        SkinManager.SkinAttrProvider provider = INSTANCE.provider;
        if (provider != null) {
            ColorStateList colors = provider.getColorStateList(context, INSTANCE.skinName, colorRes);
            if (colors != null) {
                return colors.getDefaultColor();
            }
        }
        Resources skin = INSTANCE.resources;
        if (skin != null) {
            Resources app = context.getResources();
            String name = provider == null ? null : provider.getStringValueAt(context, INSTANCE.skinName, colorRes);
            int id = skin.getIdentifier(TextUtils.isEmpty(name) ? app.getResourceEntryName(colorRes) : name,
                    app.getResourceTypeName(colorRes), INSTANCE.packageName);
            if (id != 0) {
                return skin.getColor(id, null);
            }
        }
        return ContextCompat.getColor(context, colorRes);
    }
}
