/*
 * Routes image, link-card and text shares to QQ chat or Qzone through the Tencent SDK. Image and
 * media shares first hand the image to ImagePreparer, and its completion runnable does the rest:
 * it resolves a local file path, saving remote images through ShareImageUtils, then picks Qzone
 * when type is 2 and QQ chat otherwise. QQ chat sends are posted to the main thread through the
 * Handler, while the Qzone calls go to the SDK on whatever thread the runnable runs on. Replies
 * come back through onActivityResult, which forwards only the two QQ and Qzone request codes to
 * the shared ShareManager.listener.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callback.ShareCallback;
import loader.ImagePreparer;
import app.share.ShareManager;
import share.util.ShareImageUtils;
import share.util.SocialShareUtils;

import com.tencent.tauth.Tencent;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.util.ArrayList;

public class QqShare extends ShareHandler {

    /**
     * Each image or media share passes its work to prepare as a Runnable, and the share request is
     * built only inside that runnable.
     */
    public final ImagePreparer taskRunner;
    /**
     * Bound to the main looper, so runOnMain starts QQ chat shares on the UI thread whatever
     * thread prepare's runnable runs on.
     */
    public final Handler handler;
    public Tencent tencent;

    public QqShare(Context context, String appId) {
        // The third argument is an authority string made from the package name plus
        // ".reportImage.provider", the same suffix TwitterShare and WeChatShare use for their
        // FileProvider uris.
        tencent = Tencent.createInstance(appId, context.getApplicationContext(), context.getPackageName() + ".reportImage.provider");
        handler = new Handler(Looper.getMainLooper());
        taskRunner = new ImagePreparer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request codes of QQ share and Qzone share
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.listener);
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        // Reports available when the SDK finds QQ installed, or when SocialShareUtils finds the
        // second listed client package.
        return tencent.isQQInstalled(context) || SocialShareUtils.isPackageInstalled(context, "com.tencent.tim");
    }

    @Override
    public void release() {
        // Every share path and isAvailable dereference tencent, so release must come after the
        // last use of this handler.
        if (tencent != null) {
            tencent = null;
        }
    }

    @Override
    public void shareImage(final int type, final VTImage image, final Activity act, final ShareCallback callback) {
        taskRunner.prepare(act.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String path;
                // A local image is used by its path as is; a remote one is first written to a file
                // by saveImageForShare, and that returned path feeds either target.
                if (image.isLocal()) {
                    path = image.getFilePath();
                } else {
                    path = ShareImageUtils.saveImageForShare(act, image);
                }
                // Type 2 selects Qzone; every other value, for example 1 or 4, goes to QQ chat.
                if (type == 2) {
                    publishImageToQzone(path, act, callback);
                } else {
                    shareImageToQQ(path, act, callback);
                }
            }
        });
    }

    @Override
    public void shareMedia(final int type, final VTMedia media, final Activity act, final ShareCallback callback) {
        // The media's image goes through the same preparation as in shareImage, so the card gets a
        // local image path.
        final VTImage image = media.getImage();
        taskRunner.prepare(act.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String path;
                if (image.isLocal()) {
                    path = image.getFilePath();
                } else {
                    path = ShareImageUtils.saveImageForShare(act, image);
                }
                if (type == 2) {
                    shareMediaToQzone(media, path, act, callback);
                } else {
                    shareMediaToQQ(media, path, act, callback);
                }
            }
        });
    }

    @Override
    public void shareText(int type, final String str, Activity act, ShareCallback callback) {
        // Only Qzone takes plain text; for any other type the activity is finished and the
        // callback receives an error, with no onStart before it.
        if (type == 2) {
            publishTextToQzone(str, act, callback);
        } else {
            act.finish();
            callback.onError(new Exception("QQ not support share text"));
        }
    }

    public void runOnMain(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    /**
     * Only the QQ chat paths pass through here; both Qzone methods call the SDK directly.
     */
    public void shareToQQ2(final Activity act, final Bundle params, final ShareCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(act, params, callback);
            }
        });
    }

    public final void publishImageToQzone(String imagePath, Activity act, ShareCallback callback) {
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imagePath);
        // Both Qzone publish calls use req_type 3; here the single path is sent as a one-item list
        // under imageUrl, while publishTextToQzone puts its text under summary.
        params.putInt("req_type", 0x03);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.publishToQzone(act, params, callback);
    }

    public final void shareImageToQQ(String imagePath, Activity act, ShareCallback callback) {
        final Bundle params = new Bundle();
        // req_type 5 sends the image by its local file path under imageLocalUrl; the same cflag
        // value is also set in shareMediaToQQ.
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imagePath);
        params.putInt("cflag", 0x02);
        shareToQQ2(act, params, callback);
    }

    public final void shareMediaToQQ(final VTMedia media, final String imagePath, final Activity act, final ShareCallback callback) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // Title and summary are added only when non-empty, so a blank title simply leaves the key
        // out, while targetUrl and imageUrl are always put, even when null.
        if (!TextUtils.isEmpty(media.getTitle())) {
            params.putString("title", media.getTitle());
        }
        if (!TextUtils.isEmpty(media.getButtonTitle())) {
            params.putString("summary", media.getButtonTitle());
        }
        params.putString("targetUrl", media.getButtonUrl());
        params.putString("imageUrl", imagePath);
        params.putInt("cflag", 0x02);
        shareToQQ2(act, params, callback);
    }

    /**
     * Unlike shareMediaToQQ, title and summary are put unconditionally and the image goes in as a
     * one-element list.
     */
    public final void shareMediaToQzone(final VTMedia media, String imagePath, Activity act, ShareCallback callback) {
        final Bundle params = new Bundle();
        final ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imagePath);
        params.putInt("req_type", 1);
        params.putString("title", media.getTitle());
        params.putString("summary", media.getButtonTitle());
        params.putString("targetUrl", media.getButtonUrl());
        params.putStringArrayList("imageUrl", imageUrls);
        // 分享图文到QQ空间
        tencent.shareToQzone(act, params, callback);
    }

    public final void publishTextToQzone(String shareText, Activity act, ShareCallback callback) {
        Bundle params = new Bundle();
        params.putInt("req_type", 0x03);
        params.putString("summary", shareText);
        tencent.publishToQzone(act, params, callback);
    }

}
