package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the screens that are alive so that a change of login can reach them. */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    private final List<Object> subscribers = new ArrayList<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Finishes every registered activity; each unregisters itself in onDestroy. An activity that
     * starts another screen right after this call still does so.
     */
    public void finishAll() {
        for (Object subscriber : new ArrayList<>(subscribers)) {
            if (subscriber instanceof Activity && !((Activity) subscriber).isFinishing()) {
                ((Activity) subscriber).finish();
            }
        }
    }

    /** A user logged in: the screens of the previous state close before the main screen opens. */
    public void postLoginChanged() {
        finishAll();
    }
}
