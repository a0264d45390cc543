/*
 * Lists recommended users and lets the user tap each one in or out of a selection. The selection
 * is a separate list of user ids, so it survives rebinding and can be read through getSelectedIds.
 * Selected rows show a check mark at full opacity, and the others are dimmed. Both getters return
 * the fields themselves.
 */
package com.quanolin.qingqing.activity.community.adapter;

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
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecommendUserAdapter.RecommendUserViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    public List<RecommendUserEntity> users;
    /**
     * Ids of selected users; toggling adds an id only when it is absent, so it never holds one
     * twice.
     */
    public List<String> selectedIds;

    public RecommendUserAdapter(Context context) {
        this.context        = context;
        this.inflater       = LayoutInflater.from(context);
        this.users          = new ArrayList<>();
        this.selectedIds    = new ArrayList<>();
    }

    public List<RecommendUserEntity> getUsers() {
        return users;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onBindViewHolder(RecommendUserAdapter.RecommendUserViewHolder holder, final int position) {
        final RecommendUserEntity user = users.get(position);

        // Selection is looked up by id on every bind, so a row recycled for another user shows
        // that user's state.
        if (selectedIds.contains(user.getId())) {
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.itemView.setAlpha(1.0f);
        } else {
            holder.checkMark.setVisibility(View.GONE);
            // Unselected rows are drawn at half opacity.
            holder.itemView.setAlpha(0.5f);
        }

        holder.nameView.setText(user.getName());
        AvatarLoader.loadAvatar(user.getAvatar(), user.getGender(), holder.avatar);
        UserHelper.setStatusIcon(user.getStatus(), holder.badge);

        // The position is read when the row is tapped and is used only to refresh this row.
        ViewClickUtils.setClickListener(holder.itemView, v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                toggleSelection(user, current, v);
            }
        });
    }

    /**
     * Flips the id's membership and rebinds only that row. The payload reaches the two-argument
     * onBindViewHolder through the default overload, which does a full bind here.
     */
    public final void toggleSelection(final RecommendUserEntity user, final int position, View v) {
        if (selectedIds.contains(user.getId())) {
            selectedIds.remove(user.getId());
        } else {
            selectedIds.add(user.getId());
        }
        notifyItemChanged(position, "selected");
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecommendUserAdapter.RecommendUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendUserViewHolder(inflater.inflate(R.layout.item_search_user, parent, false));
    }

    public static class RecommendUserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon_avatar)
        public ImageView avatar;

        @BindView(R.id.text_name)
        public TextView nameView;

        @BindView(R.id.icon_badge)
        public ImageView badge;

        @BindView(R.id.icon_selected)
        public ImageView checkMark;

        public RecommendUserViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }
}
