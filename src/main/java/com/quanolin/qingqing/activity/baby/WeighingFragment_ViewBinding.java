/*
 * Binds the same seven weighing-layout views to a WeighingFragment and sets them back to null on
 * unbind. The caller supplies the inflated root view. Code that touches these fields after unbind
 * meets nulls, which is why WeighingFragment checks mTvWeightTipOne in its animation listener.
 */
package com.quanolin.qingqing.activity.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import butterknife.internal.Utils;

public class WeighingFragment_ViewBinding implements Unbinder {
  public WeighingFragment target;

  @UiThread
  public WeighingFragment_ViewBinding(WeighingFragment target, View source) {
    this.target = target;

    // Fails with an exception if an id is absent from the layout or the view is of another class.
    // The field name in quotes is used in that message.
    target.mTvWeightTipOne = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip_one, "field 'mTvWeightTipOne'", TextView.class);
    target.mTvWeightTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip_two, "field 'mTvWeightTipTwo'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mIvPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mIvPerson'", ImageView.class);
    target.mTvSaveBabyData = Utils.findRequiredViewAsType(source, R.id.tv_save_baby_data, "field 'mTvSaveBabyData'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLlBabySuccess = Utils.findRequiredViewAsType(source, R.id.ll_baby_success, "field 'mLlBabySuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeighingFragment target = this.target;
    // The reference is dropped before the fields are cleared, so repeated unbind calls throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWeightTipOne = null;
    target.mTvWeightTipTwo = null;
    target.mTvWeight = null;
    target.mIvPerson = null;
    target.mTvSaveBabyData = null;
    target.mIvClose = null;
    target.mLlBabySuccess = null;
  }
}
