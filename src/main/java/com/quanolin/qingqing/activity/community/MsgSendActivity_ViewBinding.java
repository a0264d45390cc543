/*
 * Connects MsgSendActivity's fifteen view fields to the views of its layout: each id is found
 * under a root view, cast to the field's type and stored, and unbind sets every field back to
 * null. All lookups are required ones, so the layout must contain every id, from the title bar
 * views through the edit field, image RecyclerView and scroll view to the link and bottom boxes.
 * The target reference doubles as the bound flag, which is why unbind refuses to run twice.
 */
package com.quanolin.qingqing.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class MsgSendActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so null means the bindings are gone.
     */
    public MsgSendActivity target;

    @UiThread
    public MsgSendActivity_ViewBinding(MsgSendActivity target) {
        // Delegates with the window's decor view as root, which only holds these views after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgSendActivity_ViewBinding(MsgSendActivity target, View source) {
        this.target = target;

        // Lookups run in this order, and the first missing or mistyped view stops the constructor,
        // leaving earlier fields assigned and later ones null.
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
        target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycler_view, "field 'mImageRecyclerView'", RecyclerView.class);
        target.mOpenSwitcher = Utils.findRequiredViewAsType(source, R.id.open_switcher, "field 'mOpenSwitcher'", LinearLayout.class);
        target.mBottomBox = Utils.findRequiredViewAsType(source, R.id.bottom_box, "field 'mBottomBox'", LinearLayout.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mOpenText = Utils.findRequiredViewAsType(source, R.id.open_text, "field 'mOpenText'", TextView.class);
        target.mLinkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'mLinkText'", TextView.class);
        target.mLinkBox = Utils.findRequiredViewAsType(source, R.id.link_box, "field 'mLinkBox'", LinearLayout.class);
        target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSendActivity target = this.target;
        // Fails fast on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the two lists must be kept in
        // step when a view is added or removed.
        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTitleRightImg = null;
        target.mTitleLayoutWrapper = null;
        target.mEdtContent = null;
        target.mImageRecyclerView = null;
        target.mOpenSwitcher = null;
        target.mBottomBox = null;
        target.mLogo = null;
        target.mScrollView = null;
        target.mOpenText = null;
        target.mLinkText = null;
        target.mLinkBox = null;
        target.mLeftText = null;
    }
}
