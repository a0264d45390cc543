/*
 * Fills LoginActivity's view fields from its layout and releases them on unbind. Views are found
 * by resource id under a root view, either one passed in or the activity window's decor view, and
 * cast to their widget type. A missing or mistyped view makes the lookup throw. The layout holds
 * two page containers, each with its own QQ and WeChat images, agreement checkbox and protocol
 * text, and both sets are bound.
 */
package com.quanolin.qingqing.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the decor view, which only contains the layout once the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.mLoginFirstPage = Utils.findRequiredViewAsType(source, R.id.login_first_page, "field 'mLoginFirstPage'", ConstraintLayout.class);
        target.mLoginSecondPage = Utils.findRequiredViewAsType(source, R.id.login_second_page, "field 'mLoginSecondPage'", ConstraintLayout.class);
        target.mLoginQQ = Utils.findRequiredViewAsType(source, R.id.login_qq, "field 'mLoginQQ'", ImageView.class);
        target.mLoginWechat = Utils.findRequiredViewAsType(source, R.id.login_wechat, "field 'mLoginWechat'", ImageView.class);
        // The two checkboxes are separate views, one per page, and nothing here links their
        // checked states.
        target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.gdpr_checkbox_1, "field 'mCheckBox1'", CheckBox.class);
        target.mLoginQQSecond = Utils.findRequiredViewAsType(source, R.id.login_qq_second, "field 'mLoginQQSecond'", ImageView.class);
        target.mLoginWechatSecond = Utils.findRequiredViewAsType(source, R.id.login_wechat_second, "field 'mLoginWechatSecond'", ImageView.class);
        target.mTvProtocolLogin = Utils.findRequiredViewAsType(source, R.id.tv_protocol_login, "field 'mTvProtocolLogin'", TextView.class);
        target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.gdpr_checkbox_2, "field 'mCheckBox2'", CheckBox.class);
        target.mTvProtocolLoginSecond = Utils.findRequiredViewAsType(source, R.id.tv_protocol_login_second, "field 'mTvProtocolLoginSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the null check above and
        // throws instead of nulling again.
        this.target = null;

        target.mLoginFirstPage = null;
        target.mLoginSecondPage = null;
        target.mLoginQQ = null;
        target.mLoginWechat = null;
        target.mCheckBox1 = null;
        target.mLoginQQSecond = null;
        target.mLoginWechatSecond = null;
        target.mTvProtocolLogin = null;
        target.mCheckBox2 = null;
        target.mTvProtocolLoginSecond = null;
    }
}
