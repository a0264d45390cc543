/*
 * Shows one profile's trend reports between a start and an end date, with one section per report
 * date, and lets the user delete single entries after confirming. The profile and the dates travel
 * in the intent built by start. initViews reads them back, and initListeners uses them for the
 * first presenter.loadHistories call, so initViews has to run first. The editMode flag is shared
 * by the edit button, every section (through setInteractive) and deleteItem. The public methods
 * showTrendList, openReport, hideRefresh and postDeleteEvent take results in, and nothing in this
 * class calls them itself.
 */
package com.quanolin.qingqing.activity.trend;

import app.trend.history.TrendHistoryPresenter;

import app.util.Analytics;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.config.FaqUrls;

import app.report.ui.ReportGroupAdapter;

import sections.TrendAdapter;

import binding.BindView;

import androidx.annotation.NonNull;

import bus.RxBus;

import app.event.ProfileChangedEvent;

import logging.Logger;

import color.ColorUtils;

import app.component.ActivityInjector;

import model2.DailyReport;
import model2.DailyReport.ReportEntry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.Iterator;
import java.util.List;

/**
 * Implements ReportGroupAdapter.GroupListener so that each date section created in showTrendList
 * passes row taps and delete requests back to this activity.
 */
public class TrendHistoryActivity extends BaseActivity<TrendHistoryPresenter> implements ReportGroupAdapter.GroupListener {
    public static final String EXTRA_PROFILE = "profile";
    public static final String EXTRA_START_DATE = "startDate";
    public static final String EXTRA_END_DATE = "endDate";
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
    @BindView(R.id.help_button)
    public ImageView helpButton;
    @BindView(R.id.content_layout)
    public ConstraintLayout contentLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    public ProfileEntity profile;
    public String startDate;
    public String endDate;
    public TrendAdapter adapter;
    /**
     * False outside edit mode. Only onEditClick toggles it, and deleteItem resets it once the last
     * section is gone.
     */
    public boolean editMode;

    /**
     * Packs the profile and the date range under the EXTRA_ keys that initViews reads back. The
     * dates are passed on as the strings given.
     */
    public static void start(Context context, ProfileEntity profile, String startDate, String endDate) {
        Intent intent = new Intent(context, TrendHistoryActivity.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        intent.putExtra(EXTRA_START_DATE, startDate);
        intent.putExtra(EXTRA_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initListeners() {
        // Passes true on this first load and false on a swipe refresh (see onRefresh); what the
        // flag changes is up to the presenter.
        presenter.loadHistories(profile.getId(), startDate, endDate, true);
    }

    @Override
    public void initViews() {
        // profile must be present, because initListeners, onRefresh and postDeleteEvent all call
        // profile.getId() without a null check.
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        startDate = getIntent().getStringExtra(EXTRA_START_DATE);
        endDate = getIntent().getStringExtra(EXTRA_END_DATE);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(helpButton, this::onHelpClick);
        ViewClickUtils.setClickListener(editButton, this::onEditClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void initFromBundle(@NonNull Bundle bundle) {
        titleText.setText(R.string.trend_history_title);
        leftIcon.setVisibility(View.VISIBLE);
        editButton.setText(R.string.edit_button);
        editButton.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);

        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.colorAccent));
        // TrendAdapter holds one ReportGroupAdapter section per report date, and showTrendList
        // adds these keyed by the date string.
        adapter = new TrendAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        // getItemSpacing picks the divider height for each row, and showLastDivider also draws one
        // below the final row.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .sizeProvider((i, recyclerView) ->
                        getItemSpacing(i, recyclerView))
                .colorResId(R.color.colorDivider)
                .showLastDivider()
                .build();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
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
     * Switches edit mode and keeps swipe refresh off while editing, so the list cannot reload
     * during deletions. Each section gets the new flag, and then every row is notified with the
     * payload "edit", so onBindViewHolder receives that payload instead of doing a plain full
     * rebind.
     */
    private void onEditClick(View view) {
        if (editMode) {
            editButton.setText(R.string.edit_button);
            editMode = false;
            refreshLayout.setEnabled(true);
        } else {
            editButton.setText(R.string.edit_button_done);
            editMode = true;
            refreshLayout.setEnabled(false);
        }
        for (String key : adapter.getSections().keySet()) {
            ((ReportGroupAdapter) adapter.getSections().get(key)).setInteractive(editMode);
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "edit");
    }

    private void onRefresh() {
        presenter.loadHistories(profile.getId(), startDate, endDate, false);
    }

    @Override
    public void injectComponent(ActivityInjector injectComponent) {
        injectComponent.injectTrendHistoryActivity(this);
    }


    @Override
    public void onItemSelected(String reportId) {
        // Only asks the presenter to load the report with this id; opening the screen is left to
        // openReport.
        presenter.loadReport(reportId);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, 0, contentLayout);
    }

    @Override
    public void onGroupItemSelected(String groupKey, String reportId, int position) {
        // Deletion needs confirmation. Only the positive button calls deleteItem, and the negative
        // handler is empty, so cancel just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete_trend_report)
                .setMessage(R.string.delete_trend_message)
                .setPositiveButton(R.string.delete, (dialog, which) -> deleteItem(groupKey, position, reportId, dialog, which))
                .setNegativeButton(R.string.cancel, TrendHistoryActivity::onDialogNegative)
                .show();
    }

    // Section headers get no divider spacing
    private int getItemSpacing(int position, RecyclerView recyclerView) {
        // Any view type other than 0 gets an 11 dp divider. If the adapter throws
        // IndexOutOfBoundsException for this position, the same 11 dp is returned and the layout
        // goes on.
        try {
            if (adapter.getSectionItemViewType(position) != 0) {
                return DensityUtils.dpToPx(11f);
            } else {
                return 0;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return DensityUtils.dpToPx(11f);
        }
    }

    private static void onDialogNegative(DialogInterface dialog, int which) {

    }

    /**
     * position is the row across the whole adapter, and getSectionIndex turns it into the index
     * inside its section. The row leaves both the report's data list and the adapter before
     * deleteHistory is requested, so the list changes without waiting for that call.
     */
    private void deleteItem(String groupKey, int position, String id, DialogInterface dialog, int which) {
        ReportGroupAdapter reportSection = (ReportGroupAdapter) adapter.getSection(groupKey);
        int sectionPos = adapter.getSectionIndex(position);
        reportSection.getReport().getData().remove(sectionPos);
        adapter.removeItem(groupKey, sectionPos);
        // If that was the section's last entry, the whole date section goes and the removal is
        // notified at position - 1, the row just above. For example, a lone entry at row 5
        // (sectionPos 0) empties the data and row 4 is notified.
        if (reportSection.getReport().getData().isEmpty()) {
            adapter.removeSection(groupKey);
            adapter.notifyItemRemoved(position - 1);
        }
        // With no sections left, edit mode is reset as in onEditClick, so the button text and
        // swipe refresh fit an empty list.
        if (adapter.getSections().isEmpty()) {
            editButton.setText(R.string.edit_button);
            editMode = false;
            refreshLayout.setEnabled(true);
        }
        presenter.deleteHistory(id);
    }

    /**
     * Posts a ProfileChangedEvent for this profile on the default RxBus. The log line records the
     * id and the name of the calling thread.
     */
    public void postDeleteEvent() {
        Logger.debug("RxBus post DeleteBodyIndexEvent %s %s",
                profile.getId(), Thread.currentThread().getName());
        RxBus.getDefault().post(new ProfileChangedEvent(profile.getId()));
    }

    /**
     * Changes the given reports in place before showing them, so the caller's lists lose the
     * filtered entries too.
     */
    public void showTrendList(List<DailyReport> reports) {
        // Body shape entries are hidden for report type 1
        boolean fatType = UserHelper.getUserReportType() == 1;
        for (DailyReport report : reports) {
            for (ReportEntry entry : report.getData()) {
                List<ReportDataEntity> typeList = entry.getValues();
                // An explicit Iterator lets entries be removed during the loop without a
                // ConcurrentModificationException.
                for (Iterator<ReportDataEntity> iterator = typeList.iterator(); iterator.hasNext();) {
                    ReportDataEntity type = iterator.next();
                    if ("body_shape".equals(type.getTypeLabel()) && fatType) {
                        iterator.remove();
                    }
                }
            }
        }
        // Sections are matched by report date. An existing date only gets the new report, and a
        // new date gets its own ReportGroupAdapter with this activity as listener. Sections whose
        // dates are missing from reports are left in place.
        for (DailyReport report : reports) {
            if (adapter.getSection(report.getDate()) != null) {
                ((ReportGroupAdapter) adapter.getSection(report.getDate())).setReport(report);
            } else {
                // This local name hides the field, which is why the section is added through
                // this.adapter.
                ReportGroupAdapter adapter = new ReportGroupAdapter(profile, report);
                adapter.setListener(this);
                this.adapter.addSection(report.getDate(), adapter);
            }
        }
        // A full refresh is used because sections may have been both added and updated in this
        // pass.
        adapter.notifyDataSetChanged();
    }

    public void openReport(ReportEntity model) {
        ReportActivity.startWithSource(context, model, true);
    }

    /**
     * Only stops the swipe spinner; the list itself is left as it is.
     */
    public void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }
}
