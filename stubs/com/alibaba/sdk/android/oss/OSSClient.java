/*
 * Unlike the SDK, which addresses a bucket as a subdomain of the endpoint host, this client puts
 * the bucket in the URL path for both uploads and public URLs, and it signs only through an
 * OSSCustomSignerCredentialProvider.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Stand-in for the OSS SDK's OSSClient. An upload is an HTTP PUT of the file's bytes to
 * {@code <endpoint>/<bucket>/<objectKey>}, with Date, Content-Type and the Authorization header that
 * the custom signer returns for the OSS string to sign
 * {@code "PUT\n\n<Content-Type>\n<Date>\n/<bucket>/<objectKey>"}.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient http;
    private final ExecutorService executor;
    private final int maxErrorRetry;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        ClientConfiguration c = conf != null ? conf : new ClientConfiguration();
        String url = endpoint.trim().contains("://") ? endpoint.trim() : "http://" + endpoint.trim();
        this.endpoint = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.credentialProvider = credentialProvider;
        this.http = new OkHttpClient.Builder()
                .connectTimeout(c.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(c.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(c.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
        this.executor = Executors.newFixedThreadPool(Math.max(1, c.maxConcurrentRequest), r -> {
            Thread t = new Thread(r, "oss-android-upload");
            t.setDaemon(true);
            return t;
        });
        this.maxErrorRetry = Math.max(0, c.maxErrorRetry);
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // The object key is appended as it stands, whereas the SDK URL-encodes it.
        return endpoint + "/" + bucketName + "/" + objectKey;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("File does not exist: " + file);
        }
        String guessed = URLConnection.guessContentTypeFromName(file.getName());
        String contentType = guessed != null ? guessed : "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        // Any other credential provider gives no signature here, so the upload fails with a
        // ClientException, where the SDK would sign the request with that provider's credentials.
        String authorization = credentialProvider instanceof OSSCustomSignerCredentialProvider
                ? ((OSSCustomSignerCredentialProvider) credentialProvider)
                        .signContent("PUT\n\n" + contentType + "\n" + date + "\n" + resource)
                : null;
        if (authorization == null) {
            throw new ClientException("Signing the request failed");
        }
        Request httpRequest = new Request.Builder()
                .url(endpoint + resource)
                .header("Date", date)
                .header("Authorization", authorization)
                .put(fileBody(request, file, MediaType.parse(contentType)))
                .build();
        for (int attempt = 0; ; attempt++) {
            try (Response response = http.newCall(httpRequest).execute()) {
                String requestId = response.header("x-oss-request-id");
                if (response.isSuccessful()) {
                    return new PutObjectResult(response.code(), response.header("ETag"), requestId);
                }
                String body = response.body() != null ? response.body().string() : "";
                String message = xmlTag(body, "Message");
                throw new ServiceException(response.code(), message != null ? message : body,
                        xmlTag(body, "Code"), requestId, xmlTag(body, "HostId"), body);
            } catch (IOException e) {
                if (attempt >= maxErrorRetry) {
                    throw new ClientException(e.toString(), e);
                }
            }
        }
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(executor.submit(() -> {
            try {
                PutObjectResult result = putObject(request);
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
                return result;
            } catch (ClientException e) {
                if (callback != null) {
                    callback.onFailure(request, e, null);
                }
                throw e;
            } catch (ServiceException e) {
                if (callback != null) {
                    callback.onFailure(request, null, e);
                }
                throw e;
            }
        }));
    }

    /** The file's bytes, reporting progress to the request's callback as they are written. */
    private static RequestBody fileBody(PutObjectRequest request, File file, MediaType type) {
        long total = file.length();
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
                long sent = 0;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.emit();
                        sent += n;
                        if (progress != null) {
                            progress.onProgress(request, sent, total);
                        }
                    }
                }
            }
        };
    }

    private static String xmlTag(String xml, String tag) {
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        return start < 0 || end < start ? null : xml.substring(start + tag.length() + 2, end);
    }
}
