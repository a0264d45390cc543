package com.luck.picture.lib.interfaces;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

/** Stand-in for PictureSelector's OnExternalPreviewEventListener: events of the external preview. */
public interface OnExternalPreviewEventListener {

    /** The item at position (in the list given to the preview) was deleted. */
    void onPreviewDelete(int position);

    /** A long press; true means the app handled it. */
    boolean onLongPressDownload(Context context, LocalMedia media);
}
