/*
 * Feeds a RecyclerView with one row per body-report entry, showing a formatted value, unit and
 * name, plus an optional coloured warning card. In the constructor and in replaceData, the list
 * loses its first muscle_content entry and is scanned for the weight entry. That weight is used
 * both to judge desirable_weight rows and as input to WeightCalculator for generic rows.
 * onBindViewHolder writes value, unit and name from the DataConstants maps, then picks a branch by
 * entry type that may overwrite them and sets the card's visibility, text and colour.
 */
package com.quanolin.qingqing.activity.trend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import calculation.WeightCalculator;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import logging.Logger;

import constants.DataConstants;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import util.ClickBinder;
import util.WeightFormatter;

public class HistoryDataAdapter extends RecyclerView.Adapter<HistoryDataAdapter.DataViewHolder> {

    /**
     * The list passed in, not a copy; removeMuscleContent removes from it, so the caller's list
     * changes too and must support removal.
     */
    public List<ReportDataEntity> data;
    public ProfileEntity profile;
    public OnItemClickListener listener;
    /**
     * Passed to WeightCalculator.create for generic rows; this is the adapter's own type, not any
     * entry's type.
     */
    public String type;
    /**
     * Passed unchanged to every WeightCalculator.formatValue call.
     */
    public int dataScale;
    /**
     * Value of the first entry of type weight, or 0 when there is none.
     */
    public double weight;

    public HistoryDataAdapter(List<ReportDataEntity> data, ProfileEntity profile, String type, int dataScale) {
        this.data = data;
        // Every entry's getType must be non-null, or equals throws a NullPointerException here and
        // during binding.
        removeMuscleContent();
        this.profile = profile;
        this.type = type;
        this.dataScale = dataScale;
        for (ReportDataEntity reportDataEntity : this.data) {
            if (reportDataEntity.getType().equals("weight")) {
                weight = reportDataEntity.getValue();
                break;
            }
        }
    }

    /**
     * Removes at most one muscle_content entry because of the break; a second one would stay and
     * be bound as a generic row.
     */
    public final void removeMuscleContent() {
        Iterator<ReportDataEntity> iterator = data.iterator();
        while (iterator.hasNext()) {
            ReportDataEntity ma = iterator.next();
            if (ma.getType().equals("muscle_content")) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, int position) {
        // The three setText calls at the top reset every recycled row, so each branch below only
        // overrides what differs.
        final ReportDataEntity dataEntity = data.get(position);
        Logger.e("mDataScale %d", dataScale);
        holder.mNumber.setText(
                WeightCalculator.formatValue(
                        dataEntity.getValue(),
                        DataConstants.units.get(dataEntity.getType()),
                        profile.getUnitSystem(),
                        dataScale, ""));
        holder.mUnit.setText(WeightCalculator.formatUnit(
                DataConstants.units.get(dataEntity.getType()),
                profile.getUnitSystem()));
        holder.mDataName.setText(DataConstants.names.get(dataEntity.getType()));

        // Every branch below sets the card's visibility, because a recycled holder may still show
        // the previous row's warning.
        if (dataEntity.getType().equals("weight_to_control")
                || dataEntity.getType().equals("fat_to_control")
                || dataEntity.getType().equals("muscle_to_control")) {
            double value = dataEntity.getValue();
            // The sign is dropped from the shown number and carried by the card instead. For
            // example, -2.5 shows as 2.5 with the string resource named type plus _up in
            // progressColorStep1, while +2.5 uses the _down resource in progressColorStep3.
            holder.mNumber.setText(
                    WeightCalculator.formatValue(
                            Math.abs(value),
                            DataConstants.units.get(dataEntity.getType()),
                            profile.getUnitSystem(), dataScale, ""));
            String word = "_up";
            if (value > 0) {
                word = "_down";
            }
            if (value == 0) {
                holder.mWarningCard.setVisibility(View.INVISIBLE);
            } else {
                holder.mWarningCard.setVisibility(View.VISIBLE);
                if (value < 0) {
                    // getIdentifier returns 0 when no string has that name, and setText(0) then
                    // throws, so each *_to_control type needs both _up and _down strings.
                    holder.mWarningText.setText(holder.itemView.getContext().getResources().getIdentifier(
                            dataEntity.getType() + word, "string", holder.itemView.getContext().getPackageName()));
                    holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                            .getResources().getColor(R.color.progressColorStep1));
                } else {
                    holder.mWarningText.setText(holder.itemView.getContext().getResources().getIdentifier(
                            dataEntity.getType() + word, "string", holder.itemView.getContext().getPackageName()));
                    holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                            .getResources().getColor(R.color.progressColorStep3));
                }
            }
        } else if (dataEntity.getType().equals("burn_fat_ratio")) {
            holder.mWarningCard.setVisibility(View.INVISIBLE);
            holder.mUnit.setText(R.string.unitOfBurnFatRatio);
            // Shows the range only when it has exactly two entries that are not both zero. For
            // example, a range of 20 and 25 shows both values formatted by WeightFormatter and
            // joined by a hyphen; any other range shows --.
            if (dataEntity.getRange() != null &&
                    dataEntity.getRange().size() == 2 &&
                    !(dataEntity.getRange().get(0) == 0 && dataEntity.getRange().get(1) == 0)) {
                holder.mNumber.setText(String.format(Locale.CHINA, "%s-%s",
                        WeightFormatter.format(dataEntity.getRange().get(0)), WeightFormatter.format(dataEntity.getRange().get(1))));
            } else {
                holder.mNumber.setText("--");
            }
        } else if (dataEntity.getType().equals("score")) {
            holder.mWarningCard.setVisibility(View.INVISIBLE);
        } else if (dataEntity.getType().equals("desirable_weight")) {
            // Compared with the weight field, so with no weight entry (weight 0) any positive
            // desirable weight takes the last branch.
            if (dataEntity.getValue() < weight) {
                //需要降
                holder.mWarningCard.setVisibility(View.VISIBLE);
                holder.mWarningText.setText(R.string.weight_to_control_down);
                holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                        .getResources().getColor(R.color.progressColorStep3));
            } else if (dataEntity.getValue() == weight) {
                holder.mWarningCard.setVisibility(View.INVISIBLE);
            } else {
                //需要升
                holder.mWarningCard.setVisibility(View.VISIBLE);
                holder.mWarningText.setText(R.string.weight_to_control_up);
                holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                        .getResources().getColor(R.color.progressColorStep1));
            }
        } else if (dataEntity.getType().equals("body_shape")) {
            if (dataEntity.getValue() == 0) {
                holder.mWarningCard.setVisibility(View.INVISIBLE);
            } else {
                holder.mWarningCard.setVisibility(View.VISIBLE);
                holder.mWarningText.setText(holder.itemView.getContext().getResources()
                        .getStringArray(R.array.body_shape_Texts)[(int) dataEntity.getValue() - 1]);
                // Values 1 to 3 use progressColorStep3, and 4 and 7 use progressColorStep1; any
                // other value reaches default, which sets a colour but then hides the card.
                switch ((int) dataEntity.getValue()) {
                    case 1:
                    case 2:
                    case 3:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep3));
                        break;
                    case 4:
                    case 7:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep1));
                        break;
                    default:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep2));
                        holder.mWarningCard.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else if (dataEntity.getType().equals("state_of_nutrition")) {
            if (dataEntity.getValue() == 0) {
                holder.mWarningCard.setVisibility(View.INVISIBLE);
            } else {
                holder.mWarningCard.setVisibility(View.VISIBLE);
                holder.mWarningText.setText(holder.itemView.getContext().getResources()
                        .getStringArray(R.array.nutrition_Texts)[(int) dataEntity.getValue() - 1]);
                // Values 1 to 3 map to progressColorStep1, 5 to Step3 and 6 to Step4; 4 and
                // anything else fall to default and end up hidden.
                switch ((int) dataEntity.getValue()) {
                    case 1:
                    case 2:
                    case 3:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep1));
                        break;
                    case 5:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep3));
                        break;
                    case 6:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep4));
                        break;
                    default:
                        holder.mWarningCard.setCardBackgroundColor(holder.itemView.getContext()
                                .getResources().getColor(R.color.progressColorStep2));
                        holder.mWarningCard.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else if (dataEntity.getValue() != 0) {
            // For generic rows the calculator is chosen by the adapter's type field and given the
            // entry, the profile's gender, age, height and unit system, and the stored weight.
            WeightCalculator.Result result = WeightCalculator.create(type).calculate(
                    dataEntity, profile.getGender(), profile.getAge(),
                    weight, profile.getHeight(), profile.getUnitSystem());

            if (result.getValue() == 0) {
                holder.mWarningCard.setVisibility(View.INVISIBLE);
            } else {
                holder.mWarningCard.setVisibility(View.VISIBLE);
                // Level indexes the result's colour and text arrays from 1, so level 2 picks
                // element 1, and a level of 0 would throw here.
                holder.mWarningCard.setCardBackgroundColor(
                        holder.itemView.getContext().getResources().getColor(
                                result.getColors()[result.getLevel() - 1]));
                holder.mWarningText.setText(result.getTexts()[result.getLevel() - 1]);
            }
            // body_age still runs the calculation, but its card is always hidden whatever the
            // result.
            if (dataEntity.getType().equals("body_age")) {
                holder.mWarningCard.setVisibility(View.INVISIBLE);
            }
        } else {
            // A zero value outside the named types is shown as no data.
            holder.mNumber.setText("--");
            holder.mWarningCard.setVisibility(View.INVISIBLE);
        }
        // The lambda reads the listener field when invoked, so setting it after binding still
        // works; the position is the one this row was last bound with.
        ClickBinder.bindClick(holder.itemView, v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public void replaceData(List<ReportDataEntity> data) {
        this.data = data;
        removeMuscleContent();
        // Needed because the field would otherwise keep the old list's weight when the new list
        // has no weight entry.
        weight = 0;
        for (ReportDataEntity reportDataEntity : this.data) {
            if (reportDataEntity.getType().equals("weight")) {
                weight = reportDataEntity.getValue();
                break;
            }
        }
    }

    public List<ReportDataEntity> getData() {
        return data;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only for layout params.
        return new DataViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trend_history_data, parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Row views are filled by ButterKnife.bind through the matching _ViewBinding class, which
     * needs these fields to be non-private.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.number)
        public WeightNumberTextView mNumber;
        @BindView(R.id.unit)
        public TextView mUnit;
        @BindView(R.id.warning_text)
        public TextView mWarningText;
        @BindView(R.id.warning_card)
        public CardView mWarningCard;
        @BindView(R.id.data_name)
        public TextView mDataName;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
