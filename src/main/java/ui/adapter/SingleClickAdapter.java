/*
 * Binds each Message2 row with the sender's avatar and name, a formatted creation time and a
 * divider, and forwards row taps to an optional ItemClickListener.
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

import android.view.View;
import android.widget.ImageView;

public class SingleClickAdapter extends BaseQuickAdapter<Message2, BaseViewHolder> {

    public ItemClickListener listener;

    public SingleClickAdapter() {
        super(R.layout.item_sing_click);
        setLoadMoreView(new WidgetResourceIds());
    }

    @Override
    public void convert(BaseViewHolder helper, Message2 item) {

        AvatarLoader.loadAvatar(item.getFromUser().getAvatar(),
                item.getFromUser().getAvatarType(),
                (ImageView) helper.getView(R.id.iv_send_avatar));
        // The divider shows on every row except the one at position getItemCount() - 1. createdTs
        // times 1000L gives milliseconds in long arithmetic; for example, 90 becomes 90000.
        helper
                .setGone(R.id.transDetailLine, helper.getLayoutPosition() != getItemCount() - 1)
                .setText(R.id.tv_send_name, item.getFromUser().getName())
                .setText(R.id.tv_time,
                        TimeFormatter.format(mContext, DateUtils.fromMillis(item.getCreatedTs() * 1000L)));
        // Reattached on each bind so the lambda refers to the item this recycled holder now shows.
        ViewClickUtils.setClickListener(helper.itemView, (v) -> onRowClick(item, v));
    }

    private void onRowClick(Message2 data, View v) {
        // With no listener set, the tap is dropped.
        if (listener != null) {
            this.listener.onItemClick(data);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(Message2 data);
    }
}
