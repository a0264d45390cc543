/*
 * Connects ProfileTargetFragment's view fields to the views in an inflated layout and later clears
 * them. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind drops the fragment reference and nulls every field, so the views can be released.
 */
package com.quanolin.qingqing.activity.user.fragment;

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

public class ProfileTargetFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks a binding that was already released.
     */
    public ProfileTargetFragment target;

    @UiThread
    public ProfileTargetFragment_ViewBinding(ProfileTargetFragment target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'mCompleteBtn'", TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTargetWeighing = Utils.findRequiredViewAsType(source, R.id.target_weighing, "field 'mTargetWeighing'", WeightNumberTextView.class);
        target.mTargetUnit = Utils.findRequiredViewAsType(source, R.id.target_unit, "field 'mTargetUnit'", WeightNumberTextView.class);
        target.mScaleWeight = Utils.findRequiredViewAsType(source, R.id.scale_weight, "field 'mScaleWeight'", DecimalScaleRulerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileTargetFragment target = this.target;
        // A second unbind finds target already null and fails instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Exactly the ten fields bound in the constructor are reset here.
        target.mBack = null;
        target.mTitleBg = null;
        target.mArrow = null;
        target.mTitleLayoutWrapper = null;
        target.mCompleteBtn = null;
        target.mUnit = null;
        target.mTitle = null;
        target.mTargetWeighing = null;
        target.mTargetUnit = null;
        target.mScaleWeight = null;
    }
}
