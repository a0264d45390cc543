/*
 * Binds RegisterActivity's views into its fields and undoes that on unbind. Lookups go by resource
 * id under a root view and cast to the field's widget type, throwing when a view is missing or of
 * another type. The layout has a first and a second page, each with QQ and WeChat images and a
 * protocol label. The image ids carry the same login_ names as in LoginActivity's binding.
 */
package com.quanolin.qingqing.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Roots the search at the window's decor view, so it must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.mRegisterFirstPage = Utils.findRequiredViewAsType(source, R.id.register_first_page, "field 'mRegisterFirstPage'", ConstraintLayout.class);
        target.mRegisterSecondPage = Utils.findRequiredViewAsType(source, R.id.register_second_page, "field 'mRegisterSecondPage'", ConstraintLayout.class);
        target.mLoginQQ = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLoginQQ'", ImageView.class);
        target.mLoginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'mLoginWechat'", ImageView.class);
        target.mLoginQQSecond = Utils.findRequiredViewAsType(source, R.id.login_qq_second, "field 'mLoginQQSecond'", ImageView.class);
        target.mLoginWechatSecond = Utils.findRequiredViewAsType(source, R.id.login_wechat_second, "field 'mLoginWechatSecond'", ImageView.class);
        target.mProtocolLabel = Utils.findRequiredViewAsType(source, R.id.protocol_label, "field 'mProtocolLabel'", TextView.class);
        target.mProtocolLabelSecond = Utils.findRequiredViewAsType(source, R.id.protocol_label_second, "field 'mProtocolLabelSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws, since the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRegisterFirstPage = null;
        target.mRegisterSecondPage = null;
        target.mLoginQQ = null;
        target.mLoginWechat = null;
        target.mLoginQQSecond = null;
        target.mLoginWechatSecond = null;
        target.mProtocolLabel = null;
        target.mProtocolLabelSecond = null;
    }
}
