/*
 * Binds a HomeTipDialog's scroll view, tip box, confirm text and bottom box from a view tree given
 * by the caller into the dialog's fields, and clears them on unbind. The constructor must run
 * before the dialog reads those fields. Unbind can succeed only once.
 */
package com.quanolin.qingqing.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class HomeTipDialog_ViewBinding implements Unbinder {
    private HomeTipDialog target;

    @UiThread
    public HomeTipDialog_ViewBinding(HomeTipDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the stated
        // class, so a layout that drops one of these ids fails here rather than later.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mNoTipBox = Utils.findRequiredViewAsType(source, R.id.no_tip_box, "field 'mNoTipBox'", LinearLayout.class);
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", TextView.class);
        target.mBottomBox = Utils.findRequiredViewAsType(source, R.id.bottom_box, "field 'mBottomBox'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mNoTipBox = null;
        target.mBtnSure = null;
        target.mBottomBox = null;
    }
}
