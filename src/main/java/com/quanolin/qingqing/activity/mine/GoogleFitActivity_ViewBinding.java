/*
 * Looks up the title bar views, the logo and the switch of GoogleFitActivity by resource id under
 * a root view, stores each in the activity's fields, and sets them back to null on unbind. The
 * constructor must run on the UI thread once the layout is in place. unbind may be called only
 * once per binding, because the held activity reference also marks whether the binding is still
 * active.
 */
package com.quanolin.qingqing.activity.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private GoogleFitActivity googleFitActivity;

  @UiThread
  public GoogleFitActivity_ViewBinding(GoogleFitActivity googleFitActivity) {
    // Searches from the window's decor view, so every view in the whole window, including the
    // title bar, can be reached.
    this(googleFitActivity, googleFitActivity.getWindow().getDecorView());
  }

  @UiThread
  public GoogleFitActivity_ViewBinding(GoogleFitActivity googleFitActivity, View source) {
    this.googleFitActivity = googleFitActivity;
    // Each lookup throws IllegalStateException when the id is absent under source or the view is
    // not of the given class; the quoted text names the field in that message.
    googleFitActivity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    googleFitActivity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    googleFitActivity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    googleFitActivity.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    googleFitActivity.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    googleFitActivity.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    googleFitActivity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    googleFitActivity.mScaleupLogo = Utils.findRequiredViewAsType(source, R.id.scaleup_logo, "field 'mScaleupLogo'", ImageView.class);
    googleFitActivity.mGoogleFitSwitch = Utils.findRequiredViewAsType(source, R.id.google_fit_switch, "field 'mGoogleFitSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleFitActivity googleFitActivity = this.googleFitActivity;
    // A second call finds null here and fails instead of silently doing nothing.
    if (googleFitActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.googleFitActivity = null;
    googleFitActivity.mTitleBg = null;
    googleFitActivity.mBack = null;
    googleFitActivity.mTitle = null;
    googleFitActivity.mLogo = null;
    googleFitActivity.mTitleRightImg = null;
    googleFitActivity.mTitleRightText = null;
    googleFitActivity.mTitleLayoutWrapper = null;
    googleFitActivity.mScaleupLogo = null;
    googleFitActivity.mGoogleFitSwitch = null;
  }
}
