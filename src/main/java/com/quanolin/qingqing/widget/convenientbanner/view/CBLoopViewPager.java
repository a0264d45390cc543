/*
 * A ViewPager that works with a CBPageAdapter, maps pager positions to data positions through that
 * adapter, and turns short taps into item clicks. setAdapter and setCanLoop both push the loop
 * flag into the adapter and then jump, without animation, to getFristItem, so a change to either
 * restarts the pager from that position.
 */
package com.quanolin.qingqing.widget.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.quanolin.qingqing.widget.convenientbanner.adapter.CBPageAdapter;
import com.quanolin.qingqing.widget.convenientbanner.listener.OnItemClickListener;

/**
 * The banner's pager. While looping it starts on the first item of the second round, and a tap
 * (a touch that does not move past the touch slop) reports the page's data position.
 */
public class CBLoopViewPager extends ViewPager {
    private CBPageAdapter<?> adapter;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;
    private float downX;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CBPageAdapter<?> adapter, boolean canLoop) {
        this.adapter = adapter;
        this.canLoop = canLoop;
        adapter.setCanLoop(canLoop);
        adapter.setViewPager(this);
        super.setAdapter(adapter);
        setCurrentItem(getFristItem(), false);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.setCanLoop(canLoop);
            adapter.notifyDataSetChanged();
            setCurrentItem(getFristItem(), false);
        }
    }

    public int getFristItem() {
        // With looping on this is the real count, so three pages give position 3; with looping off
        // or no adapter it is 0.
        return canLoop && adapter != null ? adapter.getRealCount() : 0;
    }

    public int getLastItem() {
        // With an adapter that has no pages this gives -1.
        return adapter == null ? 0 : adapter.getRealCount() - 1;
    }

    public int getRealItem() {
        return adapter == null ? 0 : adapter.getRealPosition(getCurrentItem());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        setClickable(onItemClickListener != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                && Math.abs(ev.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            performClick();
        }
        // The event always reaches ViewPager as well, so a tap does not stop paging.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // With no pages there is no data position, so the listener is skipped, but true is still
        // returned.
        if (onItemClickListener != null && adapter != null && adapter.getRealCount() > 0) {
            onItemClickListener.onItemClick(getRealItem());
        }
        return true;
    }
}
