/*
 * Shares to Facebook in three ways: text by launching the Facebook app directly with ACTION_SEND,
 * an image as a photo, and media as a link. Photos and links go through a ShareDialog built in the
 * constructor. The dialog reports back through this class's FacebookCallback methods, which
 * forward to the callback field stored by the most recent shareImage or shareMedia call.
 * onActivityResult separately reports success for any RESULT_OK.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import loader.ImagePreparer;
import logging.Logger;
import app.callback.ShareCallback;
import share.util.ShareImageUtils;

public class FacebookShareChannel extends ShareHandler implements
        FacebookCallback<Sharer.Result> {

    public final ImagePreparer preparer=new ImagePreparer();
    /**
     * Registered with the dialog in the constructor, so dialog outcomes arrive at this instance's
     * onSuccess, onCancel and onError.
     */
    public final CallbackManager callbackManager=CallbackManager.Factory.create();
    public ShareCallback callback;
    /**
     * Bound to the activity given at construction. Photo and link shares appear over that
     * activity, not the one passed to each share call.
     */
    public final ShareDialog shareDialog;
    public FacebookShareChannel(Activity activity){
        shareDialog=new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, this);
    }

    @Override
    public boolean isAvailable(Context context){
        return true;
    }

    @Override
    public void shareText(final int reqCode, String text, Activity activity, final ShareCallback callback) {
        callback.onStart();
        Intent facebookIntent = new Intent(Intent.ACTION_SEND);
        // With the package fixed, startActivity throws ActivityNotFoundException when that app is
        // not installed, even though isAvailable returns true.
        facebookIntent.setPackage("com.facebook.katana");
        facebookIntent.setType("text/plain");
        facebookIntent.putExtra(Intent.EXTRA_TEXT,text);
        activity.startActivity(facebookIntent);
        // Success here only means the activity was started, not that a post was made.
        callback.onSuccess();
    }

    @Override
    public void shareImage(final int requestCode, final VTImage image, final Activity activity,final ShareCallback callback){
        // Stored so the dialog callbacks below can report the result of this share too.
        this.callback = callback;
        preparer.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {

                callback.onStart();
                String filepath=null;
                if (image.isLocal()){
                    filepath=image.getFilePath();
                }else {
                    filepath = ShareImageUtils.saveImageForShare(activity,image);
                }

                if (!TextUtils.isEmpty(filepath)) {
                    // Decodes the whole file into memory; decodeFile returns null when the file
                    // cannot be decoded as an image.
                    Bitmap bitmap = BitmapFactory.decodeFile(filepath);

                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                    SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                    // If the dialog cannot present photo content on this device, an error is
                    // reported instead of showing it.
                    if (ShareDialog.canShow(SharePhotoContent.class)) {
                        shareDialog.show(content);
                    } else {
                        callback.onError(new Exception("Share dialog cannot show photo content"));
                    }
                } else {
                    callback.onError(new Exception("Image path is null"));
                }

            }
        });
    }

    @Override
    public void shareMedia(final int reqCode, VTMedia media, final Activity activity, final ShareCallback callback){
        this.callback = callback;
        callback.onStart();
        if(ShareDialog.canShow(ShareLinkContent.class)){
            // Only the button URL is shared. The media's title and image are not used, and the URL
            // string is parsed as it stands.
            ShareLinkContent  linkContent  = new ShareLinkContent.Builder().setContentUrl(Uri.parse(media.getButtonUrl())).build();
            shareDialog.show(linkContent);
        } else {
            callback.onError(new Exception("Share dialog cannot show link content"));
        }
    }

    @Override
    public void release(){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts to any requestCode, so a RESULT_OK from an unrelated activity result also reports
        // success to the stored callback.
        if(callback!=null&&resultCode== Activity.RESULT_OK)callback.onSuccess();
    }


    @Override
    public void onSuccess(Sharer.Result result) {
        Logger.log("FaceBookShareInstance_109-->onSuccess: ");
        if(callback!=null){
            callback.onSuccess();
        }
    }

    @Override
    public void onCancel() {
        Logger.log("FaceBookShareInstance_109-->onCancel: ");
        if(callback!=null){
            callback.onCancel();
        }
    }

    @Override
    public void onError(FacebookException e) {
        Logger.log("FaceBookShareInstance_109-->onError: "+e.toString());
        if(callback!=null){
            // The FacebookException is wrapped in a plain Exception that carries its toString
            // text, so callers do not receive the original type.
            callback.onError(new Exception(e.toString()));
        }
    }
}
