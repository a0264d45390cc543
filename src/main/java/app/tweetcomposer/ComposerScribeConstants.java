/*
 * String values for the composer's logged events, plus EVENT_BUILDER, a single static builder that
 * already holds the namespace, platform and component values. ComposerEventLogger starts every
 * event from this builder.
 */
package app.tweetcomposer;

import com.twitter.sdk.android.core.internal.scribe.e_2;

public final class ComposerScribeConstants {
    // identifies Composer events
    public static final String CLIENT_NAMESPACE = "tfw";

    // scribe platforms
    public static final String PLATFORM = "android";

    // scribe components
    public static final String COMPONENT = "composer";
    /**
     * SECTION and ELEMENT are empty strings, matching the "" values that ComposerEventLogger
     * passes itself.
     */
    public static final String SECTION = "";
    public static final String ELEMENT = "";
    public static final String ENTITY = "tweet";

    // scribe actions
    public static final String ACTION_CANCEL = "cancel";
    public static final String ACTION_IMPRESSION = "impression";

    public static final String ACTION_CLICK = "click";

    // Event builder used by the ComposerEventLogger classes
    public static final e_2.a_2 EVENT_BUILDER = new e_2.a_2()
            .c(CLIENT_NAMESPACE)
            .f(PLATFORM)
            .g(COMPONENT);
}
