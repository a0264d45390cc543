/*
 * Skin provider of type -1 that supplies nothing: colour, drawable and tint lookups return null.
 * Name lookups return an empty string rather than null.
 */
package skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.skin.callback.SkinManager;

/**
 * 不加载任何皮肤
 */
public class EmptyResourceProvider implements SkinManager.SkinAttrProvider {
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public ColorStateList getColorStateList(Context context, String args, int resId) {
        return null;
    }

    @Override
    public Drawable getDrawable(Context context, String args, int resId) {
        return null;
    }

    @Override
    public ColorStateList getTintList(Context context, String args, int resId) {
        return null;
    }

    /**
     * Unlike the skin-applying providers, this one never calls ColorUtils and does not return the
     * skin name.
     */
    @Override
    public String getStringValue(Context context, String args) {
        return "";
    }

    @Override
    public String getStringValueAt(Context context, String args, int resId) {
        return "";
    }


}
