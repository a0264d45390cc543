/*
 * Connects a ModuleItemViewHolder to the views of one inflated row. The constructor looks up each
 * required view by its id in the source view and stores it in the matching holder field, and
 * unbind clears those fields again. The constructor must run before the holder's fields are read,
 * and unbind may run only once per binding.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.ColorCardView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

/**
 * Keeps the holder it filled so unbind can null the same fields later.
 */
public class ReportModuleItemAdapter$ModuleItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
     * released.
     */
    public ReportModuleItemAdapter.ModuleItemViewHolder target;

    @UiThread
    public ReportModuleItemAdapter$ModuleItemViewHolder_ViewBinding(ReportModuleItemAdapter.ModuleItemViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from source,
        // and the typed lookups also check the view's class. mBottomLine needs no cast because its
        // field is a plain View.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mModuleIcon = Utils.findRequiredViewAsType(source, R.id.module_icon, "field 'mModuleIcon'", ImageView.class);
        target.mModuleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'mModuleName'", TextView.class);
        target.mModuleResult = Utils.findRequiredViewAsType(source, R.id.module_result, "field 'mModuleResult'", WeightNumberTextView.class);
        target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", ImageView.class);
        target.mModuleWarning = Utils.findRequiredViewAsType(source, R.id.module_warning, "field 'mModuleWarning'", TextView.class);
        target.mModuleWarningText = Utils.findRequiredViewAsType(source, R.id.module_warning_text, "field 'mModuleWarningText'", TextView.class);
        target.mModuleWarningCard = Utils.findRequiredViewAsType(source, R.id.module_warning_card, "field 'mModuleWarningCard'", CardView.class);
        target.mColorCard = Utils.findRequiredViewAsType(source, R.id.color_card, "field 'mColorCard'", ColorCardView.class);
        target.mExtraText = Utils.findRequiredViewAsType(source, R.id.extra_text, "field 'mExtraText'", TextView.class);
        target.mExtraBox = Utils.findRequiredViewAsType(source, R.id.extra_box, "field 'mExtraBox'", LinearLayout.class);
        target.mExtraTextWrapper = Utils.findRequiredViewAsType(source, R.id.extra_text_wrapper, "field 'mExtraTextWrapper'", CardView.class);
        target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportModuleItemAdapter.ModuleItemViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer holds the holder, whatever happens to the fields
        // below.
        this.target = null;

        // Drops every view reference the constructor set, so the holder no longer points at the
        // row's views.
        target.mBottomLine = null;
        target.mModuleIcon = null;
        target.mModuleName = null;
        target.mModuleResult = null;
        target.mSlider = null;
        target.mModuleWarning = null;
        target.mModuleWarningText = null;
        target.mModuleWarningCard = null;
        target.mColorCard = null;
        target.mExtraText = null;
        target.mExtraBox = null;
        target.mExtraTextWrapper = null;
        target.mItemLayout = null;
    }
}
