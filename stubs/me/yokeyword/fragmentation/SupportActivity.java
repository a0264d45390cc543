package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity: root fragments, tab roots shown/hidden, start/pop on
 * the support FragmentManager, and back presses offered to the active fragment chain first.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    /** Puts {@code toFragment} in the container; allowAnimation is ignored. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack,
                                 boolean allowAnimation) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, (Fragment) toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        SupportHelper.commit(getSupportFragmentManager(), ft);
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        SupportHelper.commit(getSupportFragmentManager(), ft);
    }

    /** Shows showFragment and hides all other fragments. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows showFragment and hides hideFragment (all others when null). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment) {
                    ft.hide(f);
                }
            }
        }
        SupportHelper.commit(fm, ft);
    }

    /** Starts toFragment over the top fragment, in the top fragment's container. */
    public void start(ISupportFragment toFragment) {
        Fragment from = (Fragment) getTopFragment();
        FragmentManager fm = getSupportFragmentManager();
        SupportHelper.commit(fm, SupportHelper.startTransaction(fm, from.getId(), from, toFragment));
    }

    public void pop() {
        SupportHelper.pop(getSupportFragmentManager(), null, 0);
    }

    public void popTo(Class<?> target, boolean includeTargetFragment) {
        SupportHelper.pop(getSupportFragmentManager(), target.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    /** The active fragment, then its parents, may consume the press; else onBackPressedSupport. */
    @Override
    public void onBackPressed() {
        Fragment f = (Fragment) SupportHelper.getActiveFragment(getSupportFragmentManager());
        for (; f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /** Pops while more than one back-stack entry is left, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
