/*
 * Signs every request with an OAuth 1.0a Authorization header that OAuth1aHeaders builds from the
 * auth config and the session's token. intercept first rewrites the URL so each query name and
 * value is percent-encoded by UrlEncodingUtils, then computes the header over that rewritten URL
 * plus any POST form fields. The order matters: the header is derived from the URL that is
 * actually sent.
 */
package net.oauth;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.internal.oauth.OAuth1aHeaders;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OAuthSigningInterceptor implements Interceptor {


    public final Session<? extends TwitterAuthToken> sessionProvider;
    public final TwitterAuthConfig authConfig;

    public OAuthSigningInterceptor(
            Session<? extends TwitterAuthToken> sessionProvider,
            TwitterAuthConfig authConfig) {
        this.sessionProvider = sessionProvider;
        this.authConfig = authConfig;
    }

    public String buildOAuthHeader(Request request) throws IOException {
        final OAuth1aHeaders oAuthHeaders = new OAuth1aHeaders();
        final String authHeader = oAuthHeaders.getAuthorizationHeader(authConfig, sessionProvider.getAuthToken(),
                null, request.method(), request.url().toString(),
                collectFormParams(request));
        return authHeader;
    }

    public Map<String, String> collectFormParams(Request request) throws IOException {
        final Map<String, String> params = new HashMap<>();
        // Only POST requests with a FormBody contribute parameters; any other body adds nothing. A
        // repeated field name keeps only its last value in the map.
        if ("POST".equals(request.method().toUpperCase(Locale.US))) {
            final RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                final FormBody body = (FormBody) requestBody;
                for (int i = 0; i < body.size(); i++) {
                    params.put(body.encodedName(i), body.value(i));
                }
            }
        }
        return params;
    }

    public HttpUrl encodeUrlQuery(HttpUrl url) {
        // query(null) clears the query, then each pair is re-added in its original order. HttpUrl
        // hands back decoded names and values, so percentEncode encodes them again; for example, a
        // value a b becomes a%20b.
        final HttpUrl.Builder builder = url.newBuilder().query(null);

        final int size = url.querySize();
        for (int i = 0; i < size; i++) {
            builder.addEncodedQueryParameter(UrlEncodingUtils.percentEncode(url.queryParameterName(i)),
                    UrlEncodingUtils.percentEncode(url.queryParameterValue(i)));
        }

        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = request.newBuilder()
                .url(encodeUrlQuery(request.url()))
                .build();
        request = request.newBuilder()
                .header("Authorization", buildOAuthHeader(request))
                .build();
        return chain.proceed(request);
    }
}
