/*
 * Streams a file from a full URL to a local path and reports start, progress, finish or failure to
 * a PdfDownloadCallback. download enqueues the request, and its response handler copies the body
 * to disk through save. A failed or cancelled save deletes the partial file before reporting.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import download.PdfDownloadCallback;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file (the report PDF) to a local path. The callback runs on the download thread;
 * cancelling the returned call stops the transfer and reports a failure.
 */
public final class PdfDownloader {
    /**
     * Runnable::run hands Retrofit callbacks over on the OkHttp thread instead of the main thread,
     * so the disk writes in onResponse stay off the UI thread.
     */
    private static final Api API = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(new OkHttpClient())
            .callbackExecutor(Runnable::run)
            .build()
            .create(Api.class);

    private PdfDownloader() {
    }

    interface Api {
        @Streaming
        @GET
        Call<ResponseBody> get(@Url String url);
    }

    public static Call<ResponseBody> download(String url, String path, PdfDownloadCallback callback) {
        Call<ResponseBody> call = API.get(url);
        callback.onStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // An error status or a missing body reports only the code, e.g. "HTTP 404", and no
                // file is written.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onFailure("HTTP " + response.code());
                    return;
                }
                try {
                    save(c, response.body(), new File(path), callback);
                    callback.onFinish(path);
                } catch (IOException e) {
                    new File(path).delete();
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                callback.onFailure(String.valueOf(t.getMessage()));
            }
        });
        return call;
    }

    private static void save(Call<ResponseBody> call, ResponseBody body, File file, PdfDownloadCallback callback)
            throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long done = 0;
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (call.isCanceled()) {
                    throw new IOException("Canceled");
                }
                out.write(buffer, 0, n);
                done += n;
                // Progress fires only when the whole percent changes: with total 1000000, the
                // first 8192 bytes report 0 and 16384 report 1; an unknown length reports none.
                if (total > 0 && (int) (done * 100 / total) != percent) {
                    percent = (int) (done * 100 / total);
                    callback.onProgress(percent);
                }
            }
        }
    }
}
