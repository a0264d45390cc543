package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.quanolin.share.share.VTImage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import share.util.ShareImageUtils;

/**
 * Readies a share image before a channel sends it. A local file (or no image) is ready and the
 * task runs at once. A web, resource or bitmap image is loaded off the main thread and saved to
 * the share file; the image then holds both that file and the bitmap, and the task runs on the
 * main thread. If loading fails the image is left as it was.
 */
public class ImagePreparer {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void prepare(Context context, VTImage image, Runnable task) {
        if (image == null || image.isLocal() || image.isUnknown()) {
            task.run();
            return;
        }
        new Thread(() -> {
            Bitmap bitmap = image.getBitmap();
            try {
                if (image.isNet()) {
                    try (InputStream in = new URL(image.getUrl()).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else if (image.isRes()) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), image.getResId());
                }
            } catch (Exception e) {
                bitmap = null;
            }
            if (bitmap != null) {
                String path = ShareImageUtils.saveBitmapToFile(context, bitmap);
                image.url = null;
                image.bitmap = bitmap;
                if (path != null) image.file = new File(path);
            }
            main.post(task);
        }).start();
    }
}
