/*
 * Attaches the permission detail screen's title background, back icon, title text, detail text and
 * title wrapper to the activity's fields by id, and nulls them on unbind. Binding from the
 * activity alone searches its window's decor view, while the other constructor takes any root. The
 * public target field is set by the constructor and cleared by unbind, which throws if it is
 * already null.
 */
package com.quanolin.qingqing.util.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class PermissionDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public PermissionDetailActivity_ViewBinding(PermissionDetailActivity permissionDetailActivity) {
        // Must run after the activity's content view is set. Otherwise the ids are not in the
        // decor view tree and the lookups throw.
        this(permissionDetailActivity, permissionDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public PermissionDetailActivity_ViewBinding(PermissionDetailActivity target, View source) {
        this.target = target;

        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mTvPermissionDetail = Utils.findRequiredViewAsType(source, R.id.tv_permission_detail, "field 'mTvPermissionDetail'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBg = null;
        target.mBack = null;
        target.mTvTitle = null;
        target.mTvPermissionDetail = null;
        target.mTitleLayoutWrapper = null;
    }

    /**
     * Holds the bound activity between construction and unbind. Because it is public, outside code
     * can change it, and a null here makes unbind throw.
     */
    public PermissionDetailActivity target;
}
