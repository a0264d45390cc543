/*
 * Copies a string to the system clipboard as plain text, using the application context so callers
 * need no Context.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts plain text on the system clipboard. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) AppUtils.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // A null text becomes an empty clip rather than an error.
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static void copyText(String text) {
        copy(text);
    }
}
