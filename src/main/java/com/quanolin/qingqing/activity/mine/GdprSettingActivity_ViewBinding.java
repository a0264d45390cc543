/*
 * Looks up the title bar, an anonymous-mode switch and the policy and delete rows of
 * GdprSettingActivity's layout, and assigns them to the activity's fields. Its title bar binds
 * only the background, back, title and wrapper, so this layout needs no right-side title views or
 * logo. unbind clears the seven fields once, and a repeated call throws.
 */
package com.quanolin.qingqing.activity.mine;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class GdprSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind, and its being null signals that unbinding is
   * done.
   */
  private GdprSettingActivity activity;

  @ar
  public GdprSettingActivity_ViewBinding(GdprSettingActivity activity) {
    // The decor view is the default root, so the content view must be set before binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @ar
  public GdprSettingActivity_ViewBinding(GdprSettingActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws, naming the quoted field, if the id is absent under source or has the
    // wrong view class.
    activity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    activity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    activity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // This must be a SwitchCompat or a subclass of it for the cast to succeed.
    activity.mAnonymousSwitch = Utils.findRequiredViewAsType(source, R.id.anonymous_switch, "field 'mAnonymousSwitch'", SwitchCompat.class);
    activity.mPolicyBox = Utils.findRequiredViewAsType(source, R.id.policy_box, "field 'mPolicyBox'", LinearLayout.class);
    activity.mDeleteBox = Utils.findRequiredViewAsType(source, R.id.delete_box, "field 'mDeleteBox'", LinearLayout.class);
  }

  @Override
  @i
  public void unbind() {
    GdprSettingActivity activity = this.activity;
    // This rejects unbinding a second time.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared ahead of the fields so the guard catches later calls.
    this.activity = null;

    // These nulls match the constructor's assignments one for one.
    activity.mTitleBg = null;
    activity.mBack = null;
    activity.mTitle = null;
    activity.mTitleLayoutWrapper = null;
    activity.mAnonymousSwitch = null;
    activity.mPolicyBox = null;
    activity.mDeleteBox = null;
  }
}
