/*
 * Binds profile entries to grid cells, followed by one footer cell that triggers adding a profile.
 * Item positions index the profile list directly, and the footer always takes the last position.
 * Each cell shows the avatar, a gender badge, a 2dp ring and a status label; the label's text and
 * color depend on whether the profile is main and on its gender subtype. Taps go to the
 * ItemListener, which is read only at bind time, and neither setter triggers a rebind.
 */
package app.profile.ui;

import app.util.AvatarLoader;
import app.util.DensityUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.util.List;

import color.ColorUtils;

/**
 * 档案网格适配器
 * 显示头像、昵称、性别标签和选中状态，末尾为添加项
 */
public class ProfileGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ProfileEntity> profiles;
    public ItemListener listener;
    public final int TYPE_FOOTER = 1;
    public final int TYPE_ITEM = 2;

    public ProfileGridAdapter() {
    }

    public List<ProfileEntity> getProfiles() {
        return profiles;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list leaves only the footer; three profiles give four positions.
        return profiles != null ? profiles.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three profiles, positions 0 to 2 are items and 3 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setProfiles(List<ProfileEntity> profiles) {
        this.profiles = profiles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Only positions below profiles.size() get an ItemViewHolder, so this index is always
            // in range.
            ProfileEntity profile = profiles.get(position);
            ItemViewHolder h = (ItemViewHolder) holder;
            h.itemView.setSelected(profile.isActive());
            AvatarLoader.load(profile.getAvatar(), profile.getGender(), h.avatar);
            AvatarLoader.setGenderLabel(profile.getGender(),  h.badge);
            // The avatar background must be a GradientDrawable or the cast throws. mutate() gives
            // this view its own drawable state, so the stroke change does not reach other cells
            // that share the drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) h.avatar.getBackground().mutate();
            gradientDrawable.setStroke(
                    DensityUtils.dpToPx(2.0F),
                    UserHelper.isSpecialSubType(profile.getGender())
                            ? ColorUtils.getColor(holder.itemView.getContext(), R.color.md_black_1000)
                            : ColorUtils.getColor(holder.itemView.getContext(), R.color.profile_contact));
            // Main profiles show the master label; other profiles show the contact label for the
            // special subtype and the q label otherwise.
            if (profile.isMain()) {
                h.statusText.setText(R.string.newPersonalCenter_propile_master);
            } else {
                h.statusText.setText(UserHelper.isSpecialSubType(profile.getGender()) ? R.string.newPersonalCenter_propile_contact : R.string.newPersonalCenter_propile_q);
            }
            // The color is chosen in order: a main profile uses profile_contact, then the special
            // subtype uses black, and all others use blue 700.
            h.statusText.setTextColor(profile.isMain()
                    ? ColorUtils.getColor(holder.itemView.getContext(), R.color.profile_contact)
                    : (UserHelper.isSpecialSubType(profile.getGender())
                    ? ColorUtils.getColor(holder.itemView.getContext(), R.color.md_black_1000)
                    : ColorUtils.getColor(holder.itemView.getContext(), R.color.md_blue_700)));
            h.nameText.setText(profile.getNickname());
            if (listener != null) {
                // The lambda keeps the bind-time position, so the callback receives the index this
                // cell had when it was last bound.
                ViewClickUtils.setClickListener(h.itemView, v -> {
                    listener.onItemClick(position);
                });
            }
        } else {
            // The footer gets the add handler only if a listener was set before this bind.
            if (listener != null) {
                ViewClickUtils.setClickListener(holder.itemView, this::onAddClick);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_grid_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_grid, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Reached only through the handler set in onBindViewHolder, which is attached only when
     * listener is non-null.
     */
    private void onAddClick(View view) {
        listener.onAdd();
    }

    /**
     * Callbacks for tapping a profile cell, with its position, and for tapping the footer.
     */
    public interface ItemListener {
        void onItemClick(int position);

        void onAdd();
    }

    /**
     * 网格尾 ViewHolder：添加按钮
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * onBindViewHolder does not fill these footer views, so their content comes from the
         * footer layout.
         */
        @BindView(R.id.item_name_text)
        public TextView label;

        @BindView(R.id.item_name_icon)
        public ImageView icon;

        public FooterViewHolder(View v) {
            super(v);
            ViewBinder.bind(this, v);
        }
    }

    /**
     * 网格项 ViewHolder：头像、状态、昵称、性别标签
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name_icon)
        public ImageView avatar;

        @BindView(R.id.item_profile_status)
        public TextView statusText;

        @BindView(R.id.item_name_text)
        public TextView nameText;

        @BindView(R.id.item_profile_gender)
        public ImageView badge;

        public ItemViewHolder(View v) {
            super(v);
            ViewBinder.bind(this, v);
        }
    }
}
