/*
 * Lists the avatars of users who liked an article, loading each by avatar and gender, and reports
 * the tapped entry to an optional AvatarClickListener. setPraises replaces the list without
 * notifying, so callers refresh the adapter themselves.
 */
package com.quanolin.qingqing.activity.community.adapter;

import app.util.AvatarLoader;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

public class PraiseAvatarAdapter extends RecyclerView.Adapter<PraiseAvatarAdapter.AvatarViewHolder> {
    public Context context;
    public LayoutInflater inflater;

    public List<ArticleEntity.PraiseBean> praises;
    public AvatarClickListener listener;

    public PraiseAvatarAdapter(Context context) {
        this.context     = context;
        this.inflater    = LayoutInflater.from(context);
        praises          = new ArrayList<>();
    }

    public void setPraises(List<ArticleEntity.PraiseBean> praises) {
        this.praises = praises;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(
                inflater.inflate(R.layout.item_praise_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(PraiseAvatarAdapter.AvatarViewHolder holder, int position) {
        AvatarViewHolder avatarHolder = holder;

        // Each row binds the PraiseBean at its bind-time position, and its click reports that same
        // bean.
        ArticleEntity.PraiseBean bean = praises.get(position);
        AvatarLoader.loadAvatar(bean.getAvatar(), bean.getGender(), avatarHolder.avatar);

        // Click handlers are attached only if a listener is set before the row binds.
        if (null != listener ) {
            ViewClickUtils.setClickListener(holder.avatar, v -> this.onAvatarClick(bean, v));
        }
    }

    @Override
    public int getItemCount() {
        return praises.size();
    }

    /**
     * Called only from handlers attached while listener was non-null.
     */
    public final void onAvatarClick(ArticleEntity.PraiseBean praiseBean, View v) {
        listener.onAvatarClick(praiseBean);
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_photo)
        public ImageView avatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }

    public interface AvatarClickListener {
        void onAvatarClick(ArticleEntity.PraiseBean praiseBean);
    }

    public void setListener(AvatarClickListener listener) {
        this.listener = listener;
    }
}
