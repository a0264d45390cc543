/*
 * Assigns the single image field of a MsgPhotoAdapter.PhotoViewHolder from its item view, and
 * nulls it in unbind.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import annotation.CallSuper;
import annotation.UiThread;

import butterknife.internal.Utils;

public class MsgPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  public MsgPhotoAdapter.PhotoViewHolder target;

  @UiThread
  public MsgPhotoAdapter$PhotoViewHolder_ViewBinding(MsgPhotoAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // This throws if the layout has no img id or that view is not an ImageView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgPhotoAdapter.PhotoViewHolder target = this.target;
    // Only one unbind is allowed per binding; after the first, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
