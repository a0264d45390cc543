/*
 * Connects ProfileSexFragment's eleven view fields to its inflated layout and later releases them.
 * The constructor looks up each view by id inside source and assigns it to the matching public
 * field. unbind drops the fragment reference and nulls the same fields, so it must follow the
 * constructor and may run only once.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class ProfileSexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which also uses it to detect a repeated
   * call.
   */
  public ProfileSexFragment target;

  /**
   * Marked for the main thread. source must be the view tree that holds every id below.
   */
  @UiThread
  public ProfileSexFragment_ViewBinding(ProfileSexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type, and the quoted field name appears in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mAvatarMan = Utils.findRequiredViewAsType(source, R.id.avatar_man, "field 'mAvatarMan'", ImageView.class);
    target.mAvatarWoman = Utils.findRequiredViewAsType(source, R.id.avatar_woman, "field 'mAvatarWoman'", ImageView.class);
    target.mManText = Utils.findRequiredViewAsType(source, R.id.man_text, "field 'mManText'", TextView.class);
    target.mWomanText = Utils.findRequiredViewAsType(source, R.id.woman_text, "field 'mWomanText'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    target.mTitleBarLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.include_title_bar, "field 'mTitleBarLayoutWrapper'", RelativeLayout.class);
    target.mAvatarBaby = Utils.findRequiredViewAsType(source, R.id.avatar_baby, "field 'mAvatarBaby'", ImageView.class);
    target.mBabyText = Utils.findRequiredViewAsType(source, R.id.baby_text, "field 'mBabyText'", TextView.class);
    target.mBabySmallText = Utils.findRequiredViewAsType(source, R.id.baby_small_text, "field 'mBabySmallText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSexFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no reference to these
    // views afterwards.
    target.mBack = null;
    target.mTitleLayoutWrapper = null;
    target.mAvatarMan = null;
    target.mAvatarWoman = null;
    target.mManText = null;
    target.mWomanText = null;
    target.mNextBtn = null;
    target.mTitleBarLayoutWrapper = null;
    target.mAvatarBaby = null;
    target.mBabyText = null;
    target.mBabySmallText = null;
  }
}
