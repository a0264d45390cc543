/*
 * Assigns the image field of a MsgSendPhotoAdapter.PhotoViewHolder from its item view, and nulls
 * it in unbind.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import annotation.CallSuper;
import annotation.UiThread;

import butterknife.internal.Utils;

public class MsgSendPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  public MsgSendPhotoAdapter.PhotoViewHolder target;

  @UiThread
  public MsgSendPhotoAdapter$PhotoViewHolder_ViewBinding(MsgSendPhotoAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    // mImg is taken from the id photo, not img as in the MsgPhotoAdapter holder, so each holder
    // needs its own layout.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSendPhotoAdapter.PhotoViewHolder target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
  }
}
