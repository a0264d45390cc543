package com.facebook.share.model;

import android.graphics.Bitmap;

/** Stand-in for the Facebook SDK's SharePhoto: one picture. */
public final class SharePhoto {
    private Bitmap bitmap;

    public static class Builder {
        private final SharePhoto photo = new SharePhoto();

        public Builder setBitmap(Bitmap bitmap) {
            photo.bitmap = bitmap;
            return this;
        }

        /**
         * Same instance each call, unlike the SDK.
         */
        public SharePhoto build() {
            return photo;
        }
    }
}
