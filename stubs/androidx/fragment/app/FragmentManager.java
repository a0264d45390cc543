/*
 * Every call is forwarded to the wrapped support manager, so the back stack, listeners and
 * fragments live there, and two wrappers over one base share them.
 */
package androidx.fragment.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

/**
 * Stand-in for androidx FragmentManager: wraps the support-library 28 FragmentManager that support
 * Fragment/FragmentActivity hand out (their getters are final and keep the support type) and
 * forwards every call to it. Being a support FragmentManager itself, it goes wherever one is expected.
 */
public class FragmentManager extends android.support.v4.app.FragmentManager {
    private final android.support.v4.app.FragmentManager base;

    public FragmentManager(android.support.v4.app.FragmentManager base) {
        this.base = base;
    }

    @Override public FragmentTransaction beginTransaction() { return base.beginTransaction(); }
    @Override public boolean executePendingTransactions() { return base.executePendingTransactions(); }
    @Override public Fragment findFragmentById(int id) { return base.findFragmentById(id); }
    @Override public Fragment findFragmentByTag(String tag) { return base.findFragmentByTag(tag); }
    @Override public void popBackStack() { base.popBackStack(); }
    @Override public boolean popBackStackImmediate() { return base.popBackStackImmediate(); }
    @Override public void popBackStack(String name, int flags) { base.popBackStack(name, flags); }
    @Override public boolean popBackStackImmediate(String name, int flags) { return base.popBackStackImmediate(name, flags); }
    @Override public void popBackStack(int id, int flags) { base.popBackStack(id, flags); }
    @Override public boolean popBackStackImmediate(int id, int flags) { return base.popBackStackImmediate(id, flags); }
    @Override public int getBackStackEntryCount() { return base.getBackStackEntryCount(); }
    @Override public BackStackEntry getBackStackEntryAt(int index) { return base.getBackStackEntryAt(index); }
    @Override public void addOnBackStackChangedListener(OnBackStackChangedListener l) { base.addOnBackStackChangedListener(l); }
    @Override public void removeOnBackStackChangedListener(OnBackStackChangedListener l) { base.removeOnBackStackChangedListener(l); }
    @Override public void putFragment(Bundle bundle, String key, Fragment fragment) { base.putFragment(bundle, key, fragment); }
    @Override public Fragment getFragment(Bundle bundle, String key) { return base.getFragment(bundle, key); }
    /**
     * Fragments, transactions and saved states come back as support types, not the androidx ones
     * that androidx FragmentManager returns.
     */
    @Override public List<Fragment> getFragments() { return base.getFragments(); }
    @Override public Fragment.SavedState saveFragmentInstanceState(Fragment f) { return base.saveFragmentInstanceState(f); }
    @Override public boolean isDestroyed() { return base.isDestroyed(); }
    @Override public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb, boolean recursive) { base.registerFragmentLifecycleCallbacks(cb, recursive); }
    @Override public void unregisterFragmentLifecycleCallbacks(FragmentLifecycleCallbacks cb) { base.unregisterFragmentLifecycleCallbacks(cb); }
    @Override public Fragment getPrimaryNavigationFragment() { return base.getPrimaryNavigationFragment(); }
    @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { base.dump(prefix, fd, writer, args); }
    @Override public boolean isStateSaved() { return base.isStateSaved(); }
}
