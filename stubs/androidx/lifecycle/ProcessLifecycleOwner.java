package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx ProcessLifecycleOwner: the whole app as one LifecycleOwner. get() hooks the
 * current Application's activity callbacks (again for a new Application, as in tests) and it is then
 * CREATED; it is STARTED while any activity is started (ON_START when the app comes to the
 * foreground, ON_STOP when it leaves, not on a configuration change). Resume/pause and destroy are
 * not tracked. Observers are adapted as the real registry does (generated adapter or
 * {@code @OnLifecycleEvent} methods) and, when added, get the events up to the current state.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Registry registry = new Registry();
    private Application app;
    private int startedActivities;

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        INSTANCE.attach();
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    private void attach() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (current == null || current == app) {
            return;
        }
        app = current;
        startedActivities = 0;
        // A new Application is a new process: the old one's observers went with it.
        registry.observers.clear();
        current.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0 && registry.state == Lifecycle.State.CREATED) {
                    registry.dispatch(Lifecycle.Event.ON_START, Lifecycle.State.STARTED);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                    registry.dispatch(Lifecycle.Event.ON_STOP, Lifecycle.State.CREATED);
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        if (registry.state == Lifecycle.State.INITIALIZED) {
            registry.dispatch(Lifecycle.Event.ON_CREATE, Lifecycle.State.CREATED);
        } else if (registry.state == Lifecycle.State.STARTED) {
            registry.dispatch(Lifecycle.Event.ON_STOP, Lifecycle.State.CREATED);
        }
    }

    private final class Registry extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        State state = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (observers.containsKey(observer)) {
                return;
            }
            LifecycleEventObserver adapted = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, adapted);
            if (state.isAtLeast(State.CREATED)) {
                adapted.onStateChanged(ProcessLifecycleOwner.this, Event.ON_CREATE);
            }
            if (state.isAtLeast(State.STARTED)) {
                adapted.onStateChanged(ProcessLifecycleOwner.this, Event.ON_START);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dispatch(Event event, State newState) {
            state = newState;
            for (LifecycleEventObserver observer : new ArrayList<>(observers.values())) {
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
