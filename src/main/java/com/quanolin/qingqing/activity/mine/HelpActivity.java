/*
 * Shows a help page with two rows: a vendor contact row and a privacy/FAQ row. initViews reads the
 * current vendor into vendorType, and initFromBundle uses it to hide the contact row for types
 * that ReportIconUtil.isAlertType accepts. Tapping the contact row opens MineContactActivity for
 * that vendor. Tapping the privacy row opens HtmlActivity on the full FAQ URL and logs a help
 * analytics event.
 */
package com.quanolin.qingqing.activity.mine;

import app.body.composition.ReportIconUtil;
import app.component.ActivityInjector;
import app.config.FaqUrls;
import app.presenter.HelpPresenter;
import app.util.Analytics;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;

import binding.BindView;

public class HelpActivity extends BaseActivity<HelpPresenter> {
    @BindView(R.id.title_icon)
    public ImageView titleIcon;
    @BindView(R.id.back_btn)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.title_left)
    public ImageView titleLeft;
    @BindView(R.id.title_second_icon)
    public ImageView titleSecondIcon;
    @BindView(R.id.title_main)
    public TextView titleMain;
    @BindView(R.id.title_bar)
    public ConstraintLayout titleBar;
    @BindView(R.id.mine_vendor_layout)
    public LinearLayout vendorLayout;
    @BindView(R.id.mine_privacy_layout)
    public LinearLayout privacyLayout;
    /**
     * Must be set by initViews before initFromBundle runs, because the contact row's visibility is
     * decided from it.
     */
    public int vendorType;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        vendorType = UserHelper.getCurrentVendor();
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
        ViewClickUtils.setClickListener(vendorLayout, this::onVendorClick);
        ViewClickUtils.setClickListener(privacyLayout, this::onPrivacyClick);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText(R.string.help_title);
        titleIcon.setVisibility(View.VISIBLE);
        // Alert-type vendors get no contact row, so onVendorClick can only fire for the other
        // types.
        vendorLayout.setVisibility(ReportIconUtil.isAlertType(vendorType) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectHelpActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarPadding(this, 0, titleBar);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onVendorClick(View view) {
        // A stored vendor of -1 is replaced by UserHelper.getInitVendor. For example, -1 opens the
        // contact page for the initial vendor, while 3 is passed through as 3.
        MineContactActivity.launch(context, vendorType == -1 ? UserHelper.getInitVendor() : vendorType);
    }

    public void openHtmlPage(String url) {
        // The event is logged before the page opens, and the page is started with an empty title.
        Analytics.logEvent(Analytics.EVENT_HELP);
        HtmlActivity.start(context,
                "", url);
    }

    private void onPrivacyClick(View view) {
        // Unlike openHtmlPage, this passes an extra true argument and logs after starting the
        // page.
        HtmlActivity.start(context, "", FaqUrls.getAllFaqUrl(), true);
        Analytics.logEvent(Analytics.EVENT_HELP);
    }
}
