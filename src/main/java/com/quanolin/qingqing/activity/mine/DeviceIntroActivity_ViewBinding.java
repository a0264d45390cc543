/*
 * Ties DeviceIntroActivity's title bar, logo and intro text view to its fields and later clears
 * them. Binding looks up each id under a root view, the window's decor view by default, and
 * assigns the cast result to the matching field. A single unbind undoes this by nulling the same
 * eight fields, and any further unbind throws.
 */
package com.quanolin.qingqing.activity.mine;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class DeviceIntroActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its being null marks that unbinding has already happened.
   */
  private DeviceIntroActivity activity;

  @ar
  public DeviceIntroActivity_ViewBinding(DeviceIntroActivity activity) {
    // The window's decor view is the default root, which only works once the content view holds
    // the layout with these ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @ar
  public DeviceIntroActivity_ViewBinding(DeviceIntroActivity activity, View source) {
    this.activity = activity;

    // Each id must exist under source with a view of the named class, otherwise an exception
    // naming the quoted field ends construction.
    activity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    activity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    activity.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    activity.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    activity.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    activity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // mIntroText is the only binding beyond the shared title-bar and logo set.
    activity.mIntroText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'mIntroText'", TextView.class);
  }

  @Override
  @i
  public void unbind() {
    DeviceIntroActivity activity = this.activity;
    // This guard makes unbind a one-shot call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first ensures a repeat call fails at the guard above.
    this.activity = null;

    // These assignments mirror the constructor's field by field, so the screen's views can be
    // released while the activity object remains.
    activity.mTitleBg = null;
    activity.mBack = null;
    activity.mTitle = null;
    activity.mLogo = null;
    activity.mTitleRightImg = null;
    activity.mTitleRightText = null;
    activity.mTitleLayoutWrapper = null;
    activity.mIntroText = null;
  }
}
