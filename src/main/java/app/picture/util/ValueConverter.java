/*
 * Converts loosely typed values to booleans, numbers and strings by parsing their toString() text.
 * Null or unparsable input returns a default instead of throwing, and the one-argument overloads
 * pass false or 0 as that default.
 */
package app.picture.util;

public class ValueConverter {

    public static boolean toBoolean(Object obj) {
        return toBoolean(obj, false);
    }

    public static boolean toBoolean(Object obj, boolean defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        try {
            // Only the exact trimmed text "false" gives false, so "FALSE", "0" or "no" all yield
            // true.
            return !"false".equals(obj.toString().trim().trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int toInt(Object obj) {
        return toInt(obj, 0);
    }

    public static int toInt(Object obj, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        try {
            String str = obj.toString().trim();
            // Only the text before the last dot is parsed, which truncates toward zero. "12.9"
            // gives 12 and "-3.7" gives -3. ".5" (empty prefix), "1.2.3" (prefix "1.2") and
            // anything beyond the int range return the default.
            return str.contains(".") ?
                    Integer.parseInt(str.substring(0, str.lastIndexOf("."))) :
                    Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(Object obj) {
        return toLong(obj, 0);
    }

    public static long toLong(Object obj, long defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        try {
            String str = obj.toString().trim();
            // Uses the same truncation as toInt but with the long range, e.g. "1500.99" gives
            // 1500.
            return str.contains(".") ?
                    Long.parseLong(str.substring(0, str.lastIndexOf("."))) :
                    Long.parseLong(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float toFloat(Object obj) {
        return toFloat(obj, 0);
    }

    public static float toFloat(Object obj, long defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(obj.toString().trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double toDouble(Object obj) {
        return toDouble(obj, 0);
    }

    public static double toDouble(Object obj, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        try {
            return Double.parseDouble(obj.toString().trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String toSafeString(Object obj) {
        String value = "";
        try {
            // A null obj throws here, which is caught, so the empty string is returned.
            value = obj.toString();
        } catch (Exception e) {

        }
        return value;
    }

    public static <T> T orDefault(Object obj, T defaultValue) {
        // The cast is unchecked, so a value of the wrong type fails only where the caller uses the
        // result as T.
        return obj == null ? defaultValue : (T) obj;
    }
}
