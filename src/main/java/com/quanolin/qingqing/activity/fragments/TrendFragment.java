/*
 * Displays a user's trend records as a horizontally draggable line chart with day, week and month
 * tabs, a horizontal list of modules, and an overlay line marking the target weight. setProfile
 * resets paging and asks the presenter for page 1. onTrendDataLoaded filters the returned modules,
 * updates the per-tab page and has-more state, fills the adapter and hands the selected module's
 * items to updateChartData. Dragging past the chart's left edge reaches onLoadMore, which requests
 * the next page; that page comes back through the same path and is prepended at more negative x
 * positions. timeRange, the page counters, the has-more flags and viewPortOffsetsSet are shared by
 * all of these paths, and profile must be set before any chart data is built, because that code
 * reads the weight unit from it.
 */
package com.quanolin.qingqing.activity.fragments;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.trend.TrendHistoryActivity;
import com.quanolin.qingqing.activity.trend.TrendHistoryAllActivity;
import com.quanolin.qingqing.activity.trend.adapter.TrendModulesAdapter;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.ChartMarkView;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import logging.Logger;

import config.UnitConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import chart.TrendDataSet;

import utils.BabyUtils;
import utils.ClickBinder;
import utils.DateUtils;
import app.util.DensityUtils;
import utils.StatusBarHelper;

import model.TrendData;

import overscroll.OverScrollDecorator;
import overscroll.OverScrollEvent;
import overscrolladapter.OverScrollCallback;

import presenter.TrendPresenter;

import base.BaseFragment;

import injection.FragmentComponent;

import skin.ContextColors;

import format.WeightFormatter;

import bus.RxBus;

import events.ProfileUpdateEvent;
import events.SkinChangedEvent;
import events.WeightRecordEvent;

import functions.RxConsumer;

import lifecycle.LifecycleEvent;

import gesture.ChartGestureAdapter;

public class TrendFragment extends BaseFragment<TrendPresenter> {

    /**
     * Tab keys: passed to the presenter and the adapter, stored in timeRange, and matched by every
     * switch here, so a new tab needs a case in each of them.
     */
    public static final String DAY_KEY = "day";
    public static final String WEEK_KEY = "week";
    public static final String MONTH_KEY = "month";
    @Retention(RetentionPolicy.SOURCE)
    public @interface TrendTabType {
    }

    public Typeface typeface;
    public OverScrollDecorator overScrollDecorator;
    public TrendModulesAdapter modulesAdapter;
    public ProfileEntity profile;
    public String userId;
    /**
     * Guards the one-time viewport offset setup in updateChartData; onDestroyView clears it so a
     * recreated view gets its margins applied again.
     */
    public boolean viewPortOffsetsSet = false;
    public String timeRange = DAY_KEY;//日周月
    /**
     * Last page loaded for each tab, starting at 1. onLoadMore asks for page + 1, and only
     * onTrendDataLoaded stores the page that actually arrived.
     */
    public int dayPage = 1;
    public int weekPage = 1;
    public int monthPage = 1;
    /**
     * A page counts as full when the first remaining module holds at least this many items; a full
     * page keeps the tab's has-more flag true.
     */
    public final int pageSize = 10;
    /**
     * Set by onTrendDataLoaded from the size of the last page; when false, over-scrolling on that
     * tab requests nothing.
     */
    public boolean hasMoreDay = true;
    public boolean hasMoreWeek = true;
    public boolean hasMoreMonth = true;
    /**
     * Copied from the profile in setProfile. Zero means no target: the limit line is not drawn and
     * setAxisRange skips lowering the y minimum.
     */
    public double targetWeight = 0;

    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_using_help)
    public ImageView mTitleUsingHelp;
    @BindView(R.id.title_right_text)
    public TextView mTitleRightText;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.tab_day)
    public LinearLayout mTabDay;
    @BindView(R.id.tab_week)
    public LinearLayout mTabWeek;
    @BindView(R.id.tab_month)
    public LinearLayout mTabMonth;
    @BindView(R.id.limit_line_text)
    public WeightNumberTextView mLimitLineText;
    @BindView(R.id.limit_line)
    public View mLimitLine;
    @BindView(R.id.limit_line_box)
    public FrameLayout mLimitLineBox;
    @BindView(R.id.line_chart)
    public LineChart mLineChart;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Returns a fragment with an empty argument bundle; the profile arrives later through
     * setProfile.
     */
    public static TrendFragment newInstance() {
        Bundle args = new Bundle();
        TrendFragment fragment = new TrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_trend;
    }

    @Override
    public void injectComponent(FragmentComponent fc) {
        fc.inject(this);
    }

    @Override
    public void initData() {
        // This font is shared by both axes and by every TrendDataSet built in this class.
        typeface = Typeface.createFromAsset(mActivity.getAssets(), "html/font/Dosis-Medium.ttf");
    }

    @Override
    @SuppressLint("CheckResult")
    public void registerEventObservers() {
        // Each subscription below lasts until the view is destroyed, so the handlers never touch
        // views that no longer exist.
        mPresenter.registerEvents();
        RxBus.getInstance().observe(ProfileUpdateEvent.class).
                bindUntilEvent(lifecycleTransformer(LifecycleEvent.DESTROY_VIEW))
                .subscribe(new RxConsumer<ProfileUpdateEvent>() {
                    @Override
                    public void accept(ProfileUpdateEvent profileUpdateEvent) throws Exception {
                        // A profile change reloads page 1 of the tab that is showing; the other
                        // tabs keep their cached data.
                        mPresenter.loadRecords(userId, timeRange, 1, pageSize, false);
                    }
                });

        RxBus.getInstance().observe(WeightRecordEvent.class).
                bindUntilEvent(lifecycleTransformer(LifecycleEvent.DESTROY_VIEW))
                .subscribe(new RxConsumer<WeightRecordEvent>() {
                    @Override
                    public void accept(WeightRecordEvent weightRecordEvent) throws Exception {
                        // A new weight record likewise reloads page 1 of the current tab only.
                        mPresenter.loadRecords(userId, timeRange, 1, pageSize, false);
                    }
                });

        RxBus.getInstance().observe(SkinChangedEvent.class)
                .bindUntilEvent(lifecycleTransformer(LifecycleEvent.DESTROY_VIEW))
                .subscribe(new RxConsumer<SkinChangedEvent>() {
                    @Override
                    public void accept(SkinChangedEvent skinChangedEvent) throws Exception {
                        // Skin colours are read when styling is applied, so the grid colour is
                        // fetched again from the new skin.
                        mLineChart.getXAxis().setGridColor(ContextColors.getColor(mContext, R.color.trendChartTimeLine));
                        LineData lineData = mLineChart.getLineData();
                        Logger.log("switch skin  lineChart is " + lineData);
                        // The chart has no line data while it is empty or cleared; in that case
                        // only the grid colour changes and the chart is redrawn.
                        TrendDataSet dataSet = lineData != null ? (TrendDataSet) mLineChart.getLineData().getDataSetByIndex(0) : null;
                        if (dataSet != null) {
                            List<Entry> values = dataSet.getValues();
                            // A new TrendDataSet is built from the existing entries so its colours
                            // are taken from the current skin; the chart holds a single data set
                            // at index 0.
                            TrendDataSet trendDataSet = new TrendDataSet(values, mContext, typeface, dataSet.getType(), profile.getWeightUnit());
                            LineData data = new LineData(trendDataSet);
                            mLineChart.setData(data);
                        }
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                    }
                });
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.trendTitle);
        mBack.setVisibility(View.GONE);
        mTitleRightText.setText(R.string.trendHistoryTitle);
        mTitleRightText.setVisibility(View.VISIBLE);
        updateTabSelection();
        modulesAdapter = new TrendModulesAdapter(mContext);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(modulesAdapter);
        setupChart();

        // The decorator takes over drags only at the chart's edges, which the callbacks below
        // detect from the viewport translation.
        overScrollDecorator = new OverScrollDecorator(new OverScrollCallback() {
            @Override
            public View getScrollView() {
                return mLineChart;
            }

            @Override
            public boolean isAtStart() {
                // Dragging right past the first point raises the translation above zero; at 28 dp,
                // the same drag offset set in setupChart, the chart counts as at its start.
                ViewPortHandler vph = mLineChart.getViewPortHandler();
                int eatH =  DensityUtils.dp(28.0F);
                return vph.getTransX() >= eatH;
            }

            @Override
            public boolean isAtEnd() {
                ViewPortHandler vph = mLineChart.getViewPortHandler();
                // Translation is negative when the view is moved left. For example, with a width
                // of 1000 px, scaleX 2 and 28 dp = 84 px, the limit is -(1000 + 84) = -1084, and
                // the chart counts as at its end once transX is at or below it.
                float minTransX = -(vph.getChartWidth() * (vph.getScaleX() - 1.0f) + DensityUtils.dp(28.0F));
                return minTransX >= vph.getTransX();
            }
        }, 1.5F, 1.0f, -2.0f);
    }

    @Override
    public void initListener() {
        // The right-hand title text opens the full history for the current profile.
        ClickBinder.bindClick(mTitleRightText, view -> TrendHistoryAllActivity.start(mContext, profile));
        // Selecting the tab that is already selected does nothing. Otherwise the tab's cached data
        // is shown if the adapter has any; if not, the tab's stored page is loaded.
        ClickBinder.bindClick(mTabDay, view -> {
            if (view.isSelected()) return;
            timeRange = DAY_KEY;
            updateTabSelection();
            if (!modulesAdapter.hasData(timeRange)) {
                // 第一次切换，加载数据
                mPresenter.loadRecords(userId, timeRange, dayPage, pageSize, true);
            } else {
                // 已有缓存数据，直接使用
                modulesAdapter.switchTab(timeRange);
                modulesAdapter.notifyDataSetChanged();
                // Only the items of the module selected in the adapter are drawn, as a fresh first
                // page rather than an append.
                updateChartData(getRecords(modulesAdapter, modulesAdapter.getData()), false, modulesAdapter.getCurrentType());
            }
        });
        ClickBinder.bindClick(mTabWeek, this::onWeekTabClick);
        ClickBinder.bindClick(mTabMonth, this::onMonthTabClick);
        // Choosing another module redraws the chart with that module's items; the int the adapter
        // supplies is passed on as the list scroll position.
        modulesAdapter.setOnItemSelectedListener((originData, responseType) ->
                onRecordsLoaded(originData, responseType));

        // Library highlighting on tap is turned off in setupChart, so taps are resolved here by
        // hand. The entry under the touch point carries its TrendItem, which was attached in
        // updateChartData, and that item's date span opens the history screen.
        mLineChart.setOnChartGestureListener(new ChartGestureAdapter() {
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.log("mOverScrollDecorator.getCurrentState(%s)", overScrollDecorator.getCurrentState());
                Highlight highlight = mLineChart.getHighlightByTouchPoint(me.getX(), me.getY());
                Logger.log("highlight %s", highlight);
                if (highlight != null) {
                    Entry entry = ((LineData) mLineChart.getData()).getEntryForHighlight(highlight);
                    if (entry == null) return;
                    TrendData.TrendItem item = (TrendData.TrendItem) entry.getData();
                    // Writes the current userId into the shared profile object before it is passed
                    // to the history screen.
                    profile.setUserId(userId);
                    TrendHistoryActivity.start(mContext, profile, item.getStartDate(), item.getEndDate());
                }
            }
        });

        // Over-scroll state changes drive paging through onLoadMore.
        overScrollDecorator.setOverScrollStateListener((event, orientation, state) ->
                onLoadMore(event, orientation, state));
    }

    /**
     * Only state 3 with orientation 1 triggers a request, for the next page of the current tab and
     * only while that tab still has more. The page counter stays the same until the response
     * reaches onTrendDataLoaded.
     */
    private void onLoadMore(OverScrollEvent event, int orientation, int state) {
        if (state == 3) {
            if (orientation == 1) {
                switch (timeRange) {
                    case DAY_KEY:
                        if (hasMoreDay) {
                            mPresenter.loadRecords(userId, timeRange, dayPage + 1, pageSize, true);
                        }
                        break;
                    case WEEK_KEY:
                        if (hasMoreWeek) {
                            mPresenter.loadRecords(userId, timeRange, weekPage + 1, pageSize, true);
                        }
                        break;
                    case MONTH_KEY:
                        if (hasMoreMonth) {
                            mPresenter.loadRecords(userId, timeRange, monthPage + 1, pageSize, true);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void applyStatusBarPadding() {
        // Pads the title wrapper by the status bar height so the title is not drawn under it.
        StatusBarHelper.applyPadding(mHostActivity, 0, mTitleLayoutWrapper);
    }

    /**
     * Same logic as the day tab: if the adapter already has week data it is redrawn from that
     * cache, otherwise the stored week page is requested.
     */
    private void onWeekTabClick(View view) {
        if (view.isSelected()) return;
        timeRange = WEEK_KEY;
        updateTabSelection();
        if (!modulesAdapter.hasData(timeRange)) {
            // 第一次切换，加载数据
            mPresenter.loadRecords(userId, timeRange, weekPage, pageSize, true);
        } else {
            // 已有缓存数据，直接使用
            modulesAdapter.switchTab(timeRange);
            modulesAdapter.notifyDataSetChanged();
            updateChartData(getRecords(modulesAdapter, modulesAdapter.getData()), false, modulesAdapter.getCurrentType());
        }
    }

    /**
     * Same logic again for months, using monthPage when no cached data exists.
     */
    private void onMonthTabClick(View view) {
        if (view.isSelected()) return;
        timeRange = MONTH_KEY;
        updateTabSelection();
        if (!modulesAdapter.hasData(timeRange)) {
            // 第一次切换，加载数据
            mPresenter.loadRecords(userId, timeRange, monthPage, pageSize, true);
        } else {
            // 已有缓存数据，直接使用
            modulesAdapter.switchTab(timeRange);
            modulesAdapter.notifyDataSetChanged();
            updateChartData(getRecords(modulesAdapter, modulesAdapter.getData()), false, modulesAdapter.getCurrentType());
        }
    }

    /**
     * Always redraws in first-page mode, resetting the axis range and scroll position for the new
     * module, then scrolls the module list to the given position.
     */
    private void onRecordsLoaded(List originData, int page) {
        updateChartData(originData, false, modulesAdapter.getCurrentType());
        mRecyclerView.smoothScrollToPosition(page);
    }

    @Override
    public void onDestroyView() {
        // Called on the chart library's move-view job with null arguments before the view is torn
        // down.
        MoveViewJob.getInstance(null, 0.f, 0.f, null, null);
        // The next view gets a new chart whose offsets have not been applied yet.
        viewPortOffsetsSet = false;
        super.onDestroyView();
    }

    /**
     * Returns the items of the module at the adapter's selected position; the list must contain
     * that position, otherwise get throws.
     */
    public final List<TrendData.TrendItem> getRecords(TrendModulesAdapter mAdapter, List<TrendData> trendDates) {
        return trendDates.get(mAdapter.getSelectedPosition()).getItems();
    }

    /**
     * Zoom and pinch are turned off, so the horizontal scale comes only from the fixed visible
     * range set in updateChartData.
     */
    public final void setupChart() {

        mLineChart.setUnbindEnabled(true);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        // Highlighting on drag and on tap is disabled; the gesture listener in initListener looks
        // up the tapped entry itself.
        mLineChart.setHighlightPerDragEnabled(false);
        mLineChart.setHighlightPerTapEnabled(false);
        mLineChart.setMaxHighlightDistance(20.0F);
        // Lets the chart be dragged 28 dp past either edge, which is the margin the over-scroll
        // callbacks test against.
        mLineChart.setDragOffsetX(28.0F);

        ChartMarkView markView = new ChartMarkView(mContext);
        mLineChart.setMarker(markView);
        mLineChart.setNoDataText(getString(R.string.emptyNoTrends));
        mLineChart.setNoDataTextColor(Color.WHITE);

        final XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(ContextColors.getColor(mContext, R.color.trendChartTimeLine));
        xAxis.setGridLineWidth(1);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setTextSize(12.0f);
        xAxis.setYOffset(15.0f);

        // 设置X轴颗粒细度，避免由于缩放出现相同的标签
        xAxis.setGranularity(1.0f);
        xAxis.setGranularityEnabled(true);

        // This second call overrides the earlier true setting, so clipping avoidance ends up off.
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setValueFormatter(this::formatXLabel);

        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left axis is used, and only for its range; its line, grid and labels are all
        // hidden.
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);

    }

    /**
     * Entries sit at x = 0, -1, -2 and so on, so positive values, which exist only in the
     * right-hand padding, get no label.
     */
    private String formatXLabel(float value, AxisBase axisBase) {
        if (value > 0) {
            return "";
        }
        int index = 0; // 索引是0 1 2 3 ...
        try {
            TrendDataSet dataSet = (TrendDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0);
            // Entries are sorted by ascending x, so the entry at x = -k is at index size - 1 - k.
            // For example, with 5 entries and a value of -1, index = 5 - 1 - 1 = 3, which is the
            // entry at x = -1. Values left of the oldest entry give an index out of range, and the
            // catch returns an empty label for them.
            index = (int) (dataSet.getValues().size() - Math.abs(value) - 1);
            TrendData.TrendItem trendData = (TrendData.TrendItem) dataSet.getValues().get(index).getData();
            String label = formatDateLabel(trendData);
            return label;
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd. When the item has no label, short patterns from string
     * resources are used: the day start date, a start~end range for weeks, or the month name in
     * the default locale. When a label is present, patterns that include the year are used; for
     * weeks the year appears on the start date only if the label equals "start" and on the end
     * date only if it equals "end". For example, a week labelled "end" gets a short start date and
     * a long end date. An unknown timeRange returns an empty string.
     */
    public final String formatDateLabel(TrendData.TrendItem item) {
        Date startDate = DateUtils.parse(item.getStartDate(), new SimpleDateFormat("yyyy-MM-dd"));
        Date endDate = DateUtils.parse(item.getEndDate(), new SimpleDateFormat("yyyy-MM-dd"));
        String label = item.getLabel();
        if (TextUtils.isEmpty(label)) {
            switch (timeRange) {
                case DAY_KEY:
                    return DateUtils.format(startDate, new SimpleDateFormat(getString(R.string.MMdd)));
                case WEEK_KEY:
                    return DateUtils.format(startDate, new SimpleDateFormat(getString(R.string.MMdd)))
                            + "~" + DateUtils.format(endDate, new SimpleDateFormat(getString(R.string.MMdd)));
                case MONTH_KEY:
                    return DateUtils.format(startDate, new SimpleDateFormat(getString(R.string.MMM), Locale.getDefault()));
            }
        } else {
            switch (timeRange) {
                case DAY_KEY:
                    return DateUtils.format(startDate, new SimpleDateFormat(getString(R.string.yyyyMMdd)));
                case WEEK_KEY:
                    return DateUtils.format(startDate,
                            new SimpleDateFormat(label.equals("start") ?
                                    getString(R.string.yyyyMMdd) : getString(R.string.MMdd)))
                            + "~" + DateUtils.format(endDate,
                            new SimpleDateFormat(label.equals("end") ?
                                    getString(R.string.yyyyMMdd) : getString(R.string.MMdd)));
                case MONTH_KEY:
                    return DateUtils.format(startDate, new SimpleDateFormat(getString(R.string.yyyyMM)));
            }
        }
        return "";
    }

    /**
     * Changes only the text shown while the chart is empty; chart data already on screen stays.
     */
    public void showNoNetwork() {
        mLineChart.setNoDataText(getString(R.string.noNetWorkTip));
    }

    /**
     * Entry point for a loaded page. It restores the normal empty-chart text and ignores an empty
     * result without touching the adapter or the chart.
     */
    public void onTrendDataLoaded(String tab, int page, List<TrendData> trendDates) {
        mLineChart.setNoDataText(getString(R.string.emptyNoTrends));
        if (trendDates.isEmpty()) {
            return;
        }
        // 返回值为1时，只保留体重和BMI模块
        int gender = BabyUtils.getGender();
        // Weight and bmi modules are always kept; any other module is removed only when the gender
        // value is 1. The caller's list is changed in place.
        Iterator<TrendData> iterator = trendDates.iterator();
        while(iterator.hasNext()) {
            TrendData data = iterator.next();
            if (data.getType().equals("weight") || data.getType().equals("bmi")) {
                continue;
            }
            if (gender != 1) {
                continue;
            }
            iterator.remove();
        }

        // A response for a tab that is no longer selected is filtered but then dropped, leaving
        // that tab's page counter and adapter data as they were.
        if (!tab.equals(timeRange)) {
            // 不是当前显示的tab数据，忽略
            return;
        }
        switch (tab) {
            case DAY_KEY:
                // Only the first remaining module decides paging: with pageSize 10, a page of 10
                // items keeps hasMoreDay true and a page of 7 sets it false.
                dayPage = page;
                // 没有返回完整页数，说明没有更多数据了
                hasMoreDay = trendDates.get(0).getItems().size() >= pageSize;
                // Of the three tabs, only the day branch reattaches the adapter if the list has
                // lost it.
                if (mRecyclerView.getAdapter() != modulesAdapter) {
                    mRecyclerView.setAdapter(modulesAdapter);
                }
                modulesAdapter.setData(trendDates, page, tab);
                modulesAdapter.notifyDataSetChanged();
                // Any page other than 1 is appended to the existing chart rather than replacing
                // it.
                updateChartData(getRecords(modulesAdapter, trendDates), page != 1, modulesAdapter.getCurrentType());
                break;
            case WEEK_KEY:
                weekPage =  page;
                hasMoreWeek = trendDates.get(0).getItems().size() >= pageSize;
                modulesAdapter.setData(trendDates, page, tab);
                modulesAdapter.notifyDataSetChanged();
                updateChartData(getRecords(modulesAdapter, trendDates), page != 1, modulesAdapter.getCurrentType());
                break;
            case MONTH_KEY:
                monthPage = page;
                hasMoreMonth = trendDates.get(0).getItems().size() >= pageSize;
                modulesAdapter.setData(trendDates, page, tab);
                modulesAdapter.notifyDataSetChanged();
                updateChartData(getRecords(modulesAdapter, trendDates), page != 1, modulesAdapter.getCurrentType());
                break;
        }
    }

    /**
     * Switching profiles resets every tab to page 1, clears the adapter cache so later tab
     * switches load fresh data, and requests page 1 of the current tab. The adapter check covers
     * calls made before initView has created it.
     */
    public void setProfile(ProfileEntity profile) {
        this.profile = profile;
        this.userId = profile.getUserId();
        targetWeight = this.profile.getTargetWeight();
        dayPage = 1;
        weekPage = 1;
        monthPage = 1;
        if (modulesAdapter != null) {
            // 清除旧数据
            modulesAdapter.getDataCache().clear();
            modulesAdapter.notifyDataSetChanged();
        }
        // 查询数据
        mPresenter.loadRecords(userId, timeRange, 1, pageSize, true);
    }

    /**
     * Exactly one tab ends up selected, and that selected state is what makes a repeated click on
     * it return early.
     */
    public final void updateTabSelection() {
        switch (timeRange) {
            case DAY_KEY:
                mTabDay.setSelected(true);
                mTabWeek.setSelected(false);
                mTabMonth.setSelected(false);
                break;
            case WEEK_KEY:
                mTabDay.setSelected(false);
                mTabWeek.setSelected(true);
                mTabMonth.setSelected(false);
                break;
            case MONTH_KEY:
                mTabDay.setSelected(false);
                mTabWeek.setSelected(false);
                mTabMonth.setSelected(true);
                break;
        }
    }

    /**
     * In first-page mode the chart is rebuilt from trendItems; in load-more mode the items are
     * prepended to the entries already in the chart. Either way, the target line is handled at the
     * end.
     */
    public final void updateChartData(List<TrendData.TrendItem> trendItems, boolean isLoadMore, String type) {
        XAxis xAxis = mLineChart.getXAxis();
        YAxis leftAxis = mLineChart.getAxisLeft();
        if (!isLoadMore) {
            // 第一页数据，重新设置数据
            if (trendItems == null || trendItems.isEmpty()) {
                mLineChart.setNoDataText(getString(R.string.emptyTrendNoData));
                mLineChart.clear();
                mLimitLineBox.setVisibility(View.INVISIBLE);
                return;
            }

            // Items occupy x from 0 down to -(n - 1), so a minimum of -n leaves one unit of space
            // on the left and a maximum of 1 leaves one on the right.
            xAxis.setAxisMinimum(-trendItems.size());
            xAxis.setAxisMaximum(1.f);
            if (timeRange.equals(WEEK_KEY)) {
                if (trendItems.size() <= 1) {
                    // 没有点，或者只有一个点，放在中央
                    xAxis.setAxisMaximum(2.f);
                }
            } else {
                // Outside the week tab, a short list gets maximum = 5 - n: 1 item gives 4, 2 items
                // give 3, 3 items give 2, which pushes the few points toward the right edge.
                if (trendItems.size() <= 3) {
                    // 点比较少的时候，向右靠
                    xAxis.setAxisMaximum(4 - trendItems.size() + 1);
                }
            }

            // Both branches build the same entry: x is -i, so the first item sits at x = 0 on the
            // right, and each entry carries its TrendItem as data for labels and taps.
            // UnitConfig.units must contain type, otherwise the equals call throws.
            List<Entry> values = new ArrayList<>();
            for (int i = 0; i < trendItems.size(); i++) {
                if (UnitConfig.units.get(type).equals("kg")) {
                    values.add(new Entry(-i, trendItems.get(i).getValue(), trendItems.get(i)));
                } else {
                    values.add(new Entry(-i, trendItems.get(i).getValue(), trendItems.get(i)));
                }
            }
            // Entries must be in ascending x order for the chart's lookups and for the index
            // arithmetic in formatXLabel.
            Collections.sort(values, new EntryXComparator());
            TrendDataSet trendDataSet = new TrendDataSet(values, mContext, typeface, type, profile.getWeightUnit());
            LineData lineData = new LineData(trendDataSet);
            mLineChart.setData(lineData);
            // Equal maximum and minimum visible ranges fix the window at 4 units for weeks and 6
            // otherwise, because zooming is disabled.
            mLineChart.setVisibleXRangeMaximum(timeRange.equals(WEEK_KEY) ? 4 : 6);
            mLineChart.setVisibleXRangeMinimum(timeRange.equals(WEEK_KEY) ? 4 : 6);
            // setViewPortOffsets adds to the current offsets, so calling it again would make the
            // margins grow on every reload. The flag limits it to once per view.
            if (!viewPortOffsetsSet) {
                float topOffset = DensityUtils.dp(40.0F);// 顶部和底部offset需要加上X、Y轴标签的高度，否则可能显示不全
                float bottomOffset = DensityUtils.dp(20.0F);
                mLineChart.setViewPortOffsets(
                        0f,
                        mLineChart.getViewPortHandler().offsetTop() + topOffset,
                        0,
                        mLineChart.getViewPortHandler().offsetBottom() + bottomOffset);
                viewPortOffsetsSet = true;
            }

            // The marker installed in setupChart is updated to show the current module type in the
            // profile's unit.
            ChartMarkView markView = (ChartMarkView) mLineChart.getMarker();
            markView.setType(type);
            markView.setTargetUnit(profile.getWeightUnit());

            setAxisRange(leftAxis, type.equals("weight"), lineData.getYMin(), lineData.getYMax());

            // Highlights the entry at x = 0, the first item, in data set 0 without notifying any
            // listener.
            mLineChart.highlightValue(0, 0, false);
            mLineChart.notifyDataSetChanged();
            //从右开始
            float end = trendItems.size();
            // Moves toward x = n, which is at or past the axis maximum, so the view starts
            // scrolled as far right as possible.
            mLineChart.moveViewToX(end);
        } else {
            //加载更多页
            if (trendItems == null || trendItems.isEmpty()) {
                return;
            }

            // Load-more mode requires the chart to hold data already, normally the first page
            // drawn earlier.
            TrendDataSet dataSet = (TrendDataSet) mLineChart.getLineData().getDataSetByIndex(0);

            List<Entry> oldValues = dataSet.getValues();
            int size = oldValues.size();
            List<Entry> values = new ArrayList<>();
            for (int i = 0; i < trendItems.size(); i++) {
                if (UnitConfig.units.get(type).equals("kg")) {
                    // New items continue leftward from the existing entries. For example, with 10
                    // entries at -9..0, the next 10 items get x = -10 down to -19.
                    values.add(new Entry(-i - size, trendItems.get(i).getValue(), trendItems.get(i)));
                } else {
                    values.add(new Entry(-i - size, trendItems.get(i).getValue(), trendItems.get(i)));
                }
            }

            Collections.sort(values, new EntryXComparator());
            // After sorting, the older block goes in front, so the combined list stays in
            // ascending x order. The existing data set's list is changed in place and then wrapped
            // in a new TrendDataSet.
            oldValues.addAll(0, values);

            // The x range is recomputed from the combined count, using the same rules as the first
            // page.
            xAxis.setAxisMinimum(-oldValues.size());
            if (timeRange.equals(WEEK_KEY)) {
                if (oldValues.size() <= 1) {
                    // 没有点，或者只有一个点，放在中央
                    xAxis.setAxisMaximum(2.f);
                } else {
                    xAxis.setAxisMaximum(1.f);
                }
            } else {
                if (oldValues.size() <= 3) {
                    // 点比较少的时候，向右靠
                    xAxis.setAxisMaximum(4 - oldValues.size() + 1);
                } else {
                    xAxis.setAxisMaximum(1.f);
                }
            }

            TrendDataSet trendDataSet = new TrendDataSet(oldValues, mContext, typeface, type, profile.getWeightUnit());
            LineData lineData2 = new LineData(trendDataSet);
            mLineChart.setData(lineData2);
            ChartMarkView markView = (ChartMarkView) mLineChart.getMarker();
            markView.setType(type);
            markView.setTargetUnit(profile.getWeightUnit());
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();

            setAxisRange(leftAxis, type.equals("weight"), lineData2.getYMin(), lineData2.getYMax());

            // The fixed visible range is applied again after setData on the new LineData.
            mLineChart.setVisibleXRangeMaximum(timeRange.equals(WEEK_KEY) ? 4 : 6);
            mLineChart.setVisibleXRangeMinimum(timeRange.equals(WEEK_KEY) ? 4 : 6);
            mLineChart.invalidate();
        }

        // The target line is placed only for the weight module with a non-zero target, and is
        // posted so it runs after the chart has processed the new data and axis range. For weight
        // with no target, the line's visibility is left unchanged.
        if (type.equals("weight")) {
            if (targetWeight != 0) {
                mLineChart.post(() -> updateLimitLine());
            }
        } else {
            mLimitLineBox.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sets the left axis range with padding of 10% of |maxY| plus 1. For weight, the range is
     * widened so the target stays on screen. Example: min 60, max 65, target 70: the minimum stays
     * 60, and since 72 >= 65 the maximum becomes 71; pad = 8.1, so the axis runs from 51.9 to
     * 79.1.
     */
    public final void setAxisRange(YAxis leftAxis, boolean isWeight, float minY, float maxY) {
        if (isWeight) {
            // 如果体重比目标体重范围要高或低，Y轴上下限扩展到体重范围，避免限量线看不见
            Logger.log("mProfileTargetWeight %s, minY %s", targetWeight, minY);
            if (targetWeight != 0 && targetWeight < minY) {
                // A target below the lowest value mirrors the minimum around the target: min 60
                // and target 55 give 55 - 5 = 50.
                minY = (float) targetWeight - (minY - (float) targetWeight);
            }
            // This check also runs when the target is 0, where it only has an effect if maxY is at
            // most 2.
            if (targetWeight + 2 >= maxY) {
                maxY = (float) (targetWeight + 1);
            }
        }
        float pad = Math.abs(maxY) * 0.1f + 1;
        leftAxis.setAxisMinimum(minY - pad);
        leftAxis.setAxisMaximum(maxY + pad);
    }

    /**
     * Converts the point (0, targetWeight) through the left-axis transformer to find the target's
     * pixel y in the chart, then moves the overlay box there. A negative y lies above the chart,
     * so the box is hidden.
     */
    private void updateLimitLine() {
        // 把目标体重换算成图表上的像素位置
        float[] pts = {0, (float) targetWeight};
        Transformer trans = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        trans.pointValuesToPixel(pts);
        Logger.log("pts[0] %s, pts[1] %s", pts[0], pts[1]);
        if (pts[1] < 0) {
            mLimitLineBox.setVisibility(View.INVISIBLE);
        } else {
            mLimitLineBox.setVisibility(View.VISIBLE);
            mLimitLineBox.setY(pts[1]);
            // The target weight is formatted from kg into the profile's weight unit.
            mLimitLineText.setText(WeightFormatter.format(profile.getTargetWeight(), "kg", profile.getWeightUnit(), ""));
        }
    }

}
