/*
 * Skin provider of type 1 that uses the app's own resources. A skinned resource is named after the
 * original entry with the skin name appended.
 */
package skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.skin.callback.SkinManager;
import skinresources.ColorUtils;

/**
 * 使用应用自身的资源：皮肤资源名为原资源名 + "_" + 皮肤名
 */
public class PrefixedResourceNameProvider implements SkinManager.SkinAttrProvider {
    @Override
    public int getType() {
        return 1;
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

    @Override
    public String getStringValue(Context context, String args) {
        // Applies the skin against the app's own Resources and package, then returns the skin
        // name.
        ColorUtils.getInstance().applySkin(context.getResources(), context.getPackageName(), args, this);
        return args;
    }

    @Override
    public String getStringValueAt(Context context, String args, int resId) {
        // Example: entry "btn_bg" with skin "night" gives "btn_bg_night". getResourceEntryName
        // throws Resources.NotFoundException for an unknown id.
        return context.getResources().getResourceEntryName(resId) + "_" + args;
    }
}
