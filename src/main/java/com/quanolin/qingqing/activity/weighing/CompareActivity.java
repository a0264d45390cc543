/*
 * Shows a side-by-side comparison of two weighing days for one profile: a header with the weight
 * change and either the BMI or the body-fat change, a list of per-type report pairs, and a
 * shareable screenshot. initViews reads the profile and the two day strings from the intent.
 * initFromBundle builds the views and must run after it, because it reads those fields. The days
 * are kept in dayA and dayB in the pattern_y_M_d display form and are converted to yyyy-MM-dd only
 * for presenter requests. A loaded ReportResponse is consumed by buildCompareList, which fills the
 * adapter and the header.
 */
package com.quanolin.qingqing.activity.weighing;

import app.body.composition.BodyCompositionCalculator;
import app.component.ActivityInjector;
import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.ImageFileUtils;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;
import app.weighing.data.ReportDataPair;
import app.weighing.data.ReportResponse;
import model.MonthData;
import app.weighing.presenter.ComparePresenter;

import logging.Logger;

import binding.BindView;

import androidx.annotation.Nullable;

import stream.OptionalItem;
import stream.StreamUtils;

import color.ColorUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.weighing.adapter.CompareAdapter;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.dialog.ReportPickerDialog;
import com.quanolin.qingqing.widget.HelveticaNeueTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The presenter type parameter supplies the inherited presenter field used for every data request,
 * and injectComponent hands this instance to the injector.
 */
public class CompareActivity extends BaseActivity<ComparePresenter> {

    @BindView(R.id.backButton)
    public ImageView backButton;

    @BindView(R.id.shareButton)
    public TextView shareButton;

    @BindView(R.id.title)
    public View titleBar;

    @BindView(R.id.titleText)
    public TextView titleText;

    @BindView(R.id.nameText)
    public TextView nameText;

    @BindView(R.id.titleImage)
    public ImageView titleImage;

    @BindView(R.id.subtitleText)
    public TextView subtitleText;

    @BindView(R.id.menuIcon)
    public ImageView menuIcon;

    @BindView(R.id.avatarView)
    public ImageView avatarView;

    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.dayCountText)
    public HelveticaNeueTextView dayCountText;

    @BindView(R.id.dayAText)
    public TextView dayAText;

    @BindView(R.id.dayBText)
    public TextView dayBText;

    @BindView(R.id.dayAPicker)
    public LinearLayout dayAPicker;

    @BindView(R.id.dayBPicker)
    public LinearLayout dayBPicker;

    @BindView(R.id.weightValueText)
    public HelveticaNeueTextView weightValueText;

    @BindView(R.id.percentUnitText)
    public HelveticaNeueTextView percentUnitText;

    @BindView(R.id.weightChangeText)
    public HelveticaNeueTextView weightChangeText;

    @BindView(R.id.weightArrow)
    public ImageView weightArrow;

    @BindView(R.id.bmiChangeText)
    public HelveticaNeueTextView bmiChangeText;

    @BindView(R.id.secondArrow)
    public ImageView secondArrow;

    @BindView(R.id.weightChangeLabel)
    public TextView weightChangeLabel;

    @BindView(R.id.secondChangeLabel)
    public TextView secondChangeLabel;

    @BindView(R.id.compareList)
    public RecyclerView compareList;

    @BindView(R.id.shareIcon)
    public ImageView shareIcon;

    @BindView(R.id.shareFooterIcon)
    public ImageView shareFooterIcon;

    @BindView(R.id.bottomLayout)
    public LinearLayout bottomLayout;

    @BindView(R.id.contentLayout)
    public LinearLayout contentLayout;

    @BindView(R.id.reportContainer)
    public LinearLayout reportContainer;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.titleIcon)
    public ImageView titleIcon;

    /**
     * Created in initFromBundle; buildCompareList writes the profile, weights and pairs into it
     * whenever reportData is non-null.
     */
    public CompareAdapter adapter;

    /**
     * Intent extra keys written by start and read back in initViews; the day extras must be in the
     * pattern_y_M_d form, because ensureDayOrder parses them with that pattern.
     */
    public static String EXTRA_DAY_A = "dayA";
    public static String EXTRA_DAY_B = "dayB";

    public static String EXTRA_PROFILE = "profile";
    public static String EXTRA_REPORT = "report";

    /**
     * Read from the intent in initViews. Its id keys every presenter request and its weight unit
     * drives the unit suffixes, so a null profile makes those calls throw a NullPointerException.
     */
    public ProfileEntity profile;
    public ReportEntity report;

    /**
     * The two compared days as display strings in the pattern_y_M_d format, where empty or null
     * means not chosen. ensureDayOrder, called from initViews and both listeners, swaps them so
     * that dayA is not later than dayB.
     */
    public String dayA;
    public String dayB;

    /**
     * Last comparison result; while it is null the content stays hidden. buildCompareList empties
     * both of its report lists while pairing them.
     */
    public ReportResponse reportData;

    /**
     * The dialog opened most recently by either picker, filled by setupDatePickerDates; it stays
     * null until a picker is first clicked.
     */
    public ReportPickerDialog datePickerDialog;

    private void onBackClicked(View view) {
        onBackClick();
    }

    /**
     * saveScreenshot hides the two share icons only during the capture and restores them; the
     * share screen opens only when a file was actually written.
     */
    private void onShareClicked(View view) {
        File shareFile = saveScreenshot(shareIcon, shareFooterIcon);
        if (shareFile != null) {
            ShareActivity.start(context, shareFile.getAbsolutePath());
        }
    }

    /**
     * Opens the picker preselected on dayA, or with a null calendar when dayA is empty, and routes
     * choices to DayAListener. The dialog is stored in the field before the request so that
     * setupDatePickerDates can fill it; the request covers the current month from new Date(), not
     * the month of dayA.
     */
    private void onDayAPickerClicked(View view) {
        Calendar calendar = null;
        if (!TextUtils.isEmpty(dayA)) {
            // dayA is in display form, so it is parsed with the same pattern and Locale.CHINA that
            // are used where it is written.
            Date date = DateUtils.parse(dayA, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA));
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }

        datePickerDialog = new ReportPickerDialog(context)
                .setCurrentCalendar(calendar)
                .setOnDateChoosedListener(new DayAListener());
        datePickerDialog.show();

        DateRange dateRange = computeMonthRange(new Date());
        presenter.loadWeighedDays(profile.getId(), dateRange.getStartDate(), dateRange.getEndDate());
    }

    /**
     * Mirror of the dayA picker that preselects dayB and sends choices to DayBListener, which
     * writes dayB.
     */
    private void onDayBPickerClicked(View view) {
        Calendar calendar = null;
        if (!TextUtils.isEmpty(dayB)) {
            Date date = DateUtils.parse(dayB, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA));
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }

        datePickerDialog = new ReportPickerDialog(context)
                .setCurrentCalendar(calendar)
                .setOnDateChoosedListener(new DayBListener());
        datePickerDialog.show();

        DateRange dateRange = computeMonthRange(new Date());
        presenter.loadWeighedDays(profile.getId(), dateRange.getStartDate(), dateRange.getEndDate());
    }

    /**
     * Puts the profile and report in as parcelable extras and both day strings under the keys that
     * initViews reads; when either day is null or empty, initViews skips the reordering.
     */
    public static void start(Context context, ProfileEntity profile,
                             ReportEntity report, String dayA, String dayB) {
        Intent intent = new Intent(context, CompareActivity.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        intent.putExtra(EXTRA_REPORT, report);
        intent.putExtra(EXTRA_DAY_A, dayA);
        intent.putExtra(EXTRA_DAY_B, dayB);

        context.startActivity(intent);
    }

    /** 获取指定日期所在月份的起止日期 */
    public final DateRange computeMonthRange(Date date) {
        // getActualMinimum and getActualMaximum give the real first and last day of that month, so
        // a 30-day month yields 1 and 30 and February follows leap years. The same Calendar is
        // moved to each end in turn and formatted as yyyy-MM-dd.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int min = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, min);

        String startDate = DateUtils.format(cal.getTime(),
                new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getSafeLocale()));
        // cal is reused, so the start string has to be formatted before the day is moved to the
        // month's end.
        cal.set(Calendar.DAY_OF_MONTH, max);

        String endDate = DateUtils.format(cal.getTime(),
                new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getSafeLocale()));

        return new DateRange(startDate, endDate);
    }

    /**
     * Holder for the yyyy-MM-dd month bounds from computeMonthRange, which are passed to
     * loadWeighedDays.
     */
    public static class DateRange {
        public String startDate;
        public String endDate;

        public DateRange(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * Stores the response and rebuilds the whole comparison from it. buildCompareList drains the
     * lists inside the response, so the same response cannot be rendered a second time.
     */
    public void onReportLoaded(ReportResponse reportData) {
        this.reportData = reportData;
        buildCompareList();
    }

    /**
     * Reverses the given list in place, then takes its first two entries as dayA and dayB.
     * Example: [d1, d2, d3] becomes [d3, d2, d1], so dayA=d3 and dayB=d2. With one entry both days
     * are that entry; with none both become null and no comparison is requested. The strings
     * arrive as yyyy-MM-dd and are stored and shown in the display pattern.
     */
    public void onDaysLoaded(List<String> datas) {
        Collections.reverse(datas);

        String dayA = null;
        String dayB = null;

        if (datas.size() >= 2) {
            dayA = datas.get(0);
            dayB = datas.get(1);
        } else if (datas.size() == 1) {
            dayA = datas.get(0);
            dayB = datas.get(0);
        }

        this.dayA = dayA;
        this.dayB = dayB;

        // The parse reads the local variable, which is still yyyy-MM-dd, while the field receives
        // the reformatted display value.
        if (!TextUtils.isEmpty(this.dayA)) {
            Date date = DateUtils.parse(dayA, new SimpleDateFormat("yyyy-MM-dd"));
            this.dayA = DateUtils.format(date, new SimpleDateFormat(getString(R.string.pattern_y_M_d)));
            dayAText.setText(this.dayA);
        }

        if (!TextUtils.isEmpty(this.dayB)) {
            Date date = DateUtils.parse(dayB, new SimpleDateFormat("yyyy-MM-dd"));
            this.dayB = DateUtils.format(date, new SimpleDateFormat(getString(R.string.pattern_y_M_d)));
            dayBText.setText(this.dayB);
        }

        // This only sends a request when both days are non-empty; updateDateRangeOnServer checks
        // that itself.
        updateDateRangeOnServer();
    }

    /**
     * 设置日期选择框的日期
     */
    public void setupDatePickerDates(List<MonthData> datas) {
        // Data that arrives before any picker has been opened is dropped, since the dialog is
        // created only on a picker click.
        if (datePickerDialog != null) {
            datePickerDialog.setupDate(datas, profile.getWeightUnit());
        }
    }

    /**
     * With no report, hides the content. Otherwise it shows the day count and sets the diff
     * direction. It then pairs each type in the recent list with the same type from the previous
     * list, drops the excluded types, and hands the pairs and summary values to the views. Every
     * visited entry is removed from its list, so afterwards both lists in reportData are empty.
     */
    public final void buildCompareList() {
        if (reportData == null) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);

            // The last argument is one day in milliseconds (1000*60*60*24 = 86,400,000), the unit
            // in which the span between the two display-form days is measured.
            int days = (int) DateUtils.getTimeSpan(dayA, dayB,
                    new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA), 1000 * 60 * 60 * 24);

            dayCountText.setText(String.format(Locale.CHINA, "%d", days));

            // True when both days are the same string or dayA parses to a later time than dayB.
            adapter.setDiffForward(TextUtils.equals(dayA, dayB) || DateUtils.toMillis(dayA, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA))
                    > DateUtils.toMillis(dayB, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA)));

            List<ReportDataPair> compareItems = new ArrayList<>();
            ReportDataPair weightPairData = null;
            ReportDataPair fatPairData = null;
            ReportDataPair bmiPairData = null;
            //遍历数据打包
            Iterator<ReportDataEntity> iterator = reportData.getRecentReports().iterator();
            while (iterator.hasNext()) {
                ReportDataEntity two = iterator.next();
                String twoKey = two.getTypeLabel();
                // Only the first match is taken. A second previous entry with the same label stays
                // in that list and is paired on its own in pass 2.
                OptionalItem<ReportDataEntity> firstOptional = StreamUtils.of(reportData.getPreviousReports()) //
                        .filter(one -> compareName(twoKey, one)) //
                        .findFirst(); //
                // Types in this list are dropped from the comparison for both days. body_shape is
                // handled below and is only dropped when the user report type is 1.
                if (TextUtils.equals(twoKey, "desirable_weight")
                        || TextUtils.equals(twoKey, "weight_to_control")
                        || TextUtils.equals(twoKey, "fat_to_control")
                        || TextUtils.equals(twoKey, "muscle_to_control")
                        || TextUtils.equals(twoKey, "burn_fat_ratio")
                        || TextUtils.equals(twoKey, "muscle_content")

                        || TextUtils.equals(twoKey, "left_arm_fat")
                        || TextUtils.equals(twoKey, "right_arm_fat")
                        || TextUtils.equals(twoKey, "left_leg_fat")
                        || TextUtils.equals(twoKey, "right_leg_fat")

                        || TextUtils.equals(twoKey, "left_arm_muscle")
                        || TextUtils.equals(twoKey, "right_arm_muscle")
                        || TextUtils.equals(twoKey, "left_leg_muscle")
                        || TextUtils.equals(twoKey, "right_leg_muscle")

                        || TextUtils.equals(twoKey, "trunk_fat")
                        || TextUtils.equals(twoKey, "trunk_muscle")

                        ) {
                    // Both sides of a dropped type are removed, so pass 2 cannot bring the
                    // previous entry back as an unmatched row.
                    iterator.remove();
                    if (firstOptional.isPresent()) {
                        ReportDataEntity first = firstOptional.get();
                        reportData.getPreviousReports().remove(first);
                    }
                } else if (TextUtils.equals(twoKey, "body_shape")
                        && UserHelper.getUserReportType() == 1) {
                    iterator.remove();
                    if (firstOptional.isPresent()) {
                        ReportDataEntity first = firstOptional.get();
                        reportData.getPreviousReports().remove(first);
                    }
                } else {
                    // A kept type becomes one pair: the recent entry goes first and the matched
                    // previous entry, or null, second. Removing the match from previousReports
                    // stops pass 2 from adding it again. Example: recent [weight, bmi] and
                    // previous [weight] give the pairs (weight, weight) and (bmi, null).
                    ReportDataEntity first = null;
                    if (firstOptional.isPresent()) {
                        first = firstOptional.get();
                        reportData.getPreviousReports().remove(first);
                    }
                    iterator.remove();
                    ReportDataPair dataPair = new ReportDataPair(two, first, twoKey);
                    compareItems.add(dataPair);

                    // If a label occurs more than once, the summary uses the last pair built for
                    // it.
                    if (TextUtils.equals("weight", twoKey)) {
                        weightPairData = dataPair;
                    } else if (TextUtils.equals("fat_content", twoKey)) {
                        fatPairData = dataPair;
                    } else if (TextUtils.equals("bmi", twoKey)) {
                        bmiPairData = dataPair;
                    }
                }

            }

            // Pass 2 walks the previous entries still left, which are the types missing from the
            // recent report. Pass 1 removed every recent entry, so the lookup finds nothing and
            // each kept entry becomes a pair with a null recent side. Example: previous [weight,
            // fat_content] with recent [weight] leaves fat_content, which becomes (null,
            // fat_content).
            iterator = reportData.getPreviousReports().iterator();
            while (iterator.hasNext()) {
                ReportDataEntity one = iterator.next();
                String oneKey = one.getTypeLabel();
                OptionalItem<ReportDataEntity> secondOptional = StreamUtils.of(reportData.getRecentReports()) //
                        .filter(two -> compareNameLeft(oneKey, two)) //
                        .findFirst(); //

                // Same exclusion rules as pass 1, so a type is dropped whichever list it appears
                // in.
                if (TextUtils.equals(oneKey, "desirable_weight")
                        || TextUtils.equals(oneKey, "weight_to_control")
                        || TextUtils.equals(oneKey, "fat_to_control")
                        || TextUtils.equals(oneKey, "muscle_to_control")
                        || TextUtils.equals(oneKey, "burn_fat_ratio")
                        || TextUtils.equals(oneKey, "muscle_content")

                        || TextUtils.equals(oneKey, "left_arm_fat")
                        || TextUtils.equals(oneKey, "right_arm_fat")
                        || TextUtils.equals(oneKey, "left_leg_fat")
                        || TextUtils.equals(oneKey, "right_leg_fat")

                        || TextUtils.equals(oneKey, "left_arm_muscle")
                        || TextUtils.equals(oneKey, "right_arm_muscle")
                        || TextUtils.equals(oneKey, "left_leg_muscle")
                        || TextUtils.equals(oneKey, "right_leg_muscle")

                        || TextUtils.equals(oneKey, "trunk_fat")
                        || TextUtils.equals(oneKey, "trunk_muscle")
                        ) {
                    iterator.remove();
                    //减数据 置空
                    if (secondOptional.isPresent()) {
                        ReportDataEntity second = secondOptional.get();
                        reportData.getRecentReports().remove(second);
                    }
                } else if (TextUtils.equals(oneKey, "body_shape")
                        && UserHelper.getUserReportType() == 1) {
                    iterator.remove();
                    //减数据 置空
                    if (secondOptional.isPresent()) {
                        ReportDataEntity second = secondOptional.get();
                        reportData.getRecentReports().remove(second);
                    }
                } else {
                    ReportDataEntity second = null;
                    if (secondOptional.isPresent()) {
                        second = secondOptional.get();
                        reportData.getRecentReports().remove(second);
                    }
                    iterator.remove();
                    // Same argument order as pass 1: recent side first, previous side second.
                    ReportDataPair dataPair = new ReportDataPair(second, one, oneKey);
                    compareItems.add(dataPair);

                    if (TextUtils.equals("weight", oneKey)) {
                        weightPairData = dataPair;
                    } else if (TextUtils.equals("fat_content", oneKey)) {
                        fatPairData = dataPair;
                    } else if (TextUtils.equals("bmi", oneKey)) {
                        bmiPairData = dataPair;
                    }
                }

            }

            // Each of the three special pairs is null when its type was excluded or absent from
            // both lists.
            updateSummaryViews(weightPairData, fatPairData, bmiPairData);
            adapter.setProfile(profile);
            // The adapter gets each side's weight, with 0 when there is no weight pair or that
            // side is missing.
            adapter.setLeftValue(weightPairData == null || weightPairData.getFirst() == null
                    ? 0 : weightPairData.getFirst().getValueAmount());

            adapter.setRightValue(weightPairData == null || weightPairData.getSecond() == null
                    ? 0 : weightPairData.getSecond().getValueAmount());

            adapter.setCompareItems(compareItems);
        }
    }

    /**
     * 对比两个名字是否一致
     */
    public static boolean compareName(String tow, ReportDataEntity one) {
        return TextUtils.equals(one.getTypeLabel(), tow);
    }

    /**
     * Same test as compareName, used by pass 2 with the roles of the two lists swapped.
     */
    public static boolean compareNameLeft(String oneKey, ReportDataEntity two) {
        return TextUtils.equals(two.getTypeLabel(), oneKey);
    }

    /**
     * Fills the header. The weight change is always shown. The second slot shows the BMI change
     * when the user report type is 1 and the fat change otherwise. Each difference is the second
     * side minus the first, with a missing side counted as 0. It is shown as an absolute value,
     * while the arrow and label give the direction.
     */
    public final void updateSummaryViews(ReportDataPair weightPairData,
                                         ReportDataPair fatPairData,
                                         ReportDataPair bmiPairData) {
        // The unit labels come from the profile's weight unit and are set before any branch, so
        // they appear even when no pairs exist.
        weightValueText.setText(BodyCompositionCalculator.getUnitSuffix("kg",
                profile.getWeightUnit()));
        percentUnitText.setText(BodyCompositionCalculator.getUnitSuffix("%",
                profile.getWeightUnit()));
        if (weightPairData != null) {
            ReportDataEntity weightOne = weightPairData.getFirst();
            ReportDataEntity weightTwo = weightPairData.getSecond();
            double weightOneValue = weightOne == null ? 0 : weightOne.getValueAmount();
            double weightTwoValue = weightTwo == null ? 0 : weightTwo.getValueAmount();
            // Example: first side 70.5 and second 69.0 give weightDiff -1.5. This is shown as 1.5
            // with the green arrow and the non-plus label.
            double weightDiff = weightTwoValue - weightOneValue;
            double absWeightDiff = Math.abs(weightDiff);

            weightChangeText.setText(BodyCompositionCalculator.formatWeightValueShort(absWeightDiff,
                    "kg", profile.getWeightUnit(),""));
            weightArrow.setImageResource(weightDiff > 0 ? R.drawable.icon_pass_blue : R.drawable.icon_pass_green);
            // INVISIBLE for no change keeps the arrow's space in the layout, while GONE, used when
            // there is no weight pair at all, removes it.
            if (weightDiff == 0) {
                weightArrow.setVisibility(View.INVISIBLE);
            } else {
                weightArrow.setVisibility(View.VISIBLE);
            }
            weightChangeLabel.setText(weightDiff > 0 ? R.string.report_change_weight_plus : R.string.report_change_weight);
        } else {
            weightChangeText.setText("0");
            weightArrow.setVisibility(View.GONE);
        }

        // Report type 1 puts BMI in the second slot and hides the percent unit; any other type
        // shows fat content there when a fat pair exists.
        if (UserHelper.getUserReportType() == 1) {
            if (bmiPairData != null) {
                ReportDataEntity bmiOne = bmiPairData.getFirst();
                ReportDataEntity bmiTwo = bmiPairData.getSecond();
                double bmiOneValue = bmiOne == null ? 0 : bmiOne.getValueAmount();
                double bmiTwoValue = bmiTwo == null ? 0 : bmiTwo.getValueAmount();
                double bmiDiff = bmiTwoValue - bmiOneValue;
                double absBmiDiff = Math.abs(bmiDiff);
                Logger.debug("abs bmi change: " + absBmiDiff);
                // The unit argument is 0 here, whereas the weight call passes the profile's weight
                // unit.
                bmiChangeText.setText(BodyCompositionCalculator.formatWeightValueShort(absBmiDiff,
                        "kg", 0, ""));
                secondArrow.setImageResource(bmiDiff > 0 ? R.drawable.icon_pass_blue : R.drawable.icon_pass_green);
                if (bmiDiff == 0) {
                    secondArrow.setVisibility(View.INVISIBLE);
                } else {
                    secondArrow.setVisibility(View.VISIBLE);
                }
                secondChangeLabel.setText(bmiDiff >  0? R.string.report_change_bmi_plus : R.string.report_change_bmi);
                percentUnitText.setVisibility(View.INVISIBLE);
            } else {
                bmiChangeText.setText("0");
                secondArrow.setVisibility(View.GONE);
                percentUnitText.setVisibility(View.INVISIBLE);
            }

        } else if (fatPairData != null) {
            ReportDataEntity fatOne = fatPairData.getFirst();
            ReportDataEntity fatTwo = fatPairData.getSecond();
            double fatOneValue = fatOne == null ? 0 : fatOne.getValueAmount();
            double fatTwoValue = fatTwo == null ? 0 : fatTwo.getValueAmount();
            double fatDiff = fatTwoValue - fatOneValue;
            double absFatDiff = Math.abs(fatDiff);
            bmiChangeText.setText(BodyCompositionCalculator.formatWeightValueShort(absFatDiff,
                    "kg", 0, ""));
            secondArrow.setImageResource(fatDiff > 0 ? R.drawable.icon_pass_blue : R.drawable.icon_pass_green);
            if (fatDiff == 0) {
                secondArrow.setVisibility(View.INVISIBLE);
            } else {
                secondArrow.setVisibility(View.VISIBLE);
            }
            secondChangeLabel.setText(fatDiff > 0 ? R.string.fat_change_plus : R.string.fat_change);
        } else {
            // Neither BMI nor fat applies, so the text shows 0 and the arrow is removed from the
            // layout.
            bmiChangeText.setText("0");
            secondArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare;
    }

    /**
     * Requests the profile's most recent weighed days even when the intent already supplied both
     * days.
     */
    @Override
    public void initListeners() {
        Logger.debug("initCompleted: mDayA " + dayA + ",," + "mDayB " + dayB);

        presenter.loadLastWeighedDays(profile.getId());
    }

    /**
     * Reads the intent extras. The days are reordered only when both are present, because
     * ensureDayOrder parses both of them.
     */
    @Override
    public void initViews() {
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        report = getIntent().getParcelableExtra(EXTRA_REPORT);
        dayA = getIntent().getStringExtra(EXTRA_DAY_A);
        dayB = getIntent().getStringExtra(EXTRA_DAY_B);
        if (!TextUtils.isEmpty(dayA) && !TextUtils.isEmpty(dayB)) {
            ensureDayOrder();
        }
    }

    /**
     * Registers the four click handlers through ViewClickUtils.
     */
    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
        ViewClickUtils.setClickListener(shareButton, view -> onShareClicked(view));
        ViewClickUtils.setClickListener(dayAPicker, view -> onDayAPickerClicked(view));
        ViewClickUtils.setClickListener(dayBPicker, view -> onDayBPickerClicked(view));
    }

    /**
     * Sets the title bar colors, the list with its divider and the adapter, then shows any days
     * from the intent and the profile's name and avatar. It ends with buildCompareList, which
     * hides the content until a report is loaded. The bundle argument is not read.
     */
    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText(R.string.title_data_compare);
        rootLayout.setBackgroundColor(Color.WHITE);
        backButton.setColorFilter(Color.parseColor("#4E6672"));
        titleText.setTextColor(Color.parseColor("#4E6672"));

        adapter = new CompareAdapter(context);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        compareList.setNestedScrollingEnabled(false);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.g_margin_100)
                .colorResId(R.color.black_15)
                .build();
        compareList.setLayoutManager(new LinearLayoutManager(context));
        compareList.addItemDecoration(dividerItemDecoration);
        compareList.setAdapter(adapter);

        if (!TextUtils.isEmpty(dayA)) {
            dayAText.setText(dayA);
        }

        if (!TextUtils.isEmpty(dayB)) {
            dayBText.setText(dayB);
        }

        nameText.setText(profile.getNickname());

        AvatarLoader.load(profile.getAvatar(), avatarView);

        weightValueText.setText(BodyCompositionCalculator.getUnitSuffix("kg", profile.getWeightUnit()));

        buildCompareList();
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectCompareActivity(this);
    }

    /**
     * A white status bar in light mode keeps the status icons dark and readable on it.
     */
    @Override
    public void setStatusBar() {

        StatusBarUtils.setColor(this, Color.WHITE, 0);

        StatusBarUtils.setLightMode(this);
    }

    /**
     * Swaps the days when dayA parses to a later time than dayB, so afterwards dayA is the earlier
     * or equal day. Both strings are parsed with the pattern_y_M_d pattern. The listeners rewrite
     * both text views afterwards because either value may have moved.
     */
    public final void ensureDayOrder() {
        if (DateUtils.toMillis(dayA, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA))
                > DateUtils.toMillis(dayB, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA))) {
            String temp = dayA;
            dayA = dayB;
            dayB = temp;
        }
    }

    /**
     * Converts both display-form days back to yyyy-MM-dd, the same form computeMonthRange
     * produces, and asks for the comparison. Nothing happens while either day is empty.
     */
    public final void updateDateRangeOnServer() {
        if (!TextUtils.isEmpty(dayA) && !TextUtils.isEmpty(dayB)) {
            String startDate = DateUtils.format(
                    DateUtils.parse(dayA, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA)),
                    new SimpleDateFormat("yyyy-MM-dd"));
            String endDate = DateUtils.format(
                    DateUtils.parse(dayB, new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA)),
                    new SimpleDateFormat("yyyy-MM-dd"));
            presenter.compareReports(profile.getId(), startDate, endDate);
        }
    }

    /**
     * Renders reportContainer into an ARGB_8888 bitmap of its current size and writes it as a
     * JPEG. It returns the file, or null when saving fails or anything throws. The passed views
     * are hidden while drawing and shown again in finally, even on failure.
     */
    @Nullable
    public final File saveScreenshot(View... imageButtons) {
        //保存屏幕内容
        try {
            if (imageButtons != null) {
                for (View imageButton : imageButtons) {
                    imageButton.setVisibility(View.INVISIBLE);
                }
            }

            // Uses the app's external pictures directory when available and an internal folder
            // otherwise. The file name adds a screenShoot subfolder and a millisecond timestamp,
            // so repeated shares get distinct files.
            File dirFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (dirFile == null) {
                dirFile = new File(getFilesDir(), "screenShoot");
            }

            File imageToTransmit = new File(dirFile,
                    "screenShoot/compareReport"
                            + System.currentTimeMillis()
                            + ".jpg");


            // A container that has not been laid out has zero width or height. createBitmap then
            // throws, and the catch turns that into a null result.
            Bitmap bitmap = Bitmap.createBitmap(reportContainer.getWidth(), reportContainer.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The canvas is filled first so that transparent parts of the views get this color in
            // the JPEG, which has no alpha channel.
            canvas.drawColor(ColorUtils.getColor(context, R.color.pull_refresh_view_color));
            reportContainer.draw(canvas);

            boolean success = ImageFileUtils.saveBitmap(bitmap, imageToTransmit,
                    Bitmap.CompressFormat.JPEG, true);
            if (success) {
                return imageToTransmit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imageButtons != null) {
                for (View imageButton : imageButtons) {
                    imageButton.setVisibility(View.VISIBLE);
                }
            }
        }

        return null;
    }

    /**
     * A chosen date replaces dayA and the pair is reordered. Both labels are rewritten because the
     * swap may move the new date into dayB, and then a new comparison is requested.
     */
    public class DayAListener implements ReportPickerDialog.OnDateChoosedListener {
        @Override
        public void onDateChoosed(Calendar calendar) {
            dayA = DateUtils.format(calendar.getTime(), new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA));
            ensureDayOrder();
            dayAText.setText(dayA);
            dayBText.setText(dayB);
            updateDateRangeOnServer();
        }

        @Override
        public void onMonthChanged(Calendar calendar) {
            // Moving to another month in the dialog reloads the weighed days for that month's
            // first and last day.
            DateRange dateRange = computeMonthRange(calendar.getTime());
            presenter.loadWeighedDays(profile.getId(), dateRange.getStartDate(), dateRange.getEndDate());
        }
    }

    /**
     * Mirror of DayAListener that writes the chosen date into dayB before reordering and
     * requesting the comparison.
     */
    public class DayBListener implements ReportPickerDialog.OnDateChoosedListener {
        @Override
        public void onDateChoosed(Calendar calendar) {
            dayB = DateUtils.format(calendar.getTime(), new SimpleDateFormat(getString(R.string.pattern_y_M_d), Locale.CHINA));
            ensureDayOrder();
            dayAText.setText(dayA);
            dayBText.setText(dayB);
            updateDateRangeOnServer();
        }

        @Override
        public void onMonthChanged(Calendar calendar) {
            DateRange dateRange = computeMonthRange(calendar.getTime());
            presenter.loadWeighedDays(profile.getId(), dateRange.getStartDate(), dateRange.getEndDate());
        }
    }
}
