package app.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Conversions between date texts, Dates and millisecond timestamps with a caller-given format.
 * A null date formats as "" and a text the format can't read parses as null.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static String format(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }

    /** The date in the given SimpleDateFormat pattern (default locale), e.g. "HH:mm". */
    public static String format(Date date, String pattern) {
        return format(date, new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()));
    }

    public static String formatDate(Date date, DateFormat format) {
        return format(date, format);
    }

    public static String formatDate(long millis, DateFormat format) {
        return format(new Date(millis), format);
    }

    public static String formatTime(long millis, DateFormat format) {
        return formatDate(millis, format);
    }

    public static String formatMillis(long millis, DateFormat format) {
        return formatDate(millis, format);
    }

    public static String formatDateTime(long millis, DateFormat format) {
        return formatDate(millis, format);
    }

    public static Date parse(String text, DateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, DateFormat format) {
        return parse(text, format);
    }

    /** Milliseconds of the text, or -1 when it can't be parsed. */
    public static long toMillis(String text, DateFormat format) {
        Date date = parse(text, format);
        return date == null ? -1 : date.getTime();
    }

    public static Date fromMillis(long millis) {
        return new Date(millis);
    }

    public static Date formatTimestamp(long millis) {
        return fromMillis(millis);
    }

    /** |a - b| counted in units of unitMillis, e.g. 86400000 for days. */
    public static long getTimeDiff(long a, long b, long unitMillis) {
        return Math.abs(a - b) / unitMillis;
    }

    /** The span between two date texts in units of unitMillis; a text that can't be parsed counts as 0 ms. */
    public static long getTimeSpan(String a, String b, DateFormat format, long unitMillis) {
        return getTimeDiff(Math.max(toMillis(a, format), 0), Math.max(toMillis(b, format), 0), unitMillis);
    }
}
