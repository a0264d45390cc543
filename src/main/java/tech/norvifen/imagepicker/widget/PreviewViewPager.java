/*
 * A ViewPager for image previews that stays out of multi-finger gestures, so a pinch reaches the
 * page's image instead of turning pages. It records the last disallow-intercept request from a
 * child, and when several pointers are down it lifts that request only for the duration of its own
 * dispatch. Paging can also be turned off with setScrollEnabled.
 */
package tech.norvifen.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {

    private int touchSlop;
    private boolean scrollEnabled = true;

    private boolean disallowIntercept = false;

    public PreviewViewPager(Context context) {
        this(context, null);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public boolean isDisallowIntercept() {
        return disallowIntercept;
    }


    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // With several pointers down and a child holding the disallow flag, the flag is cleared
        // while the event is dispatched and then restored, leaving the child's request in place
        // for later events.
        if ((ev.getPointerCount() > 1) && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the event with the child, both when paging is disabled and when
        // more than one finger is down.
        if ( !scrollEnabled || ev.getPointerCount() > 1)
            return false;

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Stored first so that dispatchTouchEvent and isDisallowIntercept can see the value a
        // child last requested.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
