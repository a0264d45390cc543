/*
 * Binds the views of ForgotPasswordCodeFragment's layout to its public fields and clears them
 * again. The constructor looks up each view by id in source and stores it on target. unbind later
 * nulls those same eight fields and drops target, so a binding can be unbound only once.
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

public class ForgotPasswordCodeFragment_ViewBinding implements Unbinder {

    /**
     * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    public ForgotPasswordCodeFragment target;

    @UiThread
    public ForgotPasswordCodeFragment_ViewBinding(ForgotPasswordCodeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error message.
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordCodeFragment target = this.target;
        // A second call lands here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTitleLayoutWrapper = null;
        target.mEdtCode = null;
        target.mGetCode = null;
        target.mEdtPassword = null;
        target.mLoginBtn = null;
    }
}
