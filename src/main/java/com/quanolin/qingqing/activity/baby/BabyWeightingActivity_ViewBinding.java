/*
 * Binds the eight title-bar and device-status views of a BabyWeightingActivity to its fields, and
 * clears them again on unbind. Both constructors end in the two-argument one, which looks up each
 * id under the given root view. unbind may be called only once per binding.
 */
package com.quanolin.qingqing.activity.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import butterknife.internal.Utils;

public class BabyWeightingActivity_ViewBinding implements Unbinder {
  public BabyWeightingActivity target;

  @UiThread
  public BabyWeightingActivity_ViewBinding(BabyWeightingActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyWeightingActivity_ViewBinding(BabyWeightingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mDeviceStatus = Utils.findRequiredViewAsType(source, R.id.iv_device_status, "field 'mDeviceStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyWeightingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so a second unbind call reaches
    // the null check above and throws.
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
