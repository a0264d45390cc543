/*
 * Binds and unbinds the ten view fields of LoginFragment. The constructor looks up each view by
 * its id in the source view and assigns it to the matching field. Utils.findRequiredViewAsType
 * fails when a view is missing or has the wrong type, and the quoted field name is used in that
 * failure message. unbind clears the target reference first and then nulls every field, so views
 * are not held after teardown. A second call throws IllegalStateException.
 */
package com.quanolin.qingqing.activity.login.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    target.mLoginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'mLoginWechat'", ImageView.class);
    target.mLoginQq = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLoginQq'", ImageView.class);
    target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'mForgotPassword'", TextView.class);
    target.mGotoRegister = Utils.findRequiredViewAsType(source, R.id.goto_register, "field 'mGotoRegister'", TextView.class);
    target.mMoreOptions = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'mMoreOptions'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above instead of
    // nulling the fields again.
    this.target = null;

    target.mBgImg = null;
    target.mIconPhone = null;
    target.mEdtPhone = null;
    target.mEdtPassword = null;
    target.mLoginBtn = null;
    target.mLoginWechat = null;
    target.mLoginQq = null;
    target.mForgotPassword = null;
    target.mGotoRegister = null;
    target.mMoreOptions = null;
  }
}
