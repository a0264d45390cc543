/*
 * Backs a fixed four-row message list: row 0 is comments, row 1 praises, row 2 new followers and
 * row 3 notices, each chosen by position in onBindViewHolder. Counts and nickname lists come from
 * one MsgEntity set through setMsgEntity. While that entity is null or a count is zero, the row
 * hides its count and subtitle. Tapping a row reports its type string to the OnActionListener, if
 * one is set. setMsgEntity does not notify the adapter, so callers must request a redraw after
 * calling it.
 */
package com.quanolin.qingqing.activity.msg.adapter;

import binding.BindView;
import binding.ViewBinder;
import app.util.ViewClickUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringDef;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;

public class MsgCenterAdapter extends RecyclerView.Adapter<MsgCenterAdapter.MsgViewHolder> {

    /**
     * The constants name the four row types. The StringDef annotation is source-retained, so it
     * only lets lint check arguments to onAction and has no runtime effect.
     */
    public interface OnActionListener {
        String TYPE_COMMENT = "comment";
        String TYPE_PRAISE = "praise";
        String TYPE_FANS = "fans";
        String TYPE_NOTICE = "notice";

        @StringDef({TYPE_COMMENT, TYPE_PRAISE,TYPE_FANS, TYPE_NOTICE})
        @Retention(RetentionPolicy.SOURCE)
        @interface ActionType {
        }

        void onAction(@ActionType String actionType);
    }

    public static class MsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.click_area)
        public View clickArea;

        @BindView(R.id.icon)
        public ImageView icon;

        @BindView(R.id.arrow_icon)
        public ImageView arrowIcon;

        @BindView(R.id.item_title)
        public TextView titleText;

        @BindView(R.id.item_subtitle)
        public TextView subtitleText;

        @BindView(R.id.count_text)
        public TextView countText;

        public MsgViewHolder(View itemView) {
            super(itemView);

            ViewBinder.bind(this, itemView);

            // Holders are not returned to the recycled pool, so each row's views stay bound to the
            // one position they were created for.
            setIsRecyclable(false);
        }
    }

    public LayoutInflater inflater;

    /**
     * The source of every count and nickname list. It may be null until first set, and each row
     * treats null like a zero count.
     */
    public MsgEntity msgEntity;

    public OnActionListener listener;

    public MsgCenterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgViewHolder(inflater.inflate(R.layout.item_community_msg_category, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        Context context = holder.itemView.getContext();

        // Each position maps to one fixed category. Positions outside 0 to 3 would bind nothing,
        // and getItemCount never produces them.
        switch (position) {
            case 0:
                holder.icon.setImageResource(R.drawable.icon_msg_comment);

                holder.titleText.setText(R.string.msg_category_comment);

                if (msgEntity == null || msgEntity.getCommentsCount() == 0) {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.countText.setVisibility(View.VISIBLE);

                    // Locale.US keeps the digits ASCII whatever the device language, so a count of
                    // 12 always shows as 12.
                    holder.countText.setText(String.format(Locale.US, "%d", msgEntity.getCommentsCount()));

                    // The subtitle template receives the joined nickname list. The list is built
                    // only in this branch, where the count is non-zero.
                    holder.subtitleText.setText(context.getString(R.string.msg_subtitle_comment, joinNicknames(context, msgEntity.getComments())));
                }

                ViewClickUtils.setClickListener(holder.itemView, this::onCommentClick);
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.icon_msg_like);
                holder.titleText.setText(R.string.msg_category_like);

                if (msgEntity == null || msgEntity.getPraisesCount() == 0) {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.countText.setVisibility(View.VISIBLE);

                    holder.countText.setText(String.format(Locale.US, "%d", msgEntity.getPraisesCount()));

                    holder.subtitleText.setText(context.getString(R.string.msg_subtitle_like, joinNicknames(context, msgEntity.getPraises())));
                }

                ViewClickUtils.setClickListener(holder.itemView, this::onPraiseClick);

                break;
            case 2:
                holder.icon.setImageResource(R.drawable.icon_msg_fans);
                holder.titleText.setText(R.string.msg_category_fans);

                if (msgEntity == null || msgEntity.getFollowsCount() == 0) {
                    holder.subtitleText.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);

                    holder.countText.setVisibility(View.VISIBLE);

                    holder.countText.setText(String.format(Locale.US, "%d", msgEntity.getFollowsCount()));

                    holder.subtitleText.setText(context.getString(R.string.msg_subtitle_fans, joinNicknames(context, msgEntity.getFollows())));
                }

                ViewClickUtils.setClickListener(holder.itemView, this::onFansClick);

                break;
            case 3:
                holder.icon.setImageResource(R.drawable.icon_msg_sign);

                holder.titleText.setText(R.string.msg_category_notice);

                // The notice row always hides the subtitle and the click area and shows only the
                // icon, the title and an optional count.
                holder.subtitleText.setVisibility(View.GONE);

                holder.clickArea.setVisibility(View.GONE);

                if (msgEntity == null || msgEntity.getNoticesCount() == 0) {
                    holder.countText.setVisibility(View.GONE);
                } else {
                    holder.countText.setText(String.format(Locale.US, "%d", msgEntity.getNoticesCount()));
                    holder.countText.setVisibility(View.VISIBLE);
                }

                ViewClickUtils.setClickListener(holder.itemView, this::onNoticeClick);
                break;
        }
    }

    /**
     * Each click handler checks the listener for null first, so taps before setListener are
     * ignored.
     */
    private void onCommentClick(View v) {
        if (listener != null) {
            listener.onAction(OnActionListener.TYPE_COMMENT);
        }
    }

    private void onPraiseClick(View v) {
        if (listener != null) {
            listener.onAction(OnActionListener.TYPE_PRAISE);
        }
    }

    public final void onFansClick(View v) {
        if (listener != null) {
            listener.onAction(OnActionListener.TYPE_FANS);
        }
    }

    public final void onNoticeClick(View v) {
        if (listener != null) {
            listener.onAction(OnActionListener.TYPE_NOTICE);
        }
    }

    /**
     * Joins the entries with the localized comma string, using each entry's toString. The ellipsis
     * string is appended only when exactly three entries are present: names a, b and c come out
     * separated by the comma string and followed by the ellipsis, while two names get none.
     */
    public final String joinNicknames(Context context, List<MsgEntity.NicknameBean> userList) {
        String joined = TextUtils.join(context.getString(R.string.text_comma), userList);
        if (userList.size() == 3) {
            joined += context.getString(R.string.text_ellipsis);
        }
        return joined;
    }

    @Override
    public int getItemCount() {
        // Always four rows, matching the four cases in onBindViewHolder, whether or not msgEntity
        // is set.
        return 4;
    }
}
