package com.quanolin.qingqing.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

/**
 * Fills sixteen view fields of the user-editing activity from a root view, and unbind() clears all
 * sixteen. Fifteen lookups check both presence and type. The height divider is only checked for
 * presence and is kept as a plain View.
 */
public class ModifyUserActivity_ViewBinding implements Unbinder {
  public ModifyUserActivity target;

  @w0_2
  public ModifyUserActivity_ViewBinding(ModifyUserActivity target) {
    // Without an explicit root, the window's decor view is searched, so ids anywhere in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @w0_2
  public ModifyUserActivity_ViewBinding(ModifyUserActivity target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mImgBabyTag = Utils.findRequiredViewAsType(source, R.id.img_baby_tag, "field 'mImgBabyTag'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", TextView.class);
    target.mAthlete = Utils.findRequiredViewAsType(source, R.id.athlete, "field 'mAthlete'", TextView.class);
    target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'mCompleteBtn'", TextView.class);
    target.mSignatureBox = Utils.findRequiredViewAsType(source, R.id.signature_box, "field 'mSignatureBox'", RelativeLayout.class);
    target.mMainTipLayout = Utils.findRequiredViewAsType(source, R.id.main_tip_layout, "field 'mMainTipLayout'", RelativeLayout.class);
    // mAthleteGroup must be a ConstraintLayout Group in the layout, not a plain view container, or
    // this lookup throws.
    target.mAthleteGroup = Utils.findRequiredViewAsType(source, R.id.athlete_group, "field 'mAthleteGroup'", Group.class);
    // Unlike the lines above, this lookup is not cast, so any view type with this id is accepted.
    target.mHeightDivider = Utils.findRequiredView(source, R.id.height_divider, "field 'mHeightDivider'");
  }

  @Override
  @i_2
  public void unbind() {
    ModifyUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so calling unbind() again throws instead of silently
    // clearing the fields twice.
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mTitleLayoutWrapper = null;
    target.mAvatar = null;
    target.mImgBabyTag = null;
    target.mNickname = null;
    target.mSex = null;
    target.mBirthday = null;
    target.mHeight = null;
    target.mAthlete = null;
    target.mCompleteBtn = null;
    target.mSignatureBox = null;
    target.mMainTipLayout = null;
    target.mAthleteGroup = null;
    target.mHeightDivider = null;
  }
}
