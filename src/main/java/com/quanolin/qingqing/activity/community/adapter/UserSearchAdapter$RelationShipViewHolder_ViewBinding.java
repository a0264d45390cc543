/*
 * Wires the five public view fields of a UserSearchAdapter.RelationShipViewHolder to the views
 * with matching ids under a source view, and clears them again in unbind. The constructor does
 * each lookup once. unbind nulls its own target reference before clearing the fields, so a second
 * call throws instead of clearing twice.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

public class UserSearchAdapter$RelationShipViewHolder_ViewBinding implements Unbinder {
  public UserSearchAdapter.RelationShipViewHolder target;

  @w0_2
  public UserSearchAdapter$RelationShipViewHolder_ViewBinding(UserSearchAdapter.RelationShipViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view is not of the given class, Butter
    // Knife's Utils throws, and the quoted field name appears in the message.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mVTag = Utils.findRequiredViewAsType(source, R.id.v_tag, "field 'mVTag'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    UserSearchAdapter.RelationShipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mVTag = null;
    target.mNickname = null;
    target.mSex = null;
    target.mDesc = null;
  }
}
