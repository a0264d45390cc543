/*
 * Shows one DailyReport as a section: a header with the report's date, then one group row for each
 * entry in its data. Each row shows an arrow flag and the entry's time. A nested horizontal list
 * of metrics is driven by a ReportDataAdapter, which is created on a holder's first bind and
 * updated in place on later binds. Clicks are always wired and go to GroupListener when one is
 * set: the expand box reports the date, entry id and row position, while a tap on the row or a
 * metric selects the entry only when interactive is false.
 */
package app.report.ui;

import binding.BindView;
import binding.ViewBinder;
import app.util.DateUtils;
import app.util.ViewClickUtils;

import app.section.SectionAdapter;
import app.section.SectionAdapterBuilder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

import model2.DailyReport;

/**
 * 显示日期分组的adapter
 */
public class ReportGroupAdapter extends SectionAdapter {
    public DailyReport report;
    public ProfileEntity profile;

    public GroupListener listener;

    public boolean interactive;

    public ReportGroupAdapter(ProfileEntity profile, DailyReport report) {
        super(new SectionAdapterBuilder.Builder(R.layout.report_group_item)
                .setHeaderLayout(R.layout.report_group_header)
                .build());

        this.profile = profile;
        this.report = report;
    }

    public DailyReport getReport(){
        return report;
    }

    /**
     * The count is the number of entries in the report's data list, which must not be null.
     */
    @Override
    public int getContentItemCount() {
        return report.getData().size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View headerView) {
        return new HeaderViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View sectionView) {
        GroupViewHolder item = new GroupViewHolder(sectionView);
        return item;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        HeaderViewHolder header = (HeaderViewHolder)viewHolder;
        //bind header
        Date date = DateUtils.parseDate(report.getDate(), new SimpleDateFormat("yyyy-MM-dd"));

        header.dateView.setText(DateUtils.formatDate(date,
                new SimpleDateFormat(header.itemView.getContext().getString(R.string.yyyy_mm_dd))));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder item = (GroupViewHolder)viewHolder;
        DailyReport.ReportEntry entry = report.getData().get(position);

        // Same arrow rule as the card adapter: shown only when the third value is fat_content with
        // amount 0.
        if(entry != null && entry.getValues().size() > 2) {
            ReportDataEntity fatEntity = entry.getValues().get(2);
            if ("fat_content".equals(fatEntity.getTypeLabel())
                    && fatEntity.getValueAmount() == 0) {
                item.arrowView.setVisibility(View.VISIBLE);
            } else {
                item.arrowView.setVisibility(View.GONE);
            }
        } else {
            item.arrowView.setVisibility(View.GONE);
        }

        // Here the entry's time is used as given; the card adapter formats a timestamp instead.
        item.titleView.setText(
                item.itemView.getContext().getString(R.string.text_time_measure, entry.getTime())
        );

        // The divider, layout manager and adapter are added only on the first bind, so item
        // decorations do not pile up when holders are recycled.
        if (item.itemsList.getAdapter() == null){
            item.itemsList.setNestedScrollingEnabled(false);

            VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(viewHolder.itemView.getContext())
                    .sizeResId(R.dimen.divider_width)
                    .colorResId(R.color.divider_color)
                    .marginResId(R.dimen.margin_layout)
                    .build();

            //bind child
            WrapContentLinearLayoutManager layoutManager =
                    new WrapContentLinearLayoutManager(item.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

            item.itemsList.setLayoutManager(layoutManager);
            item.itemsList.addItemDecoration(divider);

            // This constructor filters the entry's value list in place, so later reference checks
            // see the same list object.
            ReportDataAdapter adapter = new ReportDataAdapter(entry.getValues(), profile,
                    entry.getDeviceType(), entry.getDataScale());
            item.itemsList.setAdapter(adapter);
        } else {
            ReportDataAdapter adapter = (ReportDataAdapter)item.itemsList.getAdapter();
            adapter.deviceType = entry.getDeviceType();
            adapter.dataScale = entry.getDataScale();

            // Reference comparison: a new adapter list is loaded only when the entry supplies a
            // different list object.
            if (adapter.getItems() != entry.getValues()){
                //adapter data has changed
                adapter.setItems(entry.getValues());
                adapter.notifyDataSetChanged();
            }
        }

        //交互模式下显示展开按钮
        item.expandView.setVisibility(interactive ? View.VISIBLE : View.GONE);

        // Handlers are set on every bind, whatever the listener state, because each callback
        // checks the listener when it fires.
        ViewClickUtils.setClickListener(item.expandView, v -> onGroupClick(entry, item, v));
        ((ReportDataAdapter)item.itemsList.getAdapter()).setOnItemClickListener(position1 -> {
            onSubItemClick(entry, position1);
        });

        ViewClickUtils.setClickListener(item.itemView, v -> {
            onHeaderClick(entry, v);
        });
    }

    private void onGroupClick(DailyReport.ReportEntry entry, GroupViewHolder item, View v){
        if (listener != null){
            // The position comes from the holder at click time, and the date from the current
            // report.
            listener.onGroupItemSelected(report.getDate(), entry.getId(), item.getAdapterPosition());
        }
    }

    /**
     * The metric position is ignored; the whole entry is selected.
     */
    private void onSubItemClick(DailyReport.ReportEntry entry, int position){
        if (listener != null && !interactive){
            listener.onItemSelected(entry.getId());
        }
    };

    private void onHeaderClick(DailyReport.ReportEntry entry, View v){
        if (listener != null && !interactive){
            listener.onItemSelected(entry.getId());
        }
    };

    /**
     * Replaces the report without notifying; callers must refresh the adapter so the counts and
     * bound rows match.
     */
    public void setReport(DailyReport report){
        this.report = report;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setListener(GroupListener listener) {
        this.listener = listener;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.fragment_report_group_title)
        public TextView titleView;
        @BindView(R.id.fragment_report_group_child)
        public RecyclerView itemsList;
        @BindView(R.id.fragment_report_group_expand_box)
        public ImageView expandView;

        @BindView(R.id.fragment_report_group_arrow)
        public ImageView arrowView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fragment_report_header_date)
        public TextView dateView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            ViewBinder.bind(this, itemView);
        }
    }

    /**
     * Group callbacks carry the report date and entry id; plain selection carries only the entry
     * id.
     */
    public interface GroupListener {
        void onGroupItemSelected(String date, String item, int pos);
        void onItemSelected(String item);
    }
}
