/*
 * Shows a fixed set of nine body-shape cards. Images come from the mipmap resources body_shape1 to
 * body_shape9 and names from the body_styles array. The card whose 1-based number equals
 * selectedIndex shows a selection mark, and setSelectedIndex redraws all cards only when the index
 * changes.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;

public class ReportBodyShapeCardAdapter extends RecyclerView.Adapter<ReportBodyShapeCardAdapter.CardViewHolder> {
    /**
     * Position p shows the shape numbered p + 1, so the default 0 marks no card.
     */
    public int selectedIndex = 0;//从1-9
    public LayoutInflater inflater;
    public int[] shapeResIds;
    public Context context;

    public ReportBodyShapeCardAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        shapeResIds = new int[9];
        for (int i = 1; i <= 9; i++) {
            // getIdentifier returns 0 when no resource has that name, and such a card gets no
            // image.
            shapeResIds[i - 1] = context.getResources().getIdentifier("body_shape" + i, "mipmap", context.getPackageName());
        }

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_report_card_body_shape, viewGroup, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        int resId = shapeResIds[position];
        holder.shapeImage.setImageResource(resId);
        String[] titles = context.getResources().getStringArray(R.array.body_styles);
        holder.shapeName.setText(titles[position]);
        // Example: selectedIndex 3 marks the card at position 2.
        holder.selectedMark.setVisibility(selectedIndex == position + 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return shapeResIds.length;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shapeImage)
        public ImageView shapeImage;
        @BindView(R.id.shapeName)
        public TextView shapeName;
        @BindView(R.id.selectedMark)
        public ImageView selectedMark;

        public CardViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
            setIsRecyclable(false);
        }
    }

    public void setSelectedIndex(int index) {
        // Setting the same index returns early, which skips a full redraw.
        if (selectedIndex == index) return;
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
