/*
 * Shows one text row for each string in the suggestions array, in array order. A null array gives
 * zero rows. setSuggestions only stores the array and does not notify, so it must be called before
 * the list is laid out, or the caller must refresh afterwards.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;

public class DietitianSuggestAdapter extends RecyclerView.Adapter<DietitianSuggestAdapter.DietitianViewHolder> {

    public LayoutInflater inflater;
    public String[] suggestions;
    public Context context;

    public DietitianSuggestAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DietitianViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_dietitian_suggest, viewGroup, false);
        return new DietitianViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DietitianViewHolder holder, int position) {
        holder.suggestText.setText(suggestions[position]);
    }

    @Override
    public int getItemCount() {
        return suggestions != null ? suggestions.length : 0;
    }

    public static class DietitianViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggestText)
        public TextView suggestText;

        public DietitianViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
            // Holders are marked not recyclable, so RecyclerView does not reuse them for other
            // positions.
            setIsRecyclable(false);
        }
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions;
    }
}
