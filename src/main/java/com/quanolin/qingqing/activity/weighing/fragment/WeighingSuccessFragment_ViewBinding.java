/*
 * Binds each @BindView field of WeighingSuccessFragment to its view in the inflated source view,
 * found by id and checked against the expected type. unbind sets those fields back to null and can
 * run only once per binding.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

public class WeighingSuccessFragment_ViewBinding implements Unbinder {
  public WeighingSuccessFragment target;

  @w0_2
  public WeighingSuccessFragment_ViewBinding(WeighingSuccessFragment target, View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", WeightNumberTextView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", WeightNumberTextView.class);
    target.mWeighingBox = Utils.findRequiredViewAsType(source, R.id.weighing_box, "field 'mWeighingBox'", FrameLayout.class);
    target.mWeightReport = Utils.findRequiredViewAsType(source, R.id.weight_report, "field 'mWeightReport'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", WeightNumberTextView.class);
    target.mWeighingWrapper = Utils.findRequiredViewAsType(source, R.id.weighing_wrapper, "field 'mWeighingWrapper'", ConstraintLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    // The binding's target is cleared before the fields, so a second unbind call throws. Nulling
    // mUserAvatar is what makes the fragment's delayed status check do nothing after unbinding.
    WeighingSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mNumber = null;
    target.mDot = null;
    target.mWeighingBox = null;
    target.mWeightReport = null;
    target.mClose = null;
    target.mUnit = null;
    target.mWeighingWrapper = null;
  }
}
