/*
 * Fluent builder that fills one HttpRequest, starting with method GET, and hands that same object
 * back from build after checking the URL. Because build does not copy, later builder calls still
 * change a request that was already returned.
 */
package app.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

public class HttpRequestBuilder {

    public HttpRequest request;

    public HttpRequestBuilder() {
        this.request = new HttpRequest();
        this.request.setMethod("GET");
    }

    public static HttpRequestBuilder create() {
        return new HttpRequestBuilder();
    }

    public HttpRequestBuilder url(String url) {
        this.request.setUrl(url);
        return this;
    }

    public HttpRequestBuilder body(byte[] body) {
        this.request.setBody(body);
        return this;
    }

    public HttpRequestBuilder bodyText(String text) throws UnsupportedEncodingException {
        this.request.setBodyText(text);
        return this;
    }

    public HttpRequestBuilder contentType(String contentType) {
        this.request.setContentType(contentType);
        return this;
    }

    public HttpRequestBuilder method(String method) {
        this.request.setMethod(method);
        return this;
    }

    public HttpRequestBuilder authorization(String authorization) {
        this.request.setAuthorization(authorization);
        return this;
    }

    public HttpRequestBuilder useCaches(boolean useCaches) {
        this.request.setUseCaches(useCaches);
        return this;
    }

    /**
     * The list is created on first use and keeps insertion order; a repeated name is added again
     * rather than replaced, so a=1 then a=2 encodes as a=1&a=2.
     */
    public HttpRequestBuilder addQueryParam(String name, String value) {
        List<Pair<String, String>> queryParams = this.request.getQueryParams();
        if (queryParams == null) {
            queryParams = new ArrayList<>();
            this.request.setQueryParams(queryParams);
        }
        queryParams.add(new Pair<>(name, value));
        return this;
    }

    public HttpRequest build() {
        // TextUtils.isEmpty treats both null and empty as missing, so build fails unless url was
        // given a non-empty value.
        if (!TextUtils.isEmpty(this.request.getUrl())) {
            return this.request;
        }
        throw new IllegalArgumentException("Url cannot be empty!");
    }
}
