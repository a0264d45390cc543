// Stand-in for overscroll-decor's IOverScrollDecoratorAdapter: tells the decorator whether its view is at an end.
package me.everything.android.ui.overscroll.adapters;

import android.view.View;

public interface IOverScrollDecoratorAdapter {
    View getView();

    boolean isInAbsoluteStart();

    boolean isInAbsoluteEnd();
}
