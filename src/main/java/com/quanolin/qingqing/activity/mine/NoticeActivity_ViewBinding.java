/*
 * Binds the notice screen's views into fields of a NoticeActivity, and clears them again later.
 * The one-argument constructor passes the window's decor view to the two-argument one as the
 * search root. That constructor finds each view by id and writes it straight into the activity, so
 * those fields cannot be private. unbind() reverses the work and can succeed only once per
 * binding.
 */
package com.quanolin.qingqing.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Implements Unbinder so the activity can keep this object and release all its views through one
 * call.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; null afterwards marks the binding as used up.
   */
  public NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view only holds these ids once the activity's layout is set, so construct this
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class, and
    // the quoted field name goes into the exception message.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // The morning, noon and night rows each bind a label, a time text and a SwitchCompat, in that
    // order.
    target.mMorningLabel = Utils.findRequiredViewAsType(source, R.id.morning_label, "field 'mMorningLabel'", TextView.class);
    target.mMorningTime = Utils.findRequiredViewAsType(source, R.id.morning_time, "field 'mMorningTime'", TextView.class);
    target.mMorningSwitch = Utils.findRequiredViewAsType(source, R.id.morning_switch, "field 'mMorningSwitch'", SwitchCompat.class);
    target.mNoonLabel = Utils.findRequiredViewAsType(source, R.id.noon_label, "field 'mNoonLabel'", TextView.class);
    target.mNoonTime = Utils.findRequiredViewAsType(source, R.id.noon_time, "field 'mNoonTime'", TextView.class);
    target.mNoonSwitch = Utils.findRequiredViewAsType(source, R.id.noon_switch, "field 'mNoonSwitch'", SwitchCompat.class);
    target.mNightLabel = Utils.findRequiredViewAsType(source, R.id.night_label, "field 'mNightLabel'", TextView.class);
    target.mNightTime = Utils.findRequiredViewAsType(source, R.id.night_time, "field 'mNightTime'", TextView.class);
    target.mNightSwitch = Utils.findRequiredViewAsType(source, R.id.night_switch, "field 'mNightSwitch'", SwitchCompat.class);
    target.mCommunitySwitch = Utils.findRequiredViewAsType(source, R.id.community_switch, "field 'mCommunitySwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all sixteen fields set in the constructor leaves the activity holding no views of
    // this layout.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleLayoutWrapper = null;
    target.mMorningLabel = null;
    target.mMorningTime = null;
    target.mMorningSwitch = null;
    target.mNoonLabel = null;
    target.mNoonTime = null;
    target.mNoonSwitch = null;
    target.mNightLabel = null;
    target.mNightTime = null;
    target.mNightSwitch = null;
    target.mCommunitySwitch = null;
  }
}
