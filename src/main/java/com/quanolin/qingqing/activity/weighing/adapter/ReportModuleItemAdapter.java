/*
 * Feeds a RecyclerView with one row per body-report entry, turning each ReportDataEntity into an
 * icon, a name, a formatted value, a color scale, a warning badge and an expandable hint box. The
 * caller supplies the profile, unit system, weight and data through the setters before the list is
 * drawn, because getItemCount already reads the profile. Binding picks a path by the entry's type
 * string and by flags such as hideResults and hasZeroFat, and later checks override earlier
 * visibility choices. Expanded rows are kept as a list of position strings that row taps,
 * collapseAll, expandAll and restoreExpanded edit and that each rebind reads back.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import report.ReportHelper;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.widget.ColorCardView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import modules.ReportModuleMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.ClickBinder;
import util.LocaleChecker;
import util.WeightFormatter;

public class ReportModuleItemAdapter extends RecyclerView.Adapter<ReportModuleItemAdapter.ModuleItemViewHolder> {

    public static final String TAG = "ReportModuleItemAdapter: ";
    public Context context;
    /**
     * 单位制
     */
    public String unitSystem;
    /**
     * 用户信息
     */
    public ProfileEntity profile;
    /**
     * 展开额外盒子的位置
     */
    public List<String> expandedItems;
    /**
     * A second collapseAll before restoreExpanded overwrites this list with the then-empty
     * expanded list.
     */
    public List<String> savedExpandedItems; // collapseAll后保存展开的项
    /**
     * 体重
     */
    public double weightValue;
    public LayoutInflater inflater;
    /**
     * Starts as an empty list, but setData stores the caller's own list, so getItemCount and
     * onBindViewHolder read whatever that list holds at bind time.
     */
    public List<ReportDataEntity> entities;
    /**
     * report类型
     */
    public int reportType;
    /**
     * True when any entry of type fat_content has value 0. While it is set, every row other than
     * weight and bmi hides its extra box, warning and slider, and a zero visceral_fat_content
     * shows a bare "--".
     */
    public boolean hasZeroFat;
    /**
     * When false, rows in the computed branch hide the hint wrapper and drop the color card's
     * bottom margin to 0.
     */
    public boolean hasMargin = true;
    /**
     * When true, each bound row re-anchors its bottom line's layout params to the module icon.
     */
    public boolean constrainToIcon = false;
    /**
     * When true, rows that reach the result step show a "- -" placeholder with a closed slider and
     * no warning or extra box.
     */
    public boolean hideResults = false;

    /**
     * Creates empty lists so calls made before setData see zero entries instead of null. The
     * profile stays null until setProfile is called, and getItemCount needs it.
     */
    public ReportModuleItemAdapter(Context context, int reportType) {
        this.context = context;
        this.reportType = reportType;
        inflater = LayoutInflater.from(context);
        expandedItems = new ArrayList<>();
        savedExpandedItems = new ArrayList<>();
        entities = new ArrayList<>();
    }

    /**
     * Flips one row's extra box and its key in expandedItems, then asks for that row to be bound
     * again. Keys are the position printed with Locale.US, so position 3 is always "3" and
     * contains and remove match the strings written elsewhere. The payload goes through
     * RecyclerView's default payload overload, which performs a full bind, and that bind
     * recomputes the visibility from expandedItems.
     */
    private void toggleExtraBox(
            int position, ModuleItemViewHolder holder, View view
                               ) {
        if (expandedItems.contains(String.format(Locale.US, "%d", position))) {
            holder.mExtraBox.setVisibility(View.GONE);
            expandedItems.remove(String.format(Locale.US, "%d", position));
        } else {
            holder.mExtraBox.setVisibility(View.VISIBLE);
            expandedItems.add(String.format(Locale.US, "%d", position));
        }
        notifyItemChanged(position, "showHideExtraBox");
    }

    /**
     * 全部折叠
     */
    public void collapseAll() {
        // Saves the current keys before clearing them so restoreExpanded can bring them back. The
        // range notify rebinds every row so each box closes.
        savedExpandedItems.clear();
        savedExpandedItems.addAll(expandedItems);
        expandedItems.clear();
        notifyItemRangeChanged(0, getItemCount(), "showHideExtraBox");
    }

    /**
     * 全部展开
     */
    public void expandAll() {
        expandedItems.clear();
        // Adds keys "0" through "n-1" for the current count. Nothing is notified here, so rows
        // open only when they are next bound.
        for (int i = 0; i < getItemCount(); i++) {
            expandedItems.add(String.format(Locale.US, "%d", i));
        }
    }

    /**
     * 恢复之前展开的项
     */
    public void restoreExpanded() {
        // Replaces the expanded set with the saved keys and empties the saved list, so a second
        // call without a collapseAll in between leaves nothing expanded.
        expandedItems.clear();
        expandedItems.addAll(savedExpandedItems);
        savedExpandedItems.clear();
        notifyItemRangeChanged(0, getItemCount(), "showHideExtraBox");
    }

    /**
     * Only ever sets hasZeroFat to true, which is why setData resets it first. A null or empty
     * list leaves the flag untouched.
     */
    public final void checkFatContentZero() {
        if (entities == null || entities.size() <= 0) {
            return;
        }
        for (int i = 0; i < entities.size(); i++) {
            // Every fat_content entry is checked, so a single zero among duplicates is enough to
            // set the flag.
            if (TextUtils.equals("fat_content", entities.get(i).getType())) {
                if (entities.get(i).getValue() == 0) {
                    hasZeroFat = true;
                }
            }
        }
    }

    public void setData(List<ReportDataEntity> entities) {
        // Stores the list without copying and recomputes the zero-fat flag; it does not notify the
        // RecyclerView.
        this.entities = entities;
        hasZeroFat = false;
        checkFatContentZero();
    }

    /**
     * Profile types 4 and 5 count as simplified. The profile must be set first, or this throws a
     * NullPointerException.
     */
    public final boolean isSimplified() {
        return profile.getProfileType() == 4
                || profile.getProfileType() == 5;
    }

    @Override
    public int getItemCount() {
        // In simplified mode the count is fixed at 2 whatever the list holds, so only positions 0
        // and 1 are bound.
        return isSimplified() ? 2 : entities.size();
    }

    @Override
    public ModuleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching them to parent, which leaves the RecyclerView to add
        // them.
        ModuleItemViewHolder holder = new ModuleItemViewHolder(
                inflater.inflate(R.layout.item_report_v2, parent, false));
        return holder;
    }

    /**
     * 简化模式下只显示体重和BMI
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(final ModuleItemViewHolder holder, final int position) {
        // The first row has no line above it; every later row shows one.
        holder.mBottomLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (constrainToIcon) {
            // 底线改为约束到图标
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.mBottomLine.getLayoutParams();
            // The -1 check means the params are rewritten once, and later binds of the same holder
            // skip the rewrite.
            if (layoutParams.p != -1) {
                layoutParams.p = -1;
                layoutParams.q = R.id.module_icon;
                holder.mBottomLine.setLayoutParams(layoutParams);
            }
        }
        ReportDataEntity entity = entities.get(position);
        // Icon, name and unit resources come from ReportModuleMap keyed by the entry's type
        // string. Icon and name are set before the simplified check, so hidden rows still get
        // them.
        holder.mModuleIcon.setImageResource(ReportModuleMap.iconResIds.get(entity.getType()));
        holder.mModuleName.setText(ReportModuleMap.nameResIds.get(entity.getType()));
        // In simplified mode, rows other than weight and bmi collapse to nothing and skip the rest
        // of binding.
        if (isSimplified() && !entity.getType().equals("weight") && !entity.getType().equals("bmi")) {
            holder.mItemLayout.setVisibility(View.GONE);
            return;
        }
        // With results hidden, the row shows only a placeholder, and this path binds no click
        // handler.
        if (hideResults) {
            holder.mModuleResult.setText("- -");
            holder.mSlider.setVisibility(View.VISIBLE);
            holder.mSlider.setImageResource(R.mipmap.slide_down);
            holder.mModuleWarningCard.setVisibility(View.GONE);
            holder.mModuleWarning.setVisibility(View.GONE);
            holder.mExtraBox.setVisibility(View.GONE);
            return;
        }
        // This is the default result text; the branches below may overwrite it.
        holder.mModuleResult.setText(ReportHelper.formatValue(entity.getValue(), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), reportType, unitSystem));
        // desirable_weight rows never expand or warn, and a value of 0 shows "--" followed by the
        // unit.
        if (entity.getType().equals("desirable_weight")) {
            holder.mExtraBox.setVisibility(View.GONE);
            holder.mSlider.setVisibility(View.INVISIBLE);
            holder.mModuleWarningCard.setVisibility(View.GONE);
            holder.mModuleWarning.setVisibility(View.GONE);
            if (entity.getValue() == 0) {
                holder.mModuleResult.setText(String.format("--%s", ReportHelper.formatUnit(ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex())));
            }
            return;
        } else if (entity.getType().equals("burn_fat_ratio")) {
            holder.mExtraBox.setVisibility(View.GONE);
            holder.mSlider.setVisibility(View.INVISIBLE);
            holder.mModuleWarningCard.setVisibility(View.GONE);
            holder.mModuleWarning.setVisibility(View.GONE);
            // The range is shown only when it has exactly two values that are not both zero. For
            // example, [0, 0] or a one-element list falls back to "--" plus the unit.
            if (entity.getRange() != null && entity.getRange().size() == 2
                    && (entity.getRange().get(0) != 0 || entity.getRange().get(1) != 0)) {
                holder.mModuleResult.setText(String.format(
                        Locale.CHINA, "%s-%s%s",
                        WeightFormatter.format(
                                entity.getRange().get(0)
                                              ),
                        WeightFormatter.format(
                                entity.getRange().get(1)),
                        context.getString(R.string.unitOfBurnFatRatio)));
            } else {
                holder.mModuleResult.setText(String.format("--%s", context.getString(R.string.unitOfBurnFatRatio)));
            }
            return;
        }
        // Rows whose extra box is INVISIBLE keep it that way. Other rows open or close according
        // to whether their position key is in expandedItems, and the slider icon follows.
        if (holder.mExtraBox.getVisibility() != View.INVISIBLE) {
            holder.mExtraBox.setVisibility(expandedItems.contains(String.format(Locale.US, "%d", position)) ? View.VISIBLE : View.GONE);
            holder.mSlider.setImageResource(holder.mExtraBox.getVisibility() == View.VISIBLE ? R.mipmap.slide_up : R.mipmap.slide_down);
        }
        // The three to_control types show the absolute difference. A positive value picks the
        // _down strings and a negative one the _up strings, so -2.5 shows 2.5 with a
        // lower-than-standard warning.
        if (entity.getType().equals("weight_to_control")
                || entity.getType().equals("fat_to_control")
                || entity.getType().equals("muscle_to_control")) {
            holder.mColorCard.setVisibility(View.GONE);
            double difference = entity.getValue();
            holder.mModuleResult.setText(ReportHelper.formatDifference(Math.abs(difference), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), unitSystem));
            String arrow = difference > 0 ? "_down" : "_up";
            if (LocaleChecker.isChinese()) {
                // String resources are looked up by a name built from the type, such as
                // fat_to_control_tip and fat_to_control_down, so each type needs those resources
                // defined.
                holder.mExtraText.setText(context.getString(context.getResources().getIdentifier(entity.getType() + "_tip", "string", context.getPackageName()),
                                                            ReportHelper.formatDifference(Math.abs(difference), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), unitSystem),
                                                            context.getString(context.getResources().getIdentifier(entity.getType() + arrow, "string", context.getPackageName()))));
            } else {
                if (entity.getType().equals("weight_to_control")) {
                    holder.mExtraText.setText(R.string.modulesWeightToControl_desc);
                } else if (entity.getType().equals("fat_to_control")) {
                    holder.mExtraText.setText(R.string.modulesFatToControl_desc);
                } else if (entity.getType().equals("muscle_to_control")) {
                    holder.mExtraText.setText(R.string.modulesMuscleToControl_desc);
                }
            }
            holder.mSlider.setVisibility(View.INVISIBLE);
            // A difference of exactly 0 hides both warnings and uses the type's _tip_with_0 text,
            // replacing the hint set above.
            if (difference == 0) {
                holder.mModuleWarningCard.setVisibility(View.GONE);
                holder.mModuleWarning.setVisibility(View.GONE);
                holder.mExtraText.setText(context.getString(context.getResources().getIdentifier(entity.getType() + "_tip_with_0", "string", context.getPackageName())));
                holder.mSlider.setVisibility(View.INVISIBLE);
            } else {
                holder.mModuleWarningCard.setVisibility(View.VISIBLE);
                holder.mModuleWarning.setVisibility(View.VISIBLE);
                // Below standard uses the step-1 color; above standard uses the step-3 color.
                if (difference < 0) {
                    holder.mModuleWarning.setText(context.getString(R.string.reportLowThenStandard,
                                                                    ReportHelper.formatDifference(Math.abs(difference), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), unitSystem)));
                    holder.mModuleWarningCard.setCardBackgroundColor(context.getResources().getColor(R.color.progressColorStep1));
                } else {
                    holder.mModuleWarning.setText(context.getString(R.string.reportHeightThenStandard,
                                                                    ReportHelper.formatDifference(Math.abs(difference), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), unitSystem)));
                    holder.mModuleWarningCard.setCardBackgroundColor(context.getResources().getColor(R.color.progressColorStep3));
                }
                holder.mModuleWarningText.setText(context.getResources().getIdentifier(entity.getType() + arrow, "string", context.getPackageName()));
            }
        } else {
            // For every other type, the result object decides status, level, colors, hints and
            // difference from the entry, the profile and weightValue. It uses the calculator for
            // the current unit system.
            ReportHelper.Result result = ReportHelper.forUnitSystem(unitSystem).calculate(entity,
                                                                                          profile.getHeight(),
                                                                                          profile.getProfileType(),
                                                                                          weightValue,
                                                                                          profile.getAge(),
                                                                                          profile.getSex()
                                                                                         );
            // Zero is shown as missing, with "--" plus the unit and a color card drawn without its
            // handle. visceral_fat_content is excluded and takes the normal path, where hasZeroFat
            // decides its text.
            if (entity.getValue() == 0 && !entity.getType().equals("visceral_fat_content")) {
                holder.mExtraTextWrapper.setVisibility(View.GONE);
                holder.mModuleWarningCard.setVisibility(View.GONE);
                holder.mModuleWarning.setVisibility(View.GONE);
                holder.mModuleResult.setText(String.format("--%s", ReportHelper.formatUnit(ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex())));
                holder.mColorCard.setColorData(result, entity.getValue(), profile.getSex(), ReportModuleMap.unitResIds.get(entity.getType()), reportType, unitSystem);
                holder.mColorCard.setNeedDrawHandler(false);
            } else {
                holder.mColorCard.setColorData(result, entity.getValue(), profile.getSex(), ReportModuleMap.unitResIds.get(entity.getType()), reportType, unitSystem);
                // The hint is set only when the chosen resource id is nonzero. Otherwise the row
                // keeps the text from an earlier bind or from the layout.
                if (LocaleChecker.isChinese()) {
                    if (result.getChineseHintRes() != 0)
                        holder.mExtraText.setText(result.getChineseHintRes());
                } else if (result.getHintRes() != 0)
                    holder.mExtraText.setText(result.getHintRes());
                // Status 0 hides the box, the warning card and the slider, and keeps space for the
                // warning.
                if (result.getStatus() == 0) {
                    holder.mExtraBox.setVisibility(View.GONE);
                    holder.mModuleWarningCard.setVisibility(View.GONE);
                    holder.mModuleWarning.setVisibility(View.INVISIBLE);
                    holder.mSlider.setVisibility(View.INVISIBLE);
                } else {
                    // Level is 1-based: level 1 reads index 0 of the color and warning-text
                    // arrays, so a nonzero status needs a level of at least 1.
                    int warningTextColorResId = result.getColorResIds()[result.getLevel() - 1];
                    if (result.getDifference() == 0) {
                        holder.mModuleWarningCard.setVisibility(View.GONE);
                    } else {
                        holder.mModuleWarningCard.setVisibility(View.VISIBLE);
                        holder.mModuleWarningCard.setCardBackgroundColor(context.getResources().getColor(warningTextColorResId));
                        holder.mModuleWarningText.setText(result.getWarningTexts()[result.getLevel() - 1]);
                    }
                    // The over/under warning appears only when the result asks for it and its
                    // difference is nonzero, and the sign of the difference picks the lower or
                    // higher text.
                    if (result.isWarningNeeded()) {
                        if (result.getDifference() != 0) {
                            //超标或不足标准值的警告
                            if (result.getDifference() < 0) {
                                holder.mModuleWarning.setText(context.getString(R.string.reportLowThenStandard,
                                                                                ReportHelper.formatDifference(Math.abs(result.getDifference()), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), unitSystem)));
                            } else {
                                holder.mModuleWarning.setText(context.getString(R.string.reportHeightThenStandard,
                                                                                ReportHelper.formatDifference(Math.abs(result.getDifference()), ReportModuleMap.unitResIds.get(entity.getType()), profile.getSex(), unitSystem)));
                            }
                        } else {
                            holder.mModuleWarning.setVisibility(View.GONE);
                        }
                    } else {
                        holder.mModuleWarning.setVisibility(View.GONE);
                    }
                    if (entity.getType().equals("visceral_fat_content")
                            && entity.getValue() == 0
                            && hasZeroFat) {
                        holder.mModuleResult.setText("--");
                    }
                }
                // fat_free_mass overrides the color scale and warnings after the steps above and
                // always shows its hint wrapper. In Chinese, the hint is the fixed level-1 text.
                if (entity.getType().equals("fat_free_mass")) {
                    holder.mColorCard.setVisibility(View.GONE);
                    holder.mModuleWarning.setVisibility(View.INVISIBLE);
                    holder.mModuleWarningCard.setVisibility(View.INVISIBLE);
                    if (LocaleChecker.isChinese()) {
                        holder.mExtraText.setText(R.string.fat_free_mass_level_1);
                    } else if (result.getHintRes() != 0)
                        holder.mExtraText.setText(result.getHintRes());
                    holder.mExtraTextWrapper.setVisibility(View.VISIBLE);
                }
            }
            //1.bmi为0值时，不显示额外盒子、警告和滑块
            if (TextUtils.equals("bmi", entity.getType()) && entity.getValue() == 0) {
                // These zero checks run after the branches above, so a zero bmi hides the box,
                // warning and slider even where a status had made them visible.
                holder.mExtraBox.setVisibility(View.GONE);
                holder.mModuleWarning.setVisibility(View.INVISIBLE);
                holder.mSlider.setVisibility(View.INVISIBLE);
            }
            //2.体脂率为0值时，其他指标不显示额外盒子、警告和滑块
            if (!TextUtils.equals("weight", entity.getType()) && !TextUtils.equals("bmi", entity.getType())) {
                // hasZeroFat applies to the whole list, so a single zero fat_content entry affects
                // every row except weight and bmi.
                if (hasZeroFat) {
                    holder.mExtraBox.setVisibility(View.GONE);
                    holder.mModuleWarning.setVisibility(View.INVISIBLE);
                    holder.mSlider.setVisibility(View.INVISIBLE);
                }
            }
            // Turning off margins also hides the hint wrapper, including the one fat_free_mass
            // made visible.
            if (!hasMargin) {
                holder.mExtraTextWrapper.setVisibility(View.GONE);
                LinearLayout.LayoutParams lpMarginZero = (LinearLayout.LayoutParams) holder.mColorCard.getLayoutParams();
                lpMarginZero.bottomMargin = 0;
                holder.mColorCard.setLayoutParams(lpMarginZero);
            }
            // The listener captures this bind's position, which toggleExtraBox uses as the
            // expansion key. Only rows reaching this branch get a handler.
            ClickBinder.bindClick(holder.itemView, view -> toggleExtraBox(position,
                                                                          holder,
                                                                          view));
        }
        // Runs for every row that reaches this point after its data was set, including to_control
        // rows whose color card is hidden.
        holder.mColorCard.refresh();
    }

    /**
     * Passed to value formatting and to the calculator; a new value takes effect on the next bind.
     */
    public void setUnitSystem(String unitSystem) {
        this.unitSystem = unitSystem;
    }

    /**
     * No rows are notified here, so the flag applies only when rows are next bound.
     */
    public void setHideResults(boolean hideResults) {
        this.hideResults = hideResults;
    }

    /**
     * Must be called before the adapter is asked for its count, since getItemCount reads the
     * profile.
     */
    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setHasMargin(boolean hasMargin) {
        this.hasMargin = hasMargin;
    }

    public void setConstrainToIcon(boolean constrainToIcon) {
        this.constrainToIcon = constrainToIcon;
    }

    /**
     * Used only as an input to the result calculation for rows outside the to_control types.
     */
    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    /**
     * Holds the row's views, which ButterKnife fills through the matching _ViewBinding class.
     */
    public class ModuleItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_line)
        public View       mBottomLine;
        @BindView(R.id.module_icon)
        public ImageView  mModuleIcon;
        @BindView(R.id.module_name)
        public TextView   mModuleName;
        @BindView(R.id.module_result)
        public WeightNumberTextView
                   mModuleResult;
        @BindView(R.id.slider)
        public ImageView  mSlider;
        @BindView(R.id.module_warning)
        public TextView   mModuleWarning;
        @BindView(R.id.module_warning_text)
        public TextView   mModuleWarningText;
        @BindView(R.id.module_warning_card)
        public CardView   mModuleWarningCard;
        @BindView(R.id.color_card)
        public ColorCardView
                   mColorCard;
        @BindView(R.id.extra_text)
        public TextView   mExtraText;
        @BindView(R.id.extra_box)
        public LinearLayout
                   mExtraBox;
        @BindView(R.id.extra_text_wrapper)
        public CardView   mExtraTextWrapper;
        @BindView(R.id.item_layout)
        public ConstraintLayout
                   mItemLayout;

        public ModuleItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Keeps RecyclerView from putting this holder in its recycle pool, so visibility left
            // by an earlier bind stays only on this holder.
            setIsRecyclable(false);
        }
    }
}
