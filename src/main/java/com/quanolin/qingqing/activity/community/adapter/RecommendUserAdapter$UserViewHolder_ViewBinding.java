/*
 * Binds the four view fields of a RecommendUserAdapter.UserViewHolder from its item view. These
 * are three ImageViews for avatar, selection mark and tag, plus a TextView for the nickname.
 * unbind sets all four back to null.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import annotation.CallSuper;
import annotation.UiThread;

import butterknife.internal.Utils;

public class RecommendUserAdapter$UserViewHolder_ViewBinding implements Unbinder {
  public RecommendUserAdapter.UserViewHolder target;

  @UiThread
  public RecommendUserAdapter$UserViewHolder_ViewBinding(RecommendUserAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // Each lookup here is required, so the item layout must hold all four ids with these exact
    // widget classes, or construction throws at the first mismatch.
    target.mCurrentSelected = Utils.findRequiredViewAsType(source, R.id.current_selected, "field 'mCurrentSelected'", ImageView.class);
    target.mVTag = Utils.findRequiredViewAsType(source, R.id.v_tag, "field 'mVTag'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendUserAdapter.UserViewHolder target = this.target;
    // Only one unbind is allowed; after it, target is null and a second call throws before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mCurrentSelected = null;
    target.mVTag = null;
    target.mNickname = null;
  }
}
