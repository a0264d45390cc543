/*
 * Connects ShareActivity's title bar views, its image view and its share list to its fields by
 * resource id, and clears them again on unbind. Every lookup is required, so a missing view, or
 * one of another class, throws during construction. A second unbind also throws, because the first
 * one clears the target.
 */
package com.quanolin.qingqing.activity.weighing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.views.imagepicker.widget.subsamplingview.SubsamplingScaleImageView;
import com.quanolin.qingqing.R;

import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  /**
   * Searches the window's decor view, so it must run on the UI thread after the activity's content
   * is set.
   */
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. A failure throws IllegalStateException naming
    // the quoted field.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // The layout must declare SubsamplingScaleImageView (or a subclass) under this id, or the cast
    // throws.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", SubsamplingScaleImageView.class);
    target.mShareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'mShareRecyclerView'", RecyclerView.class);
  }

  /**
   * A null target means unbind already ran. Clearing it before the fields makes any repeated call
   * throw, and subclasses must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mImage = null;
    target.mShareRecyclerView = null;
  }
}
