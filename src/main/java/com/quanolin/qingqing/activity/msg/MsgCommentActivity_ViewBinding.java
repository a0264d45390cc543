/*
 * Attaches nine views of the comment-message screen to MsgCommentActivity fields and detaches them
 * later. The constructor resolves each id under a source view and casts it to the field's type.
 * Unbind takes the saved activity, clears the reference, then nulls every field the constructor
 * set. The binder is therefore used once: construct, then unbind a single time.
 */
package com.quanolin.qingqing.activity.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;

public class MsgCommentActivity_ViewBinding implements Unbinder {
    private MsgCommentActivity target;

    @UiThread
    public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
        // With no source given, the window's decor view is the lookup root, so this fails unless
        // the activity's content view is already inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
        this.target = target;

        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        // The list here is the app's HeaderAndFooterRecyclerView rather than a plain RecyclerView,
        // so the layout element must be that class or the type check throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", HeaderAndFooterRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgCommentActivity target = this.target;
        // A second unbind finds the target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mLogo = null;
        target.mTitleRightImg = null;
        target.mTitleRightText = null;
        target.mTitleLayoutWrapper = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
