/*
 * OkHttp interceptor that puts guest-token headers on outgoing requests. It asks the session
 * manager for a session via b(); when that session carries a token, it sends a copy of the request
 * with Authorization and x-guest-token headers, and otherwise the request goes out unchanged.
 * GuestAuthenticator reuses addAuthHeaders, so retried requests carry the same header format.
 */
package net.oauth;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.g_2;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    public final g_2 sessionManager;

    public AuthHeaderInterceptor(g_2 sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static void addAuthHeaders(Request.Builder requestBuilder, GuestAuthToken authToken) {
        // header() replaces any existing value, so applying this to a request that already has the
        // headers overwrites them instead of duplicating them.
        requestBuilder.header("Authorization", authToken.c() + ' ' + authToken.b());
        requestBuilder.header("x-guest-token", authToken.d());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        GuestAuthToken authToken = null;
        final Session session = sessionManager.b();
        if (session != null) {
            authToken = (GuestAuthToken) session.getAuthToken();
        }

        if (authToken != null) {
            Request.Builder requestBuilder = request.newBuilder();
            addAuthHeaders(requestBuilder, authToken);
            return chain.proceed(requestBuilder.build());
        }

        return chain.proceed(request);
    }
}
