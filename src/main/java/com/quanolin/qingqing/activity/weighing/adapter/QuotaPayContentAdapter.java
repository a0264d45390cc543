/*
 * Shows a read-only list of quota items for the payment screen. Each row has the type's icon and
 * name from DataTypeConfig, the original price struck through and the price to pay. Data comes in
 * only through setQuotaList, and rows set no click handler, so selection is neither shown nor
 * changed here.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 额度支付内容列表
 */
public class QuotaPayContentAdapter extends RecyclerView.Adapter<QuotaPayContentAdapter.ContentViewHolder> {
    
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.quota_icon)
        ImageView mQuotaIcon;
        @BindView(R.id.quota_name)
        TextView mQuotaName;
        @BindView(R.id.price_try)
        TextView mPriceTry;
        @BindView(R.id.price_try_block)
        LinearLayout mPriceTryBlock;
        @BindView(R.id.quota_price)
        TextView mQuotaPrice;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        
        public ContentViewHolder(View itemView) {
            super(itemView);
            
            ButterKnife.bind(this, itemView);
        }
    }
    
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Empty until setQuotaList is called, so no rows are shown by default.
     */
    private List<QuotaEntity> quotaList;
    
    public QuotaPayContentAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.quotaList = new ArrayList<>();
    }
    
    /**
     * Keeps the given reference and sends no notification; the caller must refresh after setting
     * it.
     */
    public void setQuotaList(List<QuotaEntity> quotaList) {
        this.quotaList = quotaList;
    }
    
    
    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContentViewHolder(parent, viewType);
    }
    
    public ContentViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.item_quota_pay_content, parent, false);
        return new ContentViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        bindContent(holder, position);
    }
    
    public void bindContent(ContentViewHolder holder, int position) {
        QuotaEntity quota = quotaList.get(position);
        // Shows the divider under every row except the last. With one item, position 0 is the
        // last, so its line is GONE.
        holder.mBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Paint flags are replaced rather than added, leaving exactly strike-through and
        // anti-aliasing on every bind.
        holder.mPriceTry.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.mQuotaIcon.setImageResource(DataTypeConfig.DATA_TYPE_ICONS.get(quota.getDataType()));
        holder.mQuotaName.setText(DataTypeConfig.DATA_TYPE_NAMES.get(quota.getDataType()));
        // Both prices go through PriceFormatter and get a "￥" prefix from the format string.
        holder.mPriceTry.setText(String.format("￥%s", PriceFormatter.formatPrice(quota.getOriginalPrice())));
        holder.mQuotaPrice.setText(String.format("￥%s", PriceFormatter.formatPrice(quota.getPrice())));
    }
    
    @Override
    public int getItemCount() {
        return quotaList.size();
    }
}
