/*
 * Fills the five view fields of a CommentAdapter.CommentViewHolder from its item view, and nulls
 * them again in unbind. Four of the fields are checked against a widget class; the fifth is not.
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

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  public CommentAdapter.CommentViewHolder target;

  @UiThread
  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    // The bottom line is fetched as a plain View, so unlike the four lookups above it has no type
    // check; it still throws if the id is missing.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNickname = null;
    target.mTime = null;
    target.mContent = null;
    target.mBottomLine = null;
  }
}
