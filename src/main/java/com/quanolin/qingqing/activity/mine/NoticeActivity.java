/*
 * Lets the user set three daily reminder times (morning, noon, night) and turn a community notice
 * on or off. Tapping a time label opens a bottom picker with an hour column and a minute column;
 * confirming writes the chosen "HH:mm" into a field and the label, then calls scheduleNotice with
 * that switch's current state. Toggling a reminder switch also goes through scheduleNotice, which
 * first checks calendar permission; the community switch goes straight to the presenter. If
 * permission is refused, setSwitchChecked reverts the switch and uses ignoreSwitchEvent so the
 * revert is not itself scheduled. Saved times and switch states are read from AlarmUtils when the
 * screen is set up.
 */
package com.quanolin.qingqing.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter.NoticePresenter;
import app.util.AlarmUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewClickUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.entities.user.AlarmEntity;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.component.ActivityInjector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NoticeActivity extends BaseActivity<NoticePresenter> {
    /**
     * These tags name each reminder in presenter calls and AlarmUtils lookups, and select the
     * picker and switch in every switch statement below. A tag that matches none of the cases
     * falls into the community branch of setSwitchChecked and savedSwitchState.
     */
    public static final String MORNING_TAG = "morning";
    public static final String NOON_TAG = "noon";
    public static final String NIGHT_TAG = "night";
    public static final String COMMUNITY_TAG = "community";
    /**
     * Built by createTimePicker during initTimeOptions; the label click handlers and the picker
     * buttons call them directly, so they must exist before a time label is tapped.
     */
    public OptionsPickerView<String> noonPicker;
    public OptionsPickerView<String> nightPicker;
    public OptionsPickerView<String> morningPicker;
    // true: switch changes are handled; false: the next change is skipped once
    public boolean ignoreSwitchEvent = true;
    /**
     * The minute column, 00 to 59, is shared by all three pickers; each reminder has its own hour
     * column.
     */
    public List<String> minuteOptions;
    public List<String> morningHourOptions;
    public List<String> noonHourOptions;
    public List<String> nightHourOptions;
    @binding.BindView(R.id.comment_notice)
    public SwitchCompat communitySwitch;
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
    @binding.BindView(R.id.root_view)
    public ConstraintLayout rootLayout;
    @binding.BindView(R.id.morning_notice_text)
    public TextView morningLabel;
    @binding.BindView(R.id.morning_notice)
    public TextView morningTimeText;
    @binding.BindView(R.id.morning_notice_switch)
    public SwitchCompat morningSwitch;
    @binding.BindView(R.id.noon_notice_text)
    public TextView noonLabel;
    @binding.BindView(R.id.noon_notice)
    public TextView noonTimeText;
    @binding.BindView(R.id.noon_notice_switch)
    public SwitchCompat noonSwitch;
    @binding.BindView(R.id.night_notice_text)
    public TextView nightLabel;
    @binding.BindView(R.id.night_notice)
    public TextView nightTimeText;
    @binding.BindView(R.id.night_notice_switch)
    public SwitchCompat nightSwitch;

    /**
     * The last chosen or loaded time for each reminder, in HH:mm form. These defaults match the
     * pickers' default hour indices, and loadSavedSettings replaces them.
     */
    public String mMorningTime = "09:00";
    public String mNoonTime = "13:00";
    public String mNightTime = "19:00";

    public static void start(Context context){
        context.startActivity(new Intent(context, NoticeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setOnClick(backButton, v -> onBackClicked(v));

        ViewClickUtils.setOnClick(morningTimeText, v -> onMorningTimeClicked(v));
        ViewClickUtils.setOnClick(noonTimeText, v -> onNoonTimeClicked(v));
        ViewClickUtils.setOnClick(nightTimeText, v -> onNightTimeClicked(v));

        // All four switch listeners share the ignoreSwitchEvent flag. A change made by
        // setSwitchChecked is swallowed by whichever listener it triggers, and that listener sets
        // the flag back to true.
        morningSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onMorningSwitchChanged(buttonView, isChecked));
        noonSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNoonSwitchChanged(buttonView, isChecked));
        nightSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNightSwitchChanged(buttonView, isChecked));
        communitySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCommunitySwitchChanged(buttonView, isChecked));
    }

    private void onBackClicked(View v) {
        goBack();
    }


    private void onMorningTimeClicked(View v) {
        morningPicker.show();
    }

    private void onNoonTimeClicked(View v) {
        noonPicker.show();
    }

    private void onNightTimeClicked(View v) {
        nightPicker.show();
    }

    public final void onMorningSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // A false flag means this change came from setSwitchChecked. It is not scheduled, and the
        // flag is restored so the user's next toggle is scheduled.
        if (ignoreSwitchEvent) {
            scheduleNotice(MORNING_TAG, mMorningTime, isChecked);
        } else {
            ignoreSwitchEvent = true;
        }
    }

    public final void onNoonSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreSwitchEvent) {
            scheduleNotice(NOON_TAG, mNoonTime, isChecked);
        } else {
            ignoreSwitchEvent = true;
        }
    }

    public final void onNightSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreSwitchEvent) {
            scheduleNotice(NIGHT_TAG, mNightTime, isChecked);
        } else {
            ignoreSwitchEvent = true;
        }
    }

    public final void onCommunitySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreSwitchEvent) {
            // The community notice has no time and is not checked for calendar permission, so it
            // skips scheduleNotice and sends an empty time.
            presenter.setNotice(COMMUNITY_TAG, "", isChecked);
        } else {
            ignoreSwitchEvent = true;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTransparentForView(this, 0, rootLayout);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleText.setText(R.string.mine_notice);
        leftIcon.setVisibility(View.VISIBLE);

        //获取闹钟状态
        loadSavedSettings();
        // Builds the option lists and the three pickers. Each picker's first selection comes from
        // the fixed index passed in initTimeOptions.
        initTimeOptions();
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectNoticeActivity(this);
    }

    public void onAlarmLoaded(AlarmEntity entity){
    }

    /**
     * Only READ_CALENDAR decides the fast path: if it is granted, the request goes straight to the
     * presenter. Otherwise a PermissionDialog asks for both calendar permissions and passes its
     * result to onPermissionResult.
     */
    public final void scheduleNotice(String type, String time, boolean isOpen) {
        RxPermissions stores = new RxPermissions(this);
        String[] write_calendar = {android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR};

        if (stores.isGranted(android.Manifest.permission.READ_CALENDAR)) {
            presenter.scheduleNotice(type, time, isOpen);
        } else {
            VTPermission vtp = new VTPermission(getString(R.string.get_calendar_permission),
                    getString(R.string.get_permission_read_write_calendar),
                    getString(R.string.connect_no_permission), write_calendar);
            // The callback closes over type, time and isOpen, so the same request can be sent
            // again once permission is granted.
            new PermissionDialog().setVtPermission(vtp)
                    .setCallback(permissionResult -> onPermissionResult(type, time, isOpen, permissionResult))
                    .show(getSupportFragmentManager(), "NoticeActivity");
        }
    }

    private void initTimeOptions() {
        minuteOptions = new ArrayList<>();
        morningHourOptions = new ArrayList<>();
        noonHourOptions = new ArrayList<>();
        nightHourOptions = new ArrayList<>();
        // Values are zero-padded with Locale.US so the digits stay ASCII in any device locale; for
        // example 5 becomes "05".
        for (int i = 0; i < 60; i++) {
            minuteOptions.add(String.format(Locale.US, "%02d", i));
        }
        // Morning hours run from 03 to 10 (8 entries) and noon hours from 11 to 16 (6 entries).
        for (int i = 3; i <= 10; i++) {
            morningHourOptions.add(String.format(Locale.US, "%02d", i));
        }
        for (int i = 11; i <= 16; i++) {
            noonHourOptions.add(String.format(Locale.US, "%02d", i));
        }
        // 17 through 02, wrapping past midnight
        for (int i = 17; i <= 26; i++) {
            // i % 24 maps 24, 25 and 26 to 00, 01 and 02, giving ten entries: 17 through 23, then
            // 00, 01, 02.
            nightHourOptions.add(String.format(Locale.US, "%02d", i % 24));
        }

        // Default hour indices: morning index 6 is "09" (3+6), noon index 2 is "13" and night
        // index 2 is "19", each with minute 00. These match the field defaults.
        createTimePicker(MORNING_TAG, morningHourOptions, 6);
        createTimePicker(NOON_TAG, noonHourOptions, 2);
        createTimePicker(NIGHT_TAG, nightHourOptions, 2);
    }

    public final void createTimePicker(String key, List<String> hourOptions, int defaultHourIndex) {
        // The select callback receives column indices, which onTimeSelected turns into a time. The
        // layout picker_cancel_confirm supplies the title and buttons, and bindPickerView wires
        // them.
        OptionsPickerView<String> builder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> onTimeSelected(key, hourOptions, options1, option2, options3, v))
                .setLayoutRes(R.layout.picker_cancel_confirm, v -> bindPickerView(key, v))
                .setLabels(getString(R.string.share_cancel), getString(R.string.share_confirm), null)
                .setContentTextSize(22)
                .isCenterLabel(true)
                .setCyclic(false, true, false)
                .setSelectOptions(defaultHourIndex, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        // setNPicker makes the columns independent, so the minute list does not depend on the
        // chosen hour and the third column is empty. The earlier setCyclic(false, true, false)
        // makes only the minute column wrap.
        builder.setNPicker(hourOptions, minuteOptions, null);
        // The picker is stored by tag. A tag outside the three cases builds a picker that is never
        // kept.
        switch (key) {
            case NOON_TAG:
                noonPicker = builder;
                break;
            case NIGHT_TAG:
                nightPicker = builder;
                break;
            case MORNING_TAG:
                morningPicker = builder;
                break;
        }
    }

    /**
     * The custom layout brings its own cancel and confirm buttons, so both are wired here.
     */
    public final void bindPickerView(String key, View view) {
        ImageView cancelView = view.findViewById(R.id.picker_cancel);
        ImageView confirmView = view.findViewById(R.id.picker_confirm);
        TextView textView = view.findViewById(R.id.picker_title);
        textView.setText(R.string.select_notify_time);
        ViewClickUtils.setOnClick(cancelView, v1 -> onPickerCancelled(key, v1));
        ViewClickUtils.setOnClick(confirmView, v1 -> onPickerConfirmed(key, v1));
    }

    public final void onPickerCancelled(String key, View v1) {
        switch (key) {
            case NOON_TAG:
                noonPicker.dismiss();
                break;
            case NIGHT_TAG:
                nightPicker.dismiss();
                break;
            case MORNING_TAG:
                morningPicker.dismiss();
                break;
        }
    }

    /**
     * returnData passes the current wheel positions to the select callback, so onTimeSelected runs
     * before the picker is dismissed.
     */
    public final void onPickerConfirmed(String key, View v1) {
        switch (key) {
            case NOON_TAG:
                noonPicker.returnData();
                noonPicker.dismiss();
                break;
            case NIGHT_TAG:
                nightPicker.returnData();
                nightPicker.dismiss();
                break;
            case MORNING_TAG:
                morningPicker.returnData();
                morningPicker.dismiss();
                break;
        }
    }

    /**
     * Turns wheel indices into HH:mm and reschedules with the switch's current state, so changing
     * the time of a reminder that is off is sent with isOpen false. Example: for night, options1 7
     * and option2 30 give hour (17+7)%24 = "00" and the time "00:30".
     */
    public final void onTimeSelected(String key, List<String> hourOptions, int options1, int option2, int options3, View v) {
        String time;
        switch (key) {
            case NOON_TAG:
                time = String.format("%s:%s", hourOptions.get(options1), minuteOptions.get(option2));
                mNoonTime = time;
                noonTimeText.setText(time);
                scheduleNotice(key, mNoonTime, noonSwitch.isChecked());
                break;
            case NIGHT_TAG:
                time = String.format("%s:%s", hourOptions.get(options1), minuteOptions.get(option2));
                mNightTime = time;
                nightTimeText.setText(time);
                scheduleNotice(key, mNightTime, nightSwitch.isChecked());
                break;
            case MORNING_TAG:
                time = String.format("%s:%s", hourOptions.get(options1), minuteOptions.get(option2));
                mMorningTime = time;
                morningTimeText.setText(time);
                scheduleNotice(key, mMorningTime, morningSwitch.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Copies saved times and states from AlarmUtils into the fields, labels and switches. If the
     * switch listeners are already attached, any setChecked here that changes a switch runs that
     * switch's handler.
     */
    public final void loadSavedSettings() {
        mMorningTime = AlarmUtils.getMorningTime();
        morningTimeText.setText(mMorningTime);
        morningSwitch.setChecked(AlarmUtils.isMorning());

        mNoonTime = AlarmUtils.getNoonTime();
        noonTimeText.setText(mNoonTime);
        noonSwitch.setChecked(AlarmUtils.isNoon());

        mNightTime = AlarmUtils.getNightTime();
        nightTimeText.setText(mNightTime);
        nightSwitch.setChecked(AlarmUtils.isNight());

        communitySwitch.setChecked(AlarmUtils.isCommunity());
    }

    /**
     * Reverts a switch the user just moved by setting the opposite of isChecked. The flag is
     * cleared first, so the listener fired by setChecked skips scheduling and restores the flag.
     * The flag is set to true again afterward in case no event fires.
     */
    public void setSwitchChecked(String type, boolean isChecked) {
        ignoreSwitchEvent = false;
        switch (type) {
            case MORNING_TAG:
                morningSwitch.setChecked(!isChecked);
                break;
            case NOON_TAG:
                noonSwitch.setChecked(!isChecked);
                break;
            case NIGHT_TAG:
                nightSwitch.setChecked(!isChecked);
                break;
            default:
                // The default branch covers COMMUNITY_TAG and any tag that is not recognised.
                communitySwitch.setChecked(!isChecked);
                break;
        }
        // setChecked fires no change event when the switch already shows the state.
        ignoreSwitchEvent = true;
    }

    /**
     * On a grant, the original request is sent. On a refusal, the switch is reverted only if the
     * requested state differs from the saved one. For example, turning noon on while it is saved
     * off is undone, but a time change whose switch already matches the saved state leaves the
     * switch alone.
     */
    public final void onPermissionResult(String type,String time,boolean isOpen,Permission permissionResult){
        if (permissionResult.granted) {
            presenter.scheduleNotice(type, time, isOpen);
        } else {
            ToastUtils.showShort(R.string.connect_no_permission);
            if (isOpen != savedSwitchState(type)) {
                setSwitchChecked(type, isOpen);
            }
        }
    }

    /**
     * Returns the saved on/off state for a tag from AlarmUtils; any other tag is treated as
     * community.
     */
    private boolean savedSwitchState(String type) {
        switch (type) {
            case MORNING_TAG:
                return AlarmUtils.isMorning();
            case NOON_TAG:
                return AlarmUtils.isNoon();
            case NIGHT_TAG:
                return AlarmUtils.isNight();
            default:
                return AlarmUtils.isCommunity();
        }
    }

    public void goBack() {
        finish();
    }
}
