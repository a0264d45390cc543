/*
 * Shares to the messaging app with ACTION_SEND or ACTION_SENDTO intents. Image and media shares
 * first call ImagePreparer.prepare, then inside its callback turn the image into a file path and
 * attach it as a file URI. That path is the existing local file, or one written by
 * ShareImageUtils.saveImageForShare. The intent is pinned to the default SMS app when the system
 * reports one, and isAvailable always returns true.
 */
package com.quanolin.share.share.instance;

import loader.ImagePreparer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import app.callback.ShareCallback;

import app.share2.ShareHandler;

import share.util.ShareImageUtils;

import java.io.File;

/**
 * 分享到短信App 分享
 */
public class SMSShareInstance extends ShareHandler {
    public final ImagePreparer helper = new ImagePreparer();

    public SMSShareInstance(Context context) {

    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {

    }

    @Override
    public void shareImage(int flag, VTImage image, Activity activity, ShareCallback callback) {
        // onStart is called only inside the prepare callback, so the listener hears nothing until
        // prepare runs it.
        helper.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String smsPath = "";
                // A local image whose file exists uses its own path; every other type is written
                // to a file first, and an empty or null result counts as failure below.
                if (image.isLocal()) {
                    smsPath = image.getFilePath();
                } else {
                    smsPath = ShareImageUtils.saveImageForShare(activity, image);
                }
                // A plain file URI is used here, unlike the FileProvider URI the WhatsApp handler
                // builds on API 24 and up.
                Uri uri = TextUtils.isEmpty(smsPath) ? null : Uri.fromFile(new File(smsPath));
                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity);
                Intent smsIntent = new Intent(Intent.ACTION_SEND);
                if (!TextUtils.isEmpty(smsPath)) {
                    smsIntent.setType("image/*");
                    smsIntent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    callback.onError(new Exception("短信分享图片路径为空"));
                    return;
                }
                if (defaultSmsPackageName != null) { // Can be null in case that there is no default, then
                    // the user would be able to choose
                    // any app that support this intent.
                    smsIntent.setPackage(defaultSmsPackageName);
                }
                smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(smsIntent);
                callback.onSuccess();
            }
        });
    }

    @Override
    public void shareMedia(int arg0, VTMedia media, Activity activity, ShareCallback callback) {
        VTImage image = media.getImage();
        // For example, title "Hi", button title "Open" and URL "u" give "Hi\nOpen\nu". Empty parts
        // are skipped, but a title on its own keeps its trailing newline.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(media.getTitle())) {
            builder.append(media.getTitle() + "\n");
        }
        if (!TextUtils.isEmpty(media.getButtonTitle())) {
            builder.append(media.getButtonTitle() + "\n");
        }
        if (!TextUtils.isEmpty(media.getButtonUrl())) {
            builder.append(media.getButtonUrl());
        }
        String smsText = builder.toString();
        helper.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String smsPath = "";
                if (image.isLocal()) {
                    smsPath = image.getFilePath();
                } else {
                    smsPath = ShareImageUtils.saveImageForShare(activity, image);
                }
                Uri uri = TextUtils.isEmpty(smsPath) ? null : Uri.fromFile(new File(smsPath));
                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity);
                Intent smsIntent = new Intent(Intent.ACTION_SEND);
                if (!TextUtils.isEmpty(smsPath)) {
                    smsIntent.setType("image/*");
                    smsIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    smsIntent.putExtra(Intent.EXTRA_TEXT, smsText);
                } else {
                    // Without an image path the media share falls back to text only instead of
                    // failing.
                    smsIntent.setType("text/plain");
                    smsIntent.putExtra(Intent.EXTRA_TEXT, smsText);
                }

                if (defaultSmsPackageName != null) { // Can be null in case that there is no default, then
                    // the user would be able to choose
                    // any app that support this intent.
                    smsIntent.setPackage(defaultSmsPackageName);
                }
                // The same text also goes into the sms_body extra, which messaging apps read as
                // the message body.
                smsIntent.putExtra("sms_body", smsText);
                smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(smsIntent);
                callback.onSuccess();
            }
        });
    }

    @Override
    public void shareText(int arg0, String text, Activity activity, ShareCallback callback) {
        callback.onStart();
        Uri uri = Uri.parse("smsto:");
        // smsto: with no number opens a composer with the body filled in and the recipient left to
        // the user. Unlike the image paths, no NEW_TASK flag or default package is set.
        Intent shareIntent = new Intent(Intent.ACTION_SENDTO, uri);
        shareIntent.putExtra("sms_body", text);
        activity.startActivity(shareIntent);
        callback.onSuccess();
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isAvailable(Context context) {
        // Reports SMS as available on every device without any check.
        return true;
    }
}
