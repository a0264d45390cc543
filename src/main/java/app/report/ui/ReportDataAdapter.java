/*
 * Shows one record's metrics as a horizontal list of cells, each with a value, a unit suffix, a
 * label and an optional coloured status card. The constructor and setItems remove muscle_content
 * entries and entries with no unit in ResourceMaps.METRIC_UNITS, working directly on the list they
 * are given. The constructor then caches the first weight value, which desirable_weight cells and
 * the body-composition calculator use. onBindViewHolder first writes the default value, unit and
 * label. A chain of branches keyed on the type label then overrides them and sets the card's
 * visibility. deviceType and dataScale are public so the parent adapters can overwrite them before
 * rebinding.
 */
package app.report.ui;

import binding.BindView;
import binding.ViewBinder;
import app.body.composition.BodyCompositionCalculator;
import app.config.ResourceMaps;
import logging.Logger;
import app.util.NumberFormatUtil;
import app.util.ViewClickUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 显示各项指标数据的Adapter
 */
public class ReportDataAdapter extends RecyclerView.Adapter<ReportDataAdapter.ReportViewHolder> {
    /**
     * This is the caller's list object, not a copy, and filtering changes it for the caller as
     * well.
     */
    public List<ReportDataEntity> items;
    public String deviceType;
    public ProfileEntity profile;
    public int dataScale;
    /**
     * The value stays 0 when the list has no weight entry.
     */
    public double weight = 0;

    public OnItemClickListener listener;

    public ReportDataAdapter(List<ReportDataEntity> items, ProfileEntity profile,
                             String deviceType, int dataScale) {
        this.items = items;
        //去掉项目中不需要显示的数据项
        filterItems();

        this.profile = profile;
        this.deviceType = deviceType;
        this.dataScale = dataScale;

        //先取出体重数据
        for (ReportDataEntity item : items){
            // Only the first weight entry counts; the loop stops at it.
            if (item.getTypeLabel().equals("weight")){
                weight = item.getValueAmount();
                break;
            }
        }
    }

    /**
     * 去掉需要过滤隐藏的数据项
     */
    public final void filterItems(){
        // Removal goes through the iterator, so the list must be modifiable; an unmodifiable list
        // throws UnsupportedOperationException.
        Iterator<ReportDataEntity> iterator = items.iterator();
        while (iterator.hasNext()){
            ReportDataEntity item = iterator.next();
            //去掉肌肉率以及没有单位的数据项
            if (item.getTypeLabel().equals("muscle_content") ||
                    ResourceMaps.METRIC_UNITS.get(item.getTypeLabel()) == null){
                iterator.remove();
            }
        }
    }

    /**
     * 返回展示的指标数据
     * @return 指标数据
     */
    public List<ReportDataEntity> getItems(){
        return items;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_data_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        ReportDataEntity entity = items.get(position);

        Logger.debug("mDataScale %d", dataScale);

        // These three texts apply to every type; the branches below replace the value or title
        // where a type needs it.
        holder.valueView.setText(BodyCompositionCalculator.formatWeightValue(entity.getValueAmount(),
                ResourceMaps.METRIC_UNITS.get(entity.getTypeLabel()), profile.getWeightUnit(), dataScale, ""));
        holder.titleView.setText(BodyCompositionCalculator.getUnitSuffix(ResourceMaps.METRIC_UNITS.get(entity.getTypeLabel()), profile.getWeightUnit()));
        holder.labelView.setText(ResourceMaps.STRING_RES_IDS_ALT.get(entity.getTypeLabel()));

        //修改卡片内容和背景
        //待控体重
        if (entity.getTypeLabel().equals("weight_to_control") ||
                entity.getTypeLabel().equals("fat_to_control") ||
                entity.getTypeLabel().equals("muscle_to_control")){

            // A positive value uses suffix _down and the low colour, a negative one uses _up and
            // the high colour, and 0 hides the card; -2.5 shows the formatted 2.5 with the string
            // resource named after the label plus _up.
            double value = entity.getValueAmount();
            holder.valueView.setText(BodyCompositionCalculator.formatWeightValue(Math.abs(value),
                    ResourceMaps.METRIC_UNITS.get(entity.getTypeLabel()), profile.getWeightUnit(), dataScale, ""));

            //构造适合的卡片内容资源id
            String suffix;
            // A value of 0 also gets _up, but the card is hidden below, so that suffix is never
            // shown.
            if (value > 0){
                suffix = "_down";
            } else {
                suffix = "_up";
            }

            if (value == 0) {
                holder.cardView.setVisibility(View.INVISIBLE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
                // Both branches look up the same text; only the background colour differs.
                if (value < 0) {
                    holder.statusView.setText(holder.itemView.getContext().getResources()
                            .getIdentifier(entity.getTypeLabel() + suffix, "string",
                                    holder.itemView.getContext().getPackageName()));
                    holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_high));
                } else {
                    holder.statusView.setText(holder.itemView.getContext().getResources()
                            .getIdentifier(entity.getTypeLabel() + suffix, "string",
                                    holder.itemView.getContext().getPackageName()));
                    holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_low));
                }
            }

            //燃脂心率
        } else if (entity.getTypeLabel().equals("burn_fat_ratio")){
            holder.cardView.setVisibility(View.INVISIBLE);
            holder.titleView.setText(R.string.text_heart_rate);

            // The range must have exactly two entries and not both be 0; null, one entry or [0, 0]
            // all show "--".
            if (entity.getRangeValues() == null
                    || entity.getRangeValues().size() != 2
                    || (entity.getRangeValues().get(0) == 0 && entity.getRangeValues().get(1) == 0)){
                holder.valueView.setText("--");
            } else {
                holder.valueView.setText(String.format(Locale.CHINA, "%s-%s",
                        NumberFormatUtil.format(entity.getRangeValues().get(0)),
                        NumberFormatUtil.format(entity.getRangeValues().get(1))));
            }


        } else if (entity.getTypeLabel().equals("score")){
            // Score keeps the default value text and never shows a card.
            holder.cardView.setVisibility(View.INVISIBLE);
        //理想体重
        } else if (entity.getTypeLabel().equals("desirable_weight")) {
            // The comparison uses the cached weight; when no weight entry existed it is 0, so any
            // positive ideal weight takes the gain branch. Ideal 60 against weight 65 shows the
            // lose-weight text on the low colour.
            if (entity.getValueAmount() < weight) {
                holder.cardView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.text_lose_weight);
                holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_low));
            } else if (entity.getValueAmount() == weight) {
                holder.cardView.setVisibility(View.INVISIBLE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.text_gain_weight);
                holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_high));
            }
        //体型
        } else if (entity.getTypeLabel().equals("body_shape")) {
            // The value is a 1-based index into array_body_shape, so 4 reads array index 3; 0
            // hides the card, and the value must not exceed the array length.
            if (entity.getValueAmount() == 0) {
                holder.cardView.setVisibility(View.INVISIBLE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
                holder.statusView.setText(holder.itemView.getContext().getResources().getStringArray(R.array.array_body_shape)[(int) entity.getValueAmount() - 1]);

                // The cast drops any fraction, so 2.7 is treated as 2.
                switch ((int) entity.getValueAmount()) {
                    case 1:
                    case 2:
                    case 3:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_low));
                        break;
                    case 4:
                    case 7:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_high));
                        break;
                    // Values 5 and 6 fall into the default case: neutral colour and a hidden card,
                    // even though their status text was already set.
                    case 5:
                    case 6:

                    default:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_def));
                        holder.cardView.setVisibility(View.INVISIBLE);
                }
            }
        //营养状态
        } else if (entity.getTypeLabel().equals("state_of_nutrition")) {
            if (entity.getValueAmount() == 0) {
                holder.cardView.setVisibility(View.INVISIBLE);
            } else {
                holder.cardView.setVisibility(View.VISIBLE);
                // Like body shape, this is a 1-based index into its string array, with 0 meaning
                // no data.
                holder.statusView.setText(holder.itemView.getContext().getResources().getStringArray(R.array.array_state_of_nutrition)[(int) entity.getValueAmount() - 1]);

                // Values 1 to 3 use the high colour, 5 the low colour and 6 its own colour; 4 and
                // any unlisted value hide the card.
                switch ((int) entity.getValueAmount()) {
                    case 1:
                    case 2:
                    case 3:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_high));
                        break;
                    case 4:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_def));
                        holder.cardView.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_low));
                        break;
                    case 6:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_nutrition));
                        break;
                    default:
                        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.color_card_def));
                        holder.cardView.setVisibility(View.INVISIBLE);
                }
            }
        //其它指标
        } else {
            //0值表示不可用
            if (entity.getValueAmount() == 0){
                holder.valueView.setText("--");
                holder.cardView.setVisibility(View.INVISIBLE);
            } else {
                //计算各项指标
                BodyCompositionCalculator calculator = BodyCompositionCalculator.getInstance(deviceType);

                // The cached record weight is passed in, not the value of this entry.
                BodyCompositionCalculator.CalcResult result = calculator.buildResultForIndicator(entity,
                        profile.getAge(), profile.getGender(), weight, profile.getHeight(),
                        profile.getWeightUnit());

                //指标值为0，表示不可用，隐藏状态卡片
                if (result.getStandard() == 0){
                    holder.cardView.setVisibility(View.INVISIBLE);
                } else {
                    holder.cardView.setVisibility(View.VISIBLE);
                    // Level is 1-based across both arrays, so level 1 reads the first colour and
                    // the first text.
                    holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(result.getCardColorIds()[result.getLevel() - 1]));
                    holder.statusView.setText(result.getCardTexts()[result.getLevel() - 1]);
                }

                //体龄不显示状态
                if (entity.getTypeLabel().equals("body_age")) {
                    holder.cardView.setVisibility(View.INVISIBLE);
                }
            }
        }

        //设置点击回调
        ViewClickUtils.setClickListener(holder.itemView, v -> {
            if (listener != null){
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Filters the new list in place; callers must call notifyDataSetChanged themselves, as both
     * parent adapters do.
     */
    public void setItems(List<ReportDataEntity> items){
        this.items = items;
        //去掉需要过滤的项目
        filterItems();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_item_report_title)
        public TextView titleView;

        @BindView(R.id.fragment_item_report_content)
        public WeightNumberTextView valueView;

        @BindView(R.id.fragment_item_report_status)
        public TextView statusView;

        @BindView(R.id.fragment_item_status_container)
        public CardView cardView;

        @BindView(R.id.fragment_item_report_label)
        public TextView labelView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
