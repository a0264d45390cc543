/*
 * List adapter for user rows: convert fills each row from the user's main profile and level and
 * routes row taps to the optional listener. attachRecyclerView must run before setEmptyLayout,
 * which inflates the empty view against that list.
 */
package com.quanolin.qingqing.activity.user.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AvatarLoader;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.WidgetResourceIds;

import community.model.UserInfo;

import java.util.List;

/**
 * Rows of users (followed users, fans or praisers): avatar, level badge, name, gender and
 * signature, with paging and an empty view.
 */
public class RelationAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public interface OnUserClickListener {
        void onUserClick(UserInfo user);
    }

    private OnUserClickListener listener;
    /**
     * Set only by attachRecyclerView; setEmptyLayout reads it, so it must be set before that call.
     */
    private RecyclerView recyclerView;
    private View emptyView;

    public RelationAdapter() {
        super(R.layout.item_user_relation_ship);
        setLoadMoreView(new WidgetResourceIds());
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    /** Shows this adapter in the list (the empty view is inflated against it). */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setEmptyLayout(int layoutRes) {
        // Inflated with the list as parent but not attached, so the empty view gets the list's
        // layout params.
        emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutRes, recyclerView, false);
        setEmptyView(emptyView);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setLoadEnabled(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    /**
     * Replaces the whole list rather than appending a page.
     */
    public void setData(List<UserInfo> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo user) {
        ProfileEntity profile = user.getMainProfile();
        // A user without a main profile is drawn with gender 0 and a null avatar.
        int gender = profile == null ? 0 : profile.getGender();
        AvatarLoader.loadAvatar(profile == null ? null : profile.getAvatar(), gender, (ImageView) holder.getView(R.id.avatar));
        UserHelper.setStatusIcon(user.getLevel(), (ImageView) holder.getView(R.id.v_tag));
        AvatarLoader.loadGenderIcon(gender, (ImageView) holder.getView(R.id.sex));
        holder.setText(R.id.nickname, user.getUsername())
                .setText(R.id.desc, TextUtils.isEmpty(user.getSignature())
                        ? holder.itemView.getContext().getString(R.string.userNoDesc) : user.getSignature());
        // The listener is read at tap time, so one set after binding still receives clicks; while
        // it is null, taps do nothing.
        ViewClickUtils.setClickListener(holder.itemView, v -> {
            if (listener != null) {
                listener.onUserClick(user);
            }
        });
    }
}
