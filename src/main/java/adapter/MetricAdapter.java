/*
 * Shows one row per ReportDataEntity, and BodyCompositionCalculator evaluates each row from the
 * weight, profile and device type set beforehand. Values given through the setters only show at
 * the next bind, so set them before setItems or collapseAll, which redraw the list. Open rows are
 * kept as a set of type labels that lasts across binds: a tap toggles the row's label and rebinds
 * that row, and setItems or collapseAll empty the set. Rows with the same type label therefore
 * open and close together.
 */
package adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.ColorCardView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.body.composition.BodyCompositionCalculator;
import app.config.ResourceMaps;
import app.util.ViewClickUtils;
import binding.BindView;
import binding.ViewBinder;

/**
 * The metric rows of a report: name, value in the profile's unit and the level's status card. A
 * tapped row (when clickable) opens its level bar, and with the summary on the level's advice. A
 * value of 0 was not measured: it shows "--" and no status, and such a row opens only when
 * editable (the bar then has no marker).
 */
public class MetricAdapter extends RecyclerView.Adapter<MetricAdapter.MetricHolder> {
    private final Context context;
    /**
     * Decimal scale passed to the calculator's value formatting and to the level bar.
     */
    private final int dataScale;
    private final List<ReportDataEntity> items = new ArrayList<>();
    /**
     * Type labels of the rows that are open now.
     */
    private final Set<String> expanded = new HashSet<>();
    /**
     * Body weight passed to the calculator; it is 0 until setWeight is called.
     */
    private double weight;
    private ProfileEntity profile;
    private String deviceType;
    private boolean showSummary = true;
    private boolean clickable;
    private boolean editable;

    public MetricAdapter(Context context, int dataScale) {
        this.context = context;
        this.dataScale = dataScale;
    }

    /** The unit a metric's value is stored in ("kg" values follow the profile's weight unit). */
    static String unitOf(String type) {
        // Example: "bmi" has no unit, "calorie" gives kcal, "bone_content" and "fat_to_control"
        // give kg, and a type that no case or test matches falls to "%".
        switch (type) {
            case "bmi":
            case "visceral_fat_content":
            case "body_age":
            case "score":
                return "";
            case "calorie":
                return "kcal";
            default:
                return type.contains("weight") || type.equals("bone_content") || type.equals("fat_free_mass")
                        || type.endsWith("_to_control") ? "kg" : "%";
        }
    }

    public void setItems(List<ReportDataEntity> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Open states of the previous list are dropped, because they are keyed by type label.
        expanded.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        setItems(null);
    }

    /** Closes every open row. */
    public void collapseAll() {
        expanded.clear();
        notifyDataSetChanged();
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MetricHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MetricHolder(LayoutInflater.from(context).inflate(R.layout.item_report_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(MetricHolder holder, int position) {
        ReportDataEntity item = items.get(position);
        String type = item.getTypeLabel();
        String unit = unitOf(type);
        // Without a profile, the weight unit, age, gender and height passed on are all 0.
        int weightUnit = profile == null ? 0 : profile.getWeightUnit();
        BodyCompositionCalculator.CalcResult result = BodyCompositionCalculator.getInstance(deviceType)
                .buildResultForIndicator(item, profile == null ? 0 : profile.getAge(),
                        profile == null ? 0 : profile.getGender(), 0, weight,
                        profile == null ? 0 : (int) profile.getHeight());
        boolean measured = item.getValueAmount() != 0;
        int level = result.getLevel();
        // A status needs a measured value, a card to show and a level inside both arrays, because
        // the level counts from 1. Level 2 with three texts and three colors reads index 1, while
        // level 0, or a level past either array, shows no card.
        boolean hasStatus = measured && result.isShowCard() && result.getCardColorIds() != null
                && level >= 1 && level <= result.getCardTexts().length && level <= result.getCardColorIds().length;

        // The calculator has no rule for a to_control amount (it falls to basal metabolism): as
        // ReportDataAdapter does, the row shows its own name and the direction, lose or gain.
        boolean toControl = type.endsWith("_to_control") && ResourceMaps.STRING_RES_IDS_ALT.get(type) != null;
        // The own-name path applies only when the type ends in "_to_control" and has an alternate
        // string.
        if (toControl) {
            holder.name.setText(ResourceMaps.STRING_RES_IDS_ALT.get(type));
        } else {
            holder.name.setText(result.getTitleResId() != 0 ? context.getString(result.getTitleResId()) : type);
        }
        holder.value.setText(measured
                ? BodyCompositionCalculator.formatWeightValue(item.getValueAmount(), unit, weightUnit, dataScale, deviceType)
                + BodyCompositionCalculator.getUnitSuffix(unit, weightUnit) : "--");
        holder.statusCard.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
        // A positive amount picks the type's "_down" string and the low color, and a negative one
        // picks "_up" and the high color; 0 never gets here because it counts as unmeasured. For
        // example, "fat_to_control" with 2.5 looks up "fat_to_control_down". This branch shows the
        // card even when hasStatus hid it.
        if (toControl && measured) {
            holder.statusCard.setVisibility(View.VISIBLE);
            holder.status.setText(context.getResources().getIdentifier(type + (item.getValueAmount() > 0 ? "_down" : "_up"),
                    "string", context.getPackageName()));
            holder.statusCard.setCardBackgroundColor(ContextCompat.getColor(context,
                    item.getValueAmount() > 0 ? R.color.color_card_low : R.color.color_card_high));
        } else if (hasStatus) {
            holder.status.setText(result.getCardTexts()[level - 1]);
            holder.statusCard.setCardBackgroundColor(ContextCompat.getColor(context, result.getCardColorIds()[level - 1]));
        }

        // A row opens only when clicks are on, the calculator gives at least one card, and the
        // value is measured or editing is on.
        boolean canOpen = clickable && (measured || editable) && result.getCardCount() > 0;
        boolean open = canOpen && expanded.contains(type);
        // INVISIBLE keeps the arrow's space in the row when the row cannot open.
        holder.slider.setVisibility(canOpen ? View.VISIBLE : View.INVISIBLE);
        holder.slider.setImageResource(open ? R.mipmap.slide_up : R.mipmap.slide_down);
        holder.extraBox.setVisibility(open ? View.VISIBLE : View.GONE);
        // The bar and the advice are filled only for open rows; closed rows hide extraBox, so
        // whatever a recycled view held before stays out of sight.
        if (open) {
            holder.bar.setConfig(result, item.getValueAmount(), weightUnit, BodyCompositionCalculator.getUnitSuffix(unit, weightUnit),
                    dataScale, deviceType);
            // An unmeasured value draws the bar without a marker.
            holder.bar.setNeedDrawHandler(measured);
            holder.advice.setVisibility(showSummary && result.getMsgId() != 0 ? View.VISIBLE : View.GONE);
            if (showSummary && result.getMsgId() != 0) {
                holder.advice.setText(result.getMsgId());
            }
        }
        // Rows that cannot open get a null listener, which clears any click left from an earlier
        // bind of the recycled view. A tap removes the label if it is present and adds it
        // otherwise, then rebinds this row at its current adapter position.
        ViewClickUtils.setClickListener(holder.itemView, canOpen ? v -> {
            if (!expanded.remove(type)) {
                expanded.add(type);
            }
            notifyItemChanged(holder.getAdapterPosition());
        } : null);
    }

    /** One row of item_report_v2. */
    public static class MetricHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_name)
        public TextView name;
        @BindView(R.id.module_result)
        public WeightNumberTextView value;
        @BindView(R.id.module_warning_card)
        public CardView statusCard;
        @BindView(R.id.module_warning_text)
        public TextView status;
        @BindView(R.id.slider)
        public ImageView slider;
        @BindView(R.id.extra_box)
        public LinearLayout extraBox;
        @BindView(R.id.color_card)
        public ColorCardView bar;
        @BindView(R.id.extra_text)
        public TextView advice;

        public MetricHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; this must happen before onBindViewHolder
            // reads them.
            ViewBinder.bind(this, itemView);
        }
    }
}
