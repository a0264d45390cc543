/*
 * Shows a list of family member profiles from a Realm query, followed by one footer row with an
 * add icon. getItemCount and getItemViewType reserve the last position for the footer, and
 * onCreateViewHolder picks the layout from that view type, so onBindViewHolder receives either a
 * FooterViewHolder or a MemberViewHolder. An editing flag, changed through setEditing, decides for
 * each row whether the delete icon or the avatar tap is active. Taps are passed to an optional
 * ItemActionListener as row positions, which index the same members list the adapter holds.
 */
package com.quanolin.qingqing.activity.mine.adapter;

import app.util.AvatarLoader;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import io.realm.RealmResults;

import color.ColorUtils;

public class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data, which may be null until setMembers is called; in that case only the footer row
     * is shown. setMembers calls no notify method, so rows are not rebound when this is replaced.
     */
    public RealmResults<ProfileEntity> members;
    public Context context;
    public LayoutInflater inflater;
    /**
     * When true, rows offer delete icons instead of avatar taps; change it through setEditing so
     * that every row is rebound.
     */
    public boolean editing = false;

    public static final int VIEW_TYPE_FOOTER = 1;
    public static final int VIEW_TYPE_ITEM = 2;
    /**
     * Optional receiver of taps; each dispatch method checks it for null, so taps are dropped
     * while it is unset.
     */
    public ItemActionListener listener;

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        public ImageView avatar;
        @BindView(R.id.icon_vip)
        public ImageView vipIcon;
        @BindView(R.id.name)
        public TextView nameText;
        @BindView(R.id.role)
        public TextView roleText;
        @BindView(R.id.icon_delete)
        public ImageView deleteIcon;
        @BindView(R.id.icon_badge)
        public ImageView badgeIcon;

        public MemberViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the member layout must contain every
            // bound id.
            ViewBinder.bind(this, itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.role)
        public TextView footerText;
        @BindView(R.id.icon_add)
        public ImageView footerImage;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }

    public MembersAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Positions reported here equal indexes into members, because the footer always sits after the
     * last member.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onItemDelete(int position);

        void onFooterClick();
    }

    public void setMembers(RealmResults<ProfileEntity> realmResults) {
        members = realmResults;
    }

    public RealmResults<ProfileEntity> getMembers() {
        return members;
    }

    public boolean isEditing() {
        return editing;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 3 members give a count of 4, and a null list still gives
        // 1, so the add footer always appears.
        return members != null ? members.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position; with 3 members, position 3 is the footer and
        // positions 0 to 2 are members.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.list_item_member_footer, parent, false));
        } else {
            return new MemberViewHolder(inflater.inflate(R.layout.list_item_member, parent, false));
        }
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // Rebinds every row so that delete icons and avatar handling switch together.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fholder, int position) {
        // Dispatches on the holder class created in onCreateViewHolder rather than on the view
        // type.
        if (fholder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) fholder;
            ViewClickUtils.setClickListener(holder.footerImage, view -> onFooterClick(view));
        } else {
            // position is below members.size() here, because the last position is the footer; with
            // a null list the only row is the footer, so members is non-null whenever this branch
            // runs.
            ProfileEntity profile = members.get(position);
            MemberViewHolder holder = (MemberViewHolder) fholder;
            AvatarLoader.loadAvatar(profile.getAvatar(), profile.getGender(), holder.avatar);
            AvatarLoader.setGenderIcon(profile.getGender(), holder.vipIcon);
            holder.nameText.setText(profile.getNickname());
            holder.badgeIcon.setVisibility(profile.isAthlete() ? View.VISIBLE : View.GONE);

            if (profile.isMain()) {
                holder.roleText.setText(R.string.main_member);
            } else {
                // Non-main members get one of two labels depending on UserHelper.isSpecialSubType
                // for their gender value; the text color below follows the same three-way choice.
                holder.roleText.setText(UserHelper.isSpecialSubType(profile.getGender()) ? R.string.cute_member : R.string.family_member);
            }
            holder.roleText.setTextColor(profile.isMain() ? ColorUtils.getColor(context, R.color.role_main) :
                    (UserHelper.isSpecialSubType(profile.getGender()) ?
                            ColorUtils.getColor(context, R.color.cute_bg) :
                            ColorUtils.getColor(context, R.color.gray2)));

            if (editing) {
                // Main and athlete profiles never show a delete icon, even in editing mode.
                holder.deleteIcon.setVisibility(profile.isMain() || profile.isAthlete() ? View.GONE : View.VISIBLE);
                // The lambda keeps the position from this bind, so the index sent to onItemDelete
                // is only current while the list is unchanged since the row was bound.
                ViewClickUtils.setClickListener(holder.deleteIcon, view -> onItemDeleteClick(position, view));
                // Clears an avatar listener left on this recycled holder by an earlier non-editing
                // bind.
                holder.avatar.setOnClickListener(null);
            } else {
                // A delete listener from an earlier editing bind may remain on the icon, but a
                // GONE view receives no taps.
                holder.deleteIcon.setVisibility(View.GONE);
                ViewClickUtils.setClickListener(holder.avatar, view -> onItemClick(position, view));
            }
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reached from an avatar tap while not editing; only the index is forwarded.
     */
    public final void onItemClick(int index, View v) {
        if (listener != null) {
            listener.onItemClick(index);
        }
    }

    private void onItemDeleteClick(int index, View v) {
        if (listener != null) {
            listener.onItemDelete(index);
        }
    }

    /**
     * Reached from the footer's add icon; no position is passed because there is only one footer.
     */
    private void onFooterClick(View v) {
        if (listener != null) {
            listener.onFooterClick();
        }
    }


}
