package presenter;

import android.app.Activity;
import android.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Base of the presenters of platform fragments (BaseFragmentNotSupport): it holds the attached
 * fragment with its activity and binds requests to the fragment's lifecycle.
 */
public abstract class FragmentPresenter<V> {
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
        this.view = null;
        this.fragment = null;
        this.activity = null;
    }

    public Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return ((LifecycleProvider<FragmentEvent>) view).bindToLifecycle();
    }
}
