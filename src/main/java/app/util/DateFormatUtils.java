package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Date parsing that answers null for a text the format can't read. */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    public static Date parseDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
