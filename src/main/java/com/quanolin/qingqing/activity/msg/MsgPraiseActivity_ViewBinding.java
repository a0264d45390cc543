/*
 * Fills MsgPraiseActivity's view fields from its praise-message layout and empties them on
 * request. Each of nine ids is resolved under one source view, checked against the expected widget
 * class and written into the activity. Unbind takes the remembered activity, forgets it, and sets
 * each of those nine fields to null.
 */
package com.quanolin.qingqing.activity.msg;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;

public class MsgPraiseActivity_ViewBinding implements Unbinder {
  private MsgPraiseActivity target;

  @UiThread
  public MsgPraiseActivity_ViewBinding(MsgPraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Callers may pass any root view, but only views beneath it are searched, so every listed id
   * must exist in that subtree.
   */
  @UiThread
  public MsgPraiseActivity_ViewBinding(MsgPraiseActivity target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // HeaderAndFooterRecyclerView is required here, so switching the layout's list to another
    // class breaks binding at runtime.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", HeaderAndFooterRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgPraiseActivity target = this.target;
    // Throws on a second call because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
