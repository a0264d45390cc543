package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats measured values with '.' as decimal point and no grouping, rounding half up
 * (70.25 with 1 decimal gives "70.3"). Fixed forms keep their zeros ("70.0"); trimmed forms drop
 * them ("70"). Texts that are parsed back with Double.valueOf stay parsable.
 */
public final class NumberFormatUtil {
    private NumberFormatUtil() {
    }

    private static BigDecimal round(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP);
    }

    /** Fixed decimals: format(65.0, 2) gives "65.00". NaN and infinities give their Java names. */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return round(value, decimals).toPlainString();
    }

    /** One fixed decimal, e.g. BMI "22.0" or fat "18.5". */
    public static String format(double value) {
        return format(value, 1);
    }

    /** One fixed decimal, as pounds are always shown. */
    public static String formatShort(double value) {
        return format(value, 1);
    }

    private static String trimmed(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return round(value, decimals).stripTrailingZeros().toPlainString();
    }

    /** At most one decimal, trailing zero dropped: 60.0 gives "60", 60.25 gives "60.3". */
    public static String formatValue(double value) {
        return trimmed(value, 1);
    }

    /** At most one decimal, trailing zero dropped (BMI, score). */
    public static String formatNumber(double value) {
        return trimmed(value, 1);
    }

    /** At most two decimals, trailing zeros dropped: 65.50 gives "65.5". */
    public static String formatCompact(double value) {
        return trimmed(value, 2);
    }

    /**
     * The value with fixed decimals split at the point: splitNumber(65.47, 1) gives {"65", "5"};
     * with 0 decimals the second part is "".
     */
    public static String[] splitNumber(double value, int decimals) {
        String text = format(value, decimals);
        int dot = text.indexOf('.');
        return dot < 0 ? new String[]{text, ""} : new String[]{text.substring(0, dot), text.substring(dot + 1)};
    }

    public static String[] formatParts(double value, int decimals) {
        return splitNumber(value, decimals);
    }
}
