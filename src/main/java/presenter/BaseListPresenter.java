package presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Base of the presenters of support fragments: it holds the attached fragment (as view and
 * fragment) with its activity, and binds requests to the fragment's lifecycle.
 */
public abstract class BaseListPresenter<V> {
    public V view;
    public Fragment fragment;
    public Activity activity;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
        this.fragment = (Fragment) view;
        this.activity = fragment.getActivity();
    }

    public void detachView() {
        onDestroy();
        this.view = null;
        this.fragment = null;
        this.activity = null;
    }

    /** Called when the fragment's view is destroyed, before the view is dropped: release what the presenter holds. */
    public void onDestroy() {
    }

    public Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    private LifecycleProvider<FragmentEvent> lifecycleProvider() {
        return (LifecycleProvider<FragmentEvent>) view;
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return lifecycleProvider().bindToLifecycle();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return lifecycleProvider().bindUntilEvent(event);
    }

    /** Ends the stream when the fragment's view is destroyed. */
    public <T> LifecycleTransformer<T> bindUntilEvent() {
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }
}
