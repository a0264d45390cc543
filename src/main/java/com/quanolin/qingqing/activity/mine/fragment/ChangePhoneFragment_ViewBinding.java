/*
 * Fills the fifteen view fields of a ChangePhoneFragment from its inflated layout and clears them
 * on unbind. The constructor is marked for the UI thread. It completes only if the source view
 * holds every id with a matching view type, since each lookup is required. Unbind then drops the
 * references, so the fragment stops holding the old view tree.
 */
package com.quanolin.qingqing.activity.mine.fragment;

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

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  public ChangePhoneFragment target;

  @UiThread
  public ChangePhoneFragment_ViewBinding(ChangePhoneFragment target, View source) {
    // Keeps the target so that unbind knows which fragment's fields to clear.
    this.target = target;

    // Each quoted field name goes into the error raised when that id is missing or its view is not
    // of the given type.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // The two dividers are stored as plain View, so they are found by id without a type check.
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
    ChangePhoneFragment target = this.target;
    // Target is read and checked first, so a second unbind throws rather than nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even while the fragment object lives on.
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
