/*
 * Shares to Facebook Messenger as a generic template: a single element with a title, an image URL
 * and a URL button, shown through MessageDialog. Both image paths read only the VTImage URL, so
 * local, resource or bitmap images end in onError. The template is built inside the Runnable that
 * ImagePreparer.prepare receives. Text sharing is refused, and availability means the Messenger
 * package is installed.
 */
package com.quanolin.share.share.instance;

import loader.ImagePreparer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.share.model.ShareMessengerGenericTemplateContent;
import com.facebook.share.model.ShareMessengerGenericTemplateElement;
import com.facebook.share.model.ShareMessengerURLActionButton;
import com.facebook.share.widget.MessageDialog;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import app.callback.ShareCallback;

import app.share2.ShareHandler;

import share.util.SocialShareUtils;

/**
 * 脸书的聊天 分享
 */
public class MessengerShareInstance extends ShareHandler {
    /**
     * Each share hands this preparer its image together with the Runnable that builds the
     * template.
     */
    public final ImagePreparer helper = new ImagePreparer();

    public MessengerShareInstance(Context context) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void shareImage(int flag, VTImage image, Activity activity, ShareCallback callback) {
        callback.onStart();
        // Read before preparation, so only a URL already set on the image counts; file and bitmap
        // images leave it null and end in onError.
        String imagePath = image.getUrl();  //支持网络 图片路径
        helper.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imagePath)) {
                    Uri image = Uri.parse(imagePath);
                    // The plain image share gets a button with an empty title and no link.
                    ShareMessengerURLActionButton button = new ShareMessengerURLActionButton.Builder()
                            .setTitle("")
                            .setUrl(null)
                            .build();
                    ShareMessengerGenericTemplateElement element = new ShareMessengerGenericTemplateElement.Builder()
                            .setTitle("")
                            .setImageUrl(image)
                            .setButton(button)
                            .build();
                    // The page id is fixed at "1" for every share from this class.
                    ShareMessengerGenericTemplateContent content = new ShareMessengerGenericTemplateContent.Builder()
                            .setPageId("1")
                            .setGenericTemplateElement(element)
                            .build();
                    MessageDialog.show(activity, content);
                    // Success is reported as soon as the dialog is shown.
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
        String imagePath = image.getUrl();  //支持网络 图片路径
        callback.onStart();
        helper.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imagePath)) {
                    Uri img = Uri.parse(imagePath);

                    ShareMessengerURLActionButton button = new ShareMessengerURLActionButton.Builder()
                            .setTitle(media.getButtonTitle())
                            .setUrl(media.getButtonUrl() == null ? null : Uri.parse(media.getButtonUrl()))
                            .build();
                    ShareMessengerGenericTemplateElement element = new ShareMessengerGenericTemplateElement.Builder()
                            .setTitle(media.getTitle())
                            .setImageUrl(img)
                            .setButton(button)
                            .build();
                    ShareMessengerGenericTemplateContent content = new ShareMessengerGenericTemplateContent.Builder()
                            .setPageId("1")
                            .setGenericTemplateElement(element)
                            .build();
                    MessageDialog.show(activity, content);
                    callback.onSuccess();
                } else {
                    // Unlike shareImage, this failure also finishes the host activity.
                    callback.onError(new Exception("Image fetch error"));
                    activity.finish();
                }
            }
        });

    }

    @Override
    public void shareText(int requestCode, String text, Activity activity, ShareCallback callback) {
        // Finishes the host and reports the unsupported text share without calling onStart first.
        activity.finish();
        callback.onError(new Exception("messager not support share text"));
    }

    @Override
    public void release() {

    }

    /**
     * 用户 是否安装相关 App
     */
    @Override
    public boolean isAvailable(Context context) {
        // Checks only that the Messenger package is installed.
        return SocialShareUtils.isPackageInstalled(context,
                "com.facebook.orca");
    }
}
