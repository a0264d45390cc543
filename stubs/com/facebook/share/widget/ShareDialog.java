package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog. With the Facebook app installed, show() opens it
 * for a result (request code {@link #REQUEST_CODE}, back through the activity's onActivityResult);
 * without it, show() answers the registered callback with a "not installed" error.
 */
public class ShareDialog {
    public static final int REQUEST_CODE = 0xface + 1;
    private static final String FACEBOOK = "com.facebook.katana";

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** Always true: a missing app is reported by show(). */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public void show(ShareContent content) {
        try {
            activity.getPackageManager().getPackageInfo(FACEBOOK, 0);
        } catch (Exception e) {
            if (callback != null) callback.onError(new FacebookException("Facebook is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK)
                .setType(content instanceof SharePhotoContent ? "image/*" : "text/plain");
        if (content.getContentUrl() != null) intent.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
