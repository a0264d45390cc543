/*
 * Shares images, link posts and text to Twitter by filling a TweetComposer.Builder and showing it.
 * The image and media paths wait on ImagePreparer, then resolve a file path, either local or saved
 * through ShareImageUtils, and turn it into a Uri: a FileProvider content uri on API 24 and up, a
 * file uri below that. Success is reported as soon as the composer is shown, not when a tweet is
 * posted. onActivityResult can report success once more, but only through the callback that
 * shareMedia stores.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.callback.ShareCallback;
import loader.ImagePreparer;
import share.util.ShareImageUtils;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class TwitterShare extends ShareHandler {
    /**
     * Set only by shareMedia and read by onActivityResult, so a result that arrives before any
     * media share reports nothing.
     */
    public ShareCallback callback;
    public final ImagePreparer taskRunner;

    /**
     * The Activity argument is not kept; each share call supplies its own.
     */
    public TwitterShare(Activity act) {
        taskRunner = new ImagePreparer();
    }


    @Override
    public void release() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback != null) {
            // Only RESULT_OK is reported; a cancel or any other result code produces no callback.
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess();
            }
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void shareImage(int type, final VTImage image, final Activity act, final ShareCallback callback) {
        // The builder is created before prepare, so the runnable only has to add the image and
        // show the composer.
        final TweetComposer.Builder builder = new TweetComposer.Builder(act);
        taskRunner.prepare(act.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String path;
                if (image.isLocal()) {
                    path = image.getFilePath();
                } else {
                    path = ShareImageUtils.saveImageForShare(act, image);
                }
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (!TextUtils.isEmpty(path)) {
                        Uri uri;
                        // From API 24 a raw file uri may not be handed to another app, so a
                        // content uri under the shared ".reportImage.provider" authority is used;
                        // older versions take Uri.fromFile.
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(act, act.getApplicationContext().getPackageName() + ".reportImage.provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        builder.image(uri);
                        builder.show();
                        callback.onSuccess();
                    }
                } else {
                    // An empty or null path ends in onError after onStart has already fired.
                    callback.onError(new Exception("Image path is null"));
                }
            }
        });
    }

    @Override
    public void shareMedia(int type, final VTMedia data, final Activity act, final ShareCallback callback) {
        this.callback = callback;
        final VTImage image = data.getImage();
        final TweetComposer.Builder builder = new TweetComposer.Builder(act);

        // The text is the title, then a newline and the button title, each only when non-empty;
        // for example title "Hi" and button title "Go" give "Hi\nGo", and the button title alone
        // gives "\nGo".
        StringBuilder builder1 = new StringBuilder();
        if (!TextUtils.isEmpty(data.getTitle())) {
            builder1.append(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getButtonTitle())) {
            builder1.append("\n" + data.getButtonTitle());
        }
        if (!TextUtils.isEmpty(data.getButtonUrl())) {
            try {
                // A malformed button URL is only logged, and the post goes out without a link.
                builder.url(new URL(data.getButtonUrl()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }


        String content = builder1.toString();
        if (!TextUtils.isEmpty(content)) {
            builder.text(content);
        }

        taskRunner.prepare(act.getApplicationContext(), image, new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                String path;
                if (image.isLocal()) {
                    path = image.getFilePath();
                } else {
                    path = ShareImageUtils.saveImageForShare(act, image);
                }
                // Unlike shareImage, a missing path still shows the composer, with the text and
                // link only.
                if (!TextUtils.isEmpty(path)) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(act, act.getApplicationContext().getPackageName() + ".reportImage.provider", new File(path));
                    } else {
                        uri = Uri.fromFile(new File(path));
                    }
                    builder.image(uri);
                }
                builder.show();
                callback.onSuccess();
            }
        });
    }

    @Override
    public void shareText(int type, final String text, Activity act, ShareCallback callback) {
        // Text shares skip ImagePreparer and run synchronously on the caller's thread.
        callback.onStart();
        final TweetComposer.Builder builder = new TweetComposer.Builder(act);
        builder.text(text);
        builder.show();
        callback.onSuccess();
    }
}
