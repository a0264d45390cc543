/*
 * Binds 32 view fields of a home screen fragment to their layout ids inside a given root view, and
 * nulls all of them on unbind. Several fields use custom widget classes (WeightNumberTextView,
 * ShadowLayout, SkinTintImageView), so the cast checked by Butterknife's Utils requires the layout
 * to declare those classes, or subclasses of them, at the matching ids. A binding works for one
 * bind and one unbind: unbind detaches the target and throws if it is called again.
 */
package com.quanolin.qingqing.activity.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.ShadowLayout;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.skins.SkinTintImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class HomeFragmentV2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is null after unbind, and a repeated unbind
   * detects this.
   */
  public HomeFragmentV2 target;

  @UiThread
  public HomeFragmentV2_ViewBinding(HomeFragmentV2 target, View source) {
    this.target = target;

    // Lookups run in field order. If an id is missing, an exception stops construction, and the
    // fields assigned before it stay set.
    target.mHomeTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.home_title_bar_layout, "field 'mHomeTitleBarLayout'", RelativeLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mImgUserRightArrow = Utils.findRequiredViewAsType(source, R.id.img_user_right_arrow, "field 'mImgUserRightArrow'", ImageView.class);
    target.mImgBabyTag = Utils.findRequiredViewAsType(source, R.id.img_baby_tag, "field 'mImgBabyTag'", ImageView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    // The BMI, number, dot, fat and change values all use WeightNumberTextView, so plain TextViews
    // at those ids would make the lookup throw.
    target.mBmiValue = Utils.findRequiredViewAsType(source, R.id.bmi_value, "field 'mBmiValue'", WeightNumberTextView.class);
    target.mBmiWrapper = Utils.findRequiredViewAsType(source, R.id.bmi_wrapper, "field 'mBmiWrapper'", LinearLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", WeightNumberTextView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", WeightNumberTextView.class);
    target.mWeighingWrapper = Utils.findRequiredViewAsType(source, R.id.weighing_wrapper, "field 'mWeighingWrapper'", ConstraintLayout.class);
    target.mFatValue = Utils.findRequiredViewAsType(source, R.id.fat_value, "field 'mFatValue'", WeightNumberTextView.class);
    target.mFatValueUnit = Utils.findRequiredViewAsType(source, R.id.fat_value_unit, "field 'mFatValueUnit'", TextView.class);
    target.mFatWrapper = Utils.findRequiredViewAsType(source, R.id.fat_wrapper, "field 'mFatWrapper'", LinearLayout.class);
    target.mUserWeightBox = Utils.findRequiredViewAsType(source, R.id.user_weight_box, "field 'mUserWeightBox'", LinearLayout.class);
    target.mWeighting = Utils.findRequiredViewAsType(source, R.id.weighting, "field 'mWeighting'", TextView.class);
    target.mHomeReportBox = Utils.findRequiredViewAsType(source, R.id.home_report_box, "field 'mHomeReportBox'", LinearLayout.class);
    target.mReportItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_item_recycler_view, "field 'mReportItemRecyclerView'", RecyclerView.class);
    // The summary and compare boxes are both looked up as ShadowLayout; their layout tags must use
    // that class.
    target.mHomeReportSummaryBox = Utils.findRequiredViewAsType(source, R.id.home_report_summary_box, "field 'mHomeReportSummaryBox'", ShadowLayout.class);
    target.mCompareTime = Utils.findRequiredViewAsType(source, R.id.compare_time, "field 'mCompareTime'", TextView.class);
    target.mWeightChangeValue = Utils.findRequiredViewAsType(source, R.id.weight_change_value, "field 'mWeightChangeValue'", WeightNumberTextView.class);
    target.mWeightChangeUnit = Utils.findRequiredViewAsType(source, R.id.weight_change_unit, "field 'mWeightChangeUnit'", TextView.class);
    target.mWeightChangeIcon = Utils.findRequiredViewAsType(source, R.id.weight_change_icon, "field 'mWeightChangeIcon'", ImageView.class);
    target.mWeightChangeDesc = Utils.findRequiredViewAsType(source, R.id.weight_change_desc, "field 'mWeightChangeDesc'", TextView.class);
    target.mFatChangeValue = Utils.findRequiredViewAsType(source, R.id.fat_change_value, "field 'mFatChangeValue'", WeightNumberTextView.class);
    target.mFatChangeUnit = Utils.findRequiredViewAsType(source, R.id.fat_change_unit, "field 'mFatChangeUnit'", TextView.class);
    target.mFatChangeIcon = Utils.findRequiredViewAsType(source, R.id.fat_change_icon, "field 'mFatChangeIcon'", ImageView.class);
    target.mFatChangeDesc = Utils.findRequiredViewAsType(source, R.id.fat_change_desc, "field 'mFatChangeDesc'", TextView.class);
    target.mHomeCompareBox = Utils.findRequiredViewAsType(source, R.id.home_compare_box, "field 'mHomeCompareBox'", ShadowLayout.class);
    target.mViewMoreReport = Utils.findRequiredViewAsType(source, R.id.view_more_report, "field 'mViewMoreReport'", LinearLayout.class);
    // The arrow uses SkinTintImageView, so the field type and the layout's class must agree here
    // as well.
    target.mViewMoreArrow = Utils.findRequiredViewAsType(source, R.id.view_more_arrow, "field 'mViewMoreArrow'", SkinTintImageView.class);
    target.mReportRecyclerViewWrapper = Utils.findRequiredViewAsType(source, R.id.report_recycler_view_wrapper, "field 'mReportRecyclerViewWrapper'", LinearLayout.class);
    target.mHomeReportArrow = Utils.findRequiredViewAsType(source, R.id.home_report_arrow, "field 'mHomeReportArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    HomeFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before touching the views means any later unbind fails at the guard.
    this.target = null;

    // The nulling mirrors the constructor one to one; a lookup added above needs a matching reset
    // here.
    target.mHomeTitleBarLayout = null;
    target.mUserAvatar = null;
    target.mImgUserRightArrow = null;
    target.mImgBabyTag = null;
    target.mUnit = null;
    target.mBmiValue = null;
    target.mBmiWrapper = null;
    target.mNumber = null;
    target.mDot = null;
    target.mWeighingWrapper = null;
    target.mFatValue = null;
    target.mFatValueUnit = null;
    target.mFatWrapper = null;
    target.mUserWeightBox = null;
    target.mWeighting = null;
    target.mHomeReportBox = null;
    target.mReportItemRecyclerView = null;
    target.mHomeReportSummaryBox = null;
    target.mCompareTime = null;
    target.mWeightChangeValue = null;
    target.mWeightChangeUnit = null;
    target.mWeightChangeIcon = null;
    target.mWeightChangeDesc = null;
    target.mFatChangeValue = null;
    target.mFatChangeUnit = null;
    target.mFatChangeIcon = null;
    target.mFatChangeDesc = null;
    target.mHomeCompareBox = null;
    target.mViewMoreReport = null;
    target.mViewMoreArrow = null;
    target.mReportRecyclerViewWrapper = null;
    // This is the last of the 32 fields; once it is reset, the fragment holds none of the bound
    // views.
    target.mHomeReportArrow = null;
  }
}
