/*
 * Wires the fifteen views of UnitFragment's layout, including both unit lists, into the fragment's
 * public fields and releases them again. The constructor resolves each id in source in the listed
 * order and throws at the first id that is missing or has the wrong type. unbind may run once: it
 * clears the target reference, then nulls each of the same fields.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class UnitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind's check for repeated calls relies on it.
   */
  public UnitFragment target;

  /**
   * Marked for the main thread. source must be the inflated UnitFragment layout containing every
   * id below.
   */
  @UiThread
  public UnitFragment_ViewBinding(UnitFragment target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mTitleUsingHelp'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    // Both lists are checked as RecyclerView here, which UnitFragment relies on when it sets their
    // layout managers and adapters in initView.
    target.mRvWeightUnit = Utils.findRequiredViewAsType(source, R.id.rv_weight_unit, "field 'mRvWeightUnit'", RecyclerView.class);
    target.mWeightBox = Utils.findRequiredViewAsType(source, R.id.weightBox, "field 'mWeightBox'", LinearLayout.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mRvHeightUnit = Utils.findRequiredViewAsType(source, R.id.rv_height_unit, "field 'mRvHeightUnit'", RecyclerView.class);
    target.mHeightBox = Utils.findRequiredViewAsType(source, R.id.heightBox, "field 'mHeightBox'", LinearLayout.class);
    target.mSureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'mSureBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitFragment target = this.target;
    // A second unbind throws IllegalStateException rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that any later call hits the check above.
    this.target = null;

    // Nulls all fifteen bound fields. The adapters and unit lists held by UnitFragment are not
    // touched here.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleUsingHelp = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mTvWeight = null;
    target.mRvWeightUnit = null;
    target.mWeightBox = null;
    target.mTvHeight = null;
    target.mRvHeightUnit = null;
    target.mHeightBox = null;
    target.mSureBtn = null;
  }
}
