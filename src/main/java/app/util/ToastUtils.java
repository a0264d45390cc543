/*
 * Shows toasts on the app context. Every public method passes through show with a short duration,
 * except showLong and showLongToast, which use LENGTH_LONG.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/** Shows toasts of a string resource id or a text. */
public final class ToastUtils {
    private ToastUtils() {
    }

    private static void show(Object message, int duration) {
        Context context = AppUtils.getAppContext();
        // An Integer is treated as a string resource id and resolved with getText, so a boxed
        // plain number is looked up as an id too. Anything else goes through String.valueOf, so
        // null shows "null".
        CharSequence text = message instanceof Integer ? context.getText((Integer) message) : String.valueOf(message);
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void show(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Object message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Object message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showMessage(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showHint(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showNotice(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showTip(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Object message) {
        show(message, Toast.LENGTH_SHORT);
    }
}
