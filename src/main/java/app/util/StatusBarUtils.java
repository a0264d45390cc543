package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Status bar colour, icon colour and the offset of screens that draw under the status bar.
 * The (Activity, int, View) forms all do one thing: the window draws its content under a status
 * bar of the given colour (0 = transparent) and the view (a title bar or the screen's root) is
 * moved down by the status bar height with a top padding, once; a null view is not moved.
 */
public final class StatusBarUtils {
    /** Views already moved down, so a repeated call doesn't add the padding twice. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<>());

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Content under a status bar of this colour. */
    private static void drawUnder(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /** Top padding of the status bar height; a view of fixed height grows by as much. */
    private static void padBelowStatusBar(View view) {
        if (view == null || !PADDED.add(view)) {
            return;
        }
        int height = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    public static void setStatusBar(Activity activity, int color, View view) {
        drawUnder(activity, color);
        padBelowStatusBar(view);
    }

    public static void applyStatusBar(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void applyStatusBarPadding(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setStatusBarPadding(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setTranslucentForView(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setTranslucentForImageView(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setTransparentForView(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setTranslucent(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setStatusBarColor(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setStatusBarTint(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setStatusBarView(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setColor(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setup(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setupStatusBar(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    public static void setupFragmentStatusBar(Activity activity, int color, View view) {
        setStatusBar(activity, color, view);
    }

    /** Several title bars of one screen (e.g. the pages of a flipper). */
    public static void setTranslucentForViews(Activity activity, int color, View... views) {
        drawUnder(activity, color);
        for (View view : views) {
            padBelowStatusBar(view);
        }
    }

    /** A transparent status bar over the content, nothing moved. */
    public static void setStatusBar(Activity activity) {
        drawUnder(activity, Color.TRANSPARENT);
    }

    /**
     * The status bar colour darkened by alpha (0..255; 0 keeps the colour), as a collapsing
     * header recolours it while the content stays under it.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        drawUnder(activity, Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }

    public static void setColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, color, alpha);
    }

    /** Mode 0: transparent status bar over the content; any other mode: the theme's status bar. */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (mode == 0) {
            setStatusBar(activity);
        } else {
            setDefault(activity);
        }
    }

    /** The theme's status bar colour with the content below the bar again. */
    public static void setDefault(Activity activity) {
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        int color = array.getColor(0, Color.BLACK);
        array.recycle();
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        activity.getWindow().setStatusBarColor(color);
    }

    /** Dark status bar icons, for light backgrounds. */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity);
    }
}
