/*
 * Adapts ScribeClient to a held service object. A null service turns every send into a no-op, so
 * construction needs no check and callers never see an error for a missing service.
 */
package app.tweetcomposer;

import com.twitter.sdk.android.core.internal.scribe.a_2;
import com.twitter.sdk.android.core.internal.scribe.e_2;
import com.twitter.sdk.android.core.internal.scribe.w_2;

import java.util.List;

/**
 * Delegates method calls to {@link com.twitter.sdk.android.core.internal.scribe.a_2}.
 */
public class ScribeClientAdapter implements ScribeClient {

    public final a_2 scribeService;

    public ScribeClientAdapter(a_2 scribeService) {
        this.scribeService = scribeService;
    }

    @Override
    public void send(e_2 event, List<w_2> items) {
        if (scribeService != null) {
            scribeService.r(event, items);
        }
    }
}
