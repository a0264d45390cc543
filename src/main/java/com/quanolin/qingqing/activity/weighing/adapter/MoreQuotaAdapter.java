/*
 * Shows a selectable list of extra quota items, each with an icon, name and description looked up
 * by the item's data type, a struck-through original price and the current price. Tapping a row
 * flips that entity's selected flag in place, rebinds the row with the "selected" payload so only
 * the check mark is redrawn, and then notifies the optional listener. getSelectedTotal,
 * getSelectedCount and getSelectedQuotas all rescan the same list to report the result. Because
 * the adapter keeps the list reference passed to setQuotaList, selection changes land on the
 * caller's entity objects.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.config.DataTypeConfig;
import com.quanolin.qingqing.core.models.entities.weighing.QuotaEntity;
import com.quanolin.qingqing.util.PriceFormatter;
import com.quanolin.qingqing.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 加测额度列表
 */
public class MoreQuotaAdapter extends RecyclerView.Adapter<MoreQuotaAdapter.QuotaViewHolder> {
    
    static class QuotaViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.select)
        ImageView mSelect;
        @BindView(R.id.quota_icon)
        ImageView mQuotaIcon;
        @BindView(R.id.quota_text)
        TextView mQuotaText;
        @BindView(R.id.quota_desc)
        TextView mQuotaDesc;
        @BindView(R.id.price_try)
        TextView mPriceTry;
        @BindView(R.id.price_try_block)
        LinearLayout mPriceTryBlock;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        
        public QuotaViewHolder(View itemView) {
            super(itemView);
            
            ButterKnife.bind(this, itemView);
        }
    }
    
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so counts and totals are 0 and no rows show until setQuotaList is called.
     */
    private List<QuotaEntity> quotaList;
    
    public MoreQuotaAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.quotaList = new ArrayList<>();
    }
    
    public List<QuotaEntity> getQuotaList() {
        return quotaList;
    }
    
    /**
     * Stores the reference as given and calls no notify method, so the caller must refresh the
     * view after replacing the data.
     */
    public void setQuotaList(List<QuotaEntity> quotaList) {
        this.quotaList = quotaList;
    }
    
    /**
     * Adds getPrice of selected entities only. For example, selected prices 9.9 and 19.9 give
     * about 29.8, since double addition can leave a small rounding error. The result is 0 when
     * nothing is selected or the list is empty.
     */
    public double getSelectedTotal() {
        double total = 0;
        for (QuotaEntity entity : quotaList) {
            if (entity.isSelected()) {
                total += entity.getPrice();
            }
        }
        
        return total;
    }
    
    public int getSelectedCount() {
        int count = 0;
        
        for (QuotaEntity entity : quotaList) {
            if (entity.isSelected()) {
                count++;
            }
        }
        
        return count;
    }
    
    /**
     * Builds a new list on each call, holding the same entity objects in list order. The local
     * name shadows the field, so the loop reads this.quotaList explicitly.
     */
    public ArrayList<QuotaEntity> getSelectedQuotas() {
        ArrayList<QuotaEntity> quotaList = new ArrayList<>();
        for (QuotaEntity entity : this.quotaList) {
            if (entity.isSelected()) {
                quotaList.add(entity);
            }
        }
        
        return quotaList;
    }
    
    /**
     * Called after a tap has already toggled the entity. It takes no arguments, so the listener
     * reads the new state through the getters above.
     */
    public interface OnQuotaClickListener {
        void onQuotaClick();
    }
    
    private OnQuotaClickListener onQuotaClickListener;
    
    public void setOnQuotaClickListener(OnQuotaClickListener onQuotaClickListener) {
        this.onQuotaClickListener = onQuotaClickListener;
    }
    
    
    @Override
    public QuotaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuotaViewHolder(parent, viewType);
    }
    
    public QuotaViewHolder createQuotaViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent's layout
        // params still apply.
        View view = mInflater.inflate(R.layout.item_more_quota, parent, false);
        return new QuotaViewHolder(view);
    }
    
    /**
     * Must equal the literal bindQuota passes to notifyItemChanged. A switch case label needs a
     * compile-time constant, which this final String set from a literal is.
     */
    private final String selectedPayload = "selected";
    
    @Override
    public void onBindViewHolder(QuotaViewHolder holder, int position, List<Object> payloads) {
        bindPartial(holder, position, payloads);
    }
    
    public void bindPartial(QuotaViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is examined; an empty or null list goes straight to the full
        // bind.
        if (payloads != null && payloads.size() > 0) {
            try {
                // A non-String payload throws ClassCastException here. It is caught and printed,
                // and the bind falls through to the full rebind below.
                String cmd = (String) payloads.get(0);
                QuotaEntity quota = quotaList.get(position);
                switch (cmd) {
                    // The matching case updates just the check mark and returns, skipping the full
                    // bind; any other String leaves the switch and reaches the full bind.
                    case selectedPayload:
                        // 仅仅刷新选中状态
                        holder.mSelect.setSelected(quota.isSelected());
                        return;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        // The base implementation forwards to the two-argument onBindViewHolder, so this path ends
        // in bindQuota.
        super.onBindViewHolder(holder, position, payloads);
    }
    
    @Override
    public void onBindViewHolder(QuotaViewHolder holder, int position) {
        bindQuota(holder, position);
    }
    
    public void bindQuota(QuotaViewHolder holder, int position) {
        QuotaEntity quota = quotaList.get(position);
        // Hides the divider under the last row only; with 3 items, position 2 gets GONE and
        // positions 0 and 1 stay VISIBLE.
        holder.mBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.mSelect.setSelected(quota.isSelected());
        // setFlags replaces all paint flags with exactly strike-through plus anti-alias, so it is
        // applied again on every bind of a recycled row.
        holder.mPriceTry.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.mPriceTry.setText(String.format("￥%s", PriceFormatter.formatPrice(quota.getOriginalPrice())));
        holder.mPrice.setText(String.format("￥%s", PriceFormatter.formatPrice(quota.getPrice())));
        holder.mQuotaIcon.setImageResource(DataTypeConfig.DATA_TYPE_ICONS.get(quota.getDataType()));
        holder.mQuotaText.setText(DataTypeConfig.DATA_TYPE_NAMES.get(quota.getDataType()));
        holder.mQuotaDesc.setText(DataTypeConfig.DATA_TYPE_DESCS.get(quota.getDataType()));
        // The lambda captures position and quota from this bind. A payload rebind does not replace
        // it, so the listener from the last full bind stays in effect.
        ViewUtils.setOnClickListener(holder.itemView, view -> {
            quota.setSelected(!quota.isSelected());
            // Passing the payload routes the rebind through bindPartial, which redraws only the
            // select icon instead of the whole row.
            notifyItemChanged(position, "selected");
            
            if (onQuotaClickListener != null) {
                onQuotaClickListener.onQuotaClick();
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return quotaList.size();
    }
}
