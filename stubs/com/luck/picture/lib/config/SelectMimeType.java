package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's SelectMimeType: which kinds of media a picker offers. */
public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;

    private SelectMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return TYPE_ALL;
    }
}
