/*
 * Keeps shared-element views and their names in two parallel lists; start commits toFragment over
 * a hidden from, carrying them.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fragmentation's ExtraTransaction: a start() carrying shared elements. */
public class ExtraTransaction {
    private final Fragment from;
    private final List<View> views = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    ExtraTransaction(Fragment from) {
        this.from = from;
    }

    public ExtraTransaction addSharedElement(View sharedElement, String sharedName) {
        views.add(sharedElement);
        names.add(sharedName);
        return this;
    }

    public void start(ISupportFragment toFragment) {
        FragmentTransaction ft = SupportHelper.startTransaction(from.getFragmentManager(), from.getId(),
                from, toFragment);
        for (int i = 0; i < views.size(); i++) {
            ft.addSharedElement(views.get(i), names.get(i));
        }
        SupportHelper.commit(from.getFragmentManager(), ft);
    }
}
