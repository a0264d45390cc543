package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quanolin.qingqing.R;

/**
 * Loads avatars and pictures into ImageViews with Glide and sets the gender icons. The gender
 * (avatar type) codes are 0 man, 1 woman, 4 and 5 child (boy, girl); an odd code is female.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    private static boolean isChild(int gender) {
        return gender == 4 || gender == 5;
    }

    /** The placeholder avatar of the gender: man, woman, child, or a neutral one for unknown codes. */
    private static int placeholder(int gender) {
        if (isChild(gender)) {
            return R.mipmap.icon_avatar_kid;
        }
        switch (gender) {
            case 0:
                return R.mipmap.icon_avatar_male;
            case 1:
                return R.mipmap.icon_avatar_female;
            default:
                return R.mipmap.img_icon_avatar_small;
        }
    }

    /** Glide refuses a destroyed Activity, so loads into the views of a closed screen are skipped. */
    private static boolean isGone(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private static RequestBuilder<Drawable> request(String url, ImageView view) {
        return isGone(view.getContext()) ? null : Glide.with(view).load(url);
    }

    /** A round avatar; the gender's placeholder shows while loading and for a missing url. */
    public static void loadAvatar(String url, int gender, ImageView view) {
        RequestBuilder<Drawable> request = request(url, view);
        if (request != null) {
            request.placeholder(placeholder(gender)).error(placeholder(gender)).circleCrop().into(view);
        }
    }

    public static void load(String url, int gender, ImageView view) {
        loadAvatar(url, gender, view);
    }

    /** A round avatar of unknown gender. */
    public static void load(String url, ImageView view) {
        loadAvatar(url, -1, view);
    }

    public static void loadImage(String url, ImageView view) {
        RequestBuilder<Drawable> request = request(url, view);
        if (request != null) {
            request.into(view);
        }
    }

    /** A picture decoded at width x height pixels and cropped to fill the view. */
    public static void loadImage(String url, ImageView view, int width, int height) {
        RequestBuilder<Drawable> request = request(url, view);
        if (request != null) {
            request.override(width, height).centerCrop().into(view);
        }
    }

    /** The male or female sign. */
    public static void loadGenderIcon(int gender, ImageView view) {
        view.setImageResource(gender % 2 == 1 ? R.drawable.draw_gender_female : R.drawable.draw_gender_male);
    }

    public static void setGenderIcon(int gender, ImageView view) {
        loadGenderIcon(gender, view);
    }

    public static void setGenderLabel(int gender, ImageView view) {
        loadGenderIcon(gender, view);
    }

    public static void loadBadge(int gender, ImageView view) {
        loadGenderIcon(gender, view);
    }

    /** The member kind: a baby for the child codes, a grown-up otherwise. */
    public static void loadLevelIcon(int gender, ImageView view) {
        view.setImageResource(isChild(gender) ? R.mipmap.icon_baby : R.mipmap.icon_parent);
    }

    public static void loadLevel(int gender, ImageView view) {
        loadLevelIcon(gender, view);
    }
}
