/*
 * Finds the header, logo, intro and contact views of AboutUsForMeilenActivity's layout and stores
 * them in the activity's fields, then releases them when unbound. Construction fills all ten
 * fields or fails at the first missing id. unbind reverses it exactly once: the held reference is
 * cleared first, then each field is set to null.
 */
package com.quanolin.qingqing.activity.mine;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class AboutUsForMeilenActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it serves as the guard against unbinding twice.
   */
  private AboutUsForMeilenActivity activity;

  @ar
  public AboutUsForMeilenActivity_ViewBinding(AboutUsForMeilenActivity activity) {
    // This delegates to the two-argument form with the window's decor view as the search root, so
    // the activity's content view must already be in place.
    this(activity, activity.getWindow().getDecorView());
  }

  @ar
  public AboutUsForMeilenActivity_ViewBinding(AboutUsForMeilenActivity activity, View source) {
    this.activity = activity;

    // Lookups run in order and the first missing id or wrong view class stops construction with an
    // exception that quotes the field description. Fields assigned before that point stay set.
    activity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    activity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Unlike the about-us screen, mLogo here uses the logo id.
    activity.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    activity.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    activity.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    activity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    activity.mIntroBox = Utils.findRequiredViewAsType(source, R.id.intro_box, "field 'mIntroBox'", LinearLayout.class);
    activity.mContactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'mContactText'", TextView.class);
    activity.mContactBox = Utils.findRequiredViewAsType(source, R.id.contact_box, "field 'mContactBox'", LinearLayout.class);
  }

  @Override
  @i
  public void unbind() {
    AboutUsForMeilenActivity activity = this.activity;
    // Calling unbind twice lands here and throws instead of doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This reference is dropped before the view fields, so the guard above catches a repeated
    // call.
    this.activity = null;

    // Every field set in the constructor is nulled here, so the two lists must change together
    // when a binding is added or removed.
    activity.mTitleBg = null;
    activity.mBack = null;
    activity.mTitle = null;
    activity.mLogo = null;
    activity.mTitleRightImg = null;
    activity.mTitleRightText = null;
    activity.mTitleLayoutWrapper = null;
    activity.mIntroBox = null;
    activity.mContactText = null;
    activity.mContactBox = null;
  }
}
