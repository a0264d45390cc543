/*
 * Shows a privacy settings screen with an anonymity switch and four status rows: whether Bluetooth
 * is on, and whether the location, camera and storage permissions are granted. The switch is
 * loaded from UserHelper.isAnonymous, and every change is written straight back through
 * UserHelper.setAnonymous. refreshPermissionStatus fills the four boolean fields and their status
 * labels. It runs when the page is set up and again in each onResume, so the rows update after the
 * user returns from a system settings screen. The row click handlers read those same fields to
 * decide whether to open a settings screen at all. Each of the four explanatory texts carries a
 * link that opens PermissionDetailActivity with that row's type index, 0 to 3.
 */
package com.quanolin.qingqing.activity.mine;

import binding.BindView;
import app.component.ActivityInjector;
import app.presenter.GdprSettingPresenter;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.util.permission.PermissionDetailActivity;
import com.quanolin.qingqing.util.permission.SpanUtils;

public class GdprSettingActivity extends BaseActivity<GdprSettingPresenter> {
    @BindView(R.id.title_icon)
    public ImageView titleIcon;
    @BindView(R.id.back_btn)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.title_bar)
    public ConstraintLayout titleBar;
    @BindView(R.id.consent_switch)
    public SwitchCompat consentSwitch;
    @BindView(R.id.first_permission_text)
    public TextView firstPermissionText;
    @BindView(R.id.second_permission_text)
    public TextView secondPermissionText;
    @BindView(R.id.third_permission_text)
    public TextView thirdPermissionText;
    @BindView(R.id.fourth_permission_text)
    public TextView fourthPermissionText;
    @BindView(R.id.bluetooth_status_text)
    public TextView bluetoothStatusText;
    @BindView(R.id.location_status_text)
    public TextView locationStatusText;
    @BindView(R.id.camera_status_text)
    public TextView cameraStatusText;
    @BindView(R.id.storage_status_text)
    public TextView storageStatusText;
    @BindView(R.id.bluetooth_layout)
    public LinearLayout bluetoothLayout;
    @BindView(R.id.location_layout)
    public LinearLayout locationLayout;
    @BindView(R.id.camera_layout)
    public LinearLayout cameraLayout;
    @BindView(R.id.storage_layout)
    public LinearLayout storageLayout;
    /**
     * Status fields are written only by refreshPermissionStatus and read by the row click
     * handlers. Until the first refresh they hold false, so a tap at that point would open a
     * settings screen.
     */
    public boolean bluetoothEnabled;
    public boolean cameraGranted;
    public boolean locationGranted;
    public boolean storageGranted;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GdprSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gdpr_setting;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
        // A static method reference works here because the handler only touches UserHelper and no
        // instance state. A checked switch means anonymous mode is on.
        consentSwitch.setOnCheckedChangeListener(GdprSettingActivity::onConsentChanged);
        ViewClickUtils.setClickListener(bluetoothLayout, this::onBluetoothClick);
        ViewClickUtils.setClickListener(locationLayout, this::onLocationClick);
        ViewClickUtils.setClickListener(cameraLayout, this::onCameraClick);
        ViewClickUtils.setClickListener(storageLayout, this::onStorageClick);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText(R.string.mine_gdpr_title);
        titleIcon.setVisibility(View.VISIBLE);
        consentSwitch.setChecked(UserHelper.isAnonymous());
        // The status is computed before the rows are shown, so the labels are correct on first
        // display, not only after onResume.
        refreshPermissionStatus();
        // Types 0 to 3 select both the text view and the title. The same index is passed on to
        // PermissionDetailActivity when the link is tapped.
        setupPermissionText(0);
        setupPermissionText(1);
        setupPermissionText(2);
        setupPermissionText(3);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectGdprSettingActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarPadding(this, 0, titleBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have changed a permission or the Bluetooth state in system settings while
        // this page was paused. Re-reading here keeps the labels and the click decisions in line
        // with the device.
        refreshPermissionStatus();
    }

    private void onBackClicked(View view) {
        closePage();
    }

    private static void onConsentChanged(CompoundButton button, boolean checked) {
        UserHelper.setAnonymous(checked);
    }

    private void onBluetoothClick(View view) {
        // This uses the value from the last refresh, so a change made outside the app only counts
        // after onResume. When Bluetooth is already on, the tap does nothing.
        if (!bluetoothEnabled)
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    private void onLocationClick(View view) {
        // Runtime permissions are changed on the app's own details page in system settings, so
        // location, camera and storage all share openAppSettings.
        if (!locationGranted)
            openAppSettings();
    }

    private void onCameraClick(View view) {
        if (!cameraGranted)
            openAppSettings();
    }

    private void onStorageClick(View view) {
        if (!storageGranted)
            openAppSettings();
    }

    public final void refreshPermissionStatus() {
        // getDefaultAdapter returns null on a device without Bluetooth. That case is reported as
        // off, the same as a disabled adapter.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothEnabled = adapter != null && adapter.isEnabled();
        // Runtime permission checks exist only from API 23. On older releases permissions are
        // granted at install, so all three are set to true and their rows never open settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locationGranted = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
            cameraGranted = checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED;
            storageGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            storageGranted = cameraGranted = locationGranted = true;
        }
        // Each row shows either the screen_open or the screen_close string, chosen by its boolean.
        bluetoothStatusText.setText(bluetoothEnabled ? R.string.screen_open : R.string.screen_close);
        locationStatusText.setText(locationGranted ? R.string.screen_open : R.string.screen_close);
        cameraStatusText.setText(cameraGranted ? R.string.screen_open : R.string.screen_close);
        storageStatusText.setText(storageGranted ? R.string.screen_open : R.string.screen_close);
    }

    public final TextView getPermissionTextView(int type) {
        // The default label falls through into case 0. Any type outside 0 to 3, for example 7 or
        // -1, therefore returns the first text view instead of null.
        switch (type) {
            default:
            case 0:
                return firstPermissionText;
            case 1:
                return secondPermissionText;
            case 2:
                return thirdPermissionText;
            case 3:
                return fourthPermissionText;
        }
    }

    public final String getPermissionTitle(int type) {
        String title = getString(R.string.mine_location_permission_title);
        // Types map to titles as follows: 0 location, 1 storage, 2 camera, 3 service. Unknown
        // types fall into case 0 and get the location title, in line with getPermissionTextView.
        switch (type) {
            default:
            case 0:
                title = getString(R.string.mine_location_permission_title);
                break;
            case 1:
                title = getString(R.string.mine_location_storage_title);
                break;
            case 2:
                title = getString(R.string.mine_location_camera_title);
                break;
            case 3:
                title = getString(R.string.mine_location_service_title);
                break;
        }
        return title;
    }

    public final void openAppSettings() {
        // The "package:" URI names this app, so the details screen opens on this app's own
        // permission page.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent settingIntent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        startActivity(settingIntent);
    }

    public final void setupPermissionText(final int type) {
        // The text is built as the type's title at font size 10, followed by the mine_read_this
        // string in the primary color. That second piece carries the click handler, and create()
        // writes the result into the row's text view.
        SpanUtils.with(getPermissionTextView(type))
                .append(getPermissionTitle(type))
                .setFontSize(10)
                .append(getString(R.string.mine_read_this))
                .setForegroundColor(getResources().getColor(R.color.primary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // GdprSettingActivity.this is needed because plain this here is the
                        // anonymous ClickableSpan. The captured type makes the detail page match
                        // the row that was tapped.
                        PermissionDetailActivity.start(GdprSettingActivity.this, type);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // This turns off the underline that a ClickableSpan draws by default, so
                        // the link stands out only by its color.
                        ds.setUnderlineText(false);
                    }
                })
                .create();
    }

    public void closePage() {
        finish();
    }
}
