/*
 * Binds each ReportRecord to a card that shows when it was measured and holds a horizontal nested
 * RecyclerView of its metrics, driven by a ReportDataAdapter. A holder's nested adapter is built
 * on its first bind. Later binds update that adapter in place with the new record's device type,
 * scale and value list. When a listener is set at bind time, clicks go to CardListener: the expand
 * box reports an action with the record id and row position, and a tap on the card or on any
 * metric selects the record only while interactive is false.
 */
package app.report.ui;

import app.util.DateUtils;
import app.util.ViewClickUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.WidgetResourceIds;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;

import model2.ReportRecord;

public class ReportCardAdapter extends BaseQuickAdapter<ReportRecord, BaseViewHolder> {
    public ProfileEntity profile;

    public CardListener listener;

    public boolean interactive;

    public ReportCardAdapter(ProfileEntity profile) {
        super(R.layout.report_group_item);

        this.profile = profile;

        setLoadMoreView(new WidgetResourceIds());
    }

    @Override
    public void convert(BaseViewHolder holder, ReportRecord item) {

        // The arrow shows only when the third value is labelled fat_content and its amount is 0; a
        // record with two or fewer values, or with any other label at index 2, hides it.
        if(item.getValues() != null && item.getValues().size() > 2) {
            ReportDataEntity fatEntity = item.getValues().get(2);
            if ("fat_content".equals(fatEntity.getTypeLabel())
                    && fatEntity.getValueAmount() == 0) {
                holder.getView(R.id.fragment_report_group_arrow).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.fragment_report_group_arrow).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.fragment_report_group_arrow).setVisibility(View.GONE);
        }

        // The timestamp is multiplied by 1000 before formatting, so 5 becomes 5000, and the
        // pattern is read from a string resource.
        holder.setText(
                R.id.fragment_report_group_title,
                holder.itemView.getContext().getString(R.string.text_time_measure, DateUtils.formatTime(item.getCreatedTs() * 1000, new SimpleDateFormat(
                        holder.itemView.getContext().getString(R.string.mm_dd_hh_mm)
                )))
        );

        RecyclerView itemList = holder.getView(R.id.fragment_report_group_child);
        // The child list, divider and adapter are created once per holder and reused, with the
        // new record's device type and scale, when the view is recycled.
        if (itemList.getAdapter() == null){
            itemList.setNestedScrollingEnabled(false);

            VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(holder.itemView.getContext())
                    .sizeResId(R.dimen.divider_width)
                    .colorResId(R.color.divider_color)
                    .marginResId(R.dimen.margin_layout)
                    .build();

            //bind child
            WrapContentLinearLayoutManager layoutManager =
                    new WrapContentLinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

            itemList.setLayoutManager(layoutManager);
            itemList.addItemDecoration(divider);

            // The ReportDataAdapter constructor filters this list in place, so the record's own
            // value list loses its hidden entries here.
            ReportDataAdapter adapter = new ReportDataAdapter(item.getValues(), profile,
                    item.getDeviceType(), item.getDataScale());
            itemList.setAdapter(adapter);
        } else {
            ReportDataAdapter adapter = (ReportDataAdapter)itemList.getAdapter();
            adapter.deviceType = item.getDeviceType();
            adapter.dataScale = item.getDataScale();

            // This is a reference comparison, so the refresh runs only when the record hands over
            // a different list object; rebinding the same record skips it.
            if (adapter.getItems() != item.getValues()){
                //adapter data has changed
                adapter.setItems(item.getValues());
                adapter.notifyDataSetChanged();
            }
        }

        //交互模式下显示展开按钮
        holder.setVisible(R.id.fragment_report_group_expand_box , interactive);

        // With no listener at bind time no handlers are attached, and a recycled view keeps
        // whatever handlers an earlier bind set.
        if (listener != null) {
            ViewClickUtils.setClickListener(holder.getView(R.id.fragment_report_group_expand_box), v -> {
                onActionClick(item, holder, v);
            });
            ((ReportDataAdapter) itemList.getAdapter()).setOnItemClickListener(position1 -> {
                onCardSelected(item, position1);
            });

            ViewClickUtils.setClickListener(holder.itemView, v -> {
                onCardClick(item, v);
            });
        }
    }

    public boolean isInteractive() {
        return interactive;
    }

    private void onActionClick(ReportRecord item, BaseViewHolder holder, View v) {
        // The position is read when the click happens, not when the row was bound.
        listener.onActionClick(item.getId(), holder.getAdapterPosition());
    }

    /**
     * Behaves the same as onCardClick, so in interactive mode metric and card taps do nothing and
     * only the expand box reports.
     */
    private void onCardSelected(ReportRecord item, int position){
        if (!interactive){
            listener.onItemSelected(item.getId());
        }
    }

    private void onCardClick(ReportRecord item, View v){
        if (!interactive){
            listener.onItemSelected(item.getId());
        }
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the record id rather than the record itself.
     */
    public interface CardListener {
        void onItemSelected(String item);
        void onActionClick(String item, int pos);
    }
}
