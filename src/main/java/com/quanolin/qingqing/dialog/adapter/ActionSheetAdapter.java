/*
 * Shows a list of strings as RecyclerView rows, each inflated from the item layout, and reports a
 * tap as the row's position to an optional listener. setItems only swaps the list reference and
 * does not notify the RecyclerView, so the caller must request a refresh afterwards.
 */
package com.quanolin.qingqing.dialog.adapter;

import binding.BindView;
import binding.ViewBinder;
import app.util.ViewClickUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;

import java.util.List;

public class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.ActionViewHolder> {

    /**
     * Kept by reference, so edits to the caller's list show up the next time rows are counted or
     * bound.
     */
    private List<String> mItems;

    private OnItemClickListener mOnItemClickListener;

    public ActionSheetAdapter(List<String> items) {
        mItems = items;
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_action_sheet_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        holder.mText.setText(mItems.get(position));
        // The listener is read when the click happens, so one set after binding still receives
        // taps; the position is the one captured at bind time.
        ViewClickUtils.setClickListener(holder.itemView, view -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_action_sheet)
        TextView mText;

        public ActionViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }

    public void setItems(List<String> items) {
        this.mItems = items;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        mOnItemClickListener = listener;
    }
}
