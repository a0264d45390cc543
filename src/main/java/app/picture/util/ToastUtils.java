/*
 * Shows short toasts on the main thread, posting there when called from another thread. A repeat
 * of the same text within one second is dropped. The time and text of the last toast are kept in
 * static fields that every call reads.
 */
package app.picture.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.lifecycle.ActivityTracker;
import app.thread.ThreadUtils;

public class ToastUtils {

    /**
     * 最小显示间隔（毫秒）
     */
    public static final long MIN_INTERVAL = 1000;

    /**
     * 上次显示 Toast 的时间
     */
    public static long lastToastTime;

    /**
     * 上次显示 Toast 的消息
     */
    public static String lastMessage;

    public static void show2(final Context context, final String msg) {
        // 如果消息太频繁且内容相同，不显示
        if (isTooFrequent() && TextUtils.equals(msg, lastMessage)) {
            return;
        }
        // Prefers the tracked current context and falls back to the application context when none
        // is tracked.
        Context context1 = ActivityTracker.getInstance().getCurrentContext();
        final Context context2 = context1 == null ? context.getApplicationContext() : context1;
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(context2, msg, Toast.LENGTH_SHORT).show();
            setLastMessage(msg);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The context is resolved again inside the runnable because the tracked
                    // context may change before the posted task runs.
                    Context context3 = ActivityTracker.getInstance().getCurrentContext();
                    Context context4 = context3 == null ? context.getApplicationContext() : context3;
                    Toast.makeText(context4, msg, Toast.LENGTH_SHORT).show();
                    // On this path lastMessage updates only when the posted task runs, so a second
                    // identical call made before then still passes the text check.
                    setLastMessage(msg);
                }
            });
        }
    }

    /**
     * Returns true if fewer than MIN_INTERVAL ms have passed since the stored time; otherwise it
     * stores now. E.g. a toast at 0 ms, then the same text at 500 ms is dropped, while a different
     * text at 500 ms still shows but leaves the stored time at 0.
     */
    public static boolean isTooFrequent() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastToastTime;
        if (timeDiff < MIN_INTERVAL) {
            return true;
        }

        lastToastTime = currentTime;
        return false;
    }

    public static String setLastMessage(String msg) {
        lastMessage = msg;
        return msg;
    }
}
