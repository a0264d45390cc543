/*
 * Copies share content to the system clipboard instead of handing it to another app: text is
 * copied as is, while media contributes only its button title. Each share call stores its callback
 * in a field, and copyToClipboard uses that field to report success before closing the activity.
 */
package app.share2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanolin.share.share.VTMedia;

import app.callback.ShareCallback;
import share.util.AppContext;

public class ClipboardShareChannel extends ShareHandler{
    /**
     * Set by each share call before copying; copyToClipboard reads this field rather than a
     * parameter, so a direct call reports success only if some share call ran earlier.
     */
    public ShareCallback callback;
    @Override
    public boolean isAvailable(Context context){
        return true;
    }

    @Override
    public void shareText(int reqCode, String text, Activity activity,final ShareCallback callback){
        callback.onStart();
        this.callback=callback;
        copyToClipboard(text,activity);
    }

    @Override
    public void shareMedia(int reqCode, VTMedia media, Activity activity,final ShareCallback callback){
        callback.onStart();
        this.callback=callback;
        copyMediaText(media,activity);
    }

    @Override
    public void release(){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    public final void copyMediaText(VTMedia media,Activity activity){
        copyToClipboard(media.getButtonTitle(),activity);
    }

    public final void copyToClipboard(String content,Activity activity){
        Context context= AppContext.getContext();
        // Missing app context or empty text returns silently, with no success, no error, and the
        // activity left open.
        if(context==null||TextUtils.isEmpty(content)) return;

        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // The label is null, so the clip carries only the plain text.
        ClipData mClipData = ClipData.newPlainText(null,
                content);
        cmb.setPrimaryClip(mClipData);
        if(callback!=null) callback.onSuccess();
        // Finishes the activity passed in right after the copy, so the caller must pass the screen
        // that should close.
        activity.finish();
    }

}
