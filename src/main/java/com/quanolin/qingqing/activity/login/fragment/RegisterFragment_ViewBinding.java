/*
 * Attaches nineteen views of RegisterFragment's layout to that fragment's public fields and
 * detaches them again. The constructor resolves each id in source and writes the view into target.
 * unbind, which is allowed once, nulls the reference and then every field the constructor set.
 * Views are looked up in the listed order, so the first missing id ends binding with an exception
 * and leaves the later fields unset.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the already-cleared marker for unbind once it is set to null.
   */
  public RegisterFragment target;

  /**
   * Marked for the main thread. source must contain every id resolved below.
   */
  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    // The three dividers use findRequiredView with no type check, so any View with these ids is
    // accepted and the fields receive a plain View.
    target.mPhoneDivider = Utils.findRequiredView(source, R.id.phone_divider, "field 'mPhoneDivider'");
    target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
    target.mCodeDivider = Utils.findRequiredView(source, R.id.code_divider, "field 'mCodeDivider'");
    target.mIconCode = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'mIconCode'", ImageView.class);
    target.mPasswordDivider = Utils.findRequiredView(source, R.id.password_divider, "field 'mPasswordDivider'");
    target.mIconPassword = Utils.findRequiredViewAsType(source, R.id.icon_password, "field 'mIconPassword'", ImageView.class);
    target.mMoreOptions = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'mMoreOptions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Calling unbind twice throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the check above trips on any later call.
    this.target = null;

    // Clears exactly the nineteen fields the constructor assigned.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mTitleLayoutWrapper = null;
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mGetCode = null;
    target.mEdtPassword = null;
    target.mLoginBtn = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mPhoneDivider = null;
    target.mIconPhone = null;
    target.mCodeDivider = null;
    target.mIconCode = null;
    target.mPasswordDivider = null;
    target.mIconPassword = null;
    target.mMoreOptions = null;
  }
}
