/*
 * Binds each Comment to one item_community_comment row: the writer's main profile supplies the
 * avatar, gender and nickname, the creation time is formatted, and a replied-to user's nickname is
 * put before the text. Each bind sets a new row click that passes that row's comment to the
 * listener, if one is set.
 */
package adapter;

import android.widget.ImageView;

import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.TimeFormatter;
import app.util.ViewClickUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.WidgetResourceIds;

import community.model.Comment;
import community.model.UserInfo;

/**
 * The comments under an article: the writer's avatar, name and time, and the text, which starts
 * with "@name" when it answers another user. A tap on a row goes to the click listener.
 */
public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    /** A tap on a comment. */
    public interface OnCommentClickListener {
        void onCommentClick(Comment comment);
    }

    private OnCommentClickListener listener;

    public CommentAdapter() {
        super(R.layout.item_community_comment);
        setLoadMoreView(new WidgetResourceIds());
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment item) {
        // A missing user or main profile gives null here, so the avatar gets gender -1 and the
        // nickname becomes an empty string.
        ProfileEntity writer = profile(item.getUser());
        AvatarLoader.loadAvatar(writer == null ? null : writer.getAvatar(), writer == null ? -1 : writer.getGender(),
                (ImageView) holder.getView(R.id.avatar));
        ProfileEntity replied = profile(item.getReplyUser());
        // The created time is in seconds and is scaled to milliseconds, so 1,500 becomes
        // 1,500,000, and a null time is read as 0. The text gets "@nickname " only when the reply
        // user has a main profile. Whether the bottom line shows depends on whether this row is
        // the last item.
        holder.setText(R.id.nickname, writer == null ? "" : writer.getNickname())
                .setText(R.id.time, TimeFormatter.format(mContext,
                        DateUtils.fromMillis(item.getCreatedTs() == null ? 0 : item.getCreatedTs() * 1000L)))
                .setText(R.id.content, replied == null ? item.getText() : "@" + replied.getNickname() + " " + item.getText())
                .setGone(R.id.bottom_line, holder.getAdapterPosition() != getItemCount() - 1);
        // The listener is read when the tap happens, so a listener set after binding still gets
        // the taps.
        ViewClickUtils.setClickListener(holder.itemView, v -> {
            if (listener != null) {
                listener.onCommentClick(item);
            }
        });
    }

    private static ProfileEntity profile(UserInfo user) {
        return user == null ? null : user.getMainProfile();
    }
}
