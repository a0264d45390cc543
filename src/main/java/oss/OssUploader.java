/*
 * Uploads a local file to the fixed bucket through the OSS client and relays the outcome to an
 * UploadCallback. upload builds a random key under images/ that keeps the file's extension,
 * attaches progress reporting and starts an asynchronous put, returning its task. On success it
 * presigns a public URL for that key and posts onSuccess to the main thread; failures are posted
 * there too, while progress is called straight from the SDK's thread.
 */
package oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.UUID;

/**
 * Uploads local images to the app's OSS bucket. Each file gets a new key under "images/" (keeping
 * its extension); success and failure are reported on the main thread, progress on the upload
 * thread.
 */
public class OssUploader {
    public static final String BUCKET = "qingqing";

    private final OSS oss;
    private final Handler main = new Handler(Looper.getMainLooper());

    public OssUploader(OSS oss) {
        this.oss = oss;
    }

    public OSSAsyncTask<PutObjectResult> upload(String path, UploadCallback callback) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // The dot must come after the last slash and not be the first character: "a/b.png" gives
        // ".png", while "v1.2/file" and ".cfg" give ".jpg".
        String ext = dot > 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : ".jpg";
        // 32 hex digits without hyphens, so repeated uploads of one file get separate keys.
        String key = "images/" + UUID.randomUUID().toString().replace("-", "") + ext;
        PutObjectRequest request = new PutObjectRequest(BUCKET, key, String.valueOf(path));
        request.setProgressCallback(callback::onProgress);
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // The URL is signed on the SDK's thread before posting, so the callback receives a
                // ready address.
                String url = oss.presignPublicObjectURL(BUCKET, key);
                main.post(() -> callback.onSuccess(req, result, url));
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException,
                                  ServiceException serviceException) {
                main.post(() -> callback.onFailure(req, clientException, serviceException));
            }
        });
    }

    /** The outcome of one upload; url is the object's public address. */
    public interface UploadCallback {

        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }
}
