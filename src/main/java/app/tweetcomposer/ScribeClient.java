/*
 * One-method sink for an event and its item list; ScribeClientAdapter implements it.
 */
package app.tweetcomposer;

import com.twitter.sdk.android.core.internal.scribe.e_2;
import com.twitter.sdk.android.core.internal.scribe.w_2;

import java.util.List;

public interface ScribeClient {
    void send(e_2 event, List<w_2> items);
}
