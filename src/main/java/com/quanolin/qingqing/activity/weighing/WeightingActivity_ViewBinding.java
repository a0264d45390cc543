/*
 * Connects WeightingActivity's title bar views, its offset wrapper and its device status image to
 * fields by resource id, and clears them on unbind. Every lookup is required: a missing or wrongly
 * typed view throws during construction. unbind works only once, since it clears the target it
 * checks.
 */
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

import butterknife.internal.Utils;

public class WeightingActivity_ViewBinding implements Unbinder {
  public WeightingActivity target;

  /**
   * Searches the window's decor view, so it must run on the UI thread after the content view is
   * set.
   */
  @UiThread
  public WeightingActivity_ViewBinding(WeightingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightingActivity_ViewBinding(WeightingActivity target, View source) {
    this.target = target;

    // Each lookup casts the view found under source. A failure throws IllegalStateException naming
    // the quoted field.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mOffsetWrapper = Utils.findRequiredViewAsType(source, R.id.offset_wrapper, "field 'mOffsetWrapper'", RelativeLayout.class);
    // The id iv_device_status fills mDeviceStatus; the error text names the field, not the id.
    target.mDeviceStatus = Utils.findRequiredViewAsType(source, R.id.iv_device_status, "field 'mDeviceStatus'", ImageView.class);
  }

  /**
   * A null target means the bindings are already cleared. Overriding subclasses must call this
   * version, and each field bound above needs a null line here.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeightingActivity target = this.target;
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
