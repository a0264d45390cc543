package ui.adapter;

import app.util.DateUtils;
import app.util.TimeFormatter;
import app.util.ViewClickUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WidgetResourceIds;

import community.model.Message2;

import W1.c_2;
import W1.e_2;

import android.view.View;

/**
 * 中奖名单列表
 */
public class PrizeListAdapter extends c_2<Message2, e_2> {

    public ItemClickListener listener;

    public PrizeListAdapter() {
        super(R.layout.item_prize_list);
        r1(new WidgetResourceIds());
    }

    @Override
    public void C(e_2 helper, Message2 item) {
        // Title and description are fixed text. Only the time, divider and click target vary per
        // item. The divider is hidden on the last row, and the timestamp is converted from seconds
        // with a long multiplication.
        helper
                .R(R.id.transDetailLine, helper.getLayoutPosition() != getItemCount() - 1)
                .N(R.id.tv_title, "一元夺宝，中奖名单")
                .N(R.id.tv_des, "今天你中奖了吗?")
                .N(R.id.tv_time,
                        TimeFormatter.format(x, DateUtils.fromMillis(item.getCreatedTs() * 1000L)));
        // Clicks are ignored while no listener has been set.
        ViewClickUtils.setClickListener(helper.itemView, (v) -> onRowClick(item, v));
    }

    private void onRowClick(Message2 data, View v) {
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
