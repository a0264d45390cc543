package androidx.appcompat.app;

import android.app.Activity;
import android.support.v7.app.AppCompatCallback;
import android.support.v7.app.AppCompatDelegate;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for skin-support's SkinAppCompatDelegateImpl: one AppCompat delegate per activity,
 * created on the first call and returned on every later one (the skin views are not applied).
 */
public final class SkinAppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        AppCompatDelegate delegate = DELEGATES.get(activity);
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, callback);
            DELEGATES.put(activity, delegate);
        }
        return delegate;
    }
}
