package logging;

import android.util.Log;

/**
 * The app's log: each call formats its message with String.format when arguments are given and
 * writes it to logcat under the current tag.
 */
public final class Logger {
    private static String tag = "qingqing";

    private Logger() {
    }

    /** Sets the tag of the following messages. */
    public static void tag(String newTag) {
        tag = newTag;
    }

    private static String format(Object message, Object... args) {
        String text = String.valueOf(message);
        return args == null || args.length == 0 ? text : String.format(text, args);
    }

    public static void d(Object message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void debug(Object message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void info(Object message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void log(Object message, Object... args) {
        Log.i(tag, format(message, args));
    }

    public static void print(Object message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public static void e(Object message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void error(Object message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
