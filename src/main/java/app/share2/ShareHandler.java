/*
 * Base type for the per-platform share handlers. Callers pass an integer type, which each subclass
 * maps to its own target, and shareImage is the only operation with a default, which does nothing.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.callback.ShareCallback;

import com.quanolin.share.share.VTImage;
import com.quanolin.share.share.VTMedia;

public abstract class ShareHandler {
    public abstract void release();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void shareImage(int type, VTImage image, Activity act, ShareCallback callback) {

    }

    public abstract void shareMedia(int type, VTMedia media, Activity act, ShareCallback callback);

    public abstract boolean isAvailable(Context context);

    public abstract void shareText(int type, String str, Activity act, ShareCallback callback);
}
