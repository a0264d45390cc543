/*
 * Renders one day's group of history records as a header and a list of rows. The header shows the
 * group's date reformatted for display. Each row shows a time, an optional anomaly icon, a
 * horizontal nested list of measurement values, and a delete icon that appears only while the
 * editing flag is set. Row taps and taps on nested values report the record id to the listener,
 * but only outside editing. Taps on the delete icon report the group date, record id and row
 * position at any time. The editing flag, data and listener are plain fields that take effect the
 * next time a row is bound.
 */
package com.quanolin.qingqing.activity.trend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

import history.HistoryGroup;

import ld.d_2;

import zc.k_2;
import zc.w0_2;

public class HistorySection extends d_2 {

    /**
     * Callback set from outside through setListener. While it is null, every tap is ignored.
     */
    public interface HistoryActionListener {
        void onRecordAction(String date, String id, int position);

        void onRecordSelected(String id);
    }

    public HistoryGroup sectionData;
    public HistoryActionListener listener;
    public boolean editing;
    public ProfileEntity profile;


    public HistorySection(ProfileEntity profile, HistoryGroup sectionData) {
        // The row layout and the header layout are handed to the superclass here, paired with the
        // holders built in k() and i().
        super(new ld.b_2.b_3(R.layout.item_trend_history).k(R.layout.item_trend_history_header).g());
        this.profile = profile;
        this.sectionData = sectionData;
    }

    @Override
    public int a() {
        return sectionData.getRecords().size();
    }

    @Override
    public RecyclerView.ViewHolder i(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder k(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void w(RecyclerView.ViewHolder viewHolder) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        Date date = w0_2.Q0(sectionData.getDate(), new SimpleDateFormat("yyyy-MM-dd"));
        String format = holder.itemView.getContext().getString(R.string.yyyy_MM_dd);
        holder.mName.setText(w0_2.g(date, new SimpleDateFormat(format)));
    }

    @Override
    public void x(RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final HistoryGroup.Record item = sectionData.getRecords().get(position);

        // Holders are reused, so the icon is reset first and the previous row's state cannot leak
        // into this one.
        holder.mAnomaly.setVisibility(View.GONE);
        // The icon shows only when the record has at least three values, the third is of type
        // fat_content, and its value is 0. That third entry must be a ReportDataEntity, or the
        // cast throws.
        if (item != null && item.getDataList().size() > 2) {
            ReportDataEntity entity = (ReportDataEntity) item.getDataList().get(2);
            if ("fat_content".equals(entity.getType()) && entity.getValue() == 0) {
                holder.mAnomaly.setVisibility(View.VISIBLE);
            } else {
                holder.mAnomaly.setVisibility(View.GONE);
            }
        }
        holder.mTime.setText(holder.itemView.getContext().getString(R.string.trendHistoryTime, item.getTime()));

        // Adapter
        HistoryDataAdapter dataAdapter;
        // The nested adapter is created once per holder. On later binds it is reused, and only its
        // data list is swapped, so the profile and display settings it was built with stay
        // unchanged.
        if (holder.mDataRecyclerView.getAdapter() == null) {
            // Stops the horizontal inner list from joining nested scrolling with the outer list.
            holder.mDataRecyclerView.setNestedScrollingEnabled(false);

            VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(viewHolder.itemView.getContext())
                    .v(R.dimen.size1)
                    .l(R.color.pageBg)
                    .C(R.dimen.size12)
                    .y();
            WrapContentLinearLayoutManager wcLayoutManager = new WrapContentLinearLayoutManager(
                    holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            holder.mDataRecyclerView.setLayoutManager(wcLayoutManager);
            holder.mDataRecyclerView.n(itemDecoration);
            dataAdapter = new HistoryDataAdapter(item.getDataList(), profile, item.getDisplaySetting(), item.getDisplayExtra());
            holder.mDataRecyclerView.setAdapter(dataAdapter);
        } else {
            dataAdapter = (HistoryDataAdapter) holder.mDataRecyclerView.getAdapter();
            // This compares references, not contents. A list with equal contents but a different
            // identity still triggers a full refresh.
            if (dataAdapter.getData() != item.getDataList()) {
                dataAdapter.replaceData(item.getDataList());
                dataAdapter.notifyDataSetChanged();
            }
        }
        // The delete icon follows the editing flag as it stands when the row is bound. Changing
        // the flag has no visible effect until rows are rebound.
        holder.mDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Listeners are attached again on every bind so that they capture this row's record and
        // holder, not those of an earlier record shown by the same holder.
        k_2.d(holder.mDelete, (v) -> handleItemClick(item, holder, v));
        dataAdapter.setOnItemClickListener((p) -> this.handleChildClick(item, p));
        k_2.d(holder.itemView, (v) -> this.handleRowClick(item, v));
    }


    private void handleItemClick(HistoryGroup.Record item, HistorySection.ItemViewHolder holder, View view) {
        // The position is read from the holder when the tap happens, not taken from the bind-time
        // index. RecyclerView gives NO_POSITION (-1) while a layout is pending.
        if (this.listener != null) this.listener.onRecordAction(this.sectionData.getDate(), item.getId(), holder.getAdapterPosition());
    }

    private void handleChildClick(HistoryGroup.Record item, int view) {
        // The int argument is unused. Taps on nested values select the record only when not
        // editing.
        if (this.listener != null && !this.editing) this.listener.onRecordSelected(item.getId());
    }

    private void handleRowClick(HistoryGroup.Record item, View view) {
        if (this.listener != null && !editing) listener.onRecordSelected(item.getId());
    }

    public HistoryGroup getSectionData() {
        return sectionData;
    }

    /**
     * Replacing the group does not refresh any rows already shown.
     */
    public void setSectionData(HistoryGroup sectionData) {
        this.sectionData = sectionData;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        public TextView mName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the fields annotated below from itemView through the matching generated
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_anomaly)
        public ImageView mAnomaly;
        @BindView(R.id.time)
        public TextView mTime;
        @BindView(R.id.data_recycler_view)
        public RecyclerView mDataRecyclerView;
        @BindView(R.id.delete)
        public ImageView mDelete;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(HistorySection.HistoryActionListener listener) {
        this.listener = listener;
    }
}
