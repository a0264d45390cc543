package app.util;

import logging.Logger;

/** Records the app's usage events in the log; no analytics service is reached. */
public final class Analytics {
    public static final String AGREEMENT_CLICK = "agreement_click";

    private Analytics() {
    }

    public static void logEvent(String event) {
        Logger.d("event %s", event);
    }
}
