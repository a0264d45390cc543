package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.quanolin.qingqing.R;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;

import app.callback.ShareCallback;
import app.config.AppConfig;
import app.share.ShareManager;

/**
 * Shares to a platform named as in CommunityShareDialog ("wechat", "moments", "qq", "qZone",
 * "twitter", "whatsapp", "facebook", "instagram") through ShareManager.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /** ShareManager's platform number of the name, 0 for an unknown name. */
    private static int platform(String name) {
        switch (name == null ? "" : name) {
            case "qq":
                return 1;
            case "qZone":
                return 2;
            case "wechat":
                return 3;
            case "moments":
                return 4;
            case "facebook":
                return 8;
            case "twitter":
                return 9;
            case "whatsapp":
                return 10;
            case "instagram":
                return 14;
            default:
                return 0;
        }
    }

    /** A community post as a link card: its text, its page and its first picture (the app icon if it has none). */
    public static void share(Activity activity, String platform, String articleId, String text,
                             String imageUrl, ShareCallback callback) {
        VTMedia media = new VTMedia(TextUtils.isEmpty(imageUrl) ? new VTImage(R.mipmap.ic_launcher) : new VTImage(imageUrl));
        media.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        media.setButtonTitle(text);
        media.setButtonUrl(AppConfig.getBaseUrl() + "pages/article.html?id=" + articleId);
        ShareManager.shareMedia(activity, platform(platform), media, callback);
    }

    /** An image file, e.g. the report screenshot. */
    public static void share(Activity activity, String platform, File image, ShareCallback callback) {
        ShareManager.shareImagePath(activity, platform(platform), image.getAbsolutePath(), callback);
    }
}
