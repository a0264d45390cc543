/*
 * Binds Message2 records with sender name and avatar, time, and either a picture or the text,
 * under a title chosen by the type fixed at construction. Row taps go to
 * ActionListener.onItemClick and avatar taps to onIconClick, each only while a listener is set.
 */
package ui.adapter;

import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.TimeFormatter;
import app.util.ViewClickUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WidgetResourceIds;

import community.model.Message2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrizeRecordAdapter extends BaseQuickAdapter<Message2, BaseViewHolder> {

    public ActionListener listener;
    /**
     * Read on every bind: TYPE_LIST shows the content's result as the title, and any other value
     * shows R.string.detail.
     */
    public int type;

    /**
     * A source-only marker for the int type constants; it adds nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    @ViewType
    public static final int TYPE_LIST = 1;
    @ViewType
    public static final int TYPE_DETAIL = 2;

    public PrizeRecordAdapter(@ViewType int type) {
        super(R.layout.item_prize);
        this.type=type;
        setLoadMoreView(new WidgetResourceIds());
    }

    @Override
    public void convert(BaseViewHolder helper, Message2 item) {
        // An empty or null image hides iv_picture and shows tv_text, and a non-empty one does the
        // reverse; the text is set either way. getFromUser() and getContent() must be non-null for
        // every item, as both are dereferenced directly.
        helper.setGone(R.id.transDetailLine,
                helper.getLayoutPosition() != getItemCount() - 1)
                .setText(R.id.tv_send_name, item.getFromUser().getName())
                .setText(R.id.tv_time, TimeFormatter.format(
                        mContext, DateUtils.fromMillis(item.getCreatedTs() * 1000L)))
                .setGone(R.id.iv_picture, !TextUtils.isEmpty(item.getContent().getImage()))
                .setGone(R.id.tv_text, TextUtils.isEmpty(item.getContent().getImage()))
                .setText(R.id.tv_text, item.getContent().getText());

        if (type==TYPE_LIST) {
            helper.setText(R.id.tv_title, item.getContent().getResult());
        }else{
            helper.setText(R.id.tv_title, R.string.detail);

        }
        AvatarLoader.loadAvatar(item.getFromUser().getAvatar(),
                item.getFromUser().getAvatarType(),
                (ImageView) helper.getView(R.id.iv_send_avatar));
        // The picture is loaded only when present; otherwise the view stays gone, so an image from
        // an earlier bind of the recycled holder is not visible.
        if (!TextUtils.isEmpty(item.getContent().getImage())) {

            AvatarLoader.loadImage(item.getContent().getImage(),
                    (ImageView) helper.getView(R.id.iv_picture));
        }

        // Reattached on every bind so each lambda captures the item now shown in this holder.
        ViewClickUtils.setClickListener(helper.itemView, (v) -> onRowClick(item,v));
        ViewClickUtils.setClickListener(helper.getView(R.id.iv_send_avatar), (v) -> onIconClick(item,v));

    }

    public final void onRowClick(Message2 data,View v) {
        if (this.listener != null) {
            this.listener.onItemClick(data);
        }
    }

    public final void onIconClick(Message2 data,View v) {
        if (this.listener != null) {
            this.listener.onIconClick(data);
        }
    }

    public interface ActionListener {

        void onItemClick(Message2 message);
        void onIconClick(Message2 message);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
