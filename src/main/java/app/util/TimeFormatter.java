package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Post and message times relative to now in the device language, e.g. "5 min. ago",
 * "3 hours ago", "Yesterday"; older than a week shows the date.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(Context context, Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        // A clock a little ahead on the server must not give "in 2 minutes".
        long time = Math.min(date.getTime(), now);
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.SECOND_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public static String formatTime(Context context, Date date) {
        return format(context, date);
    }
}
