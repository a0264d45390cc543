/*
 * Binds the views that ImageDeleteActivity declares with @BindView. It looks each id up under a
 * root view and assigns the result to the matching public field, then clears those fields again on
 * unbind. Butter Knife's findRequiredViewAsType fails when an id is missing or the view has
 * another type, so the layout must contain all nine, including title_right_img, which holds the
 * trash icon.
 */
package com.quanolin.qingqing.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.norvifen.imagepicker.widget.PreviewViewPager;
import com.quanolin.qingqing.R;

public class ImageDeleteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null afterwards is how a second unbind is
     * detected.
     */
    public ImageDeleteActivity target;

    @UiThread
    public ImageDeleteActivity_ViewBinding(ImageDeleteActivity target) {
        // Searches the whole window's decor view, so it only works once the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageDeleteActivity_ViewBinding(ImageDeleteActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", PreviewViewPager.class);
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDeleteActivity target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so its click handlers and title
        // methods must not run after unbind.
        target.mViewPager = null;
        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mLogo = null;
        target.mTitleRightImg = null;
        target.mTitleRightText = null;
        target.mTitleLayoutWrapper = null;
        target.mTitleLayout = null;
    }
}
