/*
 * Shows a list of strings in a RecyclerView and marks one row as selected. During binding,
 * selectedPosition decides which row gets the boxed background, and every other row has its
 * background removed. A tap only reports the row index to the optional listener. The highlight
 * moves only when setSelectedPosition is called, which redraws all rows.
 */
package com.quanolin.qingqing.activity.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;

import java.util.List;

import app.util.ViewClickUtils;

public class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> items;

    /**
     * Starts at 0, so the first row is highlighted until this is changed. An index outside the
     * list highlights no row.
     */
    public int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so both the old and the new selected row repaint.
        notifyDataSetChanged();
    }

    public UnitAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MineGridViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_unit_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MineGridViewHolder holder = (MineGridViewHolder) viewHolder;
        holder.tvUnit.setText(items.get(i));

        if (selectedPosition == i) {

            holder.tvUnit.setBackgroundResource(R.drawable.unit_box_bg);

        } else {

            // The background must be cleared because a recycled holder may still carry the box
            // from a row that was selected earlier.
            holder.tvUnit.setBackground(null);

        }

        ViewClickUtils.setClickListener(viewHolder.itemView, v -> {
            if (listener != null) {
                listener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public OnUnitClickListener listener;

    public void setOnItemClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    public static class MineGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_unit)
        public TextView tvUnit;

        public MineGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnUnitClickListener {
        void onItemClick(int position);
    }
}
