/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor finds each view by
 * resource id inside the given root and stores it in the matching fragment field, and unbind later
 * sets those same fields back to null. The stored target reference is the state shared by the two
 * methods and tells whether bindings are live, so construction must come first and unbind may run
 * only once. Between the two calls the fragment can use its view fields directly.
 */
package com.quanolin.qingqing.activity.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.UnderLineTextView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind reads this to detect that
   * the bindings were already cleared.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks one of these ids,
   * or holds a view of another class under it, makes the constructor throw; the quoted field name
   * goes into that error message. Assignments are made in order and are not undone, so fields set
   * before a failing lookup keep their views.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mAnalysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'mAnalysis'", ImageView.class);
    target.mTitleHelp = Utils.findRequiredViewAsType(source, R.id.help, "field 'mTitleHelp'", ImageView.class);
    target.mViewNeedOffset = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'mViewNeedOffset'", LinearLayout.class);
    target.mLastDate = Utils.findRequiredViewAsType(source, R.id.last_date, "field 'mLastDate'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", WeightNumberTextView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", WeightNumberTextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", WeightNumberTextView.class);
    target.mUserWeightBox = Utils.findRequiredViewAsType(source, R.id.user_weight_box, "field 'mUserWeightBox'", LinearLayout.class);
    target.mWeightUpDownMark = Utils.findRequiredViewAsType(source, R.id.weight_up_down_mark, "field 'mWeightUpDownMark'", ImageView.class);
    target.mWeightUpDownNumber = Utils.findRequiredViewAsType(source, R.id.weight_up_down_number, "field 'mWeightUpDownNumber'", WeightNumberTextView.class);
    target.mWeightReport = Utils.findRequiredViewAsType(source, R.id.weight_report, "field 'mWeightReport'", UnderLineTextView.class);
    target.mWeighting = Utils.findRequiredViewAsType(source, R.id.weighting, "field 'mWeighting'", TextView.class);
    target.mWeighingWrapper = Utils.findRequiredViewAsType(source, R.id.weighing_wrapper, "field 'mWeighingWrapper'", ConstraintLayout.class);
    target.mBmiWrapper = Utils.findRequiredViewAsType(source, R.id.bmi_wrapper, "field 'mBmiWrapper'", LinearLayout.class);
    target.mFatWrapper = Utils.findRequiredViewAsType(source, R.id.fat_wrapper, "field 'mFatWrapper'", LinearLayout.class);
    target.mBmiValue = Utils.findRequiredViewAsType(source, R.id.bmi_value, "field 'mBmiValue'", WeightNumberTextView.class);
    target.mFatValue = Utils.findRequiredViewAsType(source, R.id.fat_value, "field 'mFatValue'", WeightNumberTextView.class);
    target.mBmiDesc = Utils.findRequiredViewAsType(source, R.id.bmi_desc, "field 'mBmiDesc'", TextView.class);
    target.mFatDesc = Utils.findRequiredViewAsType(source, R.id.fat_desc, "field 'mFatDesc'", TextView.class);
    target.mWeightTrendWrapper = Utils.findRequiredViewAsType(source, R.id.weight_trend_wrapper, "field 'mWeightTrendWrapper'", LinearLayout.class);
    target.mNoNetworkTip = Utils.findRequiredViewAsType(source, R.id.no_network_tip, "field 'mNoNetworkTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor field for field: each view assigned there is released
    // here so the view tree is not held by the fragment after unbinding, and a field missing from
    // this list would keep its view reachable.
    target.mBgImg = null;
    target.mUserAvatar = null;
    target.mLogo = null;
    target.mAnalysis = null;
    target.mTitleHelp = null;
    target.mViewNeedOffset = null;
    target.mLastDate = null;
    target.mNumber = null;
    target.mDot = null;
    target.mUnit = null;
    target.mUserWeightBox = null;
    target.mWeightUpDownMark = null;
    target.mWeightUpDownNumber = null;
    target.mWeightReport = null;
    target.mWeighting = null;
    target.mWeighingWrapper = null;
    target.mBmiWrapper = null;
    target.mFatWrapper = null;
    target.mBmiValue = null;
    target.mFatValue = null;
    target.mBmiDesc = null;
    target.mFatDesc = null;
    target.mWeightTrendWrapper = null;
    target.mNoNetworkTip = null;
  }
}
