package presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Base of the activity presenters: it holds the attached activity (as view and activity) and
 * binds requests to that activity's lifecycle.
 */
public abstract class ActivityPresenter<V> {
    public V view;
    public V activity;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
        this.activity = (V) view;
    }

    public void detachView() {
        onDestroy();
        this.view = null;
        this.activity = null;
    }

    /** Called when the activity is destroyed, before the view is dropped: release what the presenter holds. */
    public void onDestroy() {
    }

    @SuppressWarnings("unchecked")
    private LifecycleProvider<ActivityEvent> lifecycleProvider() {
        return (LifecycleProvider<ActivityEvent>) view;
    }

    /** Ends the stream at the lifecycle event that mirrors the one at which it started. */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return lifecycleProvider().bindToLifecycle();
    }

    /** Ends the stream when the activity is destroyed. */
    public <T> LifecycleTransformer<T> bindUntilEvent() {
        return lifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY);
    }
}
