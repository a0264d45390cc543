package com.quanolin.qingqing.widget;

import appwidget.BaseWidgetResourceIds;

import com.quanolin.qingqing.R;

/**
 * Points the base class's layout and view-ID hooks at this app's large widget resources.
 */
public class WidgetResourceIds extends BaseWidgetResourceIds {
    @Override
    public int getLayoutId() {
        return R.layout.z_layout_app_widget_l;
    }

    @Override
    public int getFirstSourceViewId() {
        return R.id.iv_mini_widget_source_1;
    }

    @Override
    public int getSecondSourceViewId() {
        return R.id.iv_mini_widget_source_2;
    }

    @Override
    public int getDeviceNumViewId() {
        return R.id.iv_mini_widget_device_num;
    }
}
