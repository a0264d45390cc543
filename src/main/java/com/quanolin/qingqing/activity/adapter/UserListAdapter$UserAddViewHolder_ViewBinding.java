/*
 * Fills the avatar and nickname fields of the "add user" row holder from the row's own view and
 * clears them on unbind. The holder's constructor starts this binding. The link to the holder is
 * dropped first, so a second unbind throws.
 */
package com.quanolin.qingqing.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class UserListAdapter$UserAddViewHolder_ViewBinding implements Unbinder {
  public UserListAdapter.UserAddViewHolder target;

  @UiThread
  public UserListAdapter$UserAddViewHolder_ViewBinding(UserListAdapter.UserAddViewHolder target,
      View source) {
    this.target = target;

    // The add row's layout reuses the avatar and nickname ids, and both must be present with
    // matching widget classes or binding throws.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapter.UserAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mNickname = null;
  }
}
