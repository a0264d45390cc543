/*
 * Checks a session's credentials by making an account request for it. Before the request, it
 * records an event through scribeService. The event is built from this class's string constants.
 * Any IOException or RuntimeException from the event or the request is swallowed, so verify
 * reports nothing back to the caller.
 */
package twittercard;

import com.twitter.sdk.android.core.internal.scribe.A_2;
import com.twitter.sdk.android.core.internal.scribe.a_2;
import com.twitter.sdk.android.core.internal.scribe.e_2;
import com.twitter.sdk.android.core.p_2;
import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.core.x_2;

import java.io.IOException;

public class CredentialVerifier implements Verifier<x_2> {
    public static final String SCRIBE_SECTION = "";
    public static final String SCRIBE_COMPONENT = "";
    public static final String SCRIBE_ELEMENT = "";
    public static final String SCRIBE_CREDENTIALS = "credentials";
    public static final String SCRIBE_IMPRESSION = "impression";
    public static final String PLATFORM_ANDROID = "android";

    public final AccountServiceFactory accountServiceFactory;
    public final a_2 scribeService;

    /**
     * Uses a new AccountServiceFactory and whatever A_2.a() returns; the two-argument constructor
     * lets tests pass their own factory and scribeService.
     */
    public CredentialVerifier() {
        this(new AccountServiceFactory(), A_2.a());
    }

    public CredentialVerifier(AccountServiceFactory accountServiceFactory, a_2 scribeService) {
        this.accountServiceFactory = accountServiceFactory;
        this.scribeService = scribeService;
    }

    public final void sendImpressionEvent() {
        // With no scribeService, no event is sent, but verify still goes on to make the account
        // request.
        if (scribeService == null) {
            return;
        }

        e_2 scribeEvent = new e_2.a_2()
                .c(PLATFORM_ANDROID)
                .f(SCRIBE_CREDENTIALS)
                .g(SCRIBE_COMPONENT)
                .d(SCRIBE_SECTION)
                .e(SCRIBE_ELEMENT)
                .b(SCRIBE_IMPRESSION)
                .a();

        scribeService.t(scribeEvent);
    }

    @Override
    public void verify(x_2 session) {
        // Called outside the try block, so an exception from createService reaches verify's caller
        // instead of being swallowed.
        final AccountService accountService = accountServiceFactory.createService(session);
        try {
            sendImpressionEvent();
            // Retrofit's execute() runs the request on the calling thread and blocks until it
            // finishes; the response is discarded, so only whether the request succeeds matters.
            accountService.verifyCredentials(true, false, false).execute();
        } catch (IOException ex) {
            // verification failures are ignored
        } catch (RuntimeException rux) {
            // verification failures are ignored
        }
    }

    /**
     * Kept as a separate class so tests can subclass it and return a stub AccountService.
     */
    public static class AccountServiceFactory {
        public AccountService createService(x_2 session) {
            return new p_2(session).d();
        }
    }
}
