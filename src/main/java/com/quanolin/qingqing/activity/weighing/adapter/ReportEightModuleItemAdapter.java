/*
 * Shows five fixed report cards, each with two percentage readings taken from one group of an
 * EightModuleModel. onBindViewHolder picks the group and title by row position, then fills the
 * first and second halves of the card the same way. A zero value shows a placeholder and an inert
 * bar; a non-zero value shows the formatted percentage, a level badge and a change text.
 * setReportData, setProfile and setLocale store state that binding reads, so report data and
 * profile must be set before the list binds. Open rows are kept in expandedPositions as position
 * strings; a header click toggles an entry, and the rebind restores the panel and arrow from that
 * list.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import model.EightModuleModel;

import app.util.ViewClickUtils;

import app.body.composition.BodyCompositionCalculator;

import binding.BindView;
import binding.ViewBinder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.ColorCardView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count never depends on the data, and row order is fixed by the position branches in
 * onBindViewHolder.
 */
public class ReportEightModuleItemAdapter
    extends RecyclerView.Adapter<ReportEightModuleItemAdapter.EightModuleViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public EightModuleModel reportData;
    public ProfileEntity profile;
    /**
     * Positions of rows whose extra box is open, stored as decimal strings such as "3"; a reused
     * holder is reset from this list, not from its own view state.
     */
    public List<String> expandedPositions;

    /**
     * Only the inflater and the expansion list are built here; report data, profile and locale
     * arrive later through the setters.
     */
    public ReportEightModuleItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        expandedPositions = new ArrayList<>();
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Passed to every value and change formatter and to both bars; it stays null until setLocale
     * is called.
     */
    public String locale;

    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
    }

    public void setReportData(EightModuleModel reportData) {
        this.reportData = reportData;
    }

    @Override
    public int getItemCount() {
        // Always five rows, one per module group read in onBindViewHolder: obesity, muscular
        // strength, general score, fat versus lean and muscular mass.
        return 5;
    }

    /**
     * Flips the row's entry in expandedPositions and updates the given holder at once.
     * notifyItemChanged makes the adapter bind the row again, and since no payload-aware bind is
     * overridden, the full onBindViewHolder runs and reapplies the panel and arrow from the list.
     */
    public final void toggleExtraBox(int position, EightModuleViewHolder holder, View v) {
        if (expandedPositions.contains("" + position)) {
            expandedPositions.remove("" + position);
            // Hide the extra box
            holder.extraBox.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.mipmap.ic_arrow_down_log_item);
        } else {
            expandedPositions.add("" + position);
            // Show the extra box
            holder.extraBox.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.mipmap.ic_arrow_up_log_item);
        }
        notifyItemChanged(position, "showHideExtraBox");
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(EightModuleViewHolder holder, final int position) {
        // Positions 0 to 3 each name a group; any other position, which with five rows can only be
        // 4, falls to muscular mass.
        EightModuleModel.ModuleGroup moduleGroup;
        if (position == 0) {
            holder.title.setText(R.string.up_result_obesity);
            moduleGroup = reportData.getObesityGroup();
        } else if (position == 1) {
            holder.title.setText(R.string.up_result_muscular_strength);
            moduleGroup = reportData.getMuscularStrengthGroup();
        } else if (position == 2) {
            holder.title.setText(R.string.up_result_score_general);
            moduleGroup = reportData.getGeneralScoreGroup();
        } else if (position == 3) {
            holder.title.setText(R.string.up_result_fat_vs_lean);
            moduleGroup = reportData.getFatVsLeanGroup();
        } else {
            holder.title.setText(R.string.up_result_muscular_mass);
            moduleGroup = reportData.getMuscularMassGroup();
        }

        // An exact zero value counts as no reading: the note card, status badge and change text
        // are hidden, the value reads "--%", and the bar gets 0.0 with its handler switched off.
        if (moduleGroup.getFirst().getValue() == 0) {
            holder.firstHideCard.setVisibility(View.GONE);
            holder.firstStatusCard.setVisibility(View.GONE);
            holder.firstChange.setVisibility(View.GONE);

            holder.firstValue.setText("--%");
            holder.firstBar.setConfig(moduleGroup.getFirst().getResult(), 0.0,
                profile.getWeightUnit(), "%",
                2,
                locale);
            holder.firstBar.setNeedDrawHandler(false);
        } else {
            holder.firstHideCard.setVisibility(View.VISIBLE);
            holder.firstBar.setNeedDrawHandler(true);
            holder.firstValue.setText(BodyCompositionCalculator.formatWeightWithSuffix(moduleGroup.getFirst().getValue(),
                "%", 0, locale));
            EightModuleModel.Result result = moduleGroup.getFirst().getResult();
            holder.firstBar.setConfig(result, moduleGroup.getFirst().getValue(),
                profile.getWeightUnit(), "%",
                2,
                locale);
            // A note id of 0 means no note, and the note text is then left as it was.
            if (result.getNoteResId() != 0) {
                holder.firstNote.setText(result.getNoteResId());
            }
            // Levels are 1-based: level 1 reads colour index 0 and level-name index 0, so
            // getLevel() must lie between 1 and the array lengths.
            int color = result.getColorResIds()[result.getLevel() - 1];

            // The status badge follows the change, not the level: a change of exactly 0 hides it
            // even when a level exists.
            if (result.getChange() == 0) {
                holder.firstStatusCard.setVisibility(View.GONE);
            } else {
                holder.firstStatusCard.setVisibility(View.VISIBLE);
                holder.firstStatusCard.setCardBackgroundColor(context.getResources().getColor(color));
                holder.firstStatus.setText(result.getLevelNames()[result.getLevel() - 1]);
            }

            // Change text needs both shouldShowChange() and a non-zero change. The sign picks the
            // string and only the magnitude is formatted, so a change of -2 gives the loss string
            // with 2 and a change of 2 gives the gain string with 2.
            if (result.shouldShowChange()) {
                if (result.getChange() != 0) {
                    holder.firstChange.setVisibility(View.VISIBLE);
                    if (result.getChange() < 0) {
                        holder.firstChange.setText(context.getString(R.string.report_header_weight_loss_percent,
                            BodyCompositionCalculator.formatWeightWithSuffix(Math.abs(result.getChange()), "%", 0, locale)));
                    } else {
                        holder.firstChange.setText(context.getString(R.string.report_header_weight_gain_percent,
                            BodyCompositionCalculator.formatWeightWithSuffix(Math.abs(result.getChange()), "%", 0, locale)));
                    }
                } else {
                    holder.firstChange.setVisibility(View.GONE);
                }
            } else {
                holder.firstChange.setVisibility(View.GONE);
            }
        }

        // The second reading follows the same rules as the first and writes to the second-prefixed
        // views.
        if (moduleGroup.getSecond().getValue() == 0) {
            holder.secondHideCard.setVisibility(View.GONE);
            holder.secondStatusCard.setVisibility(View.GONE);
            holder.secondChange.setVisibility(View.GONE);

            holder.secondValue.setText("--%");
            holder.secondBar.setConfig(moduleGroup.getSecond().getResult(), 0.0,
                profile.getWeightUnit(), "%",
                2,
                locale);
            holder.secondBar.setNeedDrawHandler(false);
        } else {
            holder.secondHideCard.setVisibility(View.VISIBLE);
            holder.secondBar.setNeedDrawHandler(true);

            EightModuleModel.Result result = moduleGroup.getSecond().getResult();

            holder.secondValue.setText(BodyCompositionCalculator.formatWeightWithSuffix(moduleGroup.getSecond().getValue(),
                "%", 0, locale));
            holder.secondBar.setConfig(result, moduleGroup.getSecond().getValue(),
                profile.getWeightUnit(), "%",
                2,
                locale);
            if (result.getNoteResId() != 0) {
                holder.secondNote.setText(result.getNoteResId());
            }
            int color = result.getColorResIds()[result.getLevel() - 1];

            if (result.getChange() == 0) {
                holder.secondStatusCard.setVisibility(View.GONE);
            } else {
                holder.secondStatusCard.setVisibility(View.VISIBLE);
                holder.secondStatusCard.setCardBackgroundColor(context.getResources().getColor(color));
                holder.secondStatus.setText(result.getLevelNames()[result.getLevel() - 1]);
            }

            if (result.shouldShowChange()) {
                if (result.getChange() != 0) {
                    holder.secondChange.setVisibility(View.VISIBLE);
                    if (result.getChange() < 0) {
                        holder.secondChange.setText(context.getString(R.string.report_header_weight_loss_percent,
                            BodyCompositionCalculator.formatWeightWithSuffix(Math.abs(result.getChange()), "%", 0, locale)));
                    } else {
                        holder.secondChange.setText(context.getString(R.string.report_header_weight_gain_percent,
                            BodyCompositionCalculator.formatWeightWithSuffix(Math.abs(result.getChange()), "%", 0, locale)));
                    }
                } else {
                    holder.secondChange.setVisibility(View.GONE);
                }
            } else {
                holder.secondChange.setVisibility(View.GONE);
            }
        }

        // Reapplied on every bind so a reused holder never keeps another row's open panel or up
        // arrow.
        if (expandedPositions.contains("" + position)) {
            holder.extraBox.setVisibility(View.VISIBLE);
            holder.arrowIcon.setImageResource(R.mipmap.ic_arrow_up_log_item);
        } else {
            holder.extraBox.setVisibility(View.GONE);
            holder.arrowIcon.setImageResource(R.mipmap.ic_arrow_down_log_item);
        }

        // The lambda captures this bind's position, which is the row the click toggles.
        ViewClickUtils.setClickListener(holder.headerLayout, v -> {
            toggleExtraBox(position, holder, v);
        });
    }

    @Override
    public EightModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is not checked.
        return new EightModuleViewHolder(inflater.inflate(R.layout.result_body_eight_module_item, parent, false));
    }

    /**
     * Holds the views of result_body_eight_module_item; the annotated fields are filled by
     * ViewBinder.bind in the constructor.
     */
    public static class EightModuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.eight_module_title)
        public TextView title;

        //Header
        @BindView(R.id.eight_module_header_layout)
        public LinearLayout headerLayout;
        @BindView(R.id.eight_module_arrow_icon)
        public ImageView arrowIcon;

        //Content Layout
        @BindView(R.id.card_outer_content_layout)
        public ConstraintLayout contentLayout;

        /**
         * Collapsible panel under the header; its visibility is driven by expandedPositions.
         */
        @BindView(R.id.card_fat_content_layout)
        public LinearLayout extraBox;

        @BindView(R.id.item_txt_first)
        public TextView firstLabel;
        @BindView(R.id.txt_first_content)
        public WeightNumberTextView firstValue;
        @BindView(R.id.img_first)
        public ImageView firstIcon;
        @BindView(R.id.level_first)
        public TextView firstChange;
        @BindView(R.id.level_first_status)
        public TextView firstStatus;
        @BindView(R.id.level_first_static)
        public CardView firstStatusCard;
        @BindView(R.id.card_first_level_bar)
        public FrameLayout firstBarFrame;
        @BindView(R.id.view_first_score)
        public ColorCardView firstBar;
        @BindView(R.id.first_score_note)
        public TextView firstNote;
        /**
         * Card around the first reading's note; hidden when the first value is zero.
         */
        @BindView(R.id.first_score_note_hidden_cardview)
        public CardView firstHideCard;
        @BindView(R.id.first_fat)
        public LinearLayout firstContainer;

        //Content Layout
        @BindView(R.id.card_outer_content_layout_second)
        public ConstraintLayout secondLayout;

        @BindView(R.id.item_txt_first_second)
        public TextView secondLabel;
        @BindView(R.id.txt_first_content_second)
        public WeightNumberTextView secondValue;
        @BindView(R.id.img_first_second)
        public ImageView secondIcon;
        @BindView(R.id.level_first_second)
        public TextView secondChange;
        @BindView(R.id.level_first_status_second)
        public TextView secondStatus;
        @BindView(R.id.level_first_static_second)
        public CardView secondStatusCard;
        @BindView(R.id.card_first_level_bar_second)
        public FrameLayout secondBarFrame;
        @BindView(R.id.view_first_score_second)
        public ColorCardView secondBar;
        @BindView(R.id.first_score_note_second)
        public TextView secondNote;
        /**
         * Card around the second reading's note; hidden when the second value is zero.
         */
        @BindView(R.id.first_score_note_hidden_cardview_second)
        public CardView secondHideCard;
        @BindView(R.id.first_fat_second)
        public LinearLayout secondContainer;

        public EightModuleViewHolder(View itemView) {
            super(itemView);
            ViewBinder.bind(this, itemView);
        }
    }
}
