/*
 * Shares to WhatsApp through ACTION_SEND intents pinned to the com.whatsapp package. Image work
 * runs inside the callback given to ImagePreparer.prepare, where the image becomes a file path:
 * the existing local file, or one saved by ShareImageUtils.saveImageForShare. On API 24 and up
 * that path is exposed as a content URI from the FileProvider with authority
 * "<package>.reportImage.provider"; older versions get a file URI. Availability means the WhatsApp
 * package is installed.
 */
package com.quanolin.share.share.instance;

import loader.ImagePreparer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import app.callback.ShareCallback;

import app.share2.ShareHandler;

import share.util.ShareImageUtils;
import share.util.SocialShareUtils;

import java.io.File;

/**
 * what's App分享
 */
public class WhatsAppShareInstance extends ShareHandler {
    public final ImagePreparer helper = new ImagePreparer();

    public WhatsAppShareInstance(Context context) {
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {

    }

    @Override
    public void shareImage(int requestCode, VTImage image, Activity activity, ShareCallback callback) {
        helper.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String whatsAppPath = "";
                if (image.isLocal()) {
                    whatsAppPath = image.getFilePath();
                } else {
                    whatsAppPath = ShareImageUtils.saveImageForShare(activity, image);
                }
                if (!TextUtils.isEmpty(whatsAppPath)) {
                    Uri uri;
                    // From API 24, file URIs sent to other apps raise FileUriExposedException,
                    // hence the FileProvider. The authority must match a provider declared for
                    // this package, or getUriForFile throws.
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(activity, activity.getApplicationContext()
                                .getPackageName() + ".reportImage.provider", new File(whatsAppPath));
                    } else {
                        uri = Uri.fromFile(new File(whatsAppPath));
                    }
                    Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.setType("image/*");
                    whatsAppIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(whatsAppIntent);
                    // onSuccess means only that the intent was started, not that the user sent
                    // anything.
                    callback.onSuccess();
                } else {
                    callback.onError(new Exception("Image path is null"));
                }
            }
        });
    }

    @Override
    public void shareMedia(int requestCode, VTMedia media, Activity activity, ShareCallback callback) {
        VTImage image = media.getImage();
        // For example, title "Hi", button title "Open" and URL "u" give "Hi\nOpen\nu"; with no
        // title, the text starts with a newline.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(media.getTitle())) {
            builder.append(media.getTitle());
        }
        if (!TextUtils.isEmpty(media.getButtonTitle())) {
            builder.append("\n" + media.getButtonTitle());
        }
        if (!TextUtils.isEmpty(media.getButtonUrl())) {
            builder.append("\n" + media.getButtonUrl());
        }
        String buttonText = builder.toString();
        helper.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String path = "";
                if (image.isLocal()) {
                    path = image.getFilePath();
                } else {
                    path = ShareImageUtils.saveImageForShare(activity, image);
                }
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setPackage("com.whatsapp");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                // Text wins over the image. If any text exists, only EXTRA_TEXT is sent and the
                // prepared path is ignored; the image is attached only when all three text fields
                // are empty.
                if (!TextUtils.isEmpty(buttonText)) {
                    emailIntent.setType("text/*");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, buttonText);
                } else {
                    if (!TextUtils.isEmpty(path)) {
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(activity, activity.getApplicationContext()
                                    .getPackageName() + ".reportImage.provider", new File(path));
                        } else {
                            uri = Uri.fromFile(new File(path));
                        }
                        emailIntent.setType("image/*");
                        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    } else {
                        // Fails only when there is neither text nor an image path, and onStart has
                        // already been called by then.
                        callback.onError(new Exception("Image path is null"));
                        return;
                    }
                }
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(emailIntent);
                callback.onSuccess();
            }
        });
    }

    /**
     * Unlike the image paths, this runs at once, adds no NEW_TASK flag and does not check the text
     * for null or empty.
     */
    @Override
    public void shareText(int arg0, String arg1, Activity activity, ShareCallback callback) {
        callback.onStart();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, arg1);
        // If WhatsApp is not installed, startActivity throws ActivityNotFoundException, which
        // calling isAvailable first lets callers avoid.
        activity.startActivity(intent);
        callback.onSuccess();
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isAvailable(Context context) {
        // Checks only that the package is installed, not its version or which activities it
        // offers.
        return SocialShareUtils.isPackageInstalled(context,
                "com.whatsapp");
    }
}
