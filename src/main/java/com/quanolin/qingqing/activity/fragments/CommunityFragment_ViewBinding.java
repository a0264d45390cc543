/*
 * Binds the community fragment's nine view fields to their layout ids within a given root view,
 * and nulls them again on unbind. Each lookup throws when the id is absent or the view has another
 * class.
 */
package com.quanolin.qingqing.activity.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind call throws.
   */
  public CommunityFragment target;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTabAttention = Utils.findRequiredViewAsType(source, R.id.tab_attention, "field 'mTabAttention'", RelativeLayout.class);
    target.mTabFind = Utils.findRequiredViewAsType(source, R.id.tab_find, "field 'mTabFind'", RelativeLayout.class);
    // The right button is looked up as a FrameLayout, so the layout must declare that class or a
    // subclass at right_btn.
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", FrameLayout.class);
    target.mMsgRedPoint = Utils.findRequiredViewAsType(source, R.id.msg_red_point, "field 'mMsgRedPoint'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mCreateMsgBtn = Utils.findRequiredViewAsType(source, R.id.create_msg_btn, "field 'mCreateMsgBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so the guard above catches any
    // repeated call.
    this.target = null;

    // Every field set in the constructor is reset, so the fragment holds no views after unbind.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTabAttention = null;
    target.mTabFind = null;
    target.mRightBtn = null;
    target.mMsgRedPoint = null;
    target.mTitleLayoutWrapper = null;
    target.mViewPager = null;
    target.mCreateMsgBtn = null;
  }
}
