/*
 * Binds one comparison row per ReportDataPair, with a metric's first report value in the left
 * column and its second in the right. Each row gets an icon and a title from ResourceMaps, both
 * values with a unit that depends on the profile's weight unit, and the difference with an up or
 * down icon. applyValueColor then sets each cell's text and color. The profile must be set before
 * any row is bound. diffForward chooses the direction of subtraction, and leftValue and rightValue
 * feed the level calculation for their columns. The setters for these values do not refresh rows;
 * only setCompareItems does.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import app.body.composition.BodyCompositionCalculator;
import app.config.ResourceMaps;
import app.util.NumberFormatUtil;
import app.util.UserHelper;
import app.weighing.data.ReportDataPair;

import logging.Logger;
import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;

import java.util.ArrayList;
import java.util.List;

public class CompareAdapter extends RecyclerView.Adapter<CompareAdapter.CompareViewHolder> {

    /**
     * onBindViewHolder reads the weight unit from this without a null check, so setProfile must be
     * called before rows are bound.
     */
    public ProfileEntity profile;
    public Context context;
    public LayoutInflater inflater;
    public List<ReportDataPair> items;
    /**
     * Passed as the v argument to buildResultForIndicator: leftValue for the left column and
     * rightValue for the right.
     */
    public double leftValue, rightValue;
    /**
     * When true the difference is left minus right; when false it is right minus left.
     */
    public boolean diffForward = true;

    public CompareAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Starts empty, so getItemCount returns 0 until setCompareItems is called.
        items = new ArrayList<>();
    }

    @Override
    public CompareViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_report_compare_detail, viewGroup, false);
        return new CompareViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CompareViewHolder holder, final int position) {
        ReportDataPair pair = items.get(position);
        String type = pair.getLabel();
        // su is the metric's unit key and wu is the profile's weight unit code. Both go into every
        // formatting call below.
        String su = ResourceMaps.METRIC_UNITS.get(type);
        int wu = profile.getWeightUnit();
        ReportDataEntity left = pair.getFirst();
        ReportDataEntity right = pair.getSecond();
        Logger.debug("before icon %s", type);
        holder.icon.setImageResource(ResourceMaps.STRING_RES_IDS.get(type));

        holder.title.setText(ResourceMaps.STRING_RES_IDS_ALT.get(type));

        double leftAmount = 0, rightAmount = 0, diffAmount = 0;
        // A missing side counts as 0 in the difference. For example, left 60 with the right side
        // missing gives a difference of 60 when diffForward is true.
        if (left == null) {
            leftAmount = 0;
        } else {
            leftAmount = left.getValueAmount();
        }
        if (right == null) {
            rightAmount = 0;
        } else {
            rightAmount = right.getValueAmount();
        }
        // Example: left 62.5 and right 60 give +2.5 and the increase icon; with diffForward false
        // they give -2.5 and the decrease icon.
        if (diffForward) {
            diffAmount = leftAmount - rightAmount;
        } else {
            diffAmount = rightAmount - leftAmount;
        }
        double finalDiffValue = Math.abs(diffAmount);//加减计算

        // These two metrics are category codes, not amounts, so no difference is shown. The diff
        // text is still set below but stays hidden.
        if (type.equals("state_of_nutrition") || type.equals("body_shape")) {
            holder.diffText.setText("");
            holder.diffIcon.setVisibility(View.GONE);
            holder.diffText.setVisibility(View.GONE);
        } else {
            holder.diffText.setVisibility(View.VISIBLE);
            if (diffAmount > 0) {
                holder.diffIcon.setVisibility(View.VISIBLE);
                holder.diffIcon.setImageResource(R.mipmap.compare_increase);
            } else if (diffAmount < 0) {
                holder.diffIcon.setVisibility(View.VISIBLE);
                holder.diffIcon.setImageResource(R.mipmap.compare_decrease);
            } else {
                // When both sides are equal the diff text stays visible but the icon is hidden.
                holder.diffIcon.setVisibility(View.GONE);
            }
        }



        //unit
        holder.leftUnit.setVisibility(View.VISIBLE);
        holder.rightUnit.setVisibility(View.VISIBLE);
        holder.leftUnit.setText(BodyCompositionCalculator.getUnitSuffix(su, wu));
        holder.rightUnit.setText(BodyCompositionCalculator.getUnitSuffix(su, wu));

        holder.leftValue.setText(BodyCompositionCalculator.formatWeightValueShort(leftAmount, su, wu, ""));
        holder.rightValue.setText(BodyCompositionCalculator.formatWeightValueShort(rightAmount, su, wu, ""));

        // When both sides are nonzero and wu is not 3, each value is converted and rounded the
        // same way it is displayed before subtracting, so the diff text matches the difference of
        // the two shown numbers. Otherwise the absolute raw difference is formatted with its
        // suffix.
        if (wu != 3 && leftAmount != 0 && rightAmount != 0) {
            Double leftAmountShow;
            Double rightAmountShow;
            if (wu == 1) {
                leftAmountShow = Double.valueOf(NumberFormatUtil.format(BodyCompositionCalculator.convertWeight(leftAmount, su, wu, "")));
                rightAmountShow = Double.valueOf(NumberFormatUtil.format(BodyCompositionCalculator.convertWeight(rightAmount, su, wu, "")));
            } else {
                leftAmountShow = Double.valueOf(NumberFormatUtil.formatCompact(BodyCompositionCalculator.convertWeight(leftAmount, su, wu, "")));
                rightAmountShow = Double.valueOf(NumberFormatUtil.formatCompact(BodyCompositionCalculator.convertWeight(rightAmount, su, wu, "")));
            }
            double finalShow = Math.abs(leftAmountShow - rightAmountShow);
            holder.diffText.setText(NumberFormatUtil.format(finalShow) + BodyCompositionCalculator.getUnitSuffix(su, wu));
        } else {
            holder.diffText.setText(BodyCompositionCalculator.formatWeightWithSuffix(finalDiffValue, su, wu, ""));
        }

        // Runs after the values are written because it may replace a value's text with "--".
        applyValueColor(left, type, holder.leftValue, holder.leftUnit, leftValue);
        applyValueColor(right, type, holder.rightValue, holder.rightUnit, rightValue);
    }

    /**
     * Sets one value cell's text and color. A null entry shows "--" in black. The two category
     * metrics show a label from a string array. Other metrics are colored by sign, by fixed rules,
     * or by the level from BodyCompositionCalculator. Any exception is caught and logged, and the
     * cell keeps whatever was set before the failure.
     */
    public final void applyValueColor(ReportDataEntity entity, String type, TextView tv, TextView su, double v) {
        try {
            if (entity == null) {
                tv.setText("--");
                tv.setTextColor(Color.BLACK);
                su.setTextColor(Color.BLACK);
            } else if (type.equals("state_of_nutrition")) {//营养状态
                su.setVisibility(View.GONE);
                if (entity.getValueAmount() > 0) {
                    tv.setVisibility(View.VISIBLE);
                    // The amount is a 1-based code into the array, so 2 shows the second entry. A
                    // code past the end of the array throws and ends up in the catch below.
                    tv.setText(
                            context.getResources()
                                    .getStringArray(R.array.state_of_nutrition)
                            [(int) (entity.getValueAmount() - 1)]
                    );

                    // Codes up to 3 use BT_32, 4 uses BT_33, 5 uses BT_31, and anything above uses
                    // BT_34.
                    tv.setTextColor(entity.getValueAmount() <= 3 ?
                            context.getResources().getColor(R.color.BT_32)
                            : entity.getValueAmount() == 4 ?
                            context.getResources().getColor(R.color.BT_33)
                            : entity.getValueAmount() == 5 ?
                            context.getResources().getColor(R.color.BT_31)
                            : context.getResources().getColor(R.color.BT_34));
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("--");
                    tv.setTextColor(Color.BLACK);
                }

            } else if (type.equals("body_shape")) {//身材效果
                su.setVisibility(View.GONE);
                if (entity.getValueAmount() > 0) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(
                            context.getResources()
                                    .getStringArray(R.array.body_styles)
                            [(int) (entity.getValueAmount() - 1)]
                    );
                    int amount = (int) entity.getValueAmount();
                    // Codes 1 to 3 use BT_31, 4 and 7 use BT_32, and every other code uses BT_33.
                    tv.setTextColor(
                            (amount == 1 || amount == 2 || amount == 3) ? context.getResources().getColor(R.color.BT_31) :
                                    (amount == 4 || amount == 7) ? context.getResources().getColor(R.color.BT_32) :
                                            context.getResources().getColor(R.color.BT_33));
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("--");
                    tv.setTextColor(Color.BLACK);
                }

            } else {
                // These branches test the entity's own type label, not the pair label used above.
                // Score and desirable weight stay black, with "--" when zero.
                if (entity.getTypeLabel().equals("score")) {
                    tv.setTextColor(Color.BLACK);
                    su.setTextColor(Color.BLACK);
                    if (entity.getValueAmount() == 0) {
                        tv.setText("--");
                    }
                } else if (entity.getTypeLabel().equals("desirable_weight")) {
                    tv.setTextColor(Color.BLACK);
                    su.setTextColor(Color.BLACK);
                    if (entity.getValueAmount() == 0) {
                        tv.setText("--");
                    }
                } else if (entity.getTypeLabel().equals("weight_to_control") || entity.getTypeLabel().equals("fat_to_control") || entity.getTypeLabel().equals("muscle_to_control")) {
                    // Only the sign matters here: negative uses BT_32, positive uses BT_35, and
                    // zero stays black.
                    double dValue = entity.getValueAmount();
                    if (dValue == 0) {
                        tv.setTextColor(Color.BLACK);
                        su.setTextColor(Color.BLACK);
                    } else if (dValue < 0) {
                        int color = context.getResources().getColor(R.color.BT_32);
                        tv.setTextColor(color);
                        su.setTextColor(color);
                    } else {//>0
                        int color = context.getResources().getColor(R.color.BT_35);
                        tv.setTextColor(color);
                        su.setTextColor(color);
                    }
                } else {
                    // Zero means no reading and shows "--", except for visceral_fat_content, where
                    // zero is still graded.
                    if (entity.getValueAmount() == 0 && !entity.getTypeLabel().equals("visceral_fat_content")) {
                        tv.setText("--");
                        tv.setTextColor(Color.BLACK);
                        su.setTextColor(Color.BLACK);
                    } else {
                        Logger.debug("type %s", type);
                        // Age comes from the profile birthday, and gender, height and weight unit
                        // come from the profile. v is the column's value from setLeftValue or
                        // setRightValue.
                        BodyCompositionCalculator.CalcResult result = BodyCompositionCalculator.getInstance(null).buildResultForIndicator(
                                entity,
                                UserHelper.getAge(profile.getBirthday()),
                                profile.getGender(),
                                v,
                                profile.getHeight(),
                                profile.getWeightUnit());
                        // The level is 1-based, so level 2 picks the second color id.
                        int resId = result.getCardColorIds()[result.getLevel() - 1];
                        tv.setTextColor(context.getResources().getColor(resId));
                        su.setTextColor(context.getResources().getColor(resId));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("compare adapter", e.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws every row.
     */
    public void setCompareItems(List<ReportDataPair> entities) {
        items = entities;
        for (int i = 0; i < entities.size(); i++) {
            new StringBuilder().append(i)
                    .append("setCompareItemEntities: ")
                    .append(new com.google.gson.Gson().toJson(entities.get(i)));
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so a new direction shows only when rows are next bound.
     */
    public void setDiffForward(boolean b) {
        diffForward = b;
    }

    public static class CompareViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.diffIcon)
        public ImageView diffIcon;
        @BindView(R.id.diffText)
        public TextView diffText;
        @BindView(R.id.leftValue)
        public TextView leftValue;
        @BindView(R.id.leftUnit)
        public TextView leftUnit;
        @BindView(R.id.rightValue)
        public TextView rightValue;
        @BindView(R.id.rightUnit)
        public TextView rightUnit;

        public CompareViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    /**
     * Like setRightValue, this stores the value without refreshing rows.
     */
    public void setLeftValue(double v) {
        leftValue = v;
    }

    public void setRightValue(double v) {
        rightValue = v;
    }
}
