/*
 * Tracks open activities through lifecycle callbacks and, as a skin observer, re-skins their views
 * when the skin changes. attach registers one instance with both the application and the current
 * SkinManager; onActivityCreated adds an activity and onActivityDestroyed drops it. updateSkin
 * walks each tracked activity's decor view depth-first, telling every SkinCompatSupportable view
 * to apply the skin.
 */
package observe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.skin.callback.SkinManager;
import observable.BaseSkinManager;
import skin.support.widget.SkinCompatSupportable;

/** Keeps the open activities and, when the skin changes, re-skins their skinnable views. */
public final class SkinLifecycle implements Application.ActivityLifecycleCallbacks, SkinObserver {
    /**
     * Activities from creation to destruction, in creation order; updateSkin walks only these.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Private, so attach is the only way to build and register one.
     */
    private SkinLifecycle() {
    }

    /** Starts following the application's activities and the current skin manager. */
    public static void attach(Application application) {
        SkinLifecycle lifecycle = new SkinLifecycle();
        // Activities created before this call never reach onActivityCreated, so they are not
        // tracked.
        application.registerActivityLifecycleCallbacks(lifecycle);
        SkinManager.currentInstance().addObserver(lifecycle);
    }

    @Override
    public void updateSkin(BaseSkinManager manager, Object arg) {
        for (Activity activity : activities) {
            applySkin(activity.getWindow().getDecorView());
        }
    }

    private static void applySkin(View view) {
        // A skinnable ViewGroup is skinned before its children.
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
