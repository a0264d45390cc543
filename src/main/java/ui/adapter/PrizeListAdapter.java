/*
 * Binds each Message2 row of the prize list with fixed title and description strings, a formatted
 * creation time and a divider line, and forwards row taps to an optional ItemClickListener.
 */
package ui.adapter;

import app.util.DateUtils;
import app.util.TimeFormatter;
import app.util.ViewClickUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WidgetResourceIds;

import community.model.Message2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.view.View;

/**
 * 中奖名单列表
 */
public class PrizeListAdapter extends BaseQuickAdapter<Message2, BaseViewHolder> {

    public ItemClickListener listener;

    public PrizeListAdapter() {
        super(R.layout.item_prize_list);
        setLoadMoreView(new WidgetResourceIds());
    }

    @Override
    public void convert(BaseViewHolder helper, Message2 item) {
        // The divider shows on every row except the one at position getItemCount() - 1. createdTs
        // times 1000L gives milliseconds in long arithmetic; for example, 90 becomes 90000.
        helper
                .setGone(R.id.transDetailLine, helper.getLayoutPosition() != getItemCount() - 1)
                .setText(R.id.tv_title, "一元夺宝，中奖名单")
                .setText(R.id.tv_des, "今天你中奖了吗?")
                .setText(R.id.tv_time,
                        TimeFormatter.format(mContext, DateUtils.fromMillis(item.getCreatedTs() * 1000L)));
        ViewClickUtils.setClickListener(helper.itemView, (v) -> onRowClick(item, v));
    }

    private void onRowClick(Message2 data, View v) {
        // Taps before setListener, or after it is set to null, are ignored.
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
