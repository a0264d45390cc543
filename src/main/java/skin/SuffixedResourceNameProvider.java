/*
 * Skin provider of type 2 that uses the app's own resources. A skinned resource is named with the
 * skin name first and the original entry after it, which is the reverse of the type 1 provider.
 */
package skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.skin.callback.SkinManager;
import skinresources.ColorUtils;

/**
 * 使用应用自身的资源：皮肤资源名为皮肤名 + "_" + 原资源名
 */
public class SuffixedResourceNameProvider implements SkinManager.SkinAttrProvider {
    public SuffixedResourceNameProvider() {
    }

    @Override
    public int getType() {
        return 2;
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
        // Example: skin "night" with entry "btn_bg" gives "night_btn_bg". An unknown id makes
        // getResourceEntryName throw Resources.NotFoundException.
        return args + "_" + context.getResources().getResourceEntryName(resId);
    }
}
