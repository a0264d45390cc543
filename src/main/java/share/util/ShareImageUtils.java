/*
 * Turns a share image into a bitmap, a size-capped JPEG byte array or a file path for sharing.
 * loadScaledBitmap picks a loader by the image's source (network, local file or resource) and then
 * resizes the result. compressToBytes lowers JPEG quality in steps until the bytes fit a limit.
 * saveImageForShare writes to one fixed file under the share image directory, so each save
 * replaces the last. Resource loading needs AppContext to hold a Context, and each download that
 * reaches decoding overwrites the static cachedBitmap.
 */
package share.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.quanolin.share.share.VTImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareImageUtils {

    public static final String SHARE_IMAGE_DIR = "shareImage";
    public static final String SHARE_IMAGE_FILE_NAME = "share_image.jpg";
    // 分享图片缩略图大小限制
    public static final int THUMB_WIDTH = 150;
    public static final int THUMB_HEIGHT = 150;

    // 32kb
    public static final int MAX_SIZE_BYTES = 32 * 1024;

    /**
     * Returns null for a null or recycled bitmap. Otherwise it tries quality 100, then 90, 80 and
     * so on down to 0, stopping at the first output within maxBytes; if even quality 0 is too big,
     * those bytes are returned anyway. E.g. with a limit of 32768, a 100 KB image at 100 is
     * retried at 90, then 80, and so on.
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxBytes, boolean recycle) {
        if (bitmap == null) return null;
        if (bitmap.isRecycled()) return null;
        byte[] bytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        int quality = 90;
        // stop once quality reaches 0, compress rejects negative values
        while (out.toByteArray().length > maxBytes && quality >= 0) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        }
        // Recycling comes after all compression, so when recycle is true the caller must not use
        // the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        bytes = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static byte[] compressDefault(Bitmap bitmap, boolean recycle) {
        return compressToBytes(bitmap, MAX_SIZE_BYTES, recycle);
    }

    public static Bitmap loadThumbnail(VTImage image) {
        return loadScaledBitmap(image, MAX_SIZE_BYTES, THUMB_WIDTH, THUMB_HEIGHT, false);
    }

    /**
     * When recycle is false, the given width and height are replaced by the source size divided by
     * calculateScale, which keeps the aspect ratio; when true they are used as given and the image
     * may stretch. Sources other than network, local or resource leave the bitmap null, and null
     * is returned.
     */
    public static Bitmap loadScaledBitmap(VTImage image, int maxBytes,int width, int height, boolean recycle) {
        if(image == null) return null;
        Bitmap bitmap = null;
        if (image.isNet()) {
            bitmap = downloadBitmap(image.getUrl());
        } else if (image.isLocal()) {
            bitmap = loadLocalBitmap(image.getFilePath());
        } else if (image.isRes()) {
            bitmap = loadResourceBitmap(image.getResId());
        }
        // A null or recycled bitmap is returned as it is, without scaling.
        if(bitmap == null || bitmap.isRecycled()) return bitmap;
        if (!recycle) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            double scale = calculateScale(width, height, bitmapWidth, bitmapHeight);
            height = (int) (bitmapHeight / scale);
            width = (int) (bitmapWidth / scale);
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The source is recycled only when a distinct scaled bitmap was created.
        if(result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Takes the larger of the two source-to-target ratios, rounding it to the nearest integer for
     * landscape or square sources and keeping it exact for portrait ones. E.g. 600x300 into
     * 150x150 gives ratios 4 and 2, scale 4, result 150x75; a 60x60 source gives 0.4, which rounds
     * to 0 and becomes 1.
     */
    public static double calculateScale(float newWidth,float newHeight,float bitmapWidth,float bitmapHeight) {
        double prescale;
        if (bitmapWidth >= bitmapHeight) {
            float scaleX=bitmapWidth/newWidth;
            float scaleY=bitmapHeight/newHeight;
            if (scaleX>=scaleY) {
                prescale=Math.rint(scaleX);
            } else {
                prescale=Math.rint(scaleY);
            }
        } else {
            float scaleX=bitmapWidth/newWidth;
            float scaleY=bitmapHeight/newHeight;
            if (scaleX>=scaleY) {
                prescale=scaleX;
            } else {
                prescale=scaleY;
            }
        }
        if (prescale<=0.0) {
            prescale=1.0;
        }
        return prescale;
    }

    /**
     * 获取裁剪后的bitmap, 裁剪范围不能超过原始图片范围, 否则抛异常
     * @param bitmap 原始图片
     * @param startX 裁剪起始x
     * @param startY 裁剪起始y
     * @param width 裁剪宽度
     * @param height 裁剪高度
     * @param recycleOld 是否回收原始图片
     * @return 新的bitmap
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int startX, int startY,int width, int height, boolean recycleOld) {
        if (isEmptyBitmap(bitmap)) return null;
        // createBitmap can return the source itself, so the source is recycled only when a
        // different bitmap came back.
        Bitmap newb = Bitmap.createBitmap(bitmap, startX, startY, width, height);
        if (recycleOld && newb != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newb;
    }

    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Holds the most recently downloaded bitmap, replaced by each download; nothing here clears
     * it.
     */
    public static Bitmap cachedBitmap;

    public static Bitmap cacheBitmap(Bitmap image) {
        cachedBitmap = image;
        return cachedBitmap;
    }

    /**
     * Runs the request on a new thread, keeping the network call off the calling thread as Android
     * requires for the main thread, but joins it at once, so the caller still blocks until it
     * finishes. The one-element array carries the result out of the Runnable. An I/O error leaves
     * the result null.
     */
    public static Bitmap downloadBitmap(String path) {
        final Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    result[0] = BitmapFactory.decodeStream(is);
                    cacheBitmap(result[0]);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns whatever result is present, which may be
            // null if the download has not finished.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    /**
     * Writes JPEG at quality 100 and returns the absolute path, or null when no directory is
     * available or writing fails.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        String dirPath = getShareImageDir(context);
        if (dirPath == null) return null;
        File file;
        try {
            // getShareImageDir ends its path with a separator, so plain concatenation gives the
            // full file path, always the same one.
            file = new File(dirPath + SHARE_IMAGE_FILE_NAME);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Decodes the file and scales it to exactly 150x150 whatever its aspect ratio, recycling the
     * full-size decode; returns null if decoding fails.
     */
    public static Bitmap loadLocalBitmap(String filePath) {
        Bitmap bm = BitmapFactory.decodeFile(filePath);
        Bitmap bm1 = null;
        if (bm != null) {
            bm1 = Bitmap.createScaledBitmap(bm, THUMB_WIDTH, THUMB_HEIGHT, true);
            bm.recycle();
        }
        return bm1;
    }

    /**
     * Works like loadLocalBitmap but reads from app resources, and needs AppContext to hold a
     * Context before it is called.
     */
    public static Bitmap loadResourceBitmap(int resId) {
        Resources res = AppContext.getContext().getResources();
        Bitmap bm = BitmapFactory.decodeResource(res, resId);
        Bitmap bm1 = null;
        if (bm != null) {
            bm1 = Bitmap.createScaledBitmap(bm, THUMB_WIDTH, THUMB_HEIGHT, true);
            bm.recycle();
        }
        return bm1;
    }

    /**
     * Local images are shared by their existing path without copying. In-memory bitmaps and
     * resources are written to the share file. Any other source, or a failed load, gives an empty
     * string, while a failed write gives null.
     */
    public static String saveImageForShare(Context context, VTImage image) {
        if (image == null) return "";
        if (image.isLocal()) return image.getFilePath();
        Bitmap bitmap = null;
        if (image.isBitmap()) {
            bitmap = image.getBitmap();
        } else if (image.isRes()) {
            bitmap = loadThumbnail(image);
        }
        if (bitmap == null) return "";
        return saveBitmapToFile(context, bitmap);
    }

    /**
     * Prefers the external cache directory and falls back to the external Pictures files
     * directory; returns null when neither is available. The result of mkdirs is not checked, so
     * the path is returned even if creating it failed.
     */
    public static String getShareImageDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        String realPath = null;
        if (file != null) {
            realPath = file.getAbsolutePath() + File.separator + SHARE_IMAGE_DIR + File.separator;
            File saveDir = new File(realPath);
            saveDir.mkdirs();
        }
        return realPath;
    }
}
