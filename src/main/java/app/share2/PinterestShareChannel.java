/*
 * Shares one image to the Pinterest app; text and media calls report "not support" through
 * onError. Once ImagePreparer finishes, the image becomes a local file, either its own path or a
 * copy saved by ShareImageUtils. On Android N and later the file is exposed through this app's
 * FileProvider with a read grant to Pinterest, and before that as a file URI. The intent also
 * carries a partner id from ShareSdk.config and this app's package name. The constructor's
 * activity starts the intent and backs getFileProviderUri, and release clears it.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;

import loader.ImagePreparer;
import app.share.ShareSdk;
import app.callback.ShareCallback;
import share.util.ShareImageUtils;
import share.util.SocialShareUtils;

public class PinterestShareChannel extends ShareHandler {
    /**
     * Used to start the intent, read the package name and build the FileProvider URI; it is null
     * after release.
     */
    public Activity activity;
    public ShareCallback callback;
    public final ImagePreparer preparer;

    public PinterestShareChannel(Activity activity){
        this.activity=activity;
        preparer=new ImagePreparer();
    }

    @Override
    public boolean isAvailable(Context context){
        // Available only when the Pinterest package is installed.
        return SocialShareUtils.isPackageInstalled(context,"com.pinterest");
    }

    @Override
    public void shareText(int reqCode, String text, Activity activity,ShareCallback callback){
        callback.onError(new Exception("not support"));
    }

    @Override
    public void shareImage(int requestCode, final VTImage image, final Activity activity, final ShareCallback callback){
        this.callback =callback;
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
                // An empty or null path, for example from a failed save of a remote image, reports
                // "Image path is null" and starts nothing.
                if (!TextUtils.isEmpty(filepath)) {
                    File file = new File(filepath);
                    Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setPackage("com.pinterest");
                    Uri uri = null;
                    shareIntent.setType("image/*");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = getFileProviderUri(file);
                        // The same URI goes under both a Pinterest-specific extra key and
                        // EXTRA_STREAM. A null URI leaves both out.
                        if (uri != null) {
                            shareIntent.putExtra("com.pinterest.EXTRA_URI", uri);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                    } else {
                        uri = Uri.fromFile(file);
                        shareIntent.putExtra("com.pinterest.EXTRA_URI", uri);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    // Partner details are added on every path, including when no image URI could
                    // be attached.
                    shareIntent.putExtra("com.pinterest.EXTRA_PARTNER_ID", ShareSdk.config.getPinterestPartnerId());
                    shareIntent.putExtra("com.pinterest.EXTRA_PARTNER_PACKAGE", PinterestShareChannel.this.activity.getPackageName());
                    try {
                        PinterestShareChannel.this.activity.startActivity(shareIntent);
                        // Reports success once Pinterest is launched, not when a pin is created.
                        callback.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(new Exception("Unknown error"));
                    }
                } else {
                    callback.onError(new Exception("Image path is null"));
                }

            }
        });
    }

    @Override
    public void shareMedia(int reqCode, VTMedia media, final Activity activity, final ShareCallback callback){
        callback.onError(new Exception("not support"));
    }

    @Override
    public void release(){
        activity=null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(callback!=null&&resultCode== Activity.RESULT_OK)callback.onSuccess();
    }

    // Builds a FileProvider URI for the file and lets Pinterest read it.
    public Uri getFileProviderUri(File imageFile) {
        // Null or missing files return null, so the caller sends the intent with no image.
        if (imageFile != null && imageFile.exists()) {
            // The authority is the package name plus a fixed suffix, for example
            // "com.example.app.reportImage.provider", and it must match a FileProvider declared by
            // the app; otherwise getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".reportImage.provider", imageFile);
            // Grants the Pinterest package read access to this one URI so it can open the file
            // without storage permission.
            activity.grantUriPermission("com.pinterest", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri;
        }
        return null;
    }
}
