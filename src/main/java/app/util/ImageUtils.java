/*
 * Saves bitmaps as images in shared storage and registers them with the gallery. saveImage
 * branches on SDK level: before Android Q it writes a file under DCIM/<package> through
 * saveBitmapToFile, which relies on createFileSafely and ensureDirectory, then broadcasts a media
 * scan. From Q on it inserts a pending MediaStore row, streams the compressed bitmap into it, then
 * clears the pending flag. insertImageToMediaStore stores a JPEG at quality 50 and hands the
 * system mini thumbnail to createThumbnail for a micro-sized copy.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import logging.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
    public static final String TAG = "CapturePhotoUtils";

    /**
     * Failures are only logged or swallowed, never reported to the caller. The recycle flag is
     * honoured only on the pre-Q path, where saveBitmapToFile may recycle the bitmap after
     * compressing.
     */
    public static void saveImage(Context context, Bitmap bitmap, Bitmap.CompressFormat format,int quality,boolean recycle) {
        // JPEG maps to the "JPG" extension; other formats use their enum name, so PNG yields
        // "PNG".
        final String ext = Bitmap.CompressFormat.JPEG.equals(format) ? "JPG" : format.name();
        // The name joins the current epoch milliseconds and the quality, e.g. time 1234 and
        // quality 90 with JPEG give "1234_90.JPG".
        final String fileName = System.currentTimeMillis() + "_" + quality + "." + ext;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // Despite its name, this File is the target image file itself; saveBitmapToFile
            // creates its parent folders.
            File avatarDir = new File(pictures, context.getPackageName()+"/"+fileName);

            if (saveBitmapToFile(bitmap, avatarDir, format, quality, recycle)) {
                // 通知图库更新
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                String url = "file://" + avatarDir.getAbsolutePath();
                scannerIntent.setData(Uri.parse(url));
                context.sendBroadcast(scannerIntent);
            }
        } else {
            final ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // JPEG and PNG map to their own types, and every other format is labelled image/webp.
            values.put(MediaStore.MediaColumns.MIME_TYPE, Bitmap.CompressFormat.JPEG.equals(format) ? "image/jpeg" : Bitmap.CompressFormat.PNG.equals(format) ? "image/png" : "image/webp");
            // Falls back to the internal images collection when external storage is not mounted.
            Uri external = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
            // IS_PENDING 1 keeps the item hidden while bytes are written; it is reset to 0 only
            // after compress succeeds.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            Uri itemUri = resolver.insert(external, values);
            // A failed insert returns null, and nothing is written.
            if (itemUri == null) return;
            OutputStream outputStream = null;
            try {
                outputStream = resolver.openOutputStream(itemUri);
                if (!bitmap.compress(format, quality, outputStream)) {
                    // Turning a false compress result into an exception sends it to the catch
                    // block, which deletes the half-written row.
                    throw new IOException("compress failed");
                }

                // Cleared so the update changes only IS_PENDING instead of resending the name,
                // type and path.
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(itemUri, values, null, null);
            } catch (Exception e) {
                // Any failure after the insert removes the entry so no empty pending item is left
                // behind.
                resolver.delete(itemUri, null, null);
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 创建文件，已存在时先删除
     */
    public static boolean createFileSafely(File file) {
        if (file == null) {
            return false;
        }
        // createNewFile returns false for an existing path, so an existing file is deleted first;
        // if that delete fails the method gives up with false.
        if (file.exists()) {
            boolean delete = file.delete();
            if (!delete) {
                return false;
            }
        }
        File parentDir = file.getParentFile();
        // A null parent, as with a bare relative name, makes ensureDirectory return false and the
        // file is not created.
        boolean ensureDir = ensureDirectory(parentDir);
        if (!ensureDir) {
            return false;
        }
        boolean newFile = false;
        try {
            newFile = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newFile;
    }

    /**
     * True only when dir already exists as a directory or mkdirs creates it; an existing plain
     * file at that path yields false.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        boolean ensure = false;
        if (dir.exists()) {
            if (dir.isDirectory()) {
                ensure = true;
            }
        } else {
            ensure = dir.mkdirs();
        }
        return ensure;
    }

    /**
     * Returns the absolute path of a report folder under public DCIM, or null when external
     * storage is not mounted or DCIM cannot be resolved. The folder is not created here.
     */
    public static String getReportDirectory() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (pictures == null) {
                return null;
            }
            String path = pictures.getAbsolutePath() + "/qingqing/report";
            Logger.e("external DCIM is: " + path);
            return path;
        }
        Logger.e("external DCIM do not exist.");
        return null;
    }

    /**
     * Returns the new image's content URI as a string, or null when the bitmap is null or any step
     * throws.
     */
    public static String insertImageToMediaStore(ContentResolver contentResolver, Bitmap bitmap, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is stored in seconds, while DATE_TAKEN below is in milliseconds, so only this
        // value is divided by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = null;
        try {
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (bitmap != null) {
                OutputStream imageOut = contentResolver.openOutputStream(uri);
                try {
                    // The finally closes the stream even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, imageOut);
                } finally {
                    imageOut.close();
                }
                long id = ContentUris.parseId(uri);
                // Fetches the mini thumbnail MediaStore made for the new image id; when one exists
                // it is scaled to a 50 by 50 micro thumbnail.
                Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                if (miniThumb != null) {
                    ImageUtils.createThumbnail(contentResolver, miniThumb, id, 50F, 50F, MediaStore.Images.Thumbnails.MICRO_KIND);
                }
            } else {
                // Without a bitmap the inserted row has no content, so it is removed and null is
                // returned.
                contentResolver.delete(uri, null, null);
                uri = null;
            }
        } catch (Exception e) {
            // Any exception, including from thumbnail work, deletes the inserted image and the
            // method returns null.
            if (uri != null) {
                contentResolver.delete(uri, null, null);
                uri = null;
            }
        }
        return uri != null ? uri.toString() : null;
    }


    /**
     * Recycled state is not checked here; saveBitmapToFile tests it separately.
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Replaces any existing file and returns the compress result; false for an empty or recycled
     * bitmap or when the file cannot be created.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (isBitmapEmpty(bitmap)) {
            Log.e("ImageUtils", "bitmap is empty.");
            return false;
        }

        if (bitmap.isRecycled()) {
            Log.e("ImageUtils", "bitmap is recycled.");
            return false;
        }

        boolean createFileSuccess = createFileSafely(file);
        if (!createFileSuccess) {
            Log.e("ImageUtils", "create or delete file <" + file + "> failed.");
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            ret = bitmap.compress(format, quality, os);
            // Recycling comes after compress, whether or not it succeeded, so pixels stay valid
            // during encoding; with recycle set the caller must not use the bitmap afterwards.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * Writes the scaled bitmap as a quality-100 JPEG thumbnail row of the given kind linked to
     * image id, and returns it, or null on IOException.
     */
    public static Bitmap createThumbnail(ContentResolver contentResolver, Bitmap miniThumb, long id, float width, float height, int kind) {
        Matrix matrix = new Matrix();
        // Scale factors map source size to target: a 512 by 384 thumbnail with target 50 by 50
        // gives about 0.098 and 0.130, so aspect ratio is not kept.
        float scaleX = width / miniThumb.getWidth();
        float scaleY = height / miniThumb.getHeight();
        matrix.setScale(scaleX, scaleY);
        Bitmap result = Bitmap.createBitmap(miniThumb, 0, 0, miniThumb.getWidth(), miniThumb.getHeight(), matrix, true);
        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, kind);
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
        values.put(MediaStore.Images.Thumbnails.HEIGHT, result.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, result.getWidth());

        Uri url = contentResolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream thumbOut = contentResolver.openOutputStream(url);
            result.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            thumbOut.close();

            return result;
        } catch (IOException ex) {
            return null;
        }
    }
}
