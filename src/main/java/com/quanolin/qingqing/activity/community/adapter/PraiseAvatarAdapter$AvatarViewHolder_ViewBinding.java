/*
 * Fills the one avatar field of a PraiseAvatarAdapter.AvatarViewHolder from its item view, and
 * clears it in unbind.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import annotation.CallSuper;
import annotation.UiThread;

import butterknife.internal.Utils;

public class PraiseAvatarAdapter$AvatarViewHolder_ViewBinding implements Unbinder {
  public PraiseAvatarAdapter.AvatarViewHolder target;

  @UiThread
  public PraiseAvatarAdapter$AvatarViewHolder_ViewBinding(PraiseAvatarAdapter.AvatarViewHolder target,
      View source) {
    this.target = target;

    // The avatar field is read from the id icon_photo; the lookup throws if that id is missing or
    // the view is not an ImageView.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.icon_photo, "field 'avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseAvatarAdapter.AvatarViewHolder target = this.target;
    // unbind works only once, since it nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
  }
}
