/*
 * Keeps process-wide screen values (density, size, metrics, status bar height) in static fields
 * and provides dp conversion and posting of work to the main thread. init must run before the
 * other members are relied on: until it does, density stays 1, so dpToPx returns the unscaled dp
 * value rounded up. init fills density, then the display metrics normalised to portrait, then the
 * status bar height. Runnables are posted to a single Handler bound to the main Looper.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    /**
     * Holds 1 until init runs; dpToPx multiplies by this value.
     */
    public static float density = 1;
    public static Point screenSize = new Point();
    public static DisplayMetrics screenMetrics = new DisplayMetrics();
    /**
     * Bound to the main Looper, so everything posted through it runs on the UI thread whatever
     * thread calls post.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int statusBarHeight = 0;

    /**
     * A null runnable is ignored rather than passed to the Handler.
     */
    public static void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Order matters: density comes from the context's resources, while the status bar height is
     * read from the system resources.
     */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        updateDisplayMetrics(context);
        statusBarHeight = getStatusBarHeight();
    }

    /**
     * If the lookup throws, the exception is printed and the fields keep their earlier values; the
     * portrait normalisation below still runs on them.
     */
    public static void updateDisplayMetrics(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(screenMetrics);
                    display.getSize(screenSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (screenMetrics != null) {
            // Swaps the dimensions so height is at least width; for example, a landscape reading
            // of 1920 wide and 1080 high becomes 1080 wide and 1920 high.
            if (screenMetrics.heightPixels < screenMetrics.widthPixels) {
                int h = screenMetrics.heightPixels;
                screenMetrics.heightPixels = screenMetrics.widthPixels;
                screenMetrics.widthPixels = h;
            }
        }
        if (screenSize != null) {
            if (screenSize.y < screenSize.x) {
                int h = screenSize.y;
                screenSize.y = screenSize.x;
                screenSize.x = h;
            }
        }
    }

    public static int dpToPx(float dp) {
        if (dp == 0) {
            return 0;
        }
        // Rounds up; for example, density 2.75 and 10 dp gives 27.5, which becomes 28 px.
        return (int) Math.ceil(density * dp);
    }


    public static void post(Runnable run) {
        postDelayed(run, 0);
    }

    /**
     * 在主线程执行，不阻塞当前线程
     */
    public static void postDelayed(Runnable run, long delay) {
        // A delay of 0 takes the plain post path; any other value is passed to postDelayed.
        if (delay == 0) {
            mainHandler.post(run);
        } else {
            mainHandler.postDelayed(run, delay);
        }
    }

    /**
     * 获取sdk版本名称
     */
    public static String getSdkName() {
        try {
            return Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if reading the string field threw; it falls back to the integer level as
        // text, which is "0" if that read also failed.
        return String.valueOf(getSdkInt());
    }

    /**
     * 获取sdk版本号
     */
    public static int getSdkInt() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // Uses the system Resources, so no Context is needed; the framework's status_bar_height
        // dimension is returned in pixels.
        Resources res = Resources.getSystem();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取应用文件目录
     */
    public static File getAppFilesDir(Context context) {
        // Goes through the application context, so the directory returned does not depend on which
        // Activity or component's context was passed.
        return context.getApplicationContext().getFilesDir();
    }
}
