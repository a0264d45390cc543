package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Stand-in for Fragmentation's SupportHelper: look-ups and the transactions behind SupportActivity
 * and SupportFragment, on the support FragmentManager. As in Fragmentation, each fragment is tagged
 * and its back-stack entry named with its class name.
 */
public class SupportHelper {

    /** The last added ISupportFragment of the manager, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) list.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> cls) {
        return (T) fm.findFragmentByTag(cls.getName());
    }

    /** The deepest shown and resumed ISupportFragment, where a back press goes first. */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                ISupportFragment child = getActiveFragment(f.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Adds {@code to} over {@code from} (hidden) in one back-stack entry; not yet committed. */
    static FragmentTransaction startTransaction(FragmentManager fm, int containerId, Fragment from,
                                                ISupportFragment to) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, tag);
        if (from != null) {
            ft.hide(from);
        }
        return ft.addToBackStack(tag);
    }

    /** Commits and runs the transaction now, unless the manager is busy (then it runs right after). */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // Already executing: the commit is queued and runs when the manager is done.
        }
    }

    /** Pops back-stack entries (down to {@code name}, null for the top one) unless state is saved. */
    static void pop(FragmentManager fm, String name, int flags) {
        if (fm.isStateSaved()) {
            return;
        }
        try {
            fm.popBackStackImmediate(name, flags);
        } catch (IllegalStateException busy) {
            fm.popBackStack(name, flags);
        }
    }
}
