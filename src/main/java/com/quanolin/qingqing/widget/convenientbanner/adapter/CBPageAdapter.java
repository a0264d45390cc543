/*
 * Feeds a view pager with pages built from a list. It can make the list seem endless by reporting
 * 300 times the list size and mapping each page position back onto the list with a modulo. After
 * each update it moves the pager off the first or last page to positions the pager supplies, so
 * the user never reaches either end. setViewPager must be called before the pager first updates,
 * because finishUpdate reads it.
 */
package com.quanolin.qingqing.widget.convenientbanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.convenientbanner.holder.CBHolderCreator;
import com.quanolin.qingqing.widget.convenientbanner.holder.CBItemHolder;
import com.quanolin.qingqing.widget.convenientbanner.view.CBLoopViewPager;

import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {

    protected List<T> data;
    protected CBHolderCreator holderCreator;
    private boolean canLoop = true;
    private final int loopCount = 300;
    private CBLoopViewPager viewPager;

    public CBPageAdapter(CBHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
    }

    /**
     * 将循环位置映射为数据中的真实位置
     */
    public int getRealPosition(int position) {
        // With four items, page 1203 maps to 1203 % 4 = 3; an empty list maps every position to 0
        // and avoids a division by zero.
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    @Override
    public int getCount() {
        return canLoop ? getRealCount() * loopCount : getRealCount();
    }

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        // A null view is passed, so every page gets a new holder and view; the returned view is
        // itself the key that isViewFromObject compares.
        View view = getView(realPosition, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        try {
            // The jump runs without animation so the move is not seen; an IllegalStateException
            // from the pager is ignored, so the update still completes.
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * 设置是否可以循环
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setViewPager(CBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public View getView(int position, View view, ViewGroup container) {
        CBItemHolder holder;
        if (view == null) {
            holder = (CBItemHolder) holderCreator.createHolder();
            view = holder.createView(container.getContext());
            view.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (CBItemHolder) view.getTag(R.id.cb_item_tag);
        }
        // With a null or empty list, the view is returned without being filled.
        if (data != null && !data.isEmpty()) {
            holder.updateUI(container.getContext(), position, data.get(position));
        }
        return view;
    }
}
