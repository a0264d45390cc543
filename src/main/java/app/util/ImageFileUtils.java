package app.util;

import android.graphics.Bitmap;

import java.io.File;

/** Writes a bitmap to a file at full quality; see ImageUtils.saveBitmapToFile. */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /** Creates the parent folders, replaces an existing file and optionally recycles the bitmap. */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        return ImageUtils.saveBitmapToFile(bitmap, file, format, 100, recycle);
    }
}
