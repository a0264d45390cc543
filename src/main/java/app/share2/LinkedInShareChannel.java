/*
 * Shares one image to the LinkedIn app; text and media calls immediately report "not support"
 * through onError. Once ImagePreparer finishes, the image becomes a local file, either its own
 * path or a copy saved by ShareImageUtils. On Android N and later the file is wrapped as a
 * MediaStore content URI, and on older versions as a file URI. The result is sent as ACTION_SEND
 * to the LinkedIn package. The constructor's activity is used both to start the intent and to
 * query the MediaStore, and release nulls it.
 */
package app.share2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;

import loader.ImagePreparer;
import app.callback.ShareCallback;
import share.util.ShareImageUtils;
import share.util.SocialShareUtils;

public class LinkedInShareChannel extends ShareHandler{
    /**
     * Starts the share intent and supplies the content resolver, instead of the activity passed to
     * shareImage; it is null after release.
     */
    public Activity activity;
    public ShareCallback callback;
    public final ImagePreparer preparer;

    public LinkedInShareChannel(Activity activity){
        this.activity=activity;
        preparer=new ImagePreparer();
    }

    @Override
    public boolean isAvailable(Context context){
        // Reports availability only when the LinkedIn package is installed.
        return SocialShareUtils.isPackageInstalled(context,"com.linkedin.android");
    }

    @Override
    public void shareText(int reqCode, String text, Activity activity,ShareCallback callback){
        callback.onError(new Exception("not support"));
    }

    @Override
    public void shareImage(int requestCode, final VTImage image, final Activity activity, final ShareCallback callback){
        // Kept so a later RESULT_OK in onActivityResult reports success for this share.
        this.callback =callback;
        preparer.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String filepath;
                if (image.isLocal()){
                    filepath=image.getFilePath();
                }else {
                    filepath = ShareImageUtils.saveImageForShare(activity,image);
                }
                // A null or empty path, for example from a failed save of a remote image, ends the
                // share with "Image path is null".
                if (!TextUtils.isEmpty(filepath)) {
                    File file = new File(filepath);
                    Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.linkedin.android");
                    shareIntent.setType("image/*");
                    Uri uri ;
                    // Android N and later reject file URIs handed to other apps, so a content URI
                    // from the MediaStore is used there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = getImageContentUri(file);
                        // If the lookup returns null, the intent is still started, but without any
                        // attached image.
                        if (uri != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                    } else {
                        uri = Uri.fromFile(file);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    try {
                        LinkedInShareChannel.this.activity.startActivity(shareIntent);
                        // Called once LinkedIn has been launched; whether the user posts is not
                        // tracked.
                        callback.onSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any launch failure is printed and reported with a generic "Unknown
                        // error" message.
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
        // After this, both shareImage and getImageContentUri would dereference a null activity.
        activity=null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(callback!=null&&resultCode== Activity.RESULT_OK)callback.onSuccess();
    }

    // Looks the file up in the MediaStore, inserting it when it is not indexed yet.
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the row whose DATA column equals the exact absolute path, asking only for its
        // _ID.
        Cursor cursor = activity.getApplicationContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // An existing file without a row is inserted with just its DATA path, and the new
            // row's URI is returned. That URI may be null if the insert is refused.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return activity.getApplicationContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // No row and no file on disk leaves the share intent without a stream.
                return null;
            }
        }
    }
}
