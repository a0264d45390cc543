/*
 * Shows a profile's measurement history as a horizontally scrolling line chart, with day, week and
 * month tabs and a horizontal strip of metric modules. Pages of period groups are requested from
 * the presenter and arrive in showTrends, which updates the modules adapter and passes the
 * selected module's values to renderChart. renderChart either rebuilds the chart or prepends an
 * older page on the left. Per-period page counters and more-data flags decide what the over-scroll
 * handler requests next. For the weight metric, a marker view is placed at the pixel height of the
 * profile's target weight, and tapping a point opens the history screen for that point's date
 * range.
 */
package com.quanolin.qingqing.activity.trend;

import app.body.composition.BodyCompositionCalculator;
import app.chart.ChartGestureAdapter;
import app.component.ActivityInjector;
import app.config.ResourceMaps;
import app.trend.history.TrendPresenter;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import io.reactivex.functions.Consumer;
import bus.RxBus;
import logging.Logger;
import app.dataset.TrendDataSet;
import com.trello.rxlifecycle2.android.ActivityEvent;
import binding.BindView;
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;
import model2.PeriodGroup;
import app.event.ProfileChangedEvent;
import color.ColorUtils;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.trend.adapter.TrendModulesAdapter;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.ChartMarkView;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TrendActivity extends BaseActivity<TrendPresenter> {
    public static final String EXTRA_PROFILE = "profile";

    /**
     * Puts the profile in the intent as a parcelable extra; initViews reads its id and target
     * weight straight away, so the extra has to be present.
     */
    public static void start(Context context, ProfileEntity entity) {
        Intent i = new Intent(context, TrendActivity.class);
        i.putExtra(EXTRA_PROFILE, entity);
        context.startActivity(i);
    }


    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.titleText)
    public TextView titleText;
    @BindView(R.id.leftIcon)
    public ImageView leftIcon;
    @BindView(R.id.addIcon)
    public ImageView addIcon;
    @BindView(R.id.extraIcon)
    public ImageView extraIcon;
    @BindView(R.id.editButton)
    public TextView editButton;
    @BindView(R.id.contentLayout)
    public ConstraintLayout contentLayout;
    @BindView(R.id.dayTab)
    public LinearLayout dayTab;
    @BindView(R.id.weekTab)
    public LinearLayout weekTab;
    @BindView(R.id.monthTab)
    public LinearLayout monthTab;
    @BindView(R.id.chart)
    public LineChart chart;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Profile taken from the launching intent; it supplies the user id, the target weight and the
     * weight unit shown on the chart and marker.
     */
    public ProfileEntity profile;
    public String userId;
    public TrendModulesAdapter trendAdapter;
    /**
     * Font loaded once from assets in initViews and shared by both axes and every TrendDataSet
     * built in renderChart.
     */
    public Typeface typeface;
    /**
     * Set after the first full render so the extra top and bottom viewport offsets are added only
     * once rather than growing on each rebuild.
     */
    public boolean viewportInitialized = false;
    /**
     * Bounce decorator around the chart; its adapter below decides when the chart counts as
     * scrolled to either end, and its state listener triggers loading of older pages.
     */
    public HorizontalOverScrollBounceEffectDecorator overScrollDecorator;

    public static final String PERIOD_DAY = "day";
    public static final String PERIOD_WEEK = "week";
    public static final String PERIOD_MONTH = "month";

    @StringDef({PERIOD_DAY, PERIOD_WEEK, PERIOD_MONTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PeriodDef {
    }

    /**
     * Currently shown period; the click handlers, formatDateLabel, the x-axis range rules and
     * showTrends all branch on it.
     */
    public String periodType = PERIOD_DAY;
    /**
     * Last page accepted by showTrends for each period; over-scroll asks for the next one, and
     * showTrends refuses any page at or below it other than page 1.
     */
    public int dayPage = 1;
    public int weekPage = 1;
    public int monthPage = 1;
    public final int pageSize = 10;
    /**
     * Cleared when a page's first group holds fewer than pageSize values, which stops further
     * over-scroll requests for that period.
     */
    public boolean hasMoreDay = true;
    public boolean hasMoreWeek = true;
    public boolean hasMoreMonth = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_trend;
    }

    @Override
    public void initListeners() {
        // Uses userId, so initViews must already have run; this first request asks for page 1 of
        // the default period.
        presenter.loadTrends(userId, periodType, 1, pageSize, true);
        // Reloads page 1 of the current period whenever a profile-changed event is posted, and the
        // subscription is disposed when the activity is destroyed.
        RxBus.getDefault().toObservable(ProfileChangedEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ProfileChangedEvent>() {
                    @Override
                    public void accept(ProfileChangedEvent profileChangedEvent) throws Exception {
                        presenter.loadTrends(userId, periodType, 1, pageSize, false);
                    }
                });
    }


    @Override
    public void initViews() {
        cancelable = false;

        // initListeners, initData and the chart code all use profile, userId and
        // mProfileTargetWeight, so they are read here first.
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        typeface = Typeface.createFromAsset(getAssets(), "html/font/Dosis-Medium.ttf");
        userId = profile.getId();
        // Cached as a double; zero is treated as "no target" by configureYAxis and renderChart.
        mProfileTargetWeight = profile.getTargetWeight();
    }

    @Override
    public void initData() {
        // Uses trendAdapter and overScrollDecorator, which are created in initFromBundle, so that
        // must run before this.
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(editButton, this::onEditClick);
        ViewClickUtils.setClickListener(dayTab, this::onDayClick);
        ViewClickUtils.setClickListener(weekTab, this::onWeekClick);
        ViewClickUtils.setClickListener(monthTab, this::onMonthClick);

        trendAdapter.setOnModuleSelectListener(this::onModuleChanged);
        chart.setOnChartGestureListener(new ChartGestureAdapter() {
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.log("mOverScrollDecorator.getCurrentState(%s)", overScrollDecorator.getCurrentState());
                Highlight highlight = chart.getHighlightByTouchPoint(me.getX(), me.getY());
                Logger.log("highlight %s", highlight);
                if (highlight != null) {
                    BaseEntry entryForHighlight = chart.getData().getEntryForHighlight(highlight);
                    if (entryForHighlight == null) {
                        return;
                    }
                    // Every entry is built in renderChart with its PeriodValue as the entry data,
                    // so the cast gets the date range of the tapped point.
                    PeriodGroup.PeriodValue periodValue = (PeriodGroup.PeriodValue) entryForHighlight.getData();
                    profile.setId(userId);
                    TrendHistoryActivity.start(context, profile, periodValue.getStart(), periodValue.getEnd());
                }
            }
        });
        overScrollDecorator.setOverScrollStateListener(this::onOverScrollStateChanged);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleText.setText(R.string.trend_title);
        editButton.setText(R.string.history_btn_title);
        editButton.setVisibility(View.VISIBLE);
        // periodType still holds PERIOD_DAY here, so the day tab starts out selected.
        updateTabSelection();


        trendAdapter = new TrendModulesAdapter(context);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(trendAdapter);


        initChart();

        // Treats the chart as a scrollable view so the bounce effect appears only once the chart's
        // own drag has reached a limit; the three numbers after the adapter are tuning values for
        // that effect.
        overScrollDecorator = new HorizontalOverScrollBounceEffectDecorator(new IOverScrollDecoratorAdapter() {

            @Override
            public boolean isInAbsoluteEnd() {
                ViewPortHandler viewPortHandler = chart.getViewPortHandler();
                // The chart is at its right end once transX falls to or below minus the overflow
                // width (chartWidth × (scaleX − 1)) minus the same 28 dp drag offset set in
                // initChart; for a 1000 px chart at scaleX 2 with 28 dp = 84 px, that is at transX
                // ≤ −1084.
                float delta = -(viewPortHandler.getChartWidth() * (viewPortHandler.getScaleX() - 1) + DensityUtils.dpToPx(28));
                return delta >= viewPortHandler.getTransX();
            }

            @Override
            public boolean isInAbsoluteStart() {
                ViewPortHandler viewPortHandler = chart.getViewPortHandler();
                // The left end is reached once the chart has been dragged to at least the 28 dp
                // offset allowed by setDragOffsetX.
                return viewPortHandler.getTransX() >= DensityUtils.dpToPx(28);
            }

            @Override
            public View getView() {
                return chart;
            }
        }, 1.5f, 1, -2);


    }

    @Override
    public void injectComponent(ActivityInjector component) {
        component.injectTrendActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(this, 0, contentLayout);
    }


    private void onBackClick(View view) {
        goBack();
    }

    private void onEditClick(View view) {
        TrendHistoryAllActivity.start(context, profile);
    }

    private void onDayClick(View v) {
        // Tapping the tab that is already selected does nothing, so the chart is not reloaded or
        // rebuilt.
        if (v.isSelected()) return;
        periodType = PERIOD_DAY;
        updateTabSelection();
        // If the adapter already holds data for this period, the cached groups are shown again
        // without a network request; otherwise the request uses the page number stored for that
        // period.
        if (!trendAdapter.hasData(periodType)) {
            presenter.loadTrends(userId, periodType, dayPage, pageSize, true);
        } else {
            trendAdapter.setPeriod(periodType);
            trendAdapter.notifyDataSetChanged();
            // append is false, so the chart is rebuilt from scratch for the selected module of the
            // cached period.
            renderChart(getPeriodList(trendAdapter, trendAdapter.getCurrentList()), false, trendAdapter.getSelectedName());
        }
    }

    private void onWeekClick(View v) {
        if (v.isSelected()) return;
        periodType = PERIOD_WEEK;
        updateTabSelection();
        if (!trendAdapter.hasData(periodType)) {
            presenter.loadTrends(userId, periodType, weekPage, pageSize, true);
        } else {
            trendAdapter.setPeriod(periodType);
            trendAdapter.notifyDataSetChanged();
            renderChart(getPeriodList(trendAdapter, trendAdapter.getCurrentList()), false, trendAdapter.getSelectedName());
        }
    }

    private void onMonthClick(View v) {
        if (v.isSelected()) return;
        periodType = PERIOD_MONTH;
        updateTabSelection();
        if (!trendAdapter.hasData(periodType)) {
            presenter.loadTrends(userId, periodType, monthPage, pageSize, true);
        } else {
            trendAdapter.setPeriod(periodType);
            trendAdapter.notifyDataSetChanged();
            renderChart(getPeriodList(trendAdapter, trendAdapter.getCurrentList()), false, trendAdapter.getSelectedName());
        }
    }

    /**
     * Keeps exactly one tab selected, matching periodType; the click handlers' isSelected guard
     * depends on this state.
     */
    private void updateTabSelection() {
        switch (periodType) {
            case PERIOD_DAY:
                dayTab.setSelected(true);
                weekTab.setSelected(false);
                monthTab.setSelected(false);
                break;
            case PERIOD_WEEK:
                dayTab.setSelected(false);
                weekTab.setSelected(true);
                monthTab.setSelected(false);
                break;
            case PERIOD_MONTH:
                dayTab.setSelected(false);
                weekTab.setSelected(false);
                monthTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    private List<PeriodGroup.PeriodValue> getPeriodList(TrendModulesAdapter trendAdapter, List<PeriodGroup> periodGroups) {
        // Returns the value list of the group at the adapter's selected module position, the same
        // index the module strip highlights.
        return periodGroups.get(trendAdapter.getSelectedPosition()).getValue();
    }

    /**
     * Builds the x-axis label for one point: the day, a start~end range for weeks, or the month.
     */
    private String formatDateLabel(PeriodGroup.PeriodValue periodValue) {
        Date start = DateUtils.parseDate(periodValue.getStart(), new SimpleDateFormat("yyyy-MM-dd"));
        Date end = DateUtils.parseDate(periodValue.getEnd(), new SimpleDateFormat("yyyy-MM-dd"));
        final String leapYear = periodValue.getLeapYear();
        // With no leap-year marker, formats without a year; otherwise includes the year, and for
        // weeks only on the side named by the marker ("start" or "end"), so a range crossing into
        // a new year shows the year there.
        if (TextUtils.isEmpty(leapYear)) {
            switch (periodType) {
                case PERIOD_DAY:
                    return DateUtils.formatDate(start, new SimpleDateFormat(getString(R.string.history_month_day_format)));
                case PERIOD_WEEK:
                    return DateUtils.formatDate(start, new SimpleDateFormat(getString(R.string.history_month_day_format))) + "~" +
                            DateUtils.formatDate(end, new SimpleDateFormat(getString(R.string.history_month_day_format)));
                case PERIOD_MONTH:
                    return DateUtils.formatDate(start, new SimpleDateFormat(getString(R.string.history_month_format), Locale.getDefault()));
                default:
                    break;
            }
        } else {
            switch (periodType) {
                case PERIOD_DAY:
                    return DateUtils.formatDate(start, new SimpleDateFormat(getString(R.string.history_year_month_day_format)));
                case PERIOD_WEEK:
                    return DateUtils.formatDate(start, new SimpleDateFormat(leapYear.equals("start") ? getString(R.string.history_year_month_day_format) : getString(R.string.history_month_day_format))) +
                            "~" +
                            DateUtils.formatDate(end, new SimpleDateFormat(leapYear.equals("end") ? getString(R.string.history_year_month_day_format) : getString(R.string.history_month_day_format)));
                case PERIOD_MONTH:
                    return DateUtils.formatDate(start, new SimpleDateFormat(getString(R.string.history_year_month_format)));
                default:
                    break;
            }
        }

        // Reached only when periodType matches none of the three periods.
        return "";
    }

    /**
     * Places list element i at x = −i, so the first element sits at x 0 and later ones extend to
     * the left; append mode adds an older page further left of the existing entries.
     */
    private void renderChart(List<PeriodGroup.PeriodValue> list, boolean append, String type) {
        XAxis xAxis = chart.getXAxis();
        YAxis axisLeft = chart.getAxisLeft();
        if (!append) {
            // An empty first page clears the chart, shows the no-data text and hides the
            // target-weight marker, and nothing else is configured.
            if (list == null || list.isEmpty()) {
                chart.setNoDataText(getString(R.string.no_data));
                chart.clear();
                markerLayout.setVisibility(View.INVISIBLE);
                return;
            }
            // The axis runs from −size to 1, leaving one empty slot on each side; for 5 values the
            // points fill −4..0 on an axis of −5..1.
            xAxis.setAxisMinimum(-list.size());
            xAxis.setAxisMaximum(1);

            if (periodType.equals(PERIOD_WEEK)) {
                // Short lists get a larger maximum so the few points are not stretched across the
                // fixed visible window; day or month with 2 values gives maximum 5 − 2 = 3 (axis
                // −2..3), and a week with 1 value gives −1..2.
                if (list.size() <= 1) {
                    xAxis.setAxisMaximum(2);
                }
            } else {
                if (list.size() <= 3) {
                    xAxis.setAxisMaximum(5 - list.size());
                }
            }

            List<Entry> entries = new ArrayList<>();


            for (int i = 0; i < list.size(); i++) {
                if (ResourceMaps.METRIC_UNITS.get(type).equals("kg")) {
                    entries.add(new Entry(-i, list.get(i).getValue(), list.get(i)));
                } else
                    entries.add(new Entry(-i, list.get(i).getValue(), list.get(i)));
            }
            // The chart library needs entries in ascending x order, and the loop produced them
            // descending (0, −1, −2…).
            Collections.sort(entries, new EntryXComparator());


            // create a dataset and give it a type
            TrendDataSet set1 = new TrendDataSet(entries, context, typeface, type, profile.getWeightUnit());

            LineData data = new LineData(set1);
            chart.setData(data);
            // Setting the minimum and maximum visible range to the same value fixes the window at
            // 4 x-units for weeks and 6 for the other periods, so the rest of the data is reached
            // by dragging.
            chart.setVisibleXRangeMaximum(periodType.equals(PERIOD_WEEK) ? 4 : 6);
            chart.setVisibleXRangeMinimum(periodType.equals(PERIOD_WEEK) ? 4 : 6);

            if (!viewportInitialized) {
                // Adds 40 dp above and 20 dp below the current offsets, which leaves room for the
                // marker view and the x-axis labels.
                chart.setViewPortOffsets(0, chart.getViewPortHandler().offsetTop() + DensityUtils.dpToPx(40), 0, chart.getViewPortHandler().offsetBottom() + DensityUtils.dpToPx(20));
                viewportInitialized = true;
            }
            ChartMarkView markView = (ChartMarkView) chart.getMarker();
            markView.setType(type);
            markView.setTargetUnit(profile.getWeightUnit());


            // The y-range depends on the data extremes of the new LineData and, for weight, on the
            // target weight.
            configureYAxis(axisLeft, type.equals("weight"), data.getYMin(), data.getYMax());

            // Highlights x 0 in the first dataset without firing selection listeners, so the
            // marker opens on the first list element.
            chart.highlightValue(0, 0, false);
            chart.notifyDataSetChanged();
            // Moves the view to x = size, past the axis maximum, so the view scrolls toward the
            // right end where x 0 sits.
            chart.moveViewToX(list.size());
        } else {
            // An empty older page leaves the current chart unchanged.
            if (list == null || list.isEmpty()) return;
            TrendDataSet dataSet = ((TrendDataSet) chart.getLineData().getDataSetByIndex(0));
            List<Entry> entries1 = dataSet.getValues();
            int originListSize = entries1.size();
            List<Entry> entries = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                if (ResourceMaps.METRIC_UNITS.get(type).equals("kg")) {
                    // New points continue left from the existing ones; with 10 points already
                    // drawn (x −9..0), a second page of 10 gets x −10..−19.
                    entries.add(new Entry(-i - originListSize, list.get(i).getValue(), list.get(i)));
                } else {
                    entries.add(new Entry(-i - originListSize, list.get(i).getValue(), list.get(i)));
                }
            }

            Collections.sort(entries, new EntryXComparator());
            // All new x values are below the existing ones, so inserting the sorted batch at index
            // 0 keeps the entry list in ascending x order, which formatXAxisLabel relies on.
            entries1.addAll(0, entries);

            // The axis bounds are recomputed from the merged size using the same short-list rules
            // as a full rebuild.
            xAxis.setAxisMinimum(-entries1.size());
            if (periodType.equals(PERIOD_WEEK)) {
                if (entries1.size() <= 1) {
                    xAxis.setAxisMaximum(2);
                } else {
                    xAxis.setAxisMaximum(1);
                }
            } else {
                if (entries1.size() <= 3) {
                    xAxis.setAxisMaximum(5 - entries1.size());
                } else {
                    xAxis.setAxisMaximum(1);
                }
            }
            // A new dataset and LineData are built around the merged entry list instead of
            // appending to the old dataset in place.
            TrendDataSet set1 = new TrendDataSet(entries1, context, typeface, type, profile.getWeightUnit());
            LineData data = new LineData(set1);
            chart.setData(data);

            ChartMarkView markView = (ChartMarkView) chart.getMarker();
            markView.setType(type);
            markView.setTargetUnit(profile.getWeightUnit());


            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            configureYAxis(axisLeft, type.equals("weight"), data.getYMin(), data.getYMax());

            chart.setVisibleXRangeMaximum(periodType.equals(PERIOD_WEEK) ? 4 : 6);
            chart.setVisibleXRangeMinimum(periodType.equals(PERIOD_WEEK) ? 4 : 6);
            chart.invalidate();

        }
        // For weight with a target set, the marker is positioned in a posted runnable, after the
        // chart has its new data and axis range; for any other metric the marker is hidden.
        if (type.equals("weight")) {
            if (mProfileTargetWeight != 0) {
                chart.post(this::updateWeightMarker);
            }
        } else {
            markerLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Target weight from the profile; zero disables both the y-axis widening and the target
     * marker.
     */
    public double mProfileTargetWeight = 0;

    private void configureYAxis(YAxis yAxis, boolean isWeightType, float dataMin, float dataMax) {
        // Widens the weight axis so the target line stays on screen; with target 60, data min 65
        // and max 70, the minimum is mirrored to 55, the maximum stays 70, dif = 8, and the axis
        // runs 47..78.
        if (isWeightType && mProfileTargetWeight != 0) {
            Logger.log("mProfileTargetWeight %s, minY %s", mProfileTargetWeight, dataMin);
            if (mProfileTargetWeight < dataMin) {
                // mirror the data minimum around the target weight
                dataMin = (float) mProfileTargetWeight - (dataMin - (float) mProfileTargetWeight);
            }
            // When the target sits within 2 of the data maximum or above it, the maximum becomes
            // target + 1; with target 60 and max 61.5, it becomes 61.
            if (mProfileTargetWeight + 2 >= dataMax) {
                dataMax = (float) (mProfileTargetWeight + 1);
            }
        }
        // Padding grows with the magnitude of the maximum: 10% of it plus 1, applied to both ends.
        float dif = Math.abs(dataMax) * 0.1f + 1;
        yAxis.setAxisMinimum(dataMin - dif);
        yAxis.setAxisMaximum(dataMax + dif);
    }

    /**
     * Called when a different module is chosen; rebuilds the chart for that module's values and
     * scrolls the strip to show it.
     */
    public final void onModuleChanged(List<PeriodGroup.PeriodValue> periodValues, int position) {
        renderChart(periodValues, false, trendAdapter.getSelectedName());
        recyclerView.smoothScrollToPosition(position);
    }

    public final void onOverScrollStateChanged(IOverScrollDecor overScrollState, int type, int state) {
        // load older data once the chart is over-scrolled past its start
        if (state == 3) {
            if (type == 1) {
                switch (periodType) {
                    case PERIOD_DAY:
                        if (hasMoreDay) {
                            presenter.loadTrends(userId, periodType, dayPage + 1, pageSize, true);
                        }
                        break;
                    case PERIOD_WEEK:
                        if (hasMoreWeek) {
                            presenter.loadTrends(userId, periodType, weekPage + 1, pageSize, true);
                        }
                        break;
                    case PERIOD_MONTH:
                        if (hasMoreMonth) {
                            presenter.loadTrends(userId, periodType, monthPage + 1, pageSize, true);
                        }
                        break;
                }
            }
        }
    }

    public void showNoData() {
        // Only changes the text the chart shows when it has no data; the chart contents are not
        // cleared here.
        chart.setNoDataText(getString(R.string.body_comp_no_data));
    }

    public void showTrends(@PeriodDef String p, int page, List<PeriodGroup> list) {
        // Sets the loading text first, so an empty result leaves the chart showing loading.
        chart.setNoDataText(getString(R.string.loading));
        if (list.isEmpty()) return;
        // Drops results for a period the user has since left, so a late response cannot draw day
        // data under the week tab.
        if (!p.equals(periodType)) return;

        switch (p) {
            case PERIOD_DAY:
                // Page 1 is always accepted and resets that period's counter; any other page must
                // be newer than the last one, so a duplicated or stale response is ignored.
                if (page != 1 && page <= dayPage) return;
                dayPage = page;
                // Only the first group's size is checked; for example 7 values with pageSize 10
                // marks the day period as finished.
                hasMoreDay = list.get(0).getValue().size() >= pageSize;
                if (recyclerView.getAdapter() != trendAdapter)
                    recyclerView.setAdapter(trendAdapter);
                trendAdapter.updateData(list, page, p);
                trendAdapter.notifyDataSetChanged();
                // Page 1 rebuilds the chart, while later pages are appended to its left.
                renderChart(getPeriodList(trendAdapter, list), page != 1, trendAdapter.getSelectedName());
                break;
            case PERIOD_WEEK:
                if (page != 1 && page <= weekPage) return;
                weekPage = page;
                hasMoreWeek = list.get(0).getValue().size() >= pageSize;
                trendAdapter.updateData(list, page, p);
                trendAdapter.notifyDataSetChanged();
                renderChart(getPeriodList(trendAdapter, list), page != 1, trendAdapter.getSelectedName());
                break;
            case PERIOD_MONTH:
                if (page != 1 && page <= monthPage) return;
                monthPage = page;
                hasMoreMonth = list.get(0).getValue().size() >= pageSize;
                trendAdapter.updateData(list, page, p);
                trendAdapter.notifyDataSetChanged();
                renderChart(getPeriodList(trendAdapter, list), page != 1, trendAdapter.getSelectedName());
                break;
        }

    }

    public final void updateWeightMarker() {
        // Converts the point (x 0, target weight) to screen pixels with the left-axis transformer;
        // only the y pixel is used.
        float[] pts = new float[]{0, (float) (mProfileTargetWeight)};
        Transformer transformer = chart.getTransformer(YAxis.AxisDependency.LEFT);
        transformer.pointValuesToPixel(pts);
        Logger.log("pts[0] %s, pts[1] %s", pts[0], pts[1]);
        // A negative y means the target is above the top of the chart's drawing area, so the
        // marker is hidden instead of placed off screen.
        if (pts[1] < 0) {
            markerLayout.setVisibility(View.INVISIBLE);
            return;
        }
        markerLayout.setVisibility(View.VISIBLE);
        markerLayout.setY(pts[1]);
        // The target is stored in kg and is formatted in the profile's weight unit.
        weightText.setText(BodyCompositionCalculator.formatWeightWithSuffix(profile.getTargetWeight(), "kg", profile.getWeightUnit(), ""));
    }

    @BindView(R.id.weightText)
    public WeightNumberTextView weightText;
    @BindView(R.id.markerLayout)
    public FrameLayout markerLayout;

    private void initChart() {
        chart.setUnbindEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // Scaling, pinch zoom and double-tap zoom are all off; the window width comes only from
        // the visible-range settings in renderChart.
        chart.setScaleEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        // Touch distance limit used by getHighlightByTouchPoint in the tap handler; taps farther
        // than this from a point do not open the history screen.
        chart.setMaxHighlightDistance(20);
        // Lets the chart be dragged 28 px past its data; the over-scroll adapter's 28 dp end
        // checks are measured against this.
        chart.setDragOffsetX(28f);

        ChartMarkView markView = new ChartMarkView(context);
        chart.setMarker(markView);
        chart.setNoDataText(getString(R.string.loading));
        chart.setNoDataTextColor(Color.WHITE);

        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(ColorUtils.getColor(context, R.color.divider));
        xAxis.setGridLineWidth(1);
        xAxis.setTextColor(getResources().getColor(R.color.main_white_color_dim));
        xAxis.setTextSize(12f);
        xAxis.setYOffset(15);
        // Granularity 1 puts labels only at whole x values, each of which maps to one entry index
        // in formatXAxisLabel.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter((value, axis) -> formatXAxisLabel(value, axis));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
    }

    /**
     * Maps an axis value back to a list position: index = entryCount − |value| − 1; with 5
     * entries, value 0 gives index 4 (the x 0 entry) and −4 gives index 0.
     */
    public final String formatXAxisLabel(float axisValue, AxisBase axis) {
        // Positive values are the padding slots to the right of x 0 and get no label.
        if (axisValue > 0) {
            return "";
        }
        try {

            TrendDataSet lineDataSet = (TrendDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            int i = (int) (lineDataSet.getValues().size() - Math.abs(axisValue) - 1);
            PeriodGroup.PeriodValue periodValue = (PeriodGroup.PeriodValue) lineDataSet.getValues().get(i).getData();
            return formatDateLabel(periodValue);
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        super.onDestroy();
    }
}
