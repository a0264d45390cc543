package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban (PictureSelector's fork): compresses images on a background thread. A source
 * of at most ignoreBy KB, or one BitmapFactory cannot decode, is reported as it is (a content Uri
 * is copied first); a larger one is decoded with Luban's sample size and written as JPEG (quality
 * 60) to {@code <cache>/luban_disk_cache/}. Each source is reported under its key: the file path,
 * or the content Uri's text.
 */
public final class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreBy = 100;
        private OnRenameListener renameListener;
        private OnNewCompressListener compressListener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<Uri> list) {
            sources.addAll(list);
            return this;
        }

        /** Size in KB up to which a file is left as it is. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            OnNewCompressListener listener = compressListener;
            main.post(listener::onStart);
            Thread worker = new Thread(() -> {
                for (Uri uri : sources) {
                    String key = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                    try {
                        File file = compress(uri, key);
                        main.post(() -> listener.onSuccess(key, file));
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> listener.onError(key, e));
                    }
                }
            }, "luban");
            worker.setDaemon(true);
            worker.start();
        }

        private File compress(Uri uri, String key) throws IOException {
            byte[] bytes;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                bytes = buffer.toByteArray();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            boolean small = bytes.length <= ignoreBy * 1024L || options.outWidth <= 0;
            if (small && "file".equals(uri.getScheme())) {
                return new File(key);
            }
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                    "luban_disk_cache");
            dir.mkdirs();
            File out = new File(dir, renameListener != null ? renameListener.rename(key)
                    : System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                if (small) {
                    os.write(bytes);
                } else {
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
                    // This stub writes the sampled bitmap as it is decoded, with no rotation,
                    // unlike Luban, which turns a JPEG upright by its EXIF orientation before
                    // compressing it.
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options)
                            .compress(Bitmap.CompressFormat.JPEG, 60, os);
                }
            }
            return out;
        }

        /** Luban's sample size for an image of width x height. */
        private static int sampleSize(int width, int height) {
            int longSide = Math.max(width + width % 2, height + height % 2);
            float scale = (float) Math.min(width + width % 2, height + height % 2) / longSide;
            if (scale > 0.5625f) {
                return longSide < 1664 ? 1 : longSide < 4990 ? 2 : longSide < 10240 ? 4 : Math.max(1, longSide / 1280);
            }
            return scale > 0.5f ? Math.max(1, longSide / 1280) : (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
