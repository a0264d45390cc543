/*
 * Binds the views of an inflated layout to fields of a MineFragment and later releases them. The
 * constructor looks up each id under the given source view and assigns the result to the matching
 * field, so the fragment can use those fields only after this object is built. unbind reverses
 * this by nulling the same fields and dropping the stored target, and it may run only once per
 * binding.
 */
package com.quanolin.qingqing.activity.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

/**
 * Holds the fragment from construction until unbind. Implementing Butter Knife's Unbinder lets a
 * caller release the bindings through that interface without knowing this class.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  public MineFragment target;

  /**
   * Touches views, so it is marked for the UI thread. source must be the root of the fragment's
   * inflated layout, because every lookup below searches only inside it.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup finds the id under source and checks that the view is an instance of the given
    // class. A missing id or a wrong class throws IllegalStateException, and the quoted string
    // names the field in that message. Assignments run in order, so fields before a failing lookup
    // stay set and later ones stay unset.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mImgBabyTag = Utils.findRequiredViewAsType(source, R.id.img_baby_tag, "field 'mImgBabyTag'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mUserBox = Utils.findRequiredViewAsType(source, R.id.user_box, "field 'mUserBox'", LinearLayout.class);
    target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'mPraiseCount'", TextView.class);
    target.mUserPraiseBox = Utils.findRequiredViewAsType(source, R.id.user_praise_box, "field 'mUserPraiseBox'", LinearLayout.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mFollowCount'", TextView.class);
    target.mUserFollowBox = Utils.findRequiredViewAsType(source, R.id.user_follow_box, "field 'mUserFollowBox'", LinearLayout.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'mFansCount'", TextView.class);
    target.mUserFansBox = Utils.findRequiredViewAsType(source, R.id.user_fans_box, "field 'mUserFansBox'", LinearLayout.class);
    target.mExtraBox = Utils.findRequiredViewAsType(source, R.id.extra_box, "field 'mExtraBox'", LinearLayout.class);
    target.mMemberBox = Utils.findRequiredViewAsType(source, R.id.member_box, "field 'mMemberBox'", LinearLayout.class);
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'mUnitText'", TextView.class);
    target.mUnitBox = Utils.findRequiredViewAsType(source, R.id.unit_box, "field 'mUnitBox'", LinearLayout.class);
    target.mNoticeBox = Utils.findRequiredViewAsType(source, R.id.notice_box, "field 'mNoticeBox'", LinearLayout.class);
    target.mVoiceBox = Utils.findRequiredViewAsType(source, R.id.voice_box, "field 'mVoiceBox'", LinearLayout.class);
    // Fetched with findRequiredView, which checks only that the view is present and not its type,
    // so any View at voice_box_line satisfies it.
    target.mVoiceBoxLine = Utils.findRequiredView(source, R.id.voice_box_line, "field 'mVoiceBoxLine'");
    target.mTargetBox = Utils.findRequiredViewAsType(source, R.id.target_box, "field 'mTargetBox'", LinearLayout.class);
    target.mGoogleFitBox = Utils.findRequiredViewAsType(source, R.id.google_fit_box, "field 'mGoogleFitBox'", LinearLayout.class);
    target.mFitBitBox = Utils.findRequiredViewAsType(source, R.id.fit_bit_box, "field 'mFitBitBox'", LinearLayout.class);
    target.mAboutBox = Utils.findRequiredViewAsType(source, R.id.about_box, "field 'mAboutBox'", LinearLayout.class);
    target.mSettingBox = Utils.findRequiredViewAsType(source, R.id.setting_box, "field 'mSettingBox'", LinearLayout.class);
    target.mBannerImgView = Utils.findRequiredViewAsType(source, R.id.banner_img_view, "field 'mBannerImgView'", ImageView.class);
    target.mSlogonTextView = Utils.findRequiredViewAsType(source, R.id.slogon_text_view, "field 'mSlogonTextView'", TextView.class);
    target.mLinkTextView = Utils.findRequiredViewAsType(source, R.id.link_text_view, "field 'mLinkTextView'", TextView.class);
    target.mMineAdBox = Utils.findRequiredViewAsType(source, R.id.mine_ad_box, "field 'mMineAdBox'", LinearLayout.class);
    target.mTrdBox = Utils.findRequiredViewAsType(source, R.id.trd_box, "field 'mTrdBox'", LinearLayout.class);
    target.mGoogleFitWrapper = Utils.findRequiredViewAsType(source, R.id.google_fit_wrapper, "field 'mGoogleFitWrapper'", LinearLayout.class);
    target.mHelpBox = Utils.findRequiredViewAsType(source, R.id.help_box, "field 'mHelpBox'", LinearLayout.class);
    target.mFeedbackBox = Utils.findRequiredViewAsType(source, R.id.feedback_box, "field 'mFeedbackBox'", LinearLayout.class);
    // The field names grid1 and grid2 differ from their ids mine_grid_1 and mine_grid_2. Error
    // messages report the field name, so search the layout by the id shown here.
    target.grid1 = Utils.findRequiredViewAsType(source, R.id.mine_grid_1, "field 'grid1'", RecyclerView.class);
    target.grid2 = Utils.findRequiredViewAsType(source, R.id.mine_grid_2, "field 'grid2'", RecyclerView.class);
  }

  /**
   * CallSuper requires any override to call this version, so the fields below still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws. For example, calling unbind twice on the
    // same object gives IllegalStateException on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above fires on any later call, and so this object no
    // longer keeps the fragment reachable.
    this.target = null;

    // Nulling each field set in the constructor drops the fragment's references to these views
    // while the fragment object lives on. A field added to the constructor must be added to this
    // list too.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleLayoutWrapper = null;
    target.mAvatar = null;
    target.mImgBabyTag = null;
    target.mNickname = null;
    target.mSex = null;
    target.mDesc = null;
    target.mUserBox = null;
    target.mPraiseCount = null;
    target.mUserPraiseBox = null;
    target.mFollowCount = null;
    target.mUserFollowBox = null;
    target.mFansCount = null;
    target.mUserFansBox = null;
    target.mExtraBox = null;
    target.mMemberBox = null;
    target.mUnitText = null;
    target.mUnitBox = null;
    target.mNoticeBox = null;
    target.mVoiceBox = null;
    target.mVoiceBoxLine = null;
    target.mTargetBox = null;
    target.mGoogleFitBox = null;
    target.mFitBitBox = null;
    target.mAboutBox = null;
    target.mSettingBox = null;
    target.mBannerImgView = null;
    target.mSlogonTextView = null;
    target.mLinkTextView = null;
    target.mMineAdBox = null;
    target.mTrdBox = null;
    target.mGoogleFitWrapper = null;
    target.mHelpBox = null;
    target.mFeedbackBox = null;
    target.grid1 = null;
    target.grid2 = null;
  }
}
