/*
 * Fills the nine view fields of a CurrentPhoneFragment from its inflated layout and nulls them
 * again on unbind. Every lookup is required, so construction fails unless the layout holds each id
 * with a matching view type.
 */
package com.quanolin.qingqing.activity.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class CurrentPhoneFragment_ViewBinding implements Unbinder {
  public CurrentPhoneFragment target;

  @UiThread
  public CurrentPhoneFragment_ViewBinding(CurrentPhoneFragment target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // mPhone and mChangePhone are the two views the fragment's initView sets from its arguments.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mChangePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mChangePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentPhoneFragment target = this.target;
    // Because target was already cleared, a second call throws, so repeated unbinding is reported
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the old views be released while the fragment itself stays
    // alive.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mPhone = null;
    target.mChangePhone = null;
  }
}
