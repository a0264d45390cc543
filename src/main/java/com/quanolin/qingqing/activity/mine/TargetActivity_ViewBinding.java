/*
 * Binds TargetActivity's weight-target views and its title bar, reading each one from the layout
 * by id into a field of the activity. The one-argument constructor searches from the window's
 * decor view. The two-argument constructor does the lookups. unbind() later clears the same fields
 * and refuses a second call.
 */
package com.quanolin.qingqing.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.ruler.DecimalScaleRulerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class TargetActivity_ViewBinding implements Unbinder {
  public TargetActivity target;

  @UiThread
  public TargetActivity_ViewBinding(TargetActivity target) {
    // The decor view is the root, so the activity's content must already be set or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetActivity_ViewBinding(TargetActivity target, View source) {
    this.target = target;

    // Both weights and both unit labels are bound as WeightNumberTextView, so all four ids must
    // use that class in the layout or construction throws.
    target.mWeighingCurrent = Utils.findRequiredViewAsType(source, R.id.weighing_current, "field 'mWeighingCurrent'", WeightNumberTextView.class);
    target.mCurrentUnit = Utils.findRequiredViewAsType(source, R.id.current_unit, "field 'mCurrentUnit'", WeightNumberTextView.class);
    target.mBestWeighing = Utils.findRequiredViewAsType(source, R.id.best_weighing, "field 'mBestWeighing'", TextView.class);
    // The ruler must be a DecimalScaleRulerView for the typed lookup to succeed.
    target.mScaleWeight = Utils.findRequiredViewAsType(source, R.id.scale_weight, "field 'mScaleWeight'", DecimalScaleRulerView.class);
    target.mTargetWeighing = Utils.findRequiredViewAsType(source, R.id.target_weighing, "field 'mTargetWeighing'", WeightNumberTextView.class);
    target.mTargetUnit = Utils.findRequiredViewAsType(source, R.id.target_unit, "field 'mTargetUnit'", WeightNumberTextView.class);
    target.mNeedCum = Utils.findRequiredViewAsType(source, R.id.need_cum, "field 'mNeedCum'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", TextView.class);
    // The title-bar views come after the content views; the order of independent lookups does not
    // change the result.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fifteen fields the constructor set, so the activity keeps no view
    // references.
    target.mWeighingCurrent = null;
    target.mCurrentUnit = null;
    target.mBestWeighing = null;
    target.mScaleWeight = null;
    target.mTargetWeighing = null;
    target.mTargetUnit = null;
    target.mNeedCum = null;
    target.mConfirm = null;
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
  }
}
