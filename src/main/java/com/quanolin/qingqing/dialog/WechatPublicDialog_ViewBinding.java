/*
 * Binds the account and title text views of the WeChat public-account dialog into its fields and
 * nulls both fields on unbind. The views are looked up under the dialog's decor view or under a
 * root the caller gives.
 */
package com.quanolin.qingqing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class WechatPublicDialog_ViewBinding implements Unbinder {
    private WechatPublicDialog target;

    @UiThread
    public WechatPublicDialog_ViewBinding(WechatPublicDialog target) {
        // Uses the whole window tree as the root, so both ids must be inside the content the
        // dialog has already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WechatPublicDialog_ViewBinding(WechatPublicDialog target, View source) {
        this.target = target;

        target.mWechatAccount = Utils.findRequiredViewAsType(source, R.id.wechat_account, "field 'mWechatAccount'", TextView.class);
        target.mWechaTitle = Utils.findRequiredViewAsType(source, R.id.wechat_title, "field 'mWechaTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WechatPublicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWechatAccount = null;
        target.mWechaTitle = null;
    }
}
