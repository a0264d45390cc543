/*
 * Binds FitbitActivity's title bar, two logo images and a switch from its layout into the
 * activity's fields, and releases them on unbind. The default constructor searches the window's
 * decor view, and the other accepts any root. unbind works once, clearing the stored activity and
 * then each of the nine fields.
 */
package com.quanolin.qingqing.activity.mine;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class FitbitActivity_ViewBinding implements Unbinder {
  /**
   * The target activity. After unbind it is null, which the guard there relies on.
   */
  private FitbitActivity activity;

  @ar
  public FitbitActivity_ViewBinding(FitbitActivity activity) {
    // Searching from the decor view requires the activity's content view to be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @ar
  public FitbitActivity_ViewBinding(FitbitActivity activity, View source) {
    this.activity = activity;

    // A missing id or a view that cannot be cast to the named class makes construction throw, and
    // the exception carries the quoted field description.
    activity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    activity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    activity.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    activity.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    activity.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    activity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // mScaleupLogo uses the scaleup_logo id, while mLogo above uses logo, so the layout must
    // contain both.
    activity.mScaleupLogo = Utils.findRequiredViewAsType(source, R.id.scaleup_logo, "field 'mScaleupLogo'", ImageView.class);
    // The view with this id must be a SwitchCompat or a subclass of it, because a plain platform
    // Switch fails the type check.
    activity.mGoogleFitSwitch = Utils.findRequiredViewAsType(source, R.id.google_fit_switch, "field 'mGoogleFitSwitch'", SwitchCompat.class);
  }

  @Override
  @i
  public void unbind() {
    FitbitActivity activity = this.activity;
    // A second call finds the reference already null and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before the fields so that repeated calls are caught by the guard.
    this.activity = null;

    // Each field bound in the constructor is reset here, so both lists have to stay in step.
    activity.mTitleBg = null;
    activity.mBack = null;
    activity.mTitle = null;
    activity.mLogo = null;
    activity.mTitleRightImg = null;
    activity.mTitleRightText = null;
    activity.mTitleLayoutWrapper = null;
    activity.mScaleupLogo = null;
    activity.mGoogleFitSwitch = null;
  }
}
