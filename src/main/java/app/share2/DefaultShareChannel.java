/*
 * Shares text, images and media through the Android share chooser for platforms without their own
 * channel. Text and media end in send, which opens the chooser; images first go through
 * ImagePreparer and are then exposed as a content URI through FileProvider.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

import java.io.File;

import app.callback.ShareCallback;
import loader.ImagePreparer;

/**
 * Any platform without its own channel: the system share sheet (ACTION_SEND in a chooser).
 * Success means the sheet was opened.
 */
public class DefaultShareChannel extends ShareHandler {
    public final ImagePreparer preparer = new ImagePreparer();

    @Override
    public boolean isAvailable(Context context) {
        // Returns true unconditionally, so this channel can always be offered.
        return true;
    }

    @Override
    public void shareText(int type, String text, Activity act, ShareCallback callback) {
        callback.onStart();
        send(act, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), callback);
    }

    @Override
    public void shareImage(int type, VTImage image, Activity act, ShareCallback callback) {
        // onStart and the path check run inside the preparer's completion, so the file path is
        // read only after preparation.
        preparer.prepare(act.getApplicationContext(), image, () -> {
            callback.onStart();
            String path = image == null ? null : image.getFilePath();
            if (path == null) {
                callback.onError(new Exception("Image path is null"));
                return;
            }
            try {
                // The authority must match a FileProvider declared in the manifest, else
                // getUriForFile throws and the catch reports onError; the read-grant flag lets the
                // chosen app open the content URI.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(act,
                                act.getPackageName() + ".reportImage.provider", new File(path)))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                send(act, intent, callback);
            } catch (Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Title, label and link go out as one text, one per line. */
    @Override
    public void shareMedia(int type, VTMedia media, Activity act, ShareCallback callback) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{media.getTitle(), media.getButtonTitle(), media.getButtonUrl()}) {
            // Empty parts are skipped and a newline goes only between kept parts: title "Hi", an
            // empty label and link "u" give "Hi\nu".
            if (!TextUtils.isEmpty(part)) text.append(text.length() > 0 ? "\n" : "").append(part);
        }
        shareText(type, text.toString(), act, callback);
    }

    private void send(Activity act, Intent intent, ShareCallback callback) {
        try {
            act.startActivity(Intent.createChooser(intent, null));
            // Called as soon as the chooser starts, so success does not mean anything was actually
            // shared.
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
