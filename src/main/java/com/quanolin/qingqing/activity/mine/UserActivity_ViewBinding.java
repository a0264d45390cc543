/*
 * Binds UserActivity's profile header, collapsing title bar, list and pull-to-refresh container
 * into the activity's fields, and releases them in unbind(). The two-argument constructor does the
 * id lookups and writes the fields directly. The one-argument form roots them at the window's
 * decor view.
 */
package com.quanolin.qingqing.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.skins.NoSkinConstraintLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class UserActivity_ViewBinding implements Unbinder {
  public UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // The decor view holds these ids only after setContentView, so construct this after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field name if an id is missing or the view has
    // another class.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mImgBabyTag = Utils.findRequiredViewAsType(source, R.id.img_baby_tag, "field 'mImgBabyTag'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    // The title wrapper is bound as NoSkinConstraintLayout, not the ConstraintLayout the other
    // screens in this package use, so the layout must declare that class.
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", NoSkinConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    // Only stored here; this binding attaches no adapter or listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields set by the constructor.
    target.mAvatar = null;
    target.mImgBabyTag = null;
    target.mNickname = null;
    target.mSex = null;
    target.mBack = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
