/*
 * OkHttp Authenticator that retries a request the server rejected for authentication, using a
 * guest token. It rebuilds a GuestSession from the headers the failed request carried, passes it
 * to the session manager's d(), and if a session with a token comes back, resends the original
 * request with headers from AuthHeaderInterceptor.addAuthHeaders. Returning null tells OkHttp to
 * stop and deliver the failed response.
 */
package net.oauth;

import com.twitter.sdk.android.core.GuestSession;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.g_2;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class GuestAuthenticator implements Authenticator {

    public static final int MAX_RETRIES = 2;
    public final g_2 sessionManager;

    public GuestAuthenticator(g_2 sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Counts the failed response plus every priorResponse behind it. With MAX_RETRIES at 2, a
     * first failure (count 1) may retry, but a failure of that retry (count 2) may not, so each
     * request is retried at most once.
     */
    public boolean isRetryAllowed(Response response) {
        int responseCount = 1;
        while ((response = response.priorResponse()) != null) {
            ++responseCount;
        }
        return responseCount < MAX_RETRIES;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return buildRetryRequest(response);
    }

    /**
     * Builds a session from the auth headers of the failed request, hands it to the session
     * manager and retries the request with the token that comes back.
     */
    public Request buildRetryRequest(Response response) {
        if (isRetryAllowed(response)) {
            Session session = sessionManager.d(extractGuestAuth(response));

            GuestAuthToken authToken = null;
            if (session != null) {
                authToken = (GuestAuthToken) session.getAuthToken();
            }

            if (authToken != null) {
                return withGuestToken(response.request(), authToken);
            }
        }

        return null;
    }

    public Request withGuestToken(Request request, GuestAuthToken authToken) {
        final Request.Builder requestBuilder = request.newBuilder();
        AuthHeaderInterceptor.addAuthHeaders(requestBuilder, authToken);
        return requestBuilder.build();
    }

    public GuestSession extractGuestAuth(Response response) {
        final Headers headers = response.request().headers();
        final String authString = headers.get("Authorization");
        final String guestToken = headers.get("x-guest-token");
        if (authString != null && guestToken != null) {
            // Only the exact lowercase "bearer " prefix is stripped, and the token type is always
            // set to bearer. If either header is absent the method returns null.
            final GuestAuthToken token =
                    new GuestAuthToken("bearer", authString.replace("bearer ", ""), guestToken);
            return new GuestSession(token);
        }

        return null;
    }
}
