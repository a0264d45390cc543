package com.quanolin.qingqing.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

/**
 * Fills the same eight title-bar, list and refresh ids as the profile screen, but for the
 * relationship activity. unbind() clears the same eight fields, and a repeated call throws.
 */
public class UserRelationShipActivity_ViewBinding implements Unbinder {
  public UserRelationShipActivity target;

  @w0_2
  public UserRelationShipActivity_ViewBinding(UserRelationShipActivity target) {
    // With no root given, lookups run over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @w0_2
  public UserRelationShipActivity_ViewBinding(UserRelationShipActivity target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // Here the list must be a HeaderAndFooterRecyclerView or a subclass of it. A plain
    // RecyclerView at recycler_view makes this lookup throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", HeaderAndFooterRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    UserRelationShipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first, so the binding no longer holds the activity even though
    // its fields are cleared afterwards.
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleLayoutWrapper = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
