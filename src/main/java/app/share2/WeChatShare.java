/*
 * Sends images, webpage cards and text to WeChat through the open SDK's IWXAPI. The constructor
 * creates the api and registers it with the given app id. Every share builds a WXMediaMessage and
 * passes it to sendMessage, which stamps a transaction id, records the type in lastScene and picks
 * the scene: 4 means the timeline, any other value a chat session. Image and media shares wait on
 * ImagePreparer first, while text goes out at once. Replies arrive in onActivityResult, which
 * hands the intent to the api and reports to ShareManager.listener instead of the per-call
 * callback.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.callback.ShareCallback;
import loader.ImagePreparer;
import app.share.ShareManager;
import share.util.ShareImageUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;

public class WeChatShare extends ShareHandler {
    public IWXAPI api;
    /**
     * Edge length in pixels for webpage thumbnails; the bitmap is scaled to 150 by 150 whatever
     * its aspect ratio.
     */
    public static final int THUMB_SIZE = 150;
    public final ImagePreparer taskRunner;
    /**
     * Written by sendMessage on every send; nothing in this class reads it.
     */
    public int lastScene;

    public WeChatShare(Context context, String vtVchat) {
        // The final true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, vtVchat, true);
        api.registerApp(vtVchat);
        taskRunner = new ImagePreparer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        api.handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp resp) {
                // ERR_OK maps to onSuccess and a user cancel to onCancel; every other code becomes
                // onError carrying the SDK's errStr.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        ShareManager.listener.onSuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ShareManager.listener.onCancel();
                        break;
                    default:
                        ShareManager.listener.onError(new Exception(resp.errStr));
                        break;
                }
            }
        });
    }

    @Override
    public boolean isAvailable(Context context) {
        return api.isWXAppInstalled();
    }

    @Override
    public void release() {
        api.detach();
    }

    @Override
    public void shareImage(int type, final VTImage image, final Activity act, final ShareCallback callback) {
        taskRunner.prepare(act.getApplicationContext(), image, new Runnable() {

            @Override
            public void run() {
                callback.onStart();

                // This one path feeds both the image object and the thumbnail decode below.
                final String path = image.getFilePath();

                WXImageObject imgObj = new WXImageObject();
                // A content uri is used only when WeChat passes the version check and the device
                // runs API 24 or later; otherwise the plain file path is set.
                if (supportsSharingImage(act) && needsFileProvider()) {
                    imgObj.setImagePath(getShareUri(act, new File(path)));
                } else {
                    imgObj.setImagePath(path);
                }

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                Bitmap bmp = BitmapFactory.decodeFile(path);
                // Crops from the top-left a region of full width and min(width, height) height;
                // for example 800x600 stays 800x600, and 600x800 becomes its top 600x600.
                Bitmap thumbBmp = ShareImageUtils.cropBitmap(bmp, 0, 0, bmp.getWidth(), Math.min(bmp.getWidth(), bmp.getHeight()), true);
                // The full bitmap is freed once the crop exists, and only the cropped bitmap is
                // compressed into thumbData.
                bmp.recycle();
                msg.thumbData = ShareImageUtils.compressDefault(thumbBmp, true);

                sendMessage(type, msg, buildTransaction("image"));
            }
        });
    }

    public final String buildTransaction(final String type) {
        // The id is the current time in milliseconds followed by the kind, for example 12345 and
        // "image" give "12345image".
        return System.currentTimeMillis() + type;
    }

    public boolean needsFileProvider() {
        return Build.VERSION.SDK_INT >= 24;
    }

    // minimum WeChat API version checked before sharing through a content uri
    public boolean supportsSharingImage(Context mContext) {
        return api.getWXAppSupportAPI() >= 654314752;
    }

    public String getShareUri(Context mContext, File file) {
        // Returns null when the file is null or does not exist.
        if ((null != file) && file.exists()) {
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".reportImage.provider", file);
            // Grants the WeChat package read access to the content uri, since the uri alone gives
            // another app no permission to open it.
            mContext.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    @Override
    public void shareMedia(final int type, final VTMedia media, Activity act, final ShareCallback callback) {
        final VTImage image = media.getImage();
        taskRunner.prepare(act.getApplicationContext(), image, new Runnable() {

            @Override
            public void run() {
                callback.onStart();

                byte[] thumb = null;
                // Without a bitmap, the card is sent with null thumbData.
                if (image.getBitmap() != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(image.getBitmap(), THUMB_SIZE, THUMB_SIZE, true);
                    thumb = ShareImageUtils.compressDefault(thumbBmp, true);
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = media.getButtonUrl();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = media.getTitle();
                msg.description = media.getButtonTitle();
                msg.thumbData = thumb;

                sendMessage(type, msg, buildTransaction("webPage"));
            }
        });
    }

    /**
     * The callback is never called here; the outcome reaches only ShareManager.listener through
     * onActivityResult.
     */
    @Override
    public void shareText(int type, String str, Activity act, ShareCallback callback) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = str;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The text is also set as the message description.
        msg.description = str;
        sendMessage(type, msg, buildTransaction("text"));
    }

    public final void sendMessage(final int type, WXMediaMessage msg, String transaction) {
        lastScene = type;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        // Type 4 selects WXSceneTimeline, and any other value, such as 1 or 2, selects
        // WXSceneSession.
        req.scene = (type == 4) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
