package com.quanolin.qingqing.activity.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import e2.g_2;

/**
 * Copies the activity's title-bar views and device-status icon into the target's fields. unbind()
 * clears them again.
 */
public class BabyWeightingActivity_ViewBinding implements Unbinder {
  public BabyWeightingActivity target;

  @UiThread
  public BabyWeightingActivity_ViewBinding(BabyWeightingActivity target) {
    // This form binds against the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyWeightingActivity_ViewBinding(BabyWeightingActivity target, View source) {
    this.target = target;

    target.mTitleBg = g_2.f(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = g_2.f(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = g_2.f(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = g_2.f(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = g_2.f(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = g_2.f(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = g_2.f(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mDeviceStatus = g_2.f(source, R.id.iv_device_status, "field 'mDeviceStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyWeightingActivity target = this.target;
    // A second unbind() throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the guard above.
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mDeviceStatus = null;
  }
}
