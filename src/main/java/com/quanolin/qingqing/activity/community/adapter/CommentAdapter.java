/*
 * Shows a list of comments from CommentEntity items. Each row gets the sender's avatar, nickname,
 * formatted time and the comment text. A comment with a reply target starts with a reply label and
 * a coloured @nickname. convert fills one row and wires a row tap to the listener given to
 * setOnCommentClickListener, if one is set.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.ListDecoration;

import listadapter.BaseRecyclerAdapter;
import listadapter.BaseViewHolder;

import comment.CommentEntity;

import colors.ContextColors;

import util.AvatarLoader;
import util.ClickBinder;
import util.DateUtils;
import util.TimeFormatter;

public class CommentAdapter extends BaseRecyclerAdapter<CommentEntity, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_community_comment);
        setListDecoration(new ListDecoration());
    }

    @Override
    public void convert(BaseViewHolder helper, final CommentEntity item) {
        Spanned content;
        if (item.getReplyTo() != null) {
            // Masking with 0xFFFFFF drops the alpha byte so the colour fits the six-digit #RRGGBB
            // form a font tag needs; for example 0xFF336699 becomes #336699.
            String color = String.format("#%06X", 0xFFFFFF & ContextColors.getColor(context, R.color.textColor));
            String replyTag = context.getString(R.string.reply);
            // The nickname is HTML-escaped so characters such as < show as text. The comment
            // content is not escaped and is parsed by fromHtml in both branches.
            String replyContent = replyTag + " <font color=\"" + color + "\">@" +
                    TextUtils.htmlEncode(String.valueOf(item.getReplyTo().getUser().getNickname())) + "</font>" + ":" + item.getContent();
            content = Html.fromHtml(replyContent);
        } else {
            content = Html.fromHtml(item.getContent());
        }
        AvatarLoader.loadAvatar(item.getSender().getUser().getAvatarUrl(), 0, (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.nickname, item.getSender().getUser().getNickname())
                .setText(R.id.content, content)
                .setText(R.id.time, TimeFormatter.format(context, DateUtils.toDate(item.getTimestamp() * 1000L)));
        // The lambda captures this row's item, so a recycled row reports whichever item it was
        // last bound to.
        ClickBinder.bindClick(helper.itemView, v -> {
            notifyCommentClick(item, v);
        });
    }

    /**
     * Its five fields are filled by ButterKnife in the constructor, while convert above reads the
     * same ids through BaseViewHolder instead.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        public ImageView mAvatar;
        @BindView(R.id.nickname)
        public TextView mNickname;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.content)
        public TextView mContent;
        @BindView(R.id.bottom_line)
        public View mBottomLine;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public OnCommentClickListener commentClickListener;

    /**
     * With no listener set, a tap is silently ignored.
     */
    private void notifyCommentClick(CommentEntity item, View v) {
        if (commentClickListener != null) {
            commentClickListener.onCommentClick(item);
        }
    }

    public interface OnCommentClickListener {
        void onCommentClick(CommentEntity item);
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.commentClickListener = listener;
    }

}
