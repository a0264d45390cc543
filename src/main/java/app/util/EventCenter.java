package app.util;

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
}
