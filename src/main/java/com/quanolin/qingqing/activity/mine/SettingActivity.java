/*
 * Settings screen for phone binding, image cache clearing, logout, privacy settings, the policy
 * pages and data deletion. The presenter loads the user profile and hands it to bindUserProfile,
 * which stores it for the phone item. Logout and data deletion are confirmed in dialogs and then
 * passed to the presenter. The cache size is measured during setup, and cacheSizeText's selected
 * flag records whether there is anything to clear. The clear-cache click checks that flag before
 * running Glide's disk clear on a background thread.
 */
package com.quanolin.qingqing.activity.mine;

import rx.RxSchedulers;

import app.util.AppInfo;
import app.util.AppUtils;
import app.util.DeviceInfoUtils;
import app.util.EventBus;
import app.util.FileUtil;
import util.FormatUtils;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.config.AppConfig;
import app.component.ActivityInjector;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.login.BindPhoneActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import androidx.annotation.Nullable;

import app.model.UserInfo;

import com.quanolin.qingqing.app.presenter.SettingPresenter;

public class SettingActivity extends BaseActivity<SettingPresenter> {
    /**
     * Null until bindUserProfile runs; the phone item ignores clicks while it is null.
     */
    public UserInfo userProfile;
    @binding.BindView(R.id.leftIcon)
    public ImageView leftIcon;
    @binding.BindView(R.id.back)
    public ImageView backButton;
    @binding.BindView(R.id.titleName)
    public TextView titleText;
    @binding.BindView(R.id.rightIcon)
    public ImageView rightIcon;
    @binding.BindView(R.id.menuItem)
    public ImageView menuIcon;
    @binding.BindView(R.id.gdpr_layout_title)
    public TextView headerText;
    @binding.BindView(R.id.root_view)
    public ConstraintLayout rootLayout;
    @binding.BindView(R.id.phone_number)
    public TextView phoneText;
    @binding.BindView(R.id.bottom_confirm_item)
    public LinearLayout phoneItem;
    @binding.BindView(R.id.divider_phone)
    public View phoneDivider;
    @binding.BindView(R.id.cache_size_text)
    public TextView cacheSizeText;
    @binding.BindView(R.id.clear_cache_item)
    public LinearLayout clearCacheItem;
    @binding.BindView(R.id.logout_item)
    public LinearLayout logoutItem;
    @binding.BindView(R.id.privacy_setting_item)
    public LinearLayout privacySettingItem;
    @binding.BindView(R.id.version_item)
    public LinearLayout versionItem;
    @binding.BindView(R.id.privacy_policy_item)
    public LinearLayout privacyPolicyItem;
    @binding.BindView(R.id.user_agreement_item)
    public LinearLayout userAgreementItem;
    @binding.BindView(R.id.clear_data_item)
    public LinearLayout clearDataItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // Starts the profile load; the result reaches the screen through bindUserProfile.
        presenter.loadUserInfo();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        ViewClickUtils.setOnClick(backButton, v -> onBackClicked(v));
        ViewClickUtils.setOnClick(phoneItem, v -> onPhoneItemClicked(v));
        ViewClickUtils.setOnClick(clearCacheItem, v -> onClearCacheClicked(v));
        ViewClickUtils.setOnClick(logoutItem, v -> onLogoutClicked(v));
        ViewClickUtils.setOnClick(privacySettingItem, v -> onPrivacySettingClicked(v));
        ViewClickUtils.setOnClick(versionItem, v -> onVersionItemClicked(v));
        ViewClickUtils.setOnClick(privacyPolicyItem, v -> onPrivacyPolicyClicked(v));
        ViewClickUtils.setOnClick(userAgreementItem, v -> onUserAgreementClicked(v));
        ViewClickUtils.setOnClick(clearDataItem, v -> onClearDataClicked(v));
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onPhoneItemClicked(View v) {
        // Before the profile arrives there is no phone state to act on, so the click does nothing.
        if (userProfile == null) {
            return;
        }
        // With no phone yet, the user is sent to bind one; otherwise PhoneActivity receives the
        // current number and its source code.
        if (TextUtils.isEmpty(userProfile.getPhone())) {
            BindPhoneActivity.start(context);
        } else {
            PhoneActivity.start(context, userProfile.getPhone(), userProfile.getPhoneSource());
        }

    }

    private static void onVersionItemClicked(View v) {

    }

    private void onPrivacyPolicyClicked(View v) {
        HtmlActivity.start(context, getString(R.string.agreement_privacy), AppConfig.getPrivacyUrl());
    }

    private void onUserAgreementClicked(View v) {
        HtmlActivity.start(context, getString(R.string.agreement_user), AppConfig.getAgreementUrl());
    }

    private void onClearDataClicked(View v) {
        showClearDataDialog();
    }

    // Runs on a background scheduler: Glide's disk cache must not be cleared on the main thread
    public static void clearGlideDiskCache(io.reactivex.FlowableEmitter<Boolean> emitter) throws Exception {
        // Emits a single true and then completes, so onCacheCleared runs once for each successful
        // clear.
        Glide.get(AppUtils.getAppContext()).clearDiskCache();
        emitter.onNext(true);
        emitter.onComplete();
    }

    private void onClearCacheClicked(View v) {
        // initFromBundle sets the selected flag when the measured cache is not zero, and
        // onCacheClearConfirmed clears it, so an empty cache skips the work.
        if (cacheSizeText.isSelected()) {
            // ioMain runs the clearing off the main thread and delivers the result back on it.
            // bindUntilEvent drops the subscription if the activity is destroyed first.
            io.reactivex.Flowable.<Boolean>create(emitter -> clearGlideDiskCache(emitter), io.reactivex.BackpressureStrategy.BUFFER)
                    .compose(RxSchedulers.ioMain())
                    .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                    .subscribe(aBoolean -> onCacheCleared(aBoolean));
        }
    }

    private void onLogoutClicked(View v) {
        // Only the positive button acts, by asking the presenter to log out. The negative handler
        // does nothing, and the dialog closes on either button.
        new AlertDialog.Builder(context)
                .setTitle(R.string.message)
                .setMessage(R.string.logout_informed)
                .setPositiveButton(R.string.clean_dialog_sure, (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeButton(R.string.dialog_cancel_btn, (dialog, which) -> onNoOpDialogClicked(dialog, which))
                .show();
    }

    private void onPrivacySettingClicked(View v) {
        GdprSettingActivity.launch(context);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }


    @Override
    public void setStatusBar() {
        StatusBarUtils.setTransparentForView(this, 0, rootLayout);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleText.setText(R.string.mine_setting);
        leftIcon.setVisibility(View.VISIBLE);

        // Size in bytes of Glide's photo cache folder, formatted for display; zero is shown as a
        // fixed "0MB".
        long cacheSize = FileUtil.getFolderSize(
                Glide.getPhotoCacheDir(AppUtils.getAppContext()));
        if (cacheSize == 0) {
            cacheSizeText.setSelected(false);
            cacheSizeText.setText("0MB");
        } else {
            cacheSizeText.setSelected(true);
            cacheSizeText.setText(FormatUtils.formatFileSize(cacheSize));
        }

        // The phone row is shown only under a Chinese locale; elsewhere the row and its divider
        // are hidden.
        if (!LocaleUtils.isChinese()) {
            phoneItem.setVisibility(View.GONE);
            phoneDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectSettingActivity(this);
    }

    /**
     * Ends the session quietly and keeps local data: it clears the login state, resets the event
     * bus and opens the login screen.
     */
    public void logoutSilently(){
        UserHelper.clearLoginState();
        EventBus.getInstance().reset();
        LoginActivity.startLoginActivity(context);
    }

    /**
     * Does the same as logoutSilently, but also shows a toast and clears local user data before
     * the login state.
     */
    public void logout(){
        ToastUtils.showLong(R.string.content_cancel);
        UserHelper.clearLocalData();
        UserHelper.clearLoginState();
        EventBus.getInstance().reset();
        LoginActivity.startLoginActivity(context);
    }

    public void bindUserProfile(UserInfo profile) {
        userProfile = profile;

        // phoneText is shown only when a phone is bound. The phone item reads userProfile when it
        // is clicked, so a later call here changes what the click uses.
        if (TextUtils.isEmpty(profile.getPhone())) {
            phoneText.setVisibility(View.GONE);
        } else {
            phoneText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a plain-text block starting with five line breaks, then lines for scale type, device
     * model, OS version and app version, then a fixed tip string. With no stored report, the scale
     * line reads "Scale Type: null null".
     */
    private String buildDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n\n\n\n\n");

        // Scale Type
        sb.append("Scale Type: ");
        ReportEntity reportEntity = presenter.getLatestReport();
        if (reportEntity != null) {
            sb.append(reportEntity.getDeviceType()).append(" ").append(reportEntity.getDeviceVendor()).append("\n");
        } else {
            sb.append("null null\n");
        }

        // Model
        sb.append("Model: ");
        sb.append(DeviceInfoUtils.getManufacturer()).append(" ").append(DeviceInfoUtils.getModel()).append("\n");

        // System
        sb.append("System: ");
        sb.append(DeviceInfoUtils.getSystemVersion()).append("\n");

        // App Version
        sb.append("App: ");
        sb.append(AppInfo.getVersionName()).append("\n");

        sb.append(getString(R.string.setting_diagonal_tips));
        return sb.toString();
    }

    public static void onNoOpDialogClicked(DialogInterface dialog, int which) {
    }

    /**
     * Confirming dismisses the dialog and asks the presenter to delete data; cancelling only
     * dismisses.
     */
    public final void showClearDataDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.setting_diagonal_data_delete)
                .setPositiveButton(R.string.clean_dialog_sure, (dialog, which) -> onClearDataConfirmed(dialog, which))
                .setNegativeButton(R.string.dialog_cancel_btn, (dialog, which) -> onCancelDialog(dialog, which))
                .show();
    }

    public static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final void onClearDataConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.deleteData();
    }

    /**
     * The dialog quotes the size still shown in cacheSizeText, which is the size before clearing.
     * The label resets only when this dialog's button is pressed.
     */
    public final void onCacheCleared(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.clean_dialog_title)
                    .setMessage(getString(R.string.clean_dialog_content, cacheSizeText.getText()))
                    .setPositiveButton(R.string.clean_dialog_sure, (dialog, which) -> onCacheClearConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * Marks the cache as empty, so further clear-cache clicks do nothing until the screen is set
     * up again.
     */
    public final void onCacheClearConfirmed(DialogInterface dialog, int which) {
        cacheSizeText.setSelected(false);
        cacheSizeText.setText("0MB");
    }

    public final void onLogoutConfirmed(DialogInterface dialog, int which) {
        presenter.logout();
    }

    public void goBack() {
        finish();
    }
}
