/*
 * Holds the settings of one HTTP call and runs it over HttpURLConnection. execute builds the URL
 * from url plus any encoded query parameters, opens the connection, and lets configureConnection
 * apply the method, caching, headers and body. It then reads the whole response into an
 * HttpResponse and disconnects. The fields are read only when execute runs, so setters affect the
 * next call, and both synchronized methods lock the same instance, which the nested call re-enters
 * without blocking.
 */
package app.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

public class HttpRequest {

    public String authorization;
    public byte[] body;
    public String contentType;
    public String method;
    public List<Pair<String, String>> queryParams;
    public String url;
    public boolean useCaches;

    /**
     * Each name and value is URL-encoded as UTF-8 and the pairs are joined with &, so [(q, a b),
     * (n, 1)] gives q=a+b&n=1; an empty list gives an empty string.
     */
    public final String encodeParams(List<Pair<String, String>> list) throws UnsupportedEncodingException {
        List<String> pairs = new ArrayList<>();
        for (Pair<String, String> param : list) {
            pairs.add(URLEncoder.encode(param.first, "UTF-8") + "=" + URLEncoder.encode(param.second, "UTF-8"));
        }
        return TextUtils.join("&", pairs);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so the result holds every byte
     * in arrival order.
     */
    public byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[1024];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    public synchronized HttpResponse execute() throws IOException {
        HttpURLConnection httpURLConnection;
        List<Pair<String, String>> list = queryParams;
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // Query parameters are appended only when the list is non-null; a non-null empty list
        // still yields a trailing ? with nothing after it.
        sb.append(list != null ? "?" + encodeParams(queryParams) : "");
        httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(sb.toString()).openConnection();
            configureConnection(httpURLConnection);
            httpURLConnection.connect();
            // HttpURLConnection.getInputStream throws for error status codes, so those responses
            // end in the catch below rather than becoming an HttpResponse.
            HttpResponse httpResponse = new HttpResponse(httpURLConnection.getResponseCode(), readFully(httpURLConnection.getInputStream()));
            httpURLConnection.disconnect();
            return httpResponse;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
    }

    /**
     * The method, caching and headers are set before getOutputStream, because opening the output
     * stream starts the request.
     */
    public final synchronized void configureConnection(HttpURLConnection httpURLConnection) throws IOException {
        OutputStream outputStream = null;
        httpURLConnection.setRequestMethod(method);
        httpURLConnection.setUseCaches(useCaches);
        if (!TextUtils.isEmpty(authorization)) {
            httpURLConnection.setRequestProperty("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(contentType)) {
            httpURLConnection.setRequestProperty("Content-Type", contentType);
        }
        byte[] bArr = this.body;
        // A null or empty body sends Content-Length 0 and never opens the output stream; otherwise
        // the header is the byte count, for example 5 for a 5-byte body.
        if (bArr != null && bArr.length != 0) {
            httpURLConnection.setRequestProperty("Content-Length", Integer.toString(bArr.length));
            try {
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(this.body);
            } catch (Throwable th) {
                if (outputStream != null) {
                    outputStream.close();
                }
                throw th;
            }
            outputStream.close();
        } else {
            httpURLConnection.setRequestProperty("Content-Length", "0");
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBodyLength() {
        byte[] bArr = this.body;
        if (bArr != null) {
            return bArr.length;
        }
        return 0;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * Encodes the text as UTF-8, so the body length counts bytes rather than characters.
     */
    public void setBodyText(String text) throws UnsupportedEncodingException {
        setBody(text.getBytes("UTF-8"));
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
    }

    public boolean isUseCaches() {
        return this.useCaches;
    }

    public List<Pair<String, String>> getQueryParams() {
        return this.queryParams;
    }

    public void setQueryParams(List<Pair<String, String>> queryParams) {
        this.queryParams = queryParams;
    }
}
