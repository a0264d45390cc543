// Stand-in for overscroll-decor's HorizontalOverScrollBounceEffectDecorator: once the view is at an end and
// is dragged further outward, the drag (divided by the drag ratio) shifts the view; on release the view
// bounces back. State changes go to the listener (e.g. 1 -> 3 after a pull past the start).
package me.everything.android.ui.overscroll;

import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class HorizontalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {
    private final IOverScrollDecoratorAdapter adapter;
    private final float dragRatioFwd;
    private final float dragRatioBck;
    private IOverScrollStateListener listener;
    private int state;
    private float lastX = Float.NaN;

    /**
     * The decelerateFactor argument is ignored in this stub, so the bounce-back on release runs
     * with the default ViewPropertyAnimator timing, unlike overscroll-decor, which uses that
     * factor to shape the bounce-back.
     */
    public HorizontalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter, float touchDragRatioFwd,
                                                     float touchDragRatioBck, float decelerateFactor) {
        adapter = viewAdapter;
        dragRatioFwd = touchDragRatioFwd;
        dragRatioBck = touchDragRatioBck;
        View view = viewAdapter.getView();
        view.setOnTouchListener(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (listener != null && old != newState) {
            listener.onOverScrollStateChange(this, old, newState);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float dx = Float.isNaN(lastX) ? 0 : event.getX() - lastX;
        lastX = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (state == 0 || state == 3) {
                    if (dx > 0 && adapter.isInAbsoluteStart()) {
                        setState(1);
                    } else if (dx < 0 && adapter.isInAbsoluteEnd()) {
                        setState(2);
                    } else {
                        return false;
                    }
                }
                boolean outward = (state == 1) == (dx > 0);
                float offset = v.getTranslationX() + dx / (outward ? dragRatioFwd : dragRatioBck);
                if ((state == 1 && offset <= 0) || (state == 2 && offset >= 0)) {
                    v.setTranslationX(0);
                    setState(0);
                } else {
                    v.setTranslationX(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastX = Float.NaN;
                if (state == 1 || state == 2) {
                    setState(3);
                    v.animate().translationX(0).withEndAction(() -> setState(0)).start();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
