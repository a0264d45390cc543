/*
 * Lists profiles in a RecyclerView and always appends one trailing "add user" row after them.
 * getItemCount and getItemViewType together decide that the last position is the add row.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills profile rows from
 * the shared list. Taps on either kind of row go to one OnItemActionListener, which is only
 * attached when it is set before binding.
 */
package com.quanolin.qingqing.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.util.List;

import app.util.AvatarLoader;
import app.util.ViewClickUtils;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The two view type codes returned by getItemViewType and checked by onCreateViewHolder. Only
   * the value of addViewType is tested, and every other code gets a profile row.
   */
  public final int addViewType = 1;
  public final int itemViewType = 2;
  public List<ProfileEntity> items;
  public OnItemActionListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof UserItemViewHolder) {
      // The list index equals the adapter position, because the add row only ever takes the
      // position after the last profile.
      final ProfileEntity item = items.get(position);
      UserItemViewHolder itemViewHolder = (UserItemViewHolder) holder;
      itemViewHolder.itemView.setSelected(item.isActive());
      AvatarLoader.loadAvatar(item.getAvatar(), item.getGender(), itemViewHolder.mUserAvatar);
      itemViewHolder.mNickname.setText(item.getNickname());
      if (listener != null) {
        // The lambda keeps the position this row was bound at, and it reports that index to the
        // listener.
        ViewClickUtils.setClickListener(itemViewHolder.itemView, view -> listener.onItemClick(position));
      }
    } else if(listener != null){
      // Add rows ignore the list entirely. With no listener they are bound without any click
      // handler.
      ViewClickUtils.setClickListener(holder.itemView, this::onAddClicked);
    }
  }

  private void onAddClicked(View view) {
    listener.onAddClick();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == addViewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_user_list_add_user, parent, false);
      return new UserAddViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_user_list_user, parent, false);
      return new UserItemViewHolder(view);
    }
  }

  public List<ProfileEntity> getItems() {
    return items;
  }

  public void setItems(List<ProfileEntity> items) {
    this.items = items;
  }

  public void setListener(OnItemActionListener listener) {
    this.listener = listener;
  }

  // One extra slot for the trailing "add user" entry.
  @Override
  public int getItemCount() {
    // For example, three profiles give a count of 4, and a null list still gives 1, so the add row
    // shows even before any data arrives.
    if (items != null) {
      return items.size() + 1;
    }

    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    // With three profiles, position 3 is the add row and positions 0 to 2 are profiles. With a
    // null list, position 0 is the add row.
    if (position == getItemCount() - 1) {
      return addViewType;
    } else {
      return itemViewType;
    }
  }

  public static class UserItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_avatar) public ImageView mUserAvatar;
    @BindView(R.id.nickname) public TextView mNickname;

    public UserItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class UserAddViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_avatar) public ImageView mUserAvatar;
    @BindView(R.id.nickname) public TextView mNickname;

    public UserAddViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemActionListener {
    void onItemClick(int position);
    void onAddClick();
  }
}
