/*
 * Binds article rows in a BaseQuickAdapter list: text, time, location, like and comment counts,
 * the author's avatar, name and badge, an optional report line, and a nested three-column photo
 * grid. The grid's MsgPhotoAdapter, layout manager and dividers are built once per row view and
 * reused when the row is recycled; only the photo list is swapped. Every tap goes to one
 * ArticleListener. Click and touch handlers are attached during binding only if a listener is set
 * by then, so the handlers call it without a null check. A few methods just rename base-class
 * calls for the screens that use them.
 */
package com.quanolin.qingqing.activity.community.adapter;

import app.util.AppUtils;
import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.TimeFormatter;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.widget.WidgetResourceIds;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ArticleAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {
    /**
     * Receives every tap; rows bound while it is null get no click handlers.
     */
    public ArticleListener listener;

    public ArticleAdapter() {
        super(R.layout.item_article);
        // Sets the footer view the base adapter shows while loading more.
        setLoadMoreView(new WidgetResourceIds());
    }

    /**
     * 通过position计算divider item大小
     * @param position  item position
     * @return          divider item大小
     */
    public static int getGridSpacing(int position, RecyclerView parent) {
        final int COLUMN = 3;
        // Positions 2, 5, 8 and so on end a row of three and get no right gap; other positions get
        // 7dp. For example, position 4 gives 5 % 3 = 2, which is not last, so it gets 7dp.
        boolean isLast = (position + 1) % COLUMN == 0;
        return isLast ? 0 : DensityUtils.dp2px(7.0f);
    }

    @Override
    public void convert(BaseViewHolder holder, ArticleEntity item) {
        RecyclerView photoList = (RecyclerView) holder.getView(R.id.list_photo);
        MsgPhotoAdapter adapter;
        // A null or empty picture list hides the grid entirely.
        if (null != item.getPictures() && !item.getPictures().isEmpty()) {
            photoList.setVisibility(View.VISIBLE);
            // A recycled row view already has its grid adapter and decorations, and building them
            // again would stack duplicate dividers.
            if (null == photoList.getAdapter()) {
                adapter = new MsgPhotoAdapter(mContext);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                RecyclerView.ItemDecoration hDivider = new HorizontalDividerItemDecoration.Builder(mContext)
                        .sizeResId(R.dimen.article_photo_divider_size)
                        .colorResId(R.color.article_pic_divider)
                        .build();
                RecyclerView.ItemDecoration vDivider = new VerticalDividerItemDecoration.Builder(mContext)
                        .colorResId(R.color.article_pic_divider)
                        .sizeProvider((position, parent) -> getGridSpacing(position, parent))
                        .build();
                // Nested scrolling is turned off so the grid doesn't take part in the outer list's
                // scrolling.
                photoList.setNestedScrollingEnabled(false);
                photoList.setLayoutManager(layoutManager);
                photoList.addItemDecoration(hDivider);
                photoList.addItemDecoration(vDivider);
                photoList.setAdapter(adapter);
            } else {
                adapter = (MsgPhotoAdapter) photoList.getAdapter();
            }
            // Compares references, so the grid is refreshed only when this item holds a different
            // list object from the one the grid already shows.
            if (adapter.getPhotos() != item.getPictures()) {
                adapter.setPhotos(item.getPictures());
                adapter.notifyDataSetChanged();
            }

            // Set again on every bind so a photo click refers to the item now in this row.
            adapter.setItemClickListener(position -> this.dispatchImageClick(item, position));
        } else {
            photoList.setVisibility(View.GONE);
        }
        bindContent(holder, item);
        if (null != listener) {
            // A finger lifted anywhere on the grid also reports an item click; see onItemTouch.
            photoList.setOnTouchListener((v, e) -> this.onItemTouch(item, v, e));
        }
    }

    public final void bindContent(BaseViewHolder holder, ArticleEntity item) {
        holder.setVisible(R.id.text_content, !TextUtils.isEmpty(item.getText()));
        holder.setText(R.id.text_content, item.getText());
        // The created time is in seconds and is multiplied by 1000 to get milliseconds.
        holder.setText(R.id.text_time, TimeFormatter
                .formatTime(mContext, DateUtils.formatTimestamp(item.getCreatedTs() * 1000L)));
        holder.setVisible(R.id.container_location, !TextUtils.isEmpty(item.getLocation()));
        holder.setText(R.id.text_location, item.getLocation());
        // A zero count shows the word label instead of "0" (0 likes shows the like string, 12
        // shows "12"), and Locale.US keeps the digits ASCII.
        holder.setText(R.id.text_like, item.getPraised() != 0
                ? String.format(Locale.US, "%d", item.getPraised())
                : mContext.getString(R.string.like));
        holder.setText(R.id.text_comment, item.getCommented() != 0
                ? String.format(Locale.US, "%d", item.getCommented())
                : mContext.getString(R.string.comment));
        AvatarLoader.loadAvatar(item.getUserInfo().getAvatar(),
                item.getUserInfo().getGender(),
                (ImageView) holder.getView(R.id.icon_avatar));
        holder.setText(R.id.text_name, item.getUserInfo().getName());
        UserHelper.setStatusIcon(item.getUserInfo().getStatus(), (ImageView) holder.getView(R.id.icon_badge));
        holder.setImageResource(R.id.icon_like,
                item.isThumbUp() ? R.drawable.ic_praised : R.drawable.ic_praise);
        holder.setVisible(R.id.icon_recommend, item.isRecommend());
        // The private icon shows when the article is not public.
        holder.setVisible(R.id.icon_priv, !item.isPublicFlag());

        // The report line shows only when a report exists. It gives the report's date (seconds
        // converted to milliseconds, in the short date pattern for the default locale) and the
        // reporter's name.
        if (null == item.getReport()) {
            holder.setVisible(R.id.container_report, false);
        } else {
            holder.setVisible(R.id.container_report, true);
            holder.setText(R.id.text_report_desc,
                    mContext.getString(R.string.report_date_and_reason,
                            DateUtils.formatDateTime(item.getReport().getCreatedTs() * 1000L,
                                    new SimpleDateFormat(mContext.getString(R.string.short_date_pattern),
                                            Locale.getDefault())),
                            item.getReport().getReportUsername()
                    )
            );
        }

        // Avatar and name both report a user click.
        if (null != listener) {
            ViewClickUtils.setClickListener(holder.itemView, v -> this.onItemClick(item, v));
            ViewClickUtils.setClickListener(holder.getView(R.id.icon_avatar), v -> this.onAvatarClick(item, v));
            ViewClickUtils.setClickListener(holder.getView(R.id.text_name), v -> this.onNameClick(item, v));
            ViewClickUtils.setClickListener(holder.getView(R.id.icon_like), v -> this.onLikeClick(item, v));
            ViewClickUtils.setClickListener(holder.getView(R.id.container_comment), v -> this.onCommentClick(item, v));
            ViewClickUtils.setClickListener(holder.getView(R.id.container_share), v -> this.onShareClick(item, v));
            ViewClickUtils.setClickListener(holder.getView(R.id.container_report), v -> this.onQuoteClick(item, v));
        }
    }

    /**
     * Before reporting, each picture URL is run through AppUtils.toHttps and written back into the
     * item's own list. After setPhotos the photo grid holds that same list, so both see the
     * rewritten URLs.
     */
    public final void dispatchImageClick(ArticleEntity item, int pos) {
        if (null != listener) {
            if (null != item
                    && item.getPictures() != null
                    && !item.getPictures().isEmpty()) {
                for (int i = 0; i < item.getPictures().size(); ++i) {
                    String url = AppUtils.toHttps(item.getPictures().get(i));
                    item.getPictures().set(i, url);
                }
            }
            listener.onImageClick(item, pos);
        }
    }

    /**
     * Reports an item click when the finger lifts but returns false, so the touch is not consumed
     * and still reaches the grid's photos.
     */
    public final boolean onItemTouch(ArticleEntity item, View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            listener.onItemClick(item);
        }
        return false;
    }

    public final void onItemClick(ArticleEntity item, View v) {
        listener.onItemClick(item);
    }

    public final void onAvatarClick(ArticleEntity item, View v) {
        listener.onUserClick(item);
    }

    public final void onNameClick(ArticleEntity item, View v) {
        listener.onUserClick(item);
    }

    public final void onLikeClick(ArticleEntity item, View v) {
        listener.onLikeClick(item);
    }

    public final void onCommentClick(ArticleEntity item, View v) {
        listener.onCommentClick(item);
    }

    public final void onShareClick(ArticleEntity item, View v) {
        listener.onShareClick(item);
    }

    /**
     * Passes the report's id. This handler is attached to the report row, which is visible only
     * when a report exists.
     */
    public final void onQuoteClick(ArticleEntity item, View v) {
        listener.onQuoteClick(item.getReport().getReportId());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Takes effect only for rows bound afterwards; rows already bound keep their handlers, or
     * their lack of them, until rebound.
     */
    public void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    /** setNewData under the name UserActivity and UserProfileActivity use. */
    public void setData(List<ArticleEntity> data) {
        setNewData(data);
    }

    /** setEnableLoadMore under UserActivity's name. */
    public void setLoadMoreEnabled(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** setEnableLoadMore under UserProfileActivity's name. */
    public void setLoadEnabled(boolean enable) {
        setEnableLoadMore(enable);
    }

    /** getHeaderLayoutCount under UserActivity's name. */
    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    /**
     * Callbacks for taps on an article row; onQuoteClick receives a report id rather than the
     * article.
     */
    public interface ArticleListener {
        void onLikeClick(ArticleEntity entity);

        void onItemClick(ArticleEntity entity);

        void onImageClick(ArticleEntity entity, int index);

        void onUserClick(ArticleEntity entity);

        void onCommentClick(ArticleEntity entity);

        void onQuoteClick(String referenceId);

        void onShareClick(ArticleEntity entity);
    }
}
