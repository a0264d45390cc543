/*
 * Sends text, an image, or media (an image plus title and link text) through ACTION_SEND email
 * intents. The image and media paths wait for ImagePreparer, then resolve a local file path,
 * either the image's own path or a copy saved by ShareImageUtils, and attach it as a file URI.
 * Every path asks the package manager for handlers and opens a chooser only when at least one
 * exists. Media sharing first pins the intent to a Gmail activity when findGmailActivity finds
 * one.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;
import java.util.List;

import loader.ImagePreparer;
import app.callback.ShareCallback;
import share.util.ShareImageUtils;

public class EmailShareChannel extends ShareHandler {
    /**
     * Shared by shareImage and shareMedia; prepare runs the given Runnable once the image step for
     * that image is done.
     */
    public final ImagePreparer preparer=new ImagePreparer();
    @Override
    public boolean isAvailable(Context context){
        return true;
    }

    @Override
    public void shareText(int reqCode, String text, Activity activity,final ShareCallback callback){
        callback.onStart();
        try {
            Intent email = new Intent(android.content.Intent.ACTION_SEND);
            email.setData(Uri.parse("mailto:"));
            email.setType("text/plain");
            email.putExtra(android.content.Intent.EXTRA_EMAIL, "");
            // The same text is used as both the subject and the body.
            email.putExtra(android.content.Intent.EXTRA_SUBJECT, text);
            email.putExtra(android.content.Intent.EXTRA_TEXT,text);

            PackageManager manager = activity.getPackageManager();
            // An empty list means no installed activity accepts this intent. The error is then
            // reported through onError instead of opening a chooser.
            List<ResolveInfo> infos = manager.queryIntentActivities(email,  0);
            if(infos.size() >0){
                activity.startActivity(Intent.createChooser(email, "Choose Email Client"));
                // Success is reported as soon as the chooser starts, before the user picks a
                // client or sends anything.
                callback.onSuccess();
            }else {
                callback.onError(new Exception("No email client found"));
            }
        }catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void shareImage(int requestCode, VTImage image, final Activity activity, final ShareCallback callback){
        // The share body runs in the preparer's callback, so onStart fires only once the
        // image step has finished.
        preparer.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                String filepath = null;
                callback.onStart();
                if (image.isLocal()){
                    filepath=image.getFilePath();
                }else {
                    // Remote images are first saved to a local file, and the returned path is used
                    // directly to build the file URI below.
                    filepath = ShareImageUtils.saveImageForShare(activity,image);
                }
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.setType("image/*");
                // Each setType call replaces the previous type, so message/rfc822 is the type the
                // intent carries.
                emailIntent.setType("message/rfc822");
                Uri uri = null;
                uri = Uri.fromFile(new File(filepath));
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"");
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                PackageManager manager = activity.getPackageManager();
                List<ResolveInfo> infos = manager.queryIntentActivities(emailIntent,  0);
                if(infos.size() >0){
                    activity.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
                }
                callback.onSuccess();
            }
        });
    }

    @Override
    public void shareMedia(int reqCode, final VTMedia media, final Activity activity,final ShareCallback callback){
        final VTImage image=media.getImage();
        preparer.prepare(activity.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                String filepath = null;
                callback.onStart();
                if (image.isLocal()){
                    filepath=image.getFilePath();
                }else {
                    filepath = ShareImageUtils.saveImageForShare(activity,image);
                }
                StringBuilder totalStrBuilder=new StringBuilder();
                if(!TextUtils.isEmpty(media.getButtonTitle()))totalStrBuilder.append(media.getButtonTitle());
                if(!TextUtils.isEmpty(media.getButtonUrl()))totalStrBuilder.append(media.getButtonUrl());
                String completeText=totalStrBuilder.toString();

                Uri uri = Uri.fromFile(new File(filepath));
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain;image/*;message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, media.getTitle());
                // The joined text is parsed as HTML, so any markup in the title or URL is
                // interpreted rather than shown literally.
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(completeText));
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

                Pair<String,String> pair = findGmailActivity(activity, emailIntent);
                // With an explicit class set, the handler query below matches only that Gmail
                // activity, so the chooser offers just that one.
                if(pair != null){
                    emailIntent.setClassName(pair.first, pair.second);
                }
                PackageManager manager = activity.getPackageManager();
                List<ResolveInfo> infos = manager.queryIntentActivities(emailIntent,  0);
                if(infos.size() >0){
                    activity.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
                }
                callback.onSuccess();
            }
        });
    }

    @Override
    public void release(){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){}


    // Picks the last matching Gmail activity among the handlers of the intent, if any.
    public final Pair<String,String> findGmailActivity(Context context, Intent emailIntent) {
        try {
            ResolveInfo resolveInfo = null;
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> activities = manager.queryIntentActivities(emailIntent,  0);
            // Every handler is checked and no loop break exists, so a later match replaces an
            // earlier one.
            for(ResolveInfo info : activities){
                // A handler counts as Gmail when its package name ends in ".gm" or its activity
                // class name contains "gmail", ignoring case.
                if(info.activityInfo.packageName.endsWith(".gm")||info.activityInfo.name.toLowerCase().contains("gmail")){
                    resolveInfo = info;
                }
            }
            if (resolveInfo != null) {
                return new Pair<>(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name);
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }
}
