/*
 * Binds the protocol dialog's agree button, disagree button and content text from a supplied view
 * tree into the dialog, and nulls them on unbind. A second unbind throws.
 */
package com.quanolin.qingqing.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ProtocolDialog_ViewBinding implements Unbinder {
    private ProtocolDialog target;

    @UiThread
    public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
        this.target = target;

        // There is only a two-argument constructor, so the caller picks the root view. Every id
        // must lie under that root or this line throws.
        target.mBtnDisAgree = Utils.findRequiredViewAsType(source, R.id.btn_dis_agree, "field 'mBtnDisAgree'", TextView.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", TextView.class);
        target.mTvProtocolContent = Utils.findRequiredViewAsType(source, R.id.tv_protocol_content, "field 'mTvProtocolContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnDisAgree = null;
        target.mBtnAgree = null;
        target.mTvProtocolContent = null;
    }
}
