/*
 * Describes the load-more footer for a BaseRecyclerViewAdapterHelper list: the layout to inflate
 * and the ids of the views shown while loading, after a failed load and when no more data remains.
 */
package com.quanolin.qingqing.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import com.quanolin.qingqing.R;

public class WidgetResourceIds extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.z_layout_app_widget_l;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.iv_mini_widget_source_1;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.iv_mini_widget_source_2;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.iv_mini_widget_device_num;
    }
}
