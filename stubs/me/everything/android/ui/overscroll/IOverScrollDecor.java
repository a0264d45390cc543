// Stand-in for overscroll-decor's IOverScrollDecor. States: 0 idle, 1 dragged past the start,
// 2 dragged past the end, 3 bouncing back.
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
    void setOverScrollStateListener(IOverScrollStateListener listener);

    int getCurrentState();
}
