/*
 * Binds the views of ForgotPasswordActivity's layout into its public fields and clears them again
 * on unbind. Each field is looked up by resource id under a root view and cast to the expected
 * widget type. A missing or wrongly typed view makes the lookup throw, with the field named in the
 * message. unbind nulls every field and the stored target, so a binding is used once and a second
 * unbind throws.
 */
package com.quanolin.qingqing.activity.login;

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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public ForgotPasswordActivity target;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted field name only labels that error.
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mIconPhone = Utils.findRequiredViewAsType(source, R.id.icon_phone, "field 'mIconPhone'", ImageView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
        target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", TextView.class);
        target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
        target.mUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mUsingHelp'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTitleLayoutWrapper = null;
        target.mIconPhone = null;
        target.mEdtPhone = null;
        target.mLoginBtn = null;
        target.mEdtPassword = null;
        target.mEdtCode = null;
        target.mGetCode = null;
        target.mTvAreaCode = null;
        target.mUsingHelp = null;
    }
}
