package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment. Visibility: onSupportVisible when resumed, shown,
 * user-visible and the parent is visible; onSupportInvisible on pause or hide. onLazyInitView runs
 * right after the first onSupportVisible of each view. start() adds the new fragment in the same
 * container and hides this one in one back-stack entry; pop() pops it.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private static final String ARG_REQUEST = "fragmentation_arg_request_code";
    private static final String ARG_CALLER = "fragmentation_arg_result_caller";

    protected FragmentActivity _mActivity;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;
    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && !isHidden()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyInitDone = false;
    }

    /** Delivers a startForResult result to the fragment that started this one. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle args = getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST)) {
            return;
        }
        try {
            android.support.v4.app.Fragment caller = getFragmentManager().getFragment(args, ARG_CALLER);
            if (caller instanceof ISupportFragment) {
                int code = resultCode;
                Bundle data = resultData;
                new Handler(Looper.getMainLooper()).post(() ->
                        ((ISupportFragment) caller).onFragmentResult(args.getInt(ARG_REQUEST), code, data));
            }
        } catch (IllegalStateException | NullPointerException gone) {
            // The caller no longer exists.
        }
    }

    private void dispatchVisible(boolean visible) {
        android.support.v4.app.Fragment parent = getParentFragment();
        boolean parentVisible = parent == null || (parent instanceof ISupportFragment
                ? ((ISupportFragment) parent).isSupportVisible() : parent.isVisible());
        if (visible == supportVisible || (visible && !parentVisible)) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
        } else {
            onSupportInvisible();
        }
        for (android.support.v4.app.Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment
                    && (!visible || (child.isResumed() && !child.isHidden() && child.getUserVisibleHint()))) {
                ((SupportFragment) child).dispatchVisible(visible);
            }
        }
    }

    /** Called once per view, on its first onSupportVisible. */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return supportVisible;
    }

    /** Return true to consume the back press. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    /**
     * This stub adds and hides with no enter or exit animation, unlike Fragmentation, which by
     * default animates start and pop with its own fragment animator.
     */
    public void start(ISupportFragment toFragment) {
        SupportHelper.commit(getFragmentManager(),
                SupportHelper.startTransaction(getFragmentManager(), getId(), this, toFragment));
    }

    /** Starts {@code toFragment}; when it is destroyed, its setFragmentResult reaches onFragmentResult. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        android.support.v4.app.Fragment to = (android.support.v4.app.Fragment) toFragment;
        Bundle args = to.getArguments() != null ? to.getArguments() : new Bundle();
        args.putInt(ARG_REQUEST, requestCode);
        getFragmentManager().putFragment(args, ARG_CALLER, this);
        to.setArguments(args);
        start(toFragment);
    }

    /** Pops this fragment, then starts {@code toFragment} over the one below. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        int containerId = getId();
        SupportHelper.pop(fm, null, 0);
        SupportHelper.commit(fm, SupportHelper.startTransaction(fm, containerId,
                (android.support.v4.app.Fragment) SupportHelper.getTopFragment(fm), toFragment));
    }

    public void pop() {
        SupportHelper.pop(getFragmentManager(), null, 0);
    }

    /** Pops back to the fragment of class {@code target}, removing it too if includeTargetFragment. */
    public void popTo(Class<?> target, boolean includeTargetFragment) {
        SupportHelper.pop(getFragmentManager(), target.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }
}
