/*
 * Lists every trend report of one profile as cards, fetched page by page at 20 per request, with
 * swipe refresh, load-more and deletion after confirmation. initFromBundle builds the
 * ReportCardAdapter that initData and initListeners then use, and initViews reads the profile that
 * every load needs. Refresh and load-more are kept apart: starting one disables the other, and
 * finishLoading turns both back on. The page field records the last page shown, so onLoadMore can
 * ask for the next one. Edit state lives in the adapter's interactive flag, not in a field of this
 * class.
 */
package com.quanolin.qingqing.activity.trend;

import app.trend.history.TrendHistoryAllPresenter;

import app.report.ui.ReportCardAdapter;

import app.util.Analytics;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.config.FaqUrls;

import binding.BindView;

import androidx.annotation.NonNull;

import bus.RxBus;

import app.event.ProfileChangedEvent;

import logging.Logger;

import color.ColorUtils;

import app.component.ActivityInjector;

import response.PageResult;

import model2.WeighingReport;
import model2.WeighingReport.MetricEntry;
import model2.ReportRecord;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class TrendHistoryAllActivity extends BaseActivity<TrendHistoryAllPresenter> {
    public static final String EXTRA_PROFILE = "profile";
    @BindView(R.id.left_icon)
    public ImageView leftIcon;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.add_icon)
    public ImageView addIcon;
    @BindView(R.id.extra_icon)
    public ImageView extraIcon;
    @BindView(R.id.edit_button)
    public TextView editButton;
    @BindView(R.id.content_layout)
    public ConstraintLayout contentLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.help_button)
    public ImageView helpButton;
    /**
     * Last page passed to showReports, starting at 1. Only showReports sets it, so a failed
     * load-more leaves it unchanged and the same next page is asked for again.
     */
    public int page = 1;
    public ProfileEntity profile;
    public ReportCardAdapter adapter;

    /**
     * Packs the profile under EXTRA_PROFILE, which initViews reads back.
     */
    public static void start(Context context, ProfileEntity profile) {
        Intent intent = new Intent(context, TrendHistoryAllActivity.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initListeners() {
        // First load: page 1 with 20 items. Swipe refresh and load-more both stay disabled until
        // finishLoading enables them again.
        presenter.loadAllHistories(profile.getId(), 1, 20);
        refreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void initViews() {
        // profile must be present, because every load and postDeleteEvent call profile.getId()
        // without a null check.
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(helpButton, this::onHelpClick);
        ViewClickUtils.setClickListener(editButton, this::onEditClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is driven by scrolling recyclerView and calls onLoadMore, which asks for the
        // page after the current one.
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
        // Card taps ask the presenter to load the report, and the action button asks for
        // confirmation before anything is deleted.
        adapter.setListener(new ReportCardAdapter.CardListener() {
            @Override
            public void onItemSelected(String reportId) {
                presenter.loadReport(reportId);
            }

            @Override
            public void onActionClick(String reportId, int position) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.delete_trend_report)
                        .setMessage(R.string.delete_trend_message)
                        .setPositiveButton(R.string.delete, (dialog, which) -> deleteItem(position, reportId, dialog, which))
                        .setNegativeButton(R.string.cancel, this::onDialogNegative)
                        .show();
            }

            // Removes the card locally first and then requests deleteHistory. After
            // notifyItemRemoved, the rows from position to the end are also marked changed so they
            // are rebound at their shifted positions. For example, with 4 rows left after deleting
            // position 2, rows 2 and 3 are rebound.
            private void deleteItem(int position, String id, DialogInterface dialog, int which) {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                // When the list empties, edit mode is switched off as in onEditClick, so the
                // button and swipe refresh match an empty list.
                if (adapter.getData().isEmpty()) {
                    editButton.setText(R.string.edit_button);
                    adapter.setInteractive(false);
                    refreshLayout.setEnabled(true);
                }
                presenter.deleteHistory(id);
            }

            // Left empty, so cancel only closes the dialog.
            private void onDialogNegative(DialogInterface dialog, int which) {
            }
        });

    }

    @Override
    public void initFromBundle(@NonNull Bundle bundle) {
        titleText.setText(R.string.trend_history_title);
        leftIcon.setVisibility(View.VISIBLE);
        editButton.setText(R.string.edit_button);
        editButton.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);

        // A top padding of 11 dp with clipToPadding off gives a gap above the first card that
        // scrolls away with the content.
        recyclerView.setPadding(0, DensityUtils.dpToPx(11), 0, 0);
        recyclerView.setClipToPadding(false);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.colorAccent));
        adapter = new ReportCardAdapter(profile);
        // Unlike the dated history screen, every divider here has the same fixed size, taken from
        // a dimension resource.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.recycler_item_margin_start)
                .build();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // Load-more starts off, and finishLoading enables it once a page has arrived.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onHelpClick(View view) {
        HtmlActivity.start(context, "", FaqUrls.getFatErrFaqUrl(), true);
        Analytics.logEvent(Analytics.EVENT_HELP);
    }

    /**
     * Edit state is kept in the adapter's interactive flag, and swipe refresh is off while
     * editing. Every row is notified with the payload "edit" so binding can update it in place.
     */
    private void onEditClick(View view) {
        if (adapter.isInteractive()) {
            editButton.setText(R.string.edit_button);
            adapter.setInteractive(false);
            refreshLayout.setEnabled(true);
        } else {
            editButton.setText(R.string.edit_button_done);
            adapter.setInteractive(true);
            refreshLayout.setEnabled(false);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "edit");
    }

    /**
     * Refresh starts again at page 1 and turns load-more off, so load-more cannot start while the
     * refresh runs.
     */
    private void onRefresh() {
        adapter.setEnableLoadMore(false);
        presenter.loadAllHistories(profile.getId(), 1, 20);
    }

    /**
     * Turns swipe refresh off during load-more and asks for the page after the last one shown; for
     * example, after page 3 it asks for page 4.
     */
    private void onLoadMore() {
        refreshLayout.setEnabled(false);
        presenter.loadAllHistories(profile.getId(), page + 1, 20);
    }


    @Override
    public void injectComponent(ActivityInjector injectComponent) {
        injectComponent.injectTrendHistoryAllActivity(this);
    }


    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, 0, contentLayout);
    }

    /**
     * Posts a ProfileChangedEvent for this profile on the default RxBus and logs the id with the
     * name of the calling thread.
     */
    public void postDeleteEvent() {
        Logger.debug("RxBus post DeleteBodyIndexEvent %s %s",
                profile.getId(), Thread.currentThread().getName());
        RxBus.getDefault().post(new ProfileChangedEvent(profile.getId()));
    }

    public void openReport(ReportEntity model) {
        ReportActivity.startWithSource(context, model, true);
    }

    /**
     * Converts each WeighingReport into a ReportRecord for the card adapter. It skips metric
     * entries whose value is null and, for report type 1, body_shape entries.
     */
    public void showReports(int page, PageResult<WeighingReport> result) {
        List<ReportRecord> items = new ArrayList<>();
        // Body shape entries are hidden for report type 1
        boolean fatType = UserHelper.getUserReportType() == 1;
        for (WeighingReport report : result.getItems()) {
            ReportRecord record = new ReportRecord();
            record.setCreated(report.getCreated());
            record.setCreatedTs(report.getCreatedTs());
            record.setId(report.getId());
            record.setDeviceType(report.getDeviceType());
            record.setDataScale(report.getDataScale());
            List<ReportDataEntity> values = new ArrayList<>();
            for (MetricEntry entry : report.getData()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if ("body_shape".equals(entry.getType()) && fatType) {
                    continue;
                }
                ReportDataEntity value = new ReportDataEntity();
                value.setTypeLabel(entry.getType());
                value.setValueAmount(entry.getValue());
                // The range lists are copied into new RealmLists only when present, so a null
                // range stays unset on the entity.
                if (entry.getRange() != null) {
                    value.setRange(new RealmList<>());
                    value.getRangeValues().addAll(entry.getRange());
                }
                if (entry.getWhoRange() != null) {
                    value.setWhoRange(new RealmList<>());
                    value.getWhoRangeValues().addAll(entry.getWhoRange());
                }
                values.add(value);
            }
            record.setValues(values);
            items.add(record);
        }
        // Page 1 (first load or refresh) replaces the list, and any other page is added to the
        // end.
        this.page = page;
        if (page == 1) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        // A null or empty result message ends load-more through loadMoreEnd, and any other message
        // leaves it open through loadMoreComplete.
        finishLoading(false, TextUtils.isEmpty(result.getMessage()));
    }

    /**
     * Whatever happened, both refresh and load-more come back on and the spinner stops. Then the
     * outcome is reported: withError calls loadMoreFail, otherwise partialData chooses loadMoreEnd
     * when true and loadMoreComplete when false.
     */
    public void finishLoading(boolean withError, boolean partialData) {
        refreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        if (withError) {
            adapter.loadMoreFail();
        } else {
            if (partialData) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

}
