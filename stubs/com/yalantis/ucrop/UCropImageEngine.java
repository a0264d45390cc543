package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for uCrop's UCropImageEngine: how the crop loads images. */
public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    /** Loads url at most maxWidth x maxHeight; call gets the bitmap, or null when it failed. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
