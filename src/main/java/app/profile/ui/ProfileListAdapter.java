/*
 * Binds profiles to list rows that show only the avatar and nickname, with one trailing footer row
 * for adding. Item positions map directly to the profile list, and the footer is always last, even
 * when profiles is null. The listener is read at bind time, so it and the profile list should be
 * set before rows are bound, since neither setter triggers a rebind.
 */
package app.profile.ui;

import app.util.AvatarLoader;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.util.List;

/**
 * 档案列表适配器
 * 显示头像、昵称和选中状态，列表末尾为添加项
 */
public class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ProfileEntity> profiles;
    public ItemListener listener;
    public final int TYPE_FOOTER = 1;
    public final int TYPE_ITEM = 2;

    public ProfileListAdapter() {
    }

    public List<ProfileEntity> getProfiles() {
        return profiles;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list leaves only the footer; two profiles give three rows.
        return profiles != null ? profiles.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setProfiles(List<ProfileEntity> profiles) {
        this.profiles = profiles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Only positions below profiles.size() are item rows, so the index is in range.
            ProfileEntity profile = profiles.get(position);
            ItemViewHolder h = (ItemViewHolder) holder;
            h.itemView.setSelected(profile.isActive());
            AvatarLoader.load(profile.getAvatar(), profile.getGender(), h.avatar);
            h.nameText.setText(profile.getNickname());
            if (listener != null) {
                // Captures the bind-time position that is passed to onItemClick.
                ViewClickUtils.setClickListener(h.itemView, v -> {
                    listener.onItemClick(position);
                });
            }
        } else {
            // Without a listener at bind time the footer gets no click handler.
            if (listener != null) {
                ViewClickUtils.setClickListener(holder.itemView, this::onAddClick);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_list_footer, parent, false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_list, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Attached as a handler only when listener was non-null at bind time.
     */
    public final void onAddClick(View view) {
        listener.onAdd();
    }

    public interface ItemListener {
        void onItemClick(int position);

        void onAdd();
    }

    /**
     * 列表项尾 ViewHolder： 添加按钮
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * onBindViewHolder does not set these footer views, so their content comes from the
         * layout.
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
     * 列表项 ViewHolder：头像、昵称
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name_icon)
        public ImageView avatar;

        @BindView(R.id.item_name_text)
        public TextView nameText;

        public ItemViewHolder(View v) {
            super(v);
            ViewBinder.bind(this, v);
        }
    }
}
