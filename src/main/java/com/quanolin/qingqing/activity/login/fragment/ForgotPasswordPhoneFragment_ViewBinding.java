/*
 * Binds ForgotPasswordPhoneFragment's seven annotated views from source into its public fields and
 * releases them in unbind. The constructor runs on the UI thread and fails at once if any id is
 * missing or has the wrong type, so the layout must contain all seven.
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

public class ForgotPasswordPhoneFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind.
     */
    public ForgotPasswordPhoneFragment target;

    @UiThread
    public ForgotPasswordPhoneFragment_ViewBinding(ForgotPasswordPhoneFragment target, View source) {
        this.target = target;

        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not touch these view fields until it is bound again.
        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTitleLayoutWrapper = null;
        target.mIconPhone = null;
        target.mEdtPhone = null;
        target.mLoginBtn = null;
    }
}
