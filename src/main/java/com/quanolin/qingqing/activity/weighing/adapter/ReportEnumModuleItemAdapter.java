/*
 * Shows enum-valued report entries, body shape and state of nutrition, as expandable rows backed
 * by items. The row count and view type come from the profile, the mode and each item's type
 * label. The view type picks the holder class, and the holder class, not the row position, decides
 * which item a row binds, because onBindViewHolder looks the body-shape or nutrition entry up by
 * label. Each value is used as a 1-based index into a string array and picks a level icon. Open
 * rows are tracked in expandedPositions as position strings, toggled by row clicks and cleared by
 * collapseAll.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import app.util.LocaleUtils;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import app.config.ResourceMaps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportEnumModuleItemAdapter
    extends RecyclerView.Adapter<ReportEnumModuleItemAdapter.EnumModuleViewHolder> {

    /**
     * View type constants returned by getItemViewType and read back in onCreateViewHolder.
     */
    public final int bodyShapeViewType = 1;
    public final int nutritionViewType = 2;
    public LayoutInflater inflater;
    public Context context;
    public List<String> expandedPositions;
    /**
     * Copy of expandedPositions taken by collapseAll just before it clears them.
     */
    public List<String> savedPositions;
    public ProfileEntity profile;
    public List<ReportDataEntity> items;
    /**
     * A mode of 1 limits the list to a single row of the nutrition type.
     */
    public int mode;
    public double score;

    /**
     * items starts empty and profile stays null until setProfile; getItemCount reads the profile,
     * so setProfile must come before the list binds.
     */
    public ReportEnumModuleItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        expandedPositions = new ArrayList<>();
        savedPositions = new ArrayList<>();
        items = new ArrayList<>();

    }

    /**
     * Copies the open positions into savedPositions, then closes every row; notifyDataSetChanged
     * rebinds all rows so panels and fold icons follow the now empty list.
     */
    public void collapseAll() {
        savedPositions.clear();
        savedPositions.addAll(expandedPositions);
        expandedPositions.clear();
        notifyDataSetChanged();
    }

    // Profiles with gender 4 or 5 show no enum modules
    public final boolean isSpecialProfile() {
        return (profile.getGender() == 4 || profile.getGender() == 5);
    }

    public final boolean isSingleItemMode() {
        return mode == 1;
    }

    @Override
    public int getItemCount() {
        // Checked first, so a special profile gives zero rows even in single-item mode.
        if (isSpecialProfile()) {
            return 0;
        } else if (isSingleItemMode()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The label is read before the mode checks, so items must hold an entry at this position
        // in every mode.
        String label = items.get(position).getTypeLabel();

        // Only a body_shape label outside single-item mode yields the body-shape type; any other
        // label, such as state_of_nutrition, gets the nutrition layout.
        if (isSingleItemMode() || isSpecialProfile() || !label.equals("body_shape")) {
            return nutritionViewType;
        } else {
            return bodyShapeViewType;
        }
    }

    @Override
    public void onBindViewHolder(EnumModuleViewHolder holder, int listPosition) {
        int position;
        boolean firstItem = listPosition == 0;
        // The divider separates rows, so the first row hides it.
        holder.divider.setVisibility(firstItem ? View.GONE : View.VISIBLE);
        position = listPosition;

        // Default item, used only when no entry carries the label the holder type asks for.
        ReportDataEntity model = items.get(listPosition);
        boolean isBodyShape = holder instanceof BodyShapeViewHolder;
        // Each loop runs to the end without breaking, so with duplicate labels the last match
        // wins.
        if (isBodyShape) {
            for (int i = 0; i < items.size(); i++) {
                if ("body_shape".equals(items.get(i).getTypeLabel())) {
                    model = items.get(i);
                }
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                if ("state_of_nutrition".equals(items.get(i).getTypeLabel())) {
                    model = items.get(i);
                }
            }
        }

        holder.icon.setImageResource(ResourceMaps.STRING_RES_IDS.get(model.getTypeLabel()));
        holder.title.setText(ResourceMaps.STRING_RES_IDS_ALT.get(model.getTypeLabel()));

        // A panel that is INVISIBLE is left alone; otherwise the panel and fold icon are reset
        // from expandedPositions. Keys are formatted with Locale.US so their digits match those
        // written in toggleNutritionBox whatever the default locale.
        if (holder.extraBox.getVisibility() != View.INVISIBLE) {
            holder.extraBox.setVisibility(
                expandedPositions.contains(String.format(Locale.US, "%d", position))
                    ? View.VISIBLE
                    : View.GONE);
            holder.expandIcon.setImageResource(
                holder.extraBox.getVisibility() == View.VISIBLE
                    ? R.mipmap.ic_fold_up
                    : R.mipmap.ic_fold_down);
        }

        if (isBodyShape) {
            BodyShapeViewHolder vh = (BodyShapeViewHolder) holder;
            // A value of 0 means no reading: the row shows "--" and loses its level icon and
            // panel, and the fold icon goes INVISIBLE so the row shows no expander.
            if (model.getValueAmount() == 0) {
                holder.levelIcon.setVisibility(View.GONE);
                vh.bodyShapeCard.setVisibility(View.GONE);
                holder.valueText.setText("--");
                holder.extraBox.setVisibility(View.GONE);
                holder.expandIcon.setVisibility(View.INVISIBLE);
            } else {
                String[] bodyShapeDesc = context.getResources().getStringArray(R.array.list_body_shape);
                // Value n reads entry n - 1 after truncation to int, so 1 shows the first
                // description and 2.7 reads index 1.
                holder.valueText.setText(bodyShapeDesc[(int) model.getValueAmount() - 1]);
                // Values 1 to 3 get the high icon, 4 and 7 the low icon, and any other value no
                // icon.
                switch ((int) model.getValueAmount()) {
                    case 1:
                    case 2:
                    case 3:
                        holder.levelIcon.setVisibility(View.VISIBLE);
                        holder.levelIcon.setImageResource(R.mipmap.ic_level_high);
                        break;
                    case 4:
                    case 7:
                        holder.levelIcon.setVisibility(View.VISIBLE);
                        holder.levelIcon.setImageResource(R.mipmap.ic_level_low);
                        break;
                    case 0:
                    case 5:
                    case 6:
                    default:
                        holder.levelIcon.setVisibility(View.GONE);
                        break;
                }
                // The grid is configured only on the first bind of its RecyclerView, so the
                // selected shape set then stays while that view lives.
                setupBodyShapeGrid(vh.bodyShapeRecycler, (int) model.getValueAmount());
                vh.bodyShapeCard.setVisibility(View.GONE);
            }
        } else {
            // Nutrition values have no zero branch: value n reads entry n - 1 directly.
            String[] nutritionDesc = context.getResources().getStringArray(R.array.list_state_of_nutrition);
            holder.valueText.setText(nutritionDesc[(int) model.getValueAmount() - 1]);
            // Value 4 hides the icon; 1 to 3 use the low icon, 5 high and 6 very high, and any
            // other value keeps the image the view already has.
            holder.levelIcon.setVisibility((model.getValueAmount() == 4) ? View.GONE : View.VISIBLE);
            switch ((int) model.getValueAmount()) {
                case 1:
                case 2:
                case 3:
                    holder.levelIcon.setImageResource(R.mipmap.ic_level_low);
                    break;
                case 5:
                    holder.levelIcon.setImageResource(R.mipmap.ic_level_high);
                    break;
                case 6:
                    holder.levelIcon.setImageResource(R.mipmap.ic_level_very_high);
                    break;
            }
            // In Chinese locales the text is looked up by resource name, so value 3 resolves
            // nutrition_level_3; other locales always show nutrition_level_0.
            if (LocaleUtils.isChinese()) {
                holder.levelText.setText(context.getResources().getIdentifier(
                    String.format(Locale.US, "nutrition_level_%d", (int) model.getValueAmount()),
                    "string", context.getPackageName()));
            } else {
                holder.levelText.setText(R.string.nutrition_level_0);
            }
        }

        // The whole row is the click target, and the captured position is the one this bind used.
        ViewClickUtils.setClickListener(holder.itemView, (v) -> {
            toggleNutritionBox(position, holder, v);
        });
    }

    /**
     * Flips the row's key and its panel at once; the fold icon is left to the rebind that
     * notifyItemChanged requests.
     */
    public final void toggleNutritionBox(int position, EnumModuleViewHolder holder, View v) {
        if (expandedPositions.contains(String.format(Locale.US, "%d", position))) {
            // Hide the extra box
            holder.extraBox.setVisibility(View.GONE);
            expandedPositions.remove(String.format(Locale.US, "%d", position));
        } else {
            // Show the extra box
            holder.extraBox.setVisibility(View.VISIBLE);
            expandedPositions.add(String.format(Locale.US, "%d", position));
        }
        notifyItemChanged(position, "showHideExtraBox");
    }

    @Override
    public EnumModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks both the layout and the holder subclass, and the subclass later
        // decides which labelled item onBindViewHolder binds.
        if (viewType == bodyShapeViewType) {
            return new BodyShapeViewHolder(inflater.inflate(R.layout.result_body_shape_item, parent, false));
        } else {
            return new NutritionViewHolder(inflater.inflate(R.layout.result_nutrition_item, parent, false));
        }
    }

    public void setItems(List<ReportDataEntity> items) {
        this.items = items;
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setScore(double scoreEntity) {
        this.score = scoreEntity;
    }

    /**
     * Returns at once if the grid already has an adapter, so the layout manager and divider
     * decoration are added only once per RecyclerView. The grid has three columns and hands type
     * to ReportBodyShapeCardAdapter as its selected index.
     */
    public final void setupBodyShapeGrid(RecyclerView iconGrid, int type) {
        if (iconGrid.getAdapter() != null) {
            return;
        }
        iconGrid.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        HorizontalDividerItemDecoration gridDecoration = new HorizontalDividerItemDecoration
            .Builder(context).sizeResId(R.dimen.card_base_padding)
            .colorResId(R.color.home_background).build();
        iconGrid.setLayoutManager(manager);
        iconGrid.addItemDecoration(gridDecoration);
        ReportBodyShapeCardAdapter cardAdapter = new ReportBodyShapeCardAdapter(context);
        cardAdapter.setSelectedIndex(type);
        iconGrid.setAdapter(cardAdapter);
    }

    /**
     * Views shared by both row layouts; subclasses add their own and mark which labelled item a
     * row shows.
     */
    public static class EnumModuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_fat_arrow_icon)
        public ImageView expandIcon;

        @BindView(R.id.item_divider)
        public View divider;

        @BindView(R.id.card_content_layout)
        public LinearLayout extraBox;

        @BindView(R.id.eight_module_title)
        public TextView title;
        @BindView(R.id.eight_module_icon)
        public ImageView icon;
        @BindView(R.id.eight_module_value)
        public WeightNumberTextView valueText;
        @BindView(R.id.card_fat_status_icon)
        public ImageView levelIcon;
        @BindView(R.id.nutrition_description)
        public TextView levelText;

        public EnumModuleViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
            // Non-recyclable holders are not put back in the pool for other rows, so each holder
            // stays with the item view it was built from.
            setIsRecyclable(false);
        }
    }

    /**
     * Adds the body-shape card and the grid of shape icons; the card is set GONE on every bind.
     */
    public static class BodyShapeViewHolder extends EnumModuleViewHolder {
        @BindView(R.id.card_body_shape_layout)
        public ConstraintLayout bodyShapeLayout;

        @BindView(R.id.card_disease_cardview)
        public CardView bodyShapeCard;

        @BindView(R.id.profile_body_shape_recycler)
        public RecyclerView bodyShapeRecycler;

        public BodyShapeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds no views; its class alone routes binding to the state_of_nutrition entry.
     */
    public static class NutritionViewHolder extends EnumModuleViewHolder {
        public NutritionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
