/*
 * Shares a single image to the Instagram app, which is the only operation it supports; text and
 * media calls report "not support" through onError. After ImagePreparer finishes, the image is
 * resolved to a local file. On Android N and later the file becomes a MediaStore content URI, and
 * before that a file URI. It is then sent with ACTION_SEND to the Instagram package. The activity
 * given to the constructor starts the intent and backs getImageContentUri, and release clears it,
 * so shareImage must not run after release.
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

//支持图片，需安装instagram
public class InstagramShareChannel extends ShareHandler {
    /**
     * Used to start the intent and to reach the content resolver, instead of the activity passed
     * to shareImage.
     */
    public Activity activity;
    public ShareCallback callback;
    public final ImagePreparer preparer;
    public InstagramShareChannel(Activity activity){
        this.activity=activity;
        preparer=new ImagePreparer();
    }

    @Override
    public boolean isAvailable(Context context){
        // Available only when the Instagram package is installed on the device.
        return SocialShareUtils.isPackageInstalled(context,"com.instagram.android");
    }

    @Override
    public void shareText(int reqCode, String text, Activity activity,ShareCallback callback){
        callback.onError(new Exception("not support"));
    }

    @Override
    public void shareImage(int requestCode, final VTImage image, final Activity activity, final ShareCallback callback){
        // Stored so that onActivityResult can report success for this share.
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
                if (!TextUtils.isEmpty(filepath)) {
                    File file = new File(filepath);
                    Intent shareIntent = new Intent();
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.setType("image/*");
                    Uri uri = null;
                    // From Android N, passing a file URI to another app raises
                    // FileUriExposedException, so a MediaStore content URI is used instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = getImageContentUri(file);
                        // When no content URI is found, the intent is still sent, but without
                        // EXTRA_STREAM.
                        if (uri != null) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                    } else {
                        uri = Uri.fromFile(file);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                    try {
                        InstagramShareChannel.this.activity.startActivity(shareIntent);
                        // Success means Instagram was launched; the outcome of the actual post is
                        // not known here.
                        callback.onSuccess();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // The original exception is only printed, and the callback receives a
                        // generic message.
                        callback.onError(new Exception("Unknown error"));
                    }
                } else {
                    callback.onError(new Exception("Image path is null"));
                }

            }
        });
    }

    @Override
    public void shareMedia(final int reqCode, VTMedia media, final Activity activity, final ShareCallback callback){
        callback.onError(new Exception("not support"));
    }

    @Override
    public void release(){
        // Drops the stored activity; shareImage and getImageContentUri both dereference it, so
        // call this only when sharing is finished.
        activity=null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(callback!=null&&resultCode== Activity.RESULT_OK)callback.onSuccess();
    }

    // Looks the file up in the MediaStore, inserting it when it is not indexed yet.
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Matches the MediaStore row whose DATA column equals the file's absolute path exactly.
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
            // A file that exists but is not indexed is inserted with only its path, and the URI of
            // the new row is returned. That URI is null if the insert fails.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return activity.getApplicationContext().getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // A missing file yields null, so the share intent goes out without a stream.
                return null;
            }
        }
    }
}
