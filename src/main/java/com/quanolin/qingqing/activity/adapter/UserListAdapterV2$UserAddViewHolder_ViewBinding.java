/*
 * Binds the avatar and nickname fields of the second list's "add user" holder from its row view
 * and nulls them on unbind. The holder's constructor calls this. The reference to the holder is
 * cleared first, so a second unbind throws.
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

public class UserListAdapterV2$UserAddViewHolder_ViewBinding implements Unbinder {
  public UserListAdapterV2.UserAddViewHolder target;

  @UiThread
  public UserListAdapterV2$UserAddViewHolder_ViewBinding(UserListAdapterV2.UserAddViewHolder target,
      View source) {
    this.target = target;

    // Both ids must be in the add row layout with the right widget classes, or binding throws
    // while the holder is created.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapterV2.UserAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mNickname = null;
  }
}
