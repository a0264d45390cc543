package com.quanolin.qingqing.activity.weighing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import e2.g_2;

/**
 * Binds WeightingActivity's title bar, offset wrapper and device status icon to its fields. Layout
 * id changes must be mirrored here.
 */
public class WeightingActivity_ViewBinding implements Unbinder {
  public WeightingActivity target;

  @UiThread
  public WeightingActivity_ViewBinding(WeightingActivity target) {
    // Uses the window's decor view as root, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightingActivity_ViewBinding(WeightingActivity target, View source) {
    this.target = target;

    target.mTitleBg = g_2.f(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = g_2.f(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = g_2.f(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = g_2.f(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = g_2.f(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = g_2.f(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = g_2.f(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mOffsetWrapper = g_2.f(source, R.id.offset_wrapper, "field 'mOffsetWrapper'", RelativeLayout.class);
    // Field name and id differ: mDeviceStatus comes from R.id.iv_device_status.
    target.mDeviceStatus = g_2.f(source, R.id.iv_device_status, "field 'mDeviceStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared once this.target is null.
    WeightingActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mOffsetWrapper = null;
    target.mDeviceStatus = null;
  }
}
