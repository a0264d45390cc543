package app.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

/**
 * Fills a single HttpRequest. build returns that same instance, so builder calls made after build
 * still change it.
 */
public class HttpRequestBuilder {

    public HttpRequest request;

    public HttpRequestBuilder() {
        HttpRequest httpRequest = new HttpRequest();
        this.request = httpRequest;
        // The method defaults to GET unless method() is called.
        httpRequest.setMethod("GET");
    }

    public static HttpRequestBuilder create() {
        return new HttpRequestBuilder();
    }

    public HttpRequestBuilder url(String str) {
        this.request.setUrl(str);
        return this;
    }

    public HttpRequestBuilder body(byte[] bArr) {
        this.request.setBody(bArr);
        return this;
    }

    public HttpRequestBuilder bodyText(String str) throws UnsupportedEncodingException {
        this.request.setBodyText(str);
        return this;
    }

    public HttpRequestBuilder contentType(String str) {
        this.request.setContentType(str);
        return this;
    }

    public HttpRequestBuilder method(String str) {
        this.request.setMethod(str);
        return this;
    }

    public HttpRequestBuilder authorization(String str) {
        this.request.setAuthorization(str);
        return this;
    }

    public HttpRequestBuilder useCaches(boolean z) {
        this.request.setUseCaches(z);
        return this;
    }

    /**
     * The list is created on the first parameter. Duplicate keys are kept, and insertion order is
     * the order in the query.
     */
    public HttpRequestBuilder addQueryParam(String str, String str2) {
        List<Pair<String, String>> queryParams = this.request.getQueryParams();
        if (queryParams == null) {
            queryParams = new ArrayList<>();
            this.request.setQueryParams(queryParams);
        }
        queryParams.add(new Pair(str, str2));
        return this;
    }

    /**
     * Only the URL is checked: a null or empty URL throws, and nothing else is validated.
     */
    public HttpRequest build() {
        if (!TextUtils.isEmpty(this.request.getUrl())) {
            return this.request;
        }
        throw new IllegalArgumentException("Url cannot be empty!");
    }
}
