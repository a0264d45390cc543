/*
 * Shows a user's measurement history as a horizontally scrolling line chart, with day, week and
 * month tabs, paged loading and a marker for the target weight. The presenter's loadTrends results
 * come back through showData, which filters the groups and stores them in TrendModulesAdapter
 * before drawChartData turns the selected group's values into chart entries. Each range keeps its
 * own page number and has-more flag, so switching tabs can redraw cached data instead of fetching
 * again. Dragging past the left edge of the chart triggers onLoadMore, which requests the next
 * page; that page is prepended to the existing entries. Tapping a point opens the history screen
 * for that point's period, and bus events reload or restyle the chart.
 */
package app.community.ui;

import app.trend.history.TrendChartPresenter;

import app.dataset.TrendDataSet;

import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.DateUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.config.ResourceMaps;

import app.component.LoginComponent;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.activity.trend.adapter.TrendModulesAdapter;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.ChartMarkView;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import app.base.BaseFragment;
import app.body.composition.BodyCompositionCalculator;
import app.chart.ChartGestureAdapter;

import bus.RxBus;
import logging.Logger;
import color.ColorUtils;
import binding.BindView;
import model2.PeriodGroup;
import model2.PeriodGroup.PeriodValue;
import app.event.ProfileChangedEvent;
import app.event.ProfileUpdatedEvent;
import app.event.SkinChangedEvent;

import io.reactivex.functions.Consumer;
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TrendChartFragment extends BaseFragment<TrendChartPresenter> {

    public static final String RANGE_DAY   = "day";
    public static final String RANGE_WEEK  = "week";
    public static final String RANGE_MONTH = "month";

    /**
     * Bounce decorator wrapped around the chart in initView; its state listener is onLoadMore, and
     * the tap handler logs its state.
     */
    public HorizontalOverScrollBounceEffectDecorator mOverScrollDecorator;

    /**
     * Restricts range strings to the three constants above; showData's range parameter is checked
     * against it at compile time.
     */
    @StringDef({RANGE_DAY, RANGE_WEEK, RANGE_MONTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrendRange {}

    @BindView(R.id.statusBar)
    public ConstraintLayout statusBar;
    @BindView(R.id.titleTxt)
    public TextView titleText;
    @BindView(R.id.closeImg)
    public ImageView closeIcon;
    @BindView(R.id.titleImg)
    public ImageView titleImage;
    @BindView(R.id.headerImg)
    public ImageView headerImage;
    @BindView(R.id.moreImg)
    public ImageView titleMoreImage;
    @BindView(R.id.rightImg)
    public ImageView titleRightImage;
    @BindView(R.id.historyLnk)
    public TextView historyLink;
    @BindView(R.id.day_tab)
    public LinearLayout dayTab;
    @BindView(R.id.week_tab)
    public LinearLayout weekTab;
    @BindView(R.id.month_tab)
    public LinearLayout monthTab;
    @BindView(R.id.modulesRecycler)
    public RecyclerView modulesRecycler;
    @BindView(R.id.trendChart)
    public LineChart weightChart;
    @BindView(R.id.trendTargetView)
    public View markerView;
    @BindView(R.id.trendMarker)
    public WeightNumberTextView weightValueText;
    @BindView(R.id.targetMarker)
    public FrameLayout targetMarker;

    /**
     * Set after the first full draw so the extra top and bottom viewport padding is added only
     * once, not again on every redraw.
     */
    public boolean mChartOffsetsSet = false;

    public Typeface mTypeFace;

    /**
     * Current tab; it picks the page counters, the label format, the visible window width and
     * which incoming results showData accepts.
     */
    public String mSelectedRange = RANGE_DAY;

    public TrendModulesAdapter modulesAdapter;

    /**
     * One page counter and has-more flag per range, so each tab pages on its own; a counter only
     * advances when showData receives that page.
     */
    public int mDayPage = 1;
    public int mWeekPage = 1;
    public int mMonthPage = 1;
    public final int mPageSize = 10;
    public boolean mDayHasMore = true;
    public boolean mWeekHasMore = true;
    public boolean mMonthHasMore = true;

    public ProfileEntity mProfile;
    public String mUserId;
    /**
     * A value of 0 is treated as "no target": the target marker stays hidden and setAxisRange does
     * not widen the axis for it.
     */
    public double mProfileTargetWeight = 0d;

    public TrendChartFragment() {
    }

    public static TrendChartFragment newInstance() {
        Bundle args = new Bundle();
        TrendChartFragment fragment = new TrendChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Font used for the axis labels in setupChart and passed to every TrendDataSet built in
        // drawChartData and after a skin change.
        mTypeFace = Typeface.createFromAsset(context.getAssets(), "html/font/Dosis-Medium.ttf");
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(historyLink, v ->
                TrendHistoryAllActivity.start(context, mProfile));

        // Clicking the tab that is already selected does nothing. Otherwise the adapter either
        // fetches this range's stored page (when it holds no data for the range) or switches to
        // its cached data and redraws the chart from scratch.
        ViewClickUtils.setClickListener(dayTab, v -> {
            if (v.isSelected()) {
                return;
            }
            mSelectedRange = RANGE_DAY;
            updateTabSelection();

            if (!modulesAdapter.hasData(mSelectedRange)) {
                presenter.loadTrends(mUserId, mSelectedRange, mDayPage, mPageSize, true);
            } else {
                modulesAdapter.setPeriod(mSelectedRange);
                modulesAdapter.notifyDataSetChanged();
                drawChartData(getPeriodValues(modulesAdapter,
                        modulesAdapter.getCurrentList()), false, modulesAdapter.getSelectedName());
            }
        });

        ViewClickUtils.setClickListener(weekTab, v -> {
            if (v.isSelected()) {
                return;
            }
            mSelectedRange = RANGE_WEEK;
            updateTabSelection();

            if (!modulesAdapter.hasData(mSelectedRange)) {
                presenter.loadTrends(mUserId, mSelectedRange, mWeekPage, mPageSize, true);
            } else {
                modulesAdapter.setPeriod(mSelectedRange);
                modulesAdapter.notifyDataSetChanged();
                drawChartData(getPeriodValues(modulesAdapter,
                        modulesAdapter.getCurrentList()), false, modulesAdapter.getSelectedName());
            }
        });

        ViewClickUtils.setClickListener(monthTab, v -> {
            if (v.isSelected()) {
                return;
            }
            mSelectedRange = RANGE_MONTH;
            updateTabSelection();

            // Same logic as the other two tabs with the branches swapped: cached data is redrawn,
            // and otherwise the stored month page is requested.
            if (modulesAdapter.hasData(mSelectedRange)) {
                modulesAdapter.setPeriod(mSelectedRange);
                modulesAdapter.notifyDataSetChanged();
                drawChartData(getPeriodValues(modulesAdapter,
                        modulesAdapter.getCurrentList()), false, modulesAdapter.getSelectedName());
            } else {
                presenter.loadTrends(mUserId, mSelectedRange, mMonthPage, mPageSize, true);
            }
        });

        // Picking a module card in the recycler redraws the chart with that module's values
        // through onPageLoaded.
        modulesAdapter.setOnModuleSelectListener(this::onPageLoaded);
        weightChart.setOnChartGestureListener(new ChartGestureAdapter() {
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.log("mOverScrollDecorator.getCurrentState(%s)", mOverScrollDecorator.getCurrentState());
                // Taps resolve to the nearest entry within the max highlight distance set in
                // setupChart; a tap with no entry close by yields null and is ignored.
                Highlight highlight = weightChart.getHighlightByTouchPoint(me.getX(), me.getY());
                Logger.log("highlight %s", highlight);
                if (highlight == null) {
                    return;
                }
                BaseEntry baseEntry = weightChart.getData().getEntryForHighlight(highlight);
                if (baseEntry == null) {
                    return;
                }
                // drawChartData stores each PeriodValue as the entry's data object, so the cast
                // recovers the period's start and end dates for the history screen.
                PeriodValue value = (PeriodValue) baseEntry.getData();
                // The profile's id is overwritten with the current user id before the profile is
                // handed to the history activity.
                mProfile.setId(mUserId);
                TrendHistoryActivity.start(context, mProfile, value.getStart(), value.getEnd());
            }
        });

        mOverScrollDecorator.setOverScrollStateListener(this::onLoadMore);
    }

    @Override
    public void initView() {
        titleText.setText(R.string.health_measurement_title);
        closeIcon.setVisibility(View.GONE);
        historyLink.setText(R.string.all_links);
        historyLink.setVisibility(View.VISIBLE);

        // Marks the day tab as selected at startup, because mSelectedRange starts as RANGE_DAY.
        updateTabSelection();

        modulesAdapter = new TrendModulesAdapter(context);
        // Horizontal (orientation 0), non-reversed list of module cards above the chart.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, 0, false);
        modulesRecycler.setLayoutManager(layoutManager);
        modulesRecycler.setAdapter(modulesAdapter);
        setupChart();

        mOverScrollDecorator = new HorizontalOverScrollBounceEffectDecorator(
                new IOverScrollDecoratorAdapter() {
                    @Override
                    public View getView() {
                        return weightChart;
                    }

                    @Override
                    public boolean isInAbsoluteStart() {
                        ViewPortHandler viewPortHandler = weightChart.getViewPortHandler();
                        int extraOffsetLeft = DensityUtils.dpToPx(28);
                        return viewPortHandler.getTransX() >= extraOffsetLeft;
                    }

                    @Override
                    public boolean isInAbsoluteEnd() {
                        ViewPortHandler viewPortHandler = weightChart.getViewPortHandler();
                        // The end is reached when the translation goes past the scrolled content
                        // width plus 28dp. For example, with a 1000 px chart, scaleX 3 and 28dp
                        // equal to 84 px, maxTrans is -(1000*2 + 84) = -2084, so any transX of
                        // -2084 or below counts as the end.
                        int extraWidth = DensityUtils.dpToPx(28);
                        float maxTrans = -(viewPortHandler.getChartWidth() * (viewPortHandler.getScaleX() - 1) + extraWidth);
                        return maxTrans >= viewPortHandler.getTransX();
                    }
                }, 1.5f, 1f, -2f);
    }

    /**
     * Returns the values of the group at the adapter's selected position, so the list passed in
     * must be at least that long.
     */
    public final List<PeriodValue> getPeriodValues(TrendModulesAdapter adapter, List<PeriodGroup> currenctModules) {
        PeriodGroup periodGroup = currenctModules.get(adapter.getSelectedPosition());
        return periodGroup.getValue();
    }

    /**
     * Labels come from the period's yyyy-MM-dd start (and, for weeks, end) date. An empty leapYear
     * gives labels without a year. Otherwise a year is shown: on the single date for day and
     * month, and for a week only on the side named by leapYear ("start" or "end"). An unknown
     * range yields an empty string.
     */
    public final String formatLabel(PeriodValue data) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = DateUtils.parseDate(data.getStart(), inputFormat);
        Date endDate = DateUtils.parseDate(data.getEnd(), inputFormat);
        String leapYear = data.getLeapYear();
        if (TextUtils.isEmpty(leapYear)) {
            switch (mSelectedRange) {
                case RANGE_DAY:
                    SimpleDateFormat outputFormatDay = new SimpleDateFormat(getString(R.string.mm_nd_pattern));
                    return DateUtils.formatDate(startDate, outputFormatDay);
                case RANGE_MONTH:
                    SimpleDateFormat outputFormatMonth = new SimpleDateFormat(getString(R.string.mm_ll_pattern), Locale.getDefault());
                    return DateUtils.formatDate(startDate, outputFormatMonth);
                case RANGE_WEEK:
                    SimpleDateFormat outputFormat = new SimpleDateFormat(getString(R.string.mm_nd_pattern));
                    return DateUtils.formatDate(startDate, outputFormat) + "~" + DateUtils.formatDate(endDate, outputFormat);
            }
        } else {
            switch (mSelectedRange) {
                case RANGE_DAY:
                    SimpleDateFormat outputFormatDay = new SimpleDateFormat(getString(R.string.mm_dd_yyyy_pattern));
                    return DateUtils.formatDate(startDate, outputFormatDay);
                case RANGE_MONTH:
                    SimpleDateFormat outputFormatMonth = new SimpleDateFormat(getString(R.string.mm_ll_yyyy_pattern));
                    return DateUtils.formatDate(startDate, outputFormatMonth);
                case RANGE_WEEK:
                    SimpleDateFormat startFormat = new SimpleDateFormat(leapYear.equals("start") ? getString(R.string.mm_dd_yyyy_pattern) : getString(R.string.mm_nd_pattern));
                    SimpleDateFormat endFormat = new SimpleDateFormat(leapYear.equals("end") ? getString(R.string.mm_dd_yyyy_pattern) : getString(R.string.mm_nd_pattern));
                    return DateUtils.formatDate(startDate, startFormat) + "~" + DateUtils.formatDate(endDate, endFormat);
            }
        }
        return "";
    }

    /**
     * Unscalable, draggable chart with no legend, description, right axis or left-axis labels. Tap
     * highlighting is off because taps are handled by the gesture listener in initListener, and
     * the x labels come from formatAxisLabel.
     */
    public final void setupChart() {
        weightChart.setUnbindEnabled(true);

        weightChart.setTouchEnabled(true);
        weightChart.setDragEnabled(true);
        weightChart.setScaleEnabled(false);
        weightChart.setDoubleTapToZoomEnabled(false);
        weightChart.setPinchZoom(false);
        Description desc = weightChart.getDescription();
        desc.setEnabled(false);
        Legend l = weightChart.getLegend();
        l.setEnabled(false);
        weightChart.setDrawGridBackground(false);
        weightChart.setHighlightPerDragEnabled(false);
        weightChart.setHighlightPerTapEnabled(false);
        // A tap must land within 20 of an entry for getHighlightByTouchPoint to return it.
        weightChart.setMaxHighlightDistance(20);
        weightChart.setDragOffsetX(28);

        ChartMarkView mv = new ChartMarkView(context);
        weightChart.setMarker(mv);

        weightChart.setNoDataText(getString(R.string.tarendata_load_data));
        weightChart.setNoDataTextColor(Color.WHITE);

        XAxis xAxis = weightChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTypeFace);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(ColorUtils.getColor(context, R.color.chart_divider_line));
        xAxis.setGridLineWidth(1f);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setTextSize(12f);
        xAxis.setYOffset(15f);
        // A granularity of 1 keeps one label per entry, matching the integer x positions that
        // drawChartData assigns.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(this::formatAxisLabel);

        YAxis yAxisRight = weightChart.getAxisRight();
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = weightChart.getAxisLeft();
        yAxisLeft.setTypeface(mTypeFace);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawLabels(false);
    }

    /**
     * Maps an x position back to an entry in the ascending x-sorted value list. Positive x values
     * are padding to the right of the newest point and get no label. For example, with 5 entries
     * (x = -4..0), the value -1 gives index 5 - 1 - 1 = 3, which is the entry at x = -1. Positions
     * at or beyond -size, such as the axis minimum, fall outside the list and also return an empty
     * label.
     */
    public final String formatAxisLabel(float value, AxisBase aBase) {
        if (value > 0) {
            return "";
        }
        try {
            TrendDataSet dataSet = (TrendDataSet) weightChart.getLineData().getDataSetByIndex(0);
            int index = (int) (dataSet.getValues().size() - Math.abs(value) - 1);
            Entry entry = dataSet.getValues().get(index);
            return formatLabel((PeriodValue) entry.getData());
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * Redraws from scratch (no append) with the chosen module's values and scrolls the card list
     * to that module.
     */
    public final void onPageLoaded(List<PeriodValue> data, int index) {
        drawChartData(data, false, modulesAdapter.getSelectedName());

        modulesRecycler.smoothScrollToPosition(index);
    }

    /**
     * Only the edge and direction combination 1 and 3 loads more, and only when the current range
     * still reports more pages. The request asks for the stored page + 1; the counter itself
     * advances in showData when the page arrives.
     */
    public final void onLoadMore(IOverScrollDecor state, int edge, int direction) {
        if (direction == 3 && edge == 1) {
            switch (mSelectedRange) {
                case RANGE_DAY:
                    if (mDayHasMore) {
                        presenter.loadTrends(mUserId, mSelectedRange, mDayPage + 1, mPageSize, true);
                    }
                    break;
                case RANGE_WEEK:
                    if (mWeekHasMore) {
                        presenter.loadTrends(mUserId, mSelectedRange, mWeekPage + 1, mPageSize, true);
                    }
                    break;
                case RANGE_MONTH:
                    if (mMonthHasMore) {
                        presenter.loadTrends(mUserId, mSelectedRange, mMonthPage + 1, mPageSize, true);
                    }
                    break;
            }
        }
    }

    /**
     * Converts the point (0, target weight) into pixels with the left-axis transformer and moves
     * the marker to that y position. A negative y means the target lies above the drawn area, so
     * the marker is hidden. drawChartData posts this call so it runs after the new axis range has
     * been applied.
     */
    public final void updateTargetMarker() {
        float[] pt = new float[]{0f, (float) mProfileTargetWeight};
        weightChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pt);
        Logger.log("pts[0] %s, pts[1] %s", pt[0], pt[1]);

        if (pt[1] < 0F) {
            targetMarker.setVisibility(View.INVISIBLE);
            return;
        }
        targetMarker.setVisibility(View.VISIBLE);
        targetMarker.setY(pt[1]);
        // The text shows the profile's stored target weight, formatted from kg into the profile's
        // weight unit.
        weightValueText.setText(BodyCompositionCalculator.formatWeightWithSuffix(mProfile.getTargetWeight(),
                "kg", mProfile.getWeightUnit(), ""));
    }

    public void showLoadingHint() {
        weightChart.setNoDataText(getString(R.string.tarendata_loading_data_hint));
    }

    /**
     * Receives one page of groups for a range. The no-data text goes back to the default, and
     * empty results change nothing. In private mode (report type 1), every group other than weight
     * and BMI is dropped. Results for a range that is no longer selected are discarded. A full
     * page (the first group has at least mPageSize values) keeps has-more true. Page 1 redraws the
     * chart, and later pages are appended to it.
     */
    public void showData(@TrendRange String range, int page, List<PeriodGroup> data) {
        weightChart.setNoDataText(getString(R.string.tarendata_load_data));
        if (data.isEmpty()) {
            return;
        }
        boolean isPrivateMode = UserHelper.getUserReportType() == 1;
        Iterator<PeriodGroup> iterator = data.iterator();
        while (iterator.hasNext()) {
            PeriodGroup periodGroup = iterator.next();
            if (!periodGroup.getType().equals("weight") && !periodGroup.getType().equals("bmi") && isPrivateMode) {
                iterator.remove();
            }
        }

        if (data.isEmpty()) {
            return;
        }

        if (!range.equals(mSelectedRange)) {
            return;
        }

        switch (range) {
            case RANGE_DAY:
                mDayPage = page;
                mDayHasMore = data.get(0).getValue().size() >= mPageSize;
                // Reattaches the adapter for the day range if the recycler currently holds a
                // different one.
                if (modulesRecycler.getAdapter() != modulesAdapter) {
                    modulesRecycler.setAdapter(modulesAdapter);
                }
                modulesAdapter.updateData(data, page, range);
                modulesAdapter.notifyDataSetChanged();

                drawChartData(getPeriodValues(modulesAdapter, data), page != 1, modulesAdapter.getSelectedName());
                break;
            case RANGE_WEEK:
                mWeekPage = page;
                mWeekHasMore = data.get(0).getValue().size() >= mPageSize;
                modulesAdapter.updateData(data, page, range);
                modulesAdapter.notifyDataSetChanged();
                drawChartData(getPeriodValues(modulesAdapter, data), page != 1, modulesAdapter.getSelectedName());
                break;
            case RANGE_MONTH:
                mMonthPage = page;
                mMonthHasMore = data.get(0).getValue().size() >= mPageSize;
                modulesAdapter.updateData(data, page, range);
                modulesAdapter.notifyDataSetChanged();
                drawChartData(getPeriodValues(modulesAdapter, data), page != 1, modulesAdapter.getSelectedName());
                break;
        }
    }

    /**
     * Switches to a new profile. The pages reset to 1, the adapter's cached module data is cleared
     * and page 1 of the current range is requested. The adapter may be null when this runs before
     * initView has created it.
     */
    public void setProfile(ProfileEntity profile) {
        mProfile = profile;
        mUserId = profile.getId();
        mProfileTargetWeight = mProfile.getTargetWeight();
        mDayPage = 1;
        mWeekPage = 1;
        mMonthPage = 1;

        if (modulesAdapter != null) {
            modulesAdapter.getModuleData().clear();
            modulesAdapter.notifyDataSetChanged();
        }
        presenter.loadTrends(mUserId, mSelectedRange, 1, mPageSize, true);
    }

    public final void updateTabSelection() {
        switch (mSelectedRange) {
            case RANGE_DAY:
                dayTab.setSelected(true);
                weekTab.setSelected(false);
                monthTab.setSelected(false);
                break;
            case RANGE_WEEK:
                dayTab.setSelected(false);
                weekTab.setSelected(true);
                monthTab.setSelected(false);
                break;
            case RANGE_MONTH:
                dayTab.setSelected(false);
                weekTab.setSelected(false);
                monthTab.setSelected(true);
                break;
        }
    }

    /**
     * Builds the chart from PeriodValues whose index 0 is the newest. With append false, entry i
     * goes at x = -i, so the newest sits at 0 and older ones extend left. With append true, the
     * new values are placed left of the existing count and added to the front of the data set's
     * list, which keeps the ascending x order that formatAxisLabel relies on.
     */
    public final void drawChartData(List<PeriodGroup.PeriodValue> data, boolean append, String type) {
        XAxis xAxis = weightChart.getXAxis();
        YAxis yAxisLeft = weightChart.getAxisLeft();

        if (!append) {
            // A fresh draw with no values clears the chart, shows the "no content" text and hides
            // the target marker.
            if (data == null || data.isEmpty()) {
                weightChart.setNoDataText(getString(R.string.tarendata_no_content));
                weightChart.clear();
                targetMarker.setVisibility(View.INVISIBLE);
                return;
            }
            // The axis runs from -size to 1. For example, 5 values sit at x = -4..0 on an axis
            // from -5 to 1. When there are few points, the maximum is pushed right: a week with a
            // single value gets 2, and other ranges with 3 or fewer values get 5 - size (2 values
            // → 3). This leaves empty space to the right.
            xAxis.setAxisMinimum(-data.size());
            xAxis.setAxisMaximum(1);
            if (mSelectedRange.equals(RANGE_WEEK)) {
                if (data.size() <= 1) {
                    xAxis.setAxisMaximum(2f);
                }
            } else {
                if (data.size() <= 3) {
                    xAxis.setAxisMaximum(5 - data.size());
                }
            }

            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // The unit lookup must have an entry for the type, otherwise equals is called on
                // null. Both branches build the same entry.
                if (ResourceMaps.METRIC_UNITS.get(type).equals("kg")) {
                    entries.add(new Entry(-i, data.get(i).getValue(), data.get(i)));
                } else {
                    entries.add(new Entry(-i, data.get(i).getValue(), data.get(i)));
                }
            }
            Collections.sort(entries, new EntryXComparator());

            TrendDataSet set = new TrendDataSet(entries, context, mTypeFace, type, mProfile.getWeightUnit());

            LineData lineData = new LineData(set);
            weightChart.setData(lineData);
            // Setting the minimum and maximum to the same value fixes the window at exactly 4 x
            // units for weeks and 6 for the other ranges. The chart therefore pans instead of
            // zooming, which gives the isInAbsoluteEnd translation math its meaning.
            weightChart.setVisibleXRangeMaximum(mSelectedRange.equals(RANGE_WEEK)?4f:6f);
            weightChart.setVisibleXRangeMinimum(mSelectedRange.equals(RANGE_WEEK)?4f:6f);
            if (!mChartOffsetsSet) {
                // Adds 40dp at the top and 20dp at the bottom to the offsets the chart computed,
                // once per fragment.
                weightChart.setViewPortOffsets(0, weightChart.getViewPortHandler().offsetTop()+DensityUtils.dpToPx(40),
                        0, weightChart.getViewPortHandler().offsetBottom()+DensityUtils.dpToPx(20));
                mChartOffsetsSet = true;
            }

            ChartMarkView mv = (ChartMarkView) weightChart.getMarker();
            mv.setType(type);
            mv.setTargetUnit(mProfile.getWeightUnit());
            // Only the weight type lets the target weight widen the y range.
            setAxisRange(yAxisLeft, type.equals("weight"), lineData.getYMin(), lineData.getYMax());

            // Highlights x 0 of the first data set without firing listeners, so the marker view
            // starts on the first drawn point.
            weightChart.highlightValue(0, 0, false);
            weightChart.notifyDataSetChanged();
            // Moving to x = size, which is past the newest point, scrolls the window to its right
            // end, so the latest values are in view after a fresh draw.
            weightChart.moveViewToX(data.size());
        } else {
            if (data == null || data.isEmpty()) {
                return;
            }

            // Appending assumes a chart already holding a TrendDataSet at index 0. The existing
            // count offsets the new x positions. For example, 10 existing entries and 3 new ones
            // give x = -10, -11, -12.
            TrendDataSet lineDataSet = (TrendDataSet) weightChart.getLineData().getDataSetByIndex(0);
            List<Entry> dataList = lineDataSet.getValues();
            int count = dataList.size();
            List<Entry> entries = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (ResourceMaps.METRIC_UNITS.get(type).equals("kg")) {
                    entries.add(new Entry(-i - count, data.get(i).getValue(), data.get(i)));
                } else {
                    entries.add(new Entry(-i - count, data.get(i).getValue(), data.get(i)));
                }
            }
            Collections.sort(entries, new EntryXComparator());
            // The sorted block goes in front of the existing entries, so the whole list stays in
            // ascending x order.
            dataList.addAll(0, entries);
            xAxis.setAxisMinimum(-dataList.size());
            if (mSelectedRange.equals(RANGE_WEEK)) {
                if (dataList.size() <= 1) {
                    xAxis.setAxisMaximum(2f);
                } else {
                    xAxis.setAxisMaximum(1f);
                }
            } else {
                if (dataList.size() <= 3) {
                    xAxis.setAxisMaximum(5 - dataList.size());
                } else {
                    xAxis.setAxisMaximum(1f);
                }
            }

            // The data set is rebuilt around the grown list so the styling is applied to every
            // entry, new and old.
            TrendDataSet set = new TrendDataSet(dataList, context, mTypeFace, type, mProfile.getWeightUnit());

            LineData lineData = new LineData(set);
            weightChart.setData(lineData);

            ChartMarkView mv = (ChartMarkView) weightChart.getMarker();
            mv.setType(type);
            mv.setTargetUnit(mProfile.getWeightUnit());

            weightChart.getLineData().notifyDataChanged();
            weightChart.notifyDataSetChanged();
            setAxisRange(yAxisLeft, type.equals("weight"), lineData.getYMin(), lineData.getYMax());

            weightChart.setVisibleXRangeMaximum(mSelectedRange.equals(RANGE_WEEK)?4f:6f);
            weightChart.setVisibleXRangeMinimum(mSelectedRange.equals(RANGE_WEEK)?4f:6f);

            weightChart.invalidate();
        }
        // Posted to the chart's queue so the marker position is computed against the updated
        // transformer. Other metric types hide the marker.
        if (type.equals("weight")) {
            if (mProfileTargetWeight != 0d) {
                weightChart.post(this::updateTargetMarker);
            }
        } else {
            targetMarker.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sets the y range with padding. When the target applies and lies below the data minimum, the
     * minimum is mirrored around the target. If target + 2 reaches the maximum, the maximum
     * becomes target + 1. The padding is 10% of |maxY| plus 1. For example, data 70..72 with a
     * target of 65 gives minY 60 and maxY 72, offset 8.2, so the axis runs from 51.8 to 80.2.
     */
    public final void setAxisRange(YAxis yAxis, boolean includeTarget, float minY, float maxY) {
        if (includeTarget && mProfileTargetWeight != 0d) {
            Logger.log("mProfileTargetWeight %s, minY %s", mProfileTargetWeight, minY);
            if (mProfileTargetWeight < minY) {
                float target = (float) mProfileTargetWeight;
                minY = target - (minY - target);
            }
            if (mProfileTargetWeight + 2 >= maxY) {
                maxY = (float) (mProfileTargetWeight + 1);
            }
        }

        float offset = (Math.abs(maxY) * 0.1f) + 1;
        yAxis.setAxisMinimum(minY - offset);
        yAxis.setAxisMaximum(maxY + offset);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trend_chart;
    }

    @Override
    public void setupComponent(LoginComponent loginComponent) {
        loginComponent.inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initAfterViews() {
        // Loads the profile first; setProfile then triggers the first trend request.
        presenter.loadProfile();

        // All three subscriptions end when the view is destroyed, so none of them touches views
        // that are gone. A profile change or update reloads page 1 of the current range.
        RxBus.getDefault().toObservable(ProfileChangedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ProfileChangedEvent>() {
                    @Override
                    public void accept(ProfileChangedEvent profileEntityBooleanPair) throws Exception {
                        presenter.loadTrends(mUserId, mSelectedRange, 1, mPageSize, false);
                    }
                });
        RxBus.getDefault().toObservable(ProfileUpdatedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ProfileUpdatedEvent>() {
                    @Override
                    public void accept(ProfileUpdatedEvent profileEntityBooleanPair) throws Exception {
                        presenter.loadTrends(mUserId, mSelectedRange, 1, mPageSize, false);
                    }
                });

        RxBus.getDefault().toObservable(SkinChangedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<SkinChangedEvent>() {
                    @Override
                    public void accept(SkinChangedEvent skinChangedEvent) throws Exception {
                        // The divider color and the data set are rebuilt from the same entries and
                        // type, so the new skin's resources are picked up without fetching again.
                        weightChart.getXAxis().setGridColor(ColorUtils.getColor(context, R.color.chart_divider_line));
                        LineData lineDatas = weightChart.getLineData();
                        Logger.log("switch skin  lineChart is " + lineDatas);
                        TrendDataSet lineDataSet = lineDatas != null ? (TrendDataSet) weightChart.getLineData().getDataSetByIndex(0) : null;
                        if (lineDataSet != null) {
                            List<Entry> values = lineDataSet.getValues();
                            TrendDataSet set = new TrendDataSet(values, context, mTypeFace, lineDataSet.getType(), mProfile.getWeightUnit());
                            LineData lineData = new LineData(set);
                            weightChart.setData(lineData);
                        }
                        weightChart.notifyDataSetChanged();
                        weightChart.invalidate();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Requests a MoveViewJob with null arguments before the view teardown that follows.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        super.onDestroyView();
    }

    @Override
    public void onProgressDismissed() {
        // Once the progress dialog closes, applies status bar padding to the title bar container.
        StatusBarUtils.applyStatusBarPadding(activity, 0, statusBar);
    }
}
