/*
 * Feeds a RecyclerView grid from a list of LabeledRange items, with each cell showing the item's
 * icon resource and title. onCreateViewHolder inflates one cell layout, and the holder fills its
 * view fields through ButterKnife. onBindViewHolder sets the icon and text and wires a click that
 * reports the item's value string to an optional listener.
 */
package com.quanolin.qingqing.activity.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;

import java.util.List;

import model.LabeledRange;
import app.util.ViewClickUtils;

public class MineGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept as given, not copied. The item count and every bind read it directly, so a
     * change to it only shows after a notify call.
     */
    public List<LabeledRange> items;

    public MineGridAdapter(List<LabeledRange> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MineGridViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_grid_mine, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MineGridViewHolder holder = (MineGridViewHolder) viewHolder;
        holder.icon.setImageResource(items.get(i).getIcon());
        holder.text.setText(items.get(i).getTitle());

        // The click reads items at the bound position i and checks listener only when tapped, so a
        // listener set after binding still receives clicks.
        ViewClickUtils.setClickListener(viewHolder.itemView, v -> {
            if (listener != null) {
                listener.onItemClick(items.get(i).getValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public OnGridItemClickListener listener;

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    public static class MineGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public ImageView icon;
        @BindView(R.id.text)
        public TextView text;

        public MineGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnGridItemClickListener {
        void onItemClick(String key);
    }
}
