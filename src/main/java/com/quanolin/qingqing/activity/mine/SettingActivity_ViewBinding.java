/*
 * Looks up the settings screen's title bar and its row containers by id, stores them in
 * SettingActivity fields, and clears them on unbind. The two-argument constructor does the work.
 * The one-argument form uses the window's decor view as the root, so it needs the layout already
 * set. Fields are written directly, so they must be visible from this package. unbind() releases
 * each reference so the activity keeps none once its views are gone.
 */
package com.quanolin.qingqing.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Calling this before setContentView would make every required lookup below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // An id missing from the layout, or one that finds a view of another class, stops construction
    // with an exception that names the field.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mPhoneBind = Utils.findRequiredViewAsType(source, R.id.phone_bind, "field 'mPhoneBind'", TextView.class);
    target.mPhoneBox = Utils.findRequiredViewAsType(source, R.id.phone_box, "field 'mPhoneBox'", LinearLayout.class);
    // The divider is fetched with findRequiredView, which does no cast, so its field only needs to
    // be a plain View.
    target.mPhoneDivider = Utils.findRequiredView(source, R.id.phone_divider, "field 'mPhoneDivider'");
    target.mCacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'mCacheText'", TextView.class);
    target.mCacheBox = Utils.findRequiredViewAsType(source, R.id.cache_box, "field 'mCacheBox'", LinearLayout.class);
    target.mLogoutBox = Utils.findRequiredViewAsType(source, R.id.logout_box, "field 'mLogoutBox'", LinearLayout.class);
    target.mGdprBox = Utils.findRequiredViewAsType(source, R.id.gdpr_box, "field 'mGdprBox'", LinearLayout.class);
    target.mUpdateBox = Utils.findRequiredViewAsType(source, R.id.update_box, "field 'mUpdateBox'", LinearLayout.class);
    target.mPolicyBox = Utils.findRequiredViewAsType(source, R.id.policy_box, "field 'mPolicyBox'", LinearLayout.class);
    target.mUserAgreementBox = Utils.findRequiredViewAsType(source, R.id.user_agreement_box, "field 'mUserAgreementBox'", LinearLayout.class);
    target.mDeleteBox = Utils.findRequiredViewAsType(source, R.id.delete_box, "field 'mDeleteBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against unbinding twice: the second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this binding's own reference keeps a retained Unbinder from holding the activity.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so a new view needs a
    // line in both places.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mPhoneBind = null;
    target.mPhoneBox = null;
    target.mPhoneDivider = null;
    target.mCacheText = null;
    target.mCacheBox = null;
    target.mLogoutBox = null;
    target.mGdprBox = null;
    target.mUpdateBox = null;
    target.mPolicyBox = null;
    target.mUserAgreementBox = null;
    target.mDeleteBox = null;
  }
}
