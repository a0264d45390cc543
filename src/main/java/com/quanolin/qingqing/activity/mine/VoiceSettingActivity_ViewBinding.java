/*
 * Binds VoiceSettingActivity's title bar, voice on/off switch and the two voice choice rows by id
 * into the activity's fields, and clears them in unbind(). The two-argument constructor does the
 * work. The one-argument form searches from the window's decor view, so the layout must already be
 * set. Fields are assigned directly and so need package visibility.
 */
package com.quanolin.qingqing.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  public VoiceSettingActivity target;

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    // Needs the content view set first, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the given
    // class.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // The switch and the choice rows are bound as separate views; this binding links no state
    // between them.
    target.mVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.voice_switch, "field 'mVoiceSwitch'", SwitchCompat.class);
    // Each voice option binds a tick ImageView and its LinearLayout box, woman first and then man.
    target.mWomanChoosed = Utils.findRequiredViewAsType(source, R.id.woman_choosed, "field 'mWomanChoosed'", ImageView.class);
    target.mWomanBox = Utils.findRequiredViewAsType(source, R.id.woman_box, "field 'mWomanBox'", LinearLayout.class);
    target.mManChoosed = Utils.findRequiredViewAsType(source, R.id.man_choosed, "field 'mManChoosed'", ImageView.class);
    target.mManBox = Utils.findRequiredViewAsType(source, R.id.man_box, "field 'mManBox'", LinearLayout.class);
    target.mVoiceChooseBox = Utils.findRequiredViewAsType(source, R.id.voice_choose_box, "field 'mVoiceChooseBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSettingActivity target = this.target;
    // Refuses a second unbind by throwing once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirteen fields set in the constructor.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mVoiceSwitch = null;
    target.mWomanChoosed = null;
    target.mWomanBox = null;
    target.mManChoosed = null;
    target.mManBox = null;
    target.mVoiceChooseBox = null;
  }
}
