package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType: mime type names. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static String ofGIF() {
        return "image/gif";
    }

    public static String ofWEBP() {
        return "image/webp";
    }
}
