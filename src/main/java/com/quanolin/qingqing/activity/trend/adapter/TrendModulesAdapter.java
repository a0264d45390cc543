/*
 * Feeds a RecyclerView with one row per measurement module of the current period, each row showing
 * a title and either a normal or a selected icon taken from a style table keyed by the module's
 * type. Module lists are kept in moduleData under the keys day, week and month, and period picks
 * which list is counted, bound and reported. updateData replaces or extends a period's list. A row
 * click moves selectedPosition, rebinds every row and then hands that module's values to the
 * registered listener.
 */
package com.quanolin.qingqing.activity.trend.adapter;

import app.util.UserHelper;
import app.util.ViewClickUtils;

import logging.Logger;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model2.PeriodGroup;

public class TrendModulesAdapter extends RecyclerView.Adapter<TrendModulesAdapter.ModuleViewHolder> {
    public final int viewTypeOne = 0x00000001;
    public final int viewTypeTwo = 0x00000002;
    public final int viewTypeThree = 0x00000003;
    public Context context;
    public Map<String, List<PeriodGroup>> moduleData;
    public LayoutInflater inflater;
    /**
     * Index into the current period's list; setPeriod and updateData leave it unchanged, so after
     * a period switch it points at the same index in the new list.
     */
    public int selectedPosition = 0; // 当前选中的模块位置
    public OnModuleSelectListener listener;

    /**
     * Key into moduleData; setPeriod changes it without notifying the adapter, so the caller has
     * to refresh the list.
     */
    public String period = "day"; // day, week, month

    /**
     * Style table keyed by PeriodGroup.getType(); modules whose type is missing here are not drawn
     * by onBindViewHolder.
     */
    public HashMap<String, ModuleStyle> moduleStyles;

    public TrendModulesAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initData();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedName() {
        // Needs a non-empty current list with selectedPosition in range, otherwise the list lookup
        // throws.
        return moduleData.get(period).get(getSelectedPosition()).getType();
    }

    public Map<String, List<PeriodGroup>> getModuleData() {
        return moduleData;
    }

    public List<PeriodGroup> getCurrentList() {
        // Returns null when period is a key other than the three created in initData.
        return moduleData.get(period);
    }

    @Override
    public int getItemCount() {
        // A period with no list counts as zero rows rather than failing.
        List<PeriodGroup> list = moduleData.get(period);
        if (list == null) return 0;
        return list.size();
    }

    public boolean hasData(String period) {
        List<PeriodGroup> list = moduleData.get(period);
        // A missing key and an empty list both give false.
        if (list != null && list.size() > 0) return true;
        return false;
    }

    /**
     * Builds the style table and three empty period lists; when the report type equals 1, only
     * weight and bmi get styles, so rows of other types stay unbound.
     */
    public final void initData() {
        moduleStyles = new HashMap<>();
        moduleStyles.put("weight", new ModuleStyle(R.string.string_2e2, R.mipmap.mipmap_103, R.mipmap.mipmap_104));
        moduleStyles.put("bmi", new ModuleStyle(R.string.string_2a9, R.mipmap.mipmap_f1, R.mipmap.mipmap_f2));
        Logger.debug("UserHelper.getUserReportType(): " + UserHelper.getUserReportType());
        if(UserHelper.getUserReportType()!=1) {
            moduleStyles.put("fat_content", new ModuleStyle(R.string.string_2bc, R.mipmap.mipmap_f5, R.mipmap.mipmap_f6));
            moduleStyles.put("muscle_content", new ModuleStyle(R.string.string_2c7, R.mipmap.mipmap_f9, R.mipmap.mipmap_fa));
            moduleStyles.put("calorie", new ModuleStyle(R.string.string_2b4, R.mipmap.mipmap_f3, R.mipmap.mipmap_f4));
            moduleStyles.put("fat_free_mass", new ModuleStyle(R.string.string_2bd, R.mipmap.mipmap_101, R.mipmap.mipmap_102));
            moduleStyles.put("subcutaneous_fat", new ModuleStyle(R.string.string_2da, R.mipmap.mipmap_ff, R.mipmap.mipmap_100));
            moduleStyles.put("fat_weight", new ModuleStyle(R.string.string_2c1, R.mipmap.mipmap_f5, R.mipmap.mipmap_f6));
            moduleStyles.put("muscle_weight", new ModuleStyle(R.string.string_2ca, R.mipmap.mipmap_f9, R.mipmap.mipmap_fa));
            moduleStyles.put("weight_to_control", new ModuleStyle(R.string.string_2e3, R.mipmap.mipmap_105, R.mipmap.mipmap_106));
            moduleStyles.put("fat_to_control", new ModuleStyle(R.string.string_2bf, R.mipmap.mipmap_f7, R.mipmap.mipmap_f8));
            moduleStyles.put("muscle_to_control", new ModuleStyle(R.string.string_2c8, R.mipmap.mipmap_fb, R.mipmap.mipmap_fc));
        }

        // Creating the three lists up front lets getItemCount, hasData and updateData's append
        // branch find a list for each of these keys.
        moduleData = new HashMap<>();
        moduleData.put("day",new ArrayList<>());
        moduleData.put("week",new ArrayList<>());
        moduleData.put("month",new ArrayList<>());
    }


    public final void onItemClicked(int position, PeriodGroup module, View it) {
        // Nothing happens without a listener, or when the already selected row is tapped again, so
        // repeated taps fire no callback.
        if (listener != null && selectedPosition != position) {
            selectedPosition = position;
            // A full rebind is needed because both the old and the new selected row must swap
            // their icons and title state.
            notifyDataSetChanged();
            listener.onModuleSelected( module.getValue(), position);
        }
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.trend_modules_adapter, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        List<PeriodGroup> list = moduleData.get(period);
        if (list == null) return;
        PeriodGroup module = list.get(position);
        // A module without a style is skipped and keeps the inflated layout as is; since holders
        // are not recycled, no other row's data can linger in it.
        if (!moduleStyles.containsKey(module.getType())) return;
        holder.titleView.setText(moduleStyles.get(module.getType()).getTitleRes());
        holder.normalIcon.setImageResource(moduleStyles.get(module.getType()).getIconRes());
        holder.selectedIcon.setImageResource(moduleStyles.get(module.getType()).getSelectedIconRes());
        // For the selected row the title is marked selected, the normal icon hidden and the
        // selected icon shown; every other row gets the reverse.
        holder.titleView.setSelected(selectedPosition == position);
        holder.normalIcon.setVisibility(selectedPosition == position ? View.GONE: View.VISIBLE);
        holder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE: View.GONE);
        // The lambda captures position at bind time, which stays correct because each selection
        // change triggers notifyDataSetChanged and so a fresh bind.
        ViewClickUtils.setClickListener(holder.itemView, v -> {
            onItemClicked(position, module, v);
        });
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setOnModuleSelectListener(OnModuleSelectListener listener) {
        this.listener = listener;
    }

    public static class ModuleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.normal_icon) public ImageView normalIcon;
        @BindView(R.id.selected_icon) public ImageView selectedIcon;
        @BindView(R.id.title) public TextView titleView;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView before onBindViewHolder uses them.
            ViewBinder.bind(this, itemView);
            setIsRecyclable(false); // 禁用 ViewHolder 复用
        }
    }

    public interface OnModuleSelectListener {
        /**
         * value is the clicked module's value list and position its index in the current period's
         * list.
         */
        void onModuleSelected(List<PeriodGroup.PeriodValue> value, int position);
    }

    /**
     * Non-static inner class holding three resource ids, so each instance belongs to an adapter
     * instance.
     */
    public class ModuleStyle{
        public int titleRes;//标题
        public int iconRes;//图标
        public int selectedIconRes;//选中图标

        public ModuleStyle(int titleRes, int iconRes, int selectedIconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getSelectedIconRes() {
            return selectedIconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * Rebuilds the style table by the same report-type rule as initData, then switches period to
     * the given one; it does not notify the adapter, so the caller must refresh the view.
     */
    public void updateData(List<PeriodGroup> moduleData, int mode,String period) {
        if (moduleStyles == null) {
            moduleStyles = new HashMap<>();
        }
        moduleStyles.put("weight", new ModuleStyle(R.string.string_2e2, R.mipmap.mipmap_103, R.mipmap.mipmap_104));
        moduleStyles.put("bmi", new ModuleStyle(R.string.string_2a9, R.mipmap.mipmap_f1, R.mipmap.mipmap_f2));
        Logger.debug("UserHelper.getUserReportType(): " + UserHelper.getUserReportType());
        if(UserHelper.getUserReportType()!=1) {
            moduleStyles.put("fat_content", new ModuleStyle(R.string.string_2bc, R.mipmap.mipmap_f5, R.mipmap.mipmap_f6));
            moduleStyles.put("muscle_content", new ModuleStyle(R.string.string_2c7, R.mipmap.mipmap_f9, R.mipmap.mipmap_fa));
            moduleStyles.put("calorie", new ModuleStyle(R.string.string_2b4, R.mipmap.mipmap_f3, R.mipmap.mipmap_f4));
            moduleStyles.put("fat_free_mass", new ModuleStyle(R.string.string_2bd, R.mipmap.mipmap_101, R.mipmap.mipmap_102));
            moduleStyles.put("subcutaneous_fat", new ModuleStyle(R.string.string_2da, R.mipmap.mipmap_ff, R.mipmap.mipmap_100));
            moduleStyles.put("fat_weight", new ModuleStyle(R.string.string_2c1, R.mipmap.mipmap_f5, R.mipmap.mipmap_f6));
            moduleStyles.put("muscle_weight", new ModuleStyle(R.string.string_2ca, R.mipmap.mipmap_f9, R.mipmap.mipmap_fa));
            moduleStyles.put("weight_to_control", new ModuleStyle(R.string.string_2e3, R.mipmap.mipmap_105, R.mipmap.mipmap_106));
            moduleStyles.put("fat_to_control", new ModuleStyle(R.string.string_2bf, R.mipmap.mipmap_f7, R.mipmap.mipmap_f8));
            moduleStyles.put("muscle_to_control", new ModuleStyle(R.string.string_2c8, R.mipmap.mipmap_fb, R.mipmap.mipmap_fc));
        }
        this.period = period;
        // Mode 1 replaces the period's list with the given one; any other mode merges into the
        // existing list.
        if (mode == 1) {
            this.moduleData.put(period,moduleData);

        } else {
            // Appends each incoming group's values to the existing group at the same index, e.g.
            // two existing groups of 5 values plus two incoming groups of 3 give two groups of 8;
            // the loop runs over the existing list's size, so the incoming list needs at least
            // that many groups in the same order.
            for(int i = 0; i<this.moduleData.get(period).size();i++){
                List<PeriodGroup.PeriodValue> allValue = this.moduleData.get(period).get(i).getValue();
                List<PeriodGroup.PeriodValue> value = moduleData.get(i).getValue();
                allValue.addAll(value);
            }
        }
    }
}
