/*
 * Base for skin providers that load a skin from a file path given by the subclass. Only
 * getStringValue does work here: the subclass resolves the path, SkinManager supplies the package
 * and Resources, and ColorUtils applies the skin. The other lookups return null, and getType is
 * left to subclasses.
 */
package skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.skin.callback.SkinManager;
import skinresources.ColorUtils;
import skinutil.SkinFiles;

/**
 * 从子类给出的皮肤文件路径加载皮肤
 */
public abstract class AbstractSkinResourceProvider implements SkinManager.SkinAttrProvider {
    public abstract String getSkinPath(Context context, String skinName);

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
        // A null or empty name is returned unchanged and no path is resolved.
        if (TextUtils.isEmpty(args)) {
            return args;
        }
        // Subclasses may do work here, such as copying a file, on every call.
        String skinPath = getSkinPath(context, args);
        if (SkinFiles.fileExists(skinPath)) {
            String pkg = SkinManager.currentInstance().getSkinPackageName(skinPath);
            Resources res = SkinManager.currentInstance().getSkinResources(skinPath);
            // The skin is applied only when both the Resources and the package name are available.
            // The name is returned on success, and null is returned when the file is missing or
            // loading fails.
            if (res != null && !TextUtils.isEmpty(pkg)) {
                ColorUtils.getInstance().applySkin(res, pkg, args, this);
                return args;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getStringValueAt(Context context, String args, int resId) {
        return null;
    }

    @Override
    public abstract int getType();

}
