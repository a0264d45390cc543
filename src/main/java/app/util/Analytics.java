/*
 * Defines the app's usage event names, labels and parameter keys as constants, and writes each
 * event as a debug line through Logger. Every public method ends in Logger.d: the single-argument
 * forms go through logEvent(event), the labelled one through logEvent(event, label), and the map
 * forms through logEventWithParams.
 */
package app.util;

import logging.Logger;

import java.util.Map;

/** Records the app's usage events in the log; no analytics service is reached. */
public final class Analytics {
    public static final String AGREEMENT_CLICK = "agreement_click";
    public static final String HELP_CLICK = "help_click";
    public static final String EVENT_HELP = "help";
    public static final String EVENT_HELP_CLICK = "report_help_click";
    public static final String EVENT_FAQ = "faq";
    public static final String EVENT_WEIGHING_FAQ = "weighing_faq";

    public static final String ALL_TAB = "community_all_tab";
    public static final String COMMUNITY_REFRESH = "community_refresh";
    public static final String PAGE_USER_SEARCH = "user_search";
    public static final String USER_PROFILE = "user_profile";
    public static final String COMMENT_EVENT = "article_comment";
    public static final String PRAISE_EVENT = "article_praise";
    /**
     * Holds the same string as PRAISE_EVENT, so both names log the same event.
     */
    public static final String EVENT_ARTICLE_PRAISE = PRAISE_EVENT;
    public static final String PRAISE_LIKE = "like";
    public static final String PRAISE_CANCEL = "cancel";
    /**
     * PRAISE_ON and PRAISE_OFF hold the same strings as the like and cancel labels.
     */
    public static final String PRAISE_ON = PRAISE_LIKE;
    public static final String PRAISE_OFF = PRAISE_CANCEL;

    public static final String EVENT_SEND = "article_send";
    public static final String KEY_LOCATION = "location";
    public static final String VALUE_LOCATION_YES = "with_location";
    public static final String VALUE_LOCATION_NO = "without_location";
    /**
     * This key and VALUE_ANONYMOUS_YES are the same string, so a map with both reads
     * {anonymous=anonymous}.
     */
    public static final String KEY_ANONYMOUS = "anonymous";
    public static final String VALUE_ANONYMOUS_YES = "anonymous";
    public static final String VALUE_ANONYMOUS_NO = "named";

    public static final String EVENT_CATEGORY = "voice";
    public static final String VOICE_ON = "voice_on";
    public static final String VOICE_OFF = "voice_off";

    public static final String EVENT_GOOGLE_FIT = "google_fit";
    public static final String KEY_ACTION = "action";
    public static final String ACTION_SWITCH = "switch";
    public static final String ACTION_AUTH_CANCEL = "auth_cancel";

    /** The Fitbit connection event. */
    public static final String EVENT_NAME = "fitbit";
    /**
     * Key and value that go with EVENT_NAME in a parameter map.
     */
    public static final String KEY_CATEGORY = "category";
    public static final String VALUE_CATEGORY = "fitbit_connect";

    private Analytics() {
    }

    public static void logEvent(String event) {
        // The event is passed as an argument to the format, not used as the format itself.
        Logger.d("event %s", event);
    }

    public static void logEvent(String event, String label) {
        Logger.d("event %s: %s", event, label);
    }

    public static void logEventWithLabel(String event, String label) {
        logEvent(event, label);
    }

    public static void logEventWithParams(String event, Map<String, String> params) {
        // The map is written through its own toString, so the entry order is whatever the map's
        // implementation gives.
        Logger.d("event %s %s", event, params);
    }

    /**
     * onEvent, track(String) and trackEvent only forward to logEvent, so all three log the same
     * line.
     */
    public static void onEvent(String event) {
        logEvent(event);
    }

    public static void track(String event) {
        logEvent(event);
    }

    public static void track(String event, Map<String, String> params) {
        logEventWithParams(event, params);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }
}
