/*
 * Binds BindPhoneFragment's views into its fields and clears them on unbind. The constructor takes
 * the fragment's root view explicitly and finds each view under it by resource id. Typed lookups
 * cast to the widget class and throw, naming the field, if the view is absent or of another type.
 * unbind clears the stored target first, so it runs only once per binding, then nulls each field
 * so the fragment stops holding the views.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class BindPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its nulling is the guard against a second unbind.
     */
    public BindPhoneFragment target;

    @UiThread
    public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
        this.target = target;

        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        // The dividers are plain View fields, so this lookup checks presence only and does no
        // cast.
        target.mPhoneDivider = Utils.findRequiredView(source, R.id.phone_divider, "field 'mPhoneDivider'");
        target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mCodeDivider = Utils.findRequiredView(source, R.id.code_divider, "field 'mCodeDivider'");
        target.mIconCode = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'mIconCode'", ImageView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
        target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'mBindBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneFragment target = this.target;
        // Thrown when unbind has already run, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mLogo = null;
        target.mTitleRightImg = null;
        target.mTitleRightText = null;
        target.mTitleLayoutWrapper = null;
        target.mPhoneDivider = null;
        target.mIconPhone = null;
        target.mEdtPhone = null;
        target.mCodeDivider = null;
        target.mIconCode = null;
        target.mEdtCode = null;
        target.mGetCode = null;
        target.mBindBtn = null;
    }
}
