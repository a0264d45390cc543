package util;

import java.util.Locale;

/** Text forms of sizes. */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** Bytes as B, KB, MB or GB with up to two decimals, e.g. 1536 → "1.5KB". */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f", value).replaceAll("\\.?0+$", "") + units[i];
    }
}
