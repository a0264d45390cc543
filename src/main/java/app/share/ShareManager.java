/*
 * Dispatches one share at a time through static fields. Each share* entry point records the
 * content type, platform, payload and a wrapped callback, then starts VTSocialActivity with
 * SHARE_ACTION. share(activity) builds the platform's ShareHandler through createInstance and
 * calls the method that matches shareType, and handleResult passes activity results to that
 * handler. When the wrapped callback reports success, error or cancel, reset releases the handler,
 * recycles the image bitmap and clears the callback. After that, a new share must be started again
 * through an entry point.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanolin.share.VTSocialActivity;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;
import com.quanolin.share.share.instance.MessengerShareInstance;
import com.quanolin.share.share.instance.SMSShareInstance;
import com.quanolin.share.share.instance.WhatsAppShareInstance;

import app.callback.ShareCallback;
import app.share2.ClipboardShareChannel;
import app.share2.DefaultShareChannel;
import app.share2.EmailShareChannel;
import app.share2.FacebookShareChannel;
import app.share2.InstagramShareChannel;
import app.share2.LinkedInShareChannel;
import app.share2.PinterestShareChannel;
import app.share2.QqShare;
import app.share2.ShareHandler;
import app.share2.TwitterShare;
import app.share2.WeChatShare;

import java.util.Locale;

import logging.Logger;

public class ShareManager {
    /**
     * Values for shareType; share() ignores any other value.
     */
    public static final int IMAGE_TYPE = 1;
    public static final int TEXT_TYPE = 2;
    public static final int MEDIA_TYPE = 3;

    public static ShareHandler currentInstance;

    public static ShareCallback listener;

    public static int platform;
    public static int shareType;

    public static String text;
    public static VTImage image;
    public static VTMedia media;

    /**
     * The handler is built before the callback check and stays in currentInstance even when the
     * method returns early for a null callback, which happens when the entry point was given null.
     * If the handler is null (platform 11) or not available, an error is reported, its wrapper
     * resets the state, and the activity is finished. An unrecognised shareType does nothing.
     */
    public static void share(Activity activity) {


        currentInstance = createInstance(platform, activity);
        if (listener == null) {
            activity.finish();
            return;
        }

        if (currentInstance != null && currentInstance.isAvailable(activity)) {
            switch (shareType) {
                case (IMAGE_TYPE):
                    currentInstance.shareImage(platform, image, activity, listener);
                    break;
                case (TEXT_TYPE):
                    currentInstance.shareText(platform, text, activity, listener);
                    break;
                case (MEDIA_TYPE):
                    currentInstance.shareMedia(platform, media, activity, listener);
                    break;
            }
        } else {
            listener.onError(new Exception("The application is not install"));
            activity.finish();
        }
    }

    /**
     * Returns null for a null callback, so share() can detect the missing callback and finish
     * without sharing.
     */
    public static ShareCallback wrapListener(ShareCallback l) {
        return l == null ? null : new ForwardingShareListener(l);
    }

    /**
     * Platforms 1 and 2 share one handler type, as do 3 and 4. Those four read app ids from
     * ShareSdk.config, so ShareSdk.init must have run first. Platform 11 gives null, and any
     * unlisted number, for example 13 or 15, falls through to DefaultShareChannel.
     */
    public static ShareHandler createInstance(int platform, Activity mCurrentActivity) {
        switch (platform) {
            case 1:
            case 2:
                return new QqShare(mCurrentActivity, ShareSdk.config.getQqAppId());
            case 3:
            case 4:
                return new WeChatShare(mCurrentActivity, ShareSdk.config.getAppId());
            case 5:
                return new EmailShareChannel();
            case 6:
                return new SMSShareInstance(mCurrentActivity);
            case 7:
                return new ClipboardShareChannel();
            case 8:
                return new FacebookShareChannel(mCurrentActivity);
            case 9:
                return new TwitterShare(mCurrentActivity);
            case 10:
                return new WhatsAppShareInstance(mCurrentActivity);
            case 11:
                return null;
            case 12:
                return new MessengerShareInstance(mCurrentActivity);
            case 14:
                return new InstagramShareChannel(mCurrentActivity);
            case 16:
                return new LinkedInShareChannel(mCurrentActivity);
            case 17:
                return new PinterestShareChannel(mCurrentActivity);
            default:
                return new DefaultShareChannel();
        }
    }


    /**
     * Logs the raw values, then forwards them only if a handler is held; after reset, the result
     * is only logged as an error.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(String.format(Locale.CHINA, "VTShare handleResult requestCode %d resultCode %d %s",
                requestCode,
                resultCode,
                data));
        if (currentInstance != null) currentInstance.onActivityResult(requestCode, resultCode, data);
        else Logger.error("Unknown error");
    }

    /**
     * Recycling frees the bitmap's pixel memory, so the image must not be used after reset; the
     * isRecycled check avoids a second recycle. text, media, platform and shareType are left as
     * they are, and each entry point overwrites the ones it uses.
     */
    public static void reset() {
        listener = null;
        if (image != null && image.getBitmap() != null && !image.getBitmap().isRecycled()) {
            image.getBitmap().recycle();
        }
        image = null;
        if (currentInstance != null) currentInstance.release();
        currentInstance = null;
    }

    public static void shareImageResource(Context context,
                                          int platform,
                                          int resId,
                                          ShareCallback listener) {
        // Each entry point writes only its own payload field, and share() reads only the field
        // selected by shareType.
        shareType = IMAGE_TYPE;
        ShareManager.platform = platform;
        ShareManager.image = new VTImage(resId);
        ShareManager.listener = wrapListener(listener);
        Intent intent = VTSocialActivity.createIntent(context, ShareConfig.SHARE_ACTION);
        context.startActivity(intent);
    }

    public static void shareImagePath(Context context, int platform, String imagePath, ShareCallback listener) {
        shareType = IMAGE_TYPE;
        ShareManager.platform = platform;
        ShareManager.image = new VTImage(imagePath);
        ShareManager.listener = wrapListener(listener);
        Intent intent = VTSocialActivity.createIntent(context, ShareConfig.SHARE_ACTION);
        context.startActivity(intent);
    }

    public static void shareMedia(Context context, int platform, VTMedia media, ShareCallback listener) {
        shareType = MEDIA_TYPE;
        ShareManager.platform = platform;
        ShareManager.media = media;
        ShareManager.listener = wrapListener(listener);
        Intent intent = VTSocialActivity.createIntent(context, ShareConfig.SHARE_ACTION);
        context.startActivity(intent);
    }

    public static void shareText(Context context, int platform, String text, ShareCallback listener) {
        shareType = TEXT_TYPE;
        ShareManager.text = text;
        ShareManager.platform = platform;
        ShareManager.listener = wrapListener(listener);
        Intent intent = VTSocialActivity.createIntent(context, ShareConfig.SHARE_ACTION);
        context.startActivity(intent);
    }

    /**
     * onWarning is swallowed and not forwarded. The three final callbacks run the caller's code
     * first and reset afterwards, so the caller still sees the current state during its callback.
     */
    public static class ForwardingShareListener extends ShareCallback {

        public final ShareCallback delegate;

        public ForwardingShareListener(ShareCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onWarning(int platform) {
        }

        @Override
        public void onSuccess() {
            delegate.onSuccess();
            ShareManager.reset();
        }

        @Override
        public void onError(Exception e) {
            delegate.onError(e);
            ShareManager.reset();
        }

        @Override
        public void onStart() {
            delegate.onStart();
        }

        @Override
        public void onCancel() {
            delegate.onCancel();
            ShareManager.reset();
        }
    }
}
