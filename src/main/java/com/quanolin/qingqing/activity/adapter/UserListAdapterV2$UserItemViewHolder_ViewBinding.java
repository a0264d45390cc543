/*
 * Binds a user row holder's avatar, baby tag image, nickname and account-type text from its row
 * view, and clears all four on unbind. The holder's constructor runs this binding. After the first
 * unbind the holder reference is null, so another call throws.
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

public class UserListAdapterV2$UserItemViewHolder_ViewBinding implements Unbinder {
  public UserListAdapterV2.UserItemViewHolder target;

  @UiThread
  public UserListAdapterV2$UserItemViewHolder_ViewBinding(UserListAdapterV2.UserItemViewHolder target,
      View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    // The row layout must provide img_baby_tag and user_type as well as the avatar and nickname.
    // Any missing id or wrong widget class aborts binding.
    target.mImgBabyTag = Utils.findRequiredViewAsType(source, R.id.img_baby_tag, "field 'mImgBabyTag'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickname'", TextView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'mUserType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListAdapterV2.UserItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mImgBabyTag = null;
    target.mNickname = null;
    target.mUserType = null;
  }
}
