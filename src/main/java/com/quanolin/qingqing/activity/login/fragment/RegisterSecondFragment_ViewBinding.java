/*
 * Binds twenty views of RegisterSecondFragment's layout to its public fields and clears them on
 * unbind. The set is the same as RegisterFragment's binding plus the protocol label. Lookups run
 * in order inside source, and a missing id throws from the constructor, so fields after it stay
 * unset. unbind may be called only once, and it nulls the fragment reference before the fields.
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

public class RegisterSecondFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is what makes a second unbind fail.
   */
  public RegisterSecondFragment target;

  /**
   * Marked for the main thread. Every id below must exist in source, whatever the layout variant.
   */
  @UiThread
  public RegisterSecondFragment_ViewBinding(RegisterSecondFragment target, View source) {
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
    // Dividers are fetched with findRequiredView and no type, so the fields get a plain View and
    // any view kind with these ids passes.
    target.mPhoneDivider = Utils.findRequiredView(source, R.id.phone_divider, "field 'mPhoneDivider'");
    target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
    target.mCodeDivider = Utils.findRequiredView(source, R.id.code_divider, "field 'mCodeDivider'");
    target.mIconCode = Utils.findRequiredViewAsType(source, R.id.icon_code, "field 'mIconCode'", ImageView.class);
    target.mPasswordDivider = Utils.findRequiredView(source, R.id.password_divider, "field 'mPasswordDivider'");
    target.mIconPassword = Utils.findRequiredViewAsType(source, R.id.icon_password, "field 'mIconPassword'", ImageView.class);
    // This protocol label is the only view that RegisterFragment's binding does not have.
    target.mProtocolLabel = Utils.findRequiredViewAsType(source, R.id.protocol_label, "field 'mProtocolLabel'", TextView.class);
    target.mMoreOptions = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'mMoreOptions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondFragment target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so the check above detects later calls even if one of the nulling steps
    // below were to fail.
    this.target = null;

    // Clears all twenty fields the constructor assigned, including mProtocolLabel.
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
    target.mProtocolLabel = null;
    target.mMoreOptions = null;
  }
}
