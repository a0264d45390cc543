/*
 * Lists payment methods as a single-choice list, with Alipay and WeChat rows added in the
 * constructor in that order, each from a name string and an icon. selectedIndex is the only
 * selection state. It starts at 0, so the first row is chosen by default. A tap on another row
 * updates it and redraws all rows so one check mark shows, and the caller reads the choice through
 * getSelectedIndex.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.model.PayMethod;
import com.quanolin.qingqing.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotaPayMethodAdapter extends RecyclerView.Adapter<QuotaPayMethodAdapter.MethodViewHolder> {
    
    static class MethodViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.pay_method_name)
        TextView mPayMethodName;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.select)
        ImageView mSelect;
        @BindView(R.id.bottom_line)
        View mBottomLine;
        
        public MethodViewHolder(View itemView) {
            super(itemView);
            
            ButterKnife.bind(this, itemView);
        }
    }
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PayMethod> payMethods;
    /**
     * Position in payMethods: 0 is Alipay and 1 is WeChat, in the order added below.
     */
    private int selectedIndex = 0;
    
    public QuotaPayMethodAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.payMethods = new ArrayList<>();
        this.payMethods.add(new PayMethod(R.string.payMethodAlipay, R.mipmap.alipay));
        this.payMethods.add(new PayMethod(R.string.payMethodWechat, R.mipmap.wechat));
    }
    
    /**
     * Returns a position, not a PayMethod, so the caller must map it using the same order as the
     * constructor.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    @Override
    public MethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMethodViewHolder(parent, viewType);
    }
    
    public MethodViewHolder createMethodViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quota_pay_method, parent, false);
        return new MethodViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(MethodViewHolder holder, int position) {
        bindMethod(holder, position);
    }
    
    public void bindMethod(MethodViewHolder holder, int position) {
        PayMethod payMethod = payMethods.get(position);
        holder.mPayMethodName.setText(payMethod.getNameRes());
        holder.mIcon.setImageResource(payMethod.getIconRes());
        // Sets the mark on the row whose position equals selectedIndex and clears it on every
        // other row, so a recycled view never keeps a stale mark.
        holder.mSelect.setSelected(selectedIndex == position);
        holder.mBottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        ViewUtils.setOnClickListener(holder.itemView, view -> {
            // Tapping the already selected row does nothing. Otherwise, selecting position 1 while
            // 0 was chosen sets selectedIndex to 1 and rebinds the rows, moving the mark.
            if (selectedIndex != position) {
                selectedIndex = position;
                // A full refresh is used because both the previously selected row and the new one
                // change.
                notifyDataSetChanged();
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return payMethods.size();
    }
}
