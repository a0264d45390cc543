/*
 * Turns listener events into logged events. Each event starts from the shared EVENT_BUILDER, has
 * its own values filled in, and is sent through the ScribeClient with an empty item list. onClick
 * passes the link in the place where onImpression passes an empty string.
 */
package app.tweetcomposer;

import com.twitter.sdk.android.core.internal.scribe.e_2;
import com.twitter.sdk.android.core.internal.scribe.w_2;

import java.util.Collections;

public class ComposerEventLogger implements ComposerEventListener {

    public final ScribeClient scribeClient;

    public ComposerEventLogger(ScribeClient scribeClient) {
        // Fails at construction time rather than on the first event.
        if (scribeClient == null) {
            throw new NullPointerException("scribeClient must not be null");
        }
        this.scribeClient = scribeClient;
    }

    @Override
    public void onImpression() {
        final e_2 impressionEvent = ComposerScribeConstants.EVENT_BUILDER
                .d("")
                .e("")
                .b("impression")
                .a();
        scribeClient.send(impressionEvent, Collections.<w_2>emptyList());
    }

    @Override
    public void onClick(String link) {
        final e_2 clickEvent = ComposerScribeConstants.EVENT_BUILDER
                .d("")
                .e(link)
                .b("click")
                .a();
        scribeClient.send(clickEvent, Collections.<w_2>emptyList());
    }
}
