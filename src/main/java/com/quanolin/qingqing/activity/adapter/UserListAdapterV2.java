/*
 * Shows family member profiles followed by one "add user" row, with a look that depends on the
 * member's role and age. The item count reserves the last position for the add row, and the view
 * type follows from that. When a profile row is bound, its birthday decides the baby tag, the
 * avatar ring colour and the type label, and the main-account flag takes priority for the label.
 * Row and add taps go to one listener, which is attached only if it is already set when a row is
 * bound.
 */
package com.quanolin.qingqing.activity.adapter;

import android.graphics.drawable.GradientDrawable;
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

import common.ContextColors;

import util.AvatarLoader;
import util.BabyUtils;
import util.ClickBinder;
import app.util.DensityUtils;

public class UserListAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final int addViewType = 1;
  public final int itemViewType = 2;
  public List<ProfileEntity> items;
  public OnItemActionListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof UserItemViewHolder) {
      final ProfileEntity item = items.get(position);
      UserItemViewHolder itemViewHolder = (UserItemViewHolder) holder;
      // Row highlighting comes from the profile's selected flag.
      itemViewHolder.itemView.setSelected(item.isSelected());
      AvatarLoader.loadAvatar(item.getAvatar(), item.getBirthday(), itemViewHolder.mUserAvatar);
      AvatarLoader.showBabyTag(item.getBirthday(), itemViewHolder.mImgBabyTag);
      // The avatar background must be a GradientDrawable or this cast throws. mutate gives this
      // row its own drawable state, so the stroke set next does not change other avatars that
      // share the same background.
      GradientDrawable avatarBg = (GradientDrawable) itemViewHolder.mUserAvatar.getBackground().mutate();
      // The ring is 2dp wide. It is golden for a baby birthday and the main colour for everyone
      // else.
      avatarBg.setStroke(DensityUtils.dp2px(2.0F), BabyUtils.isBaby(item.getBirthday()) ? ContextColors.getColor(holder.itemView.getContext(), R.color.babyGolden) : ContextColors.getColor(holder.itemView.getContext(), R.color.mainColor));
      // The main account gets the main label even when its birthday would count as a baby. Other
      // profiles get the baby or the normal label.
      if (item.isMainAccount()){
        itemViewHolder.mUserType.setText(R.string.membersMainAccount);
      } else {
        itemViewHolder.mUserType.setText(BabyUtils.isBaby(item.getBirthday()) ? R.string.membersBabyAccount : R.string.membersNormalAccount);
      }
      // The colour follows the same priority as the label: main account first, then baby, then
      // normal gray.
      itemViewHolder.mUserType.setTextColor(item.isMainAccount() ? ContextColors.getColor(holder.itemView.getContext(), R.color.mainColor) : (BabyUtils.isBaby(item.getBirthday()) ? ContextColors.getColor(holder.itemView.getContext(), R.color.babyGolden) : ContextColors.getColor(holder.itemView.getContext(), R.color.normalGray)));
      itemViewHolder.mNickname.setText(item.getNickname());
      if (listener != null) {
        // The callback reports the position this row was bound at.
        ClickBinder.bindClick(itemViewHolder.itemView, view -> listener.onItemClick(position));
      }
    } else if(listener != null){
      // Add rows have no profile data. They only get a click handler, and only when a listener
      // exists.
      ClickBinder.bindClick(holder.itemView, this::onAddClicked);
    }
  }

  private void onAddClicked(View view) {
    listener.onAddClick();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == addViewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_user_list_add_user_v2, parent, false);
      return new UserAddViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_user_list_user_v2, parent, false);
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
    // For example, two members give a count of 3, and a null list gives 1, so only the add row
    // shows.
    if (items != null) {
      return items.size() + 1;
    }

    return 1;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is always the add row. For two members, position 2 is the add row and
    // positions 0 and 1 are profiles.
    if (position == getItemCount() - 1) {
      return addViewType;
    } else {
      return itemViewType;

    }
  }

  public static class UserItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_avatar) public ImageView mUserAvatar;
    @BindView(R.id.img_baby_tag) public ImageView mImgBabyTag;
    @BindView(R.id.nickname) public TextView mNickname;
    @BindView(R.id.user_type) public TextView mUserType;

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
