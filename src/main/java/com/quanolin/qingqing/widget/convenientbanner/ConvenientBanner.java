/*
 * Shows a list of items as swipeable pages in a CBLoopViewPager, with a row of dot images at the
 * bottom and an optional timer that moves one page at a time. setPages builds the adapter and
 * rebuilds the dots, and setPageIndicator supplies the two dot images. Every page change, whether
 * a swipe, a timed turn or a jump, repaints the dots through updatePoints. The loop flag, dot
 * images and data are kept in fields so that calls made in either order end in the same state.
 * startTurning and stopTurning share the turning flag with the posted task.
 */
package com.quanolin.qingqing.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanolin.qingqing.widget.convenientbanner.adapter.CBPageAdapter;
import com.quanolin.qingqing.widget.convenientbanner.holder.CBHolderCreator;
import com.quanolin.qingqing.widget.convenientbanner.listener.OnItemClickListener;
import com.quanolin.qingqing.widget.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's copy of Bigkoo's ConvenientBanner: a looping pager of pages made by a holder, with a
 * row of page dots and automatic turning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the page dots sit. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final CBLoopViewPager viewPager;
    private final LinearLayout pointContainer;
    private final List<ImageView> points = new ArrayList<>();
    private List<T> data;
    private CBPageAdapter<T> pageAdapter;
    /**
     * Null until setPageIndicator is called; index 0 is the normal dot and index 1 the
     * current-page dot, so the array needs at least two entries.
     */
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    /**
     * Each run moves the pager one position ahead and posts itself again. Once turning is false,
     * no adapter is set or there is at most one page, it stops reposting, and only startTurning
     * starts it again.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && pageAdapter != null && pageAdapter.getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // By default the dots sit at the bottom centre; setPageIndicatorAlign changes only the
        // horizontal rule.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(pointContainer, params);
        // Repaints the dots on every selected page, so swipes and timed turns keep them in step.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBHolderCreator holderCreator, List<T> data) {
        this.data = data;
        pageAdapter = new CBPageAdapter<>(holderCreator, data);
        viewPager.setAdapter(pageAdapter, canLoop);
        // Dots built before any data existed number zero, so setPageIndicator runs again here; for
        // example, ids set first and then three items give three dots.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /** Two drawables: a dot for the other pages and one for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        indicatorIds = pageIndicatorId;
        // Clearing first keeps repeated calls from stacking extra dots.
        pointContainer.removeAllViews();
        points.clear();
        for (int i = 0; data != null && i < data.size(); i++) {
            ImageView point = new ImageView(getContext());
            // The padding is in raw pixels, not dp.
            point.setPadding(5, 0, 5, 0);
            points.add(point);
            pointContainer.addView(point);
        }
        updatePoints();
        return this;
    }

    private void updatePoints() {
        // Does nothing until ids are set. The dot whose index equals the data position gets image
        // 1: on data position 2 of four dots, dot 2 shows ids[1] and the rest show ids[0].
        for (int i = 0; indicatorIds != null && i < points.size(); i++) {
            points.get(i).setImageResource(indicatorIds[i == viewPager.getRealItem() ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) pointContainer.getLayoutParams();
        // A verb of 0 removes that rule, so only the chosen horizontal rule stays set, and
        // ALIGN_PARENT_BOTTOM is left as it was.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        pointContainer.setLayoutParams(params);
        pointContainer.setGravity(Gravity.CENTER);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        viewPager.setCanLoop(canLoop);
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        viewPager.setOnItemClickListener(onItemClickListener);
        return this;
    }

    /** Turns to the next page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        // Stopping first makes sure only one chain of turnTask is ever posted.
        stopTurning();
        this.autoTurningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public int getCurrentItem() {
        // This is a data position, not the pager's own position.
        return viewPager.getRealItem();
    }
}
