/*
 * Runs one baby weighing on a Bluetooth scale by first weighing an adult alone and then the adult
 * holding the baby, taking the difference as the baby's weight. The device manager's listener
 * scans for and attaches a scale, and the scale listener gets units and readings. Readings advance
 * weighingStage, and each one is also shown on the live weighing fragment. A qualifying reading
 * becomes a WeighingBody that is posted through WeighingHandler, which releases Bluetooth and
 * hands an upload payload to the presenter. state is a separate numeric progress marker (1
 * scanning, 3 scale accepted user info, 5 report shown, 6 failure shown) that gates the
 * scan-failed dialog, the disconnect handling and duplicate result screens.
 */
package com.quanolin.qingqing.activity.baby;

import app.component.ActivityInjector;
import app.config.ModelIdentifiers;
import app.util.AppUtils;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;
import app.weighing.data.MeasureResponse;
import app.weighing.presenter.BabyWeightingPresenter;
import app.weighing.ui.CloseImageFragment;
import app.weighing.ui2.BabyWeightFragment;
import app.weighing.ui2.ReportFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.vtble.Scale.ScaleInfo;
import com.quanolin.vtble.VTDevice;
import com.quanolin.vtble.VTDeviceManager;
import com.quanolin.vtble.VTDeviceScale;

import logging.Logger;

import binding.BindView;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the Bluetooth manager, the attached scale and all weighing progress; each field below is
 * written only from listener callbacks or the main thread.
 */
public class BabyWeightingActivity
    extends BaseActivity<BabyWeightingPresenter> {

    /**
     * Intent extra keys; start writes them and initViews reads them back, so the two must stay
     * identical.
     */
    public static final String PROFILE_EXTRA = "profile";
    public static final String LAST_REPORT_EXTRA = "lastReport";

    /**
     * Values of weighingStage, also passed to the weighing fragment with each reading; they move
     * ADULT to ADULT_CONFIRMED to BABY to SUBMITTING and never back within one screen.
     */
    public static final int STAGE_ADULT = 17;
    public static final int STAGE_ADULT_CONFIRMED = 18;
    public static final int STAGE_BABY = 34;
    public static final int STAGE_SUBMITTING = 51;

    public static final int STAGE_IDLE = 0;
    public static final int STAGE_SCANNING = 1;
    public static final int STAGE_CONNECTED = 1;
    public static final int STAGE_UNIT_SYNC = 2;
    public static final int STAGE_PROCESSING = 3;
    public static final int STAGE_FINISHED = 4;
    public static final int STAGE_SCALE_SUCCESS = 5;
    public static final int STAGE_TIMEOUT = 6;

    /**
     * Scan length in seconds; startScan passes it to the manager and also schedules the failure
     * dialog after scanTimeout * 1000 = 120000 ms.
     */
    public final int scanTimeout = 120;

    /**
     * Created when the activity is constructed, so it posts to that thread's looper; the timeout
     * runnable, the scan retries and the submit message all run there.
     */
    public final WeighingHandler handler = new WeighingHandler(this);

    @BindView(R.id.back_button) ImageView backButton;
    @BindView(R.id.content_layout) ConstraintLayout contentLayout;
    @BindView(R.id.close_icon) ImageView closeIcon;
    @BindView(R.id.banner_icon) ImageView bannerIcon;
    @BindView(R.id.status_text) TextView statusText;
    @BindView(R.id.weight_icon) ImageView weightIcon;
    @BindView(R.id.hint_text) TextView hintText;
    @BindView(R.id.hint_icon) ImageView hintIcon;

    private ProfileEntity profile;
    private ReportEntity lastReport;
    private VTDeviceManager deviceManager;
    private VTDeviceScale scale;

    private Gson gson;
    private VTDeviceScale.VTDeviceScaleListener scaleListener;
    private BabyWeightFragment weighingFragment;
    private Runnable scanTimeoutTask;

    /**
     * Running estimate of the adult alone; 0 means not yet captured, which the stage logic relies
     * on to take the first non-zero reading.
     */
    private double adultWeight;
    private double babyWeight;
    /**
     * Stays -1 when no previous report was passed in; the value is forwarded unchanged to the
     * report screen.
     */
    private double lastReportWeight = -1;

    /**
     * Starts at STAGE_ADULT so the first non-zero reading is taken as the adult weight.
     */
    private int weighingStage = STAGE_ADULT;
    /**
     * Uses literal values rather than the STAGE constants: 1 after the manager is initialised, 3
     * after a code-200 reading, 5 after the report is shown, 6 after the failure screen; checks of
     * state < 4 pass until one of the last two.
     */
    private int state;
    /**
     * True while a broadcast scale is being listened to; onScanStop only retries scanning while
     * this is true, and a service discovery or connection clears it.
     */
    private boolean scanning = false;
    /**
     * Makes the unit-mismatch toast appear at most once per screen.
     */
    private boolean firstDataReceived = false;
    private int scanRetryCount = 0;
    /**
     * Counts unit sync attempts from opCode 1 callbacks; the check stepCount <= 6 allows seven
     * attempts, for stepCount 0 through 6.
     */
    private int stepCount = 0;
    /**
     * Last unit code reported by the scale, assumed to be kilograms until the scale reports
     * otherwise; syncScaleUnit compares it with the profile's unit.
     */
    private int unitCode = ScaleInfo.VTUnit.VTUnitKg.nativeInt;
    /**
     * Taken from each reading's device info when present and passed to the fragments; a reading
     * without it leaves the previous value.
     */
    private int scaleUserId;

    /**
     * Both entities are put in as Parcelable extras, so initViews must read them with
     * getParcelableExtra under the same keys.
     */
    public static void start(Context context, ProfileEntity profile, ReportEntity lastReport) {
        Intent intent = new Intent(context, BabyWeightingActivity.class);
        intent.putExtra(PROFILE_EXTRA, profile);
        intent.putExtra(LAST_REPORT_EXTRA, lastReport);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.baby_weighting_activity;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // profile is dereferenced later without null checks, in initListeners and in the scale
        // callbacks, so callers must pass a profile through start.
        profile = intent.getParcelableExtra(PROFILE_EXTRA);
        lastReport = intent.getParcelableExtra(LAST_REPORT_EXTRA);
        // A missing last report is allowed and leaves lastReportWeight at -1.
        if (lastReport != null) {
            lastReportWeight = lastReport.getWeight();
        }

        // The manager is a shared instance; onDestroy releases it and clears its discovered and
        // history lists, so state is not carried to the next screen.
        deviceManager = VTDeviceManager.getInstance();
        deviceManager.setKey("YOUR_VTBLE_KEY");
        deviceManager.setVirtual(true);
        deviceManager.cloudEnable(false);

        gson = new Gson();
    }

    @Override
    public void initListeners() {
        // Puts the live weighing fragment in the holder, built with the profile's weight unit; the
        // reading callbacks only push values to it while it is the top fragment.
        loadRootFragment(
            R.id.fragment_holder,
            BabyWeightFragment.newInstance(profile.getWeightUnit()),
            false,
            true
        );
        // Starting Bluetooth leads to the manager's onInited callback, which sets state to 1 and
        // begins the first scan.
        startBle();
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> this.onBackClicked(view));

        // Callbacks from the scale; onUnitChange and the weight tracking move onto the main thread
        // with runOnUiThread before touching activity fields or views.
        scaleListener = new VTDeviceScale.VTDeviceScaleListener() {
            @Override
            public void onRssiReceived(int rssi) {
                super.onRssiReceived(rssi);
                Logger.log("称重 ble onRssiReceived, rssi: %d", rssi);
            }

            @Override
            public void onUnitChange(int opCode, int unitCode) {
                super.onUnitChange(opCode, unitCode);
                Logger.print("onUnitChange: opCode= %d,unit= %d", opCode, unitCode);
                // Rebuilds the target unit from the profile each time, the same mapping as in
                // syncScaleUnit.
                runOnUiThread(
                    () -> {
                        int unit;
                        // Outside Chinese locales the profile unit is taken modulo 4, so for
                        // example 4 becomes 0 (kilograms) and 5 becomes 1 (pounds); jin is then
                        // reachable only in a Chinese locale.
                        if (LocaleUtils.isChinese()) {
                            unit = profile.getWeightUnit();
                        } else {
                            unit = profile.getWeightUnit() % 4;
                        }
                        ScaleInfo.VTUnit vtUnit = ScaleInfo.VTUnit.VTUnitKg;
                        switch (unit) {
                            case 0:
                            default:
                                break;
                            case 1:
                                vtUnit = ScaleInfo.VTUnit.VTUnitPound;
                                break;
                            case 2:
                                vtUnit = ScaleInfo.VTUnit.VTUnitStone;
                                break;
                            case 3:
                                vtUnit = ScaleInfo.VTUnit.VTUnitStonePound;
                                break;
                            case 4:
                                vtUnit = ScaleInfo.VTUnit.VTUnitJin;
                                break;
                        }
                        // opCode 0 compares the field unitCode, not the callback's argument, with
                        // the target; on the first such callback a mismatch shows a toast once.
                        if (opCode == 0) {
                            if (!firstDataReceived) {
                                firstDataReceived = true;
                                // Refers to the activity field explicitly because the callback
                                // parameter of the same name shadows it.
                                if (BabyWeightingActivity.this.unitCode != vtUnit.nativeInt) {
                                    ToastUtils.show(R.string.string_4a6);
                                }
                            }
                        } else if (opCode == 1) {
                            // opCode 1 records the scale's reported unit and tries to write the
                            // profile unit, at most seven times in all.
                            if (stepCount <= 6) {
                                BabyWeightingActivity.this.unitCode = unitCode;
                                syncScaleUnit(scale);
                                stepCount++;
                            }
                        }
                    }
                );
            }

            @Override
            public void onDataAvailable(String json) {
                super.onDataAvailable(json);
                // Empty or null payloads are dropped before parsing.
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                // Gson returns null for an input it reads as JSON null, which the next check
                // drops.
                MeasureResponse response = gson.fromJson(json, MeasureResponse.class);
                if (response == null) {
                    return;
                }
                // 200 means the scale finished a measurement
                boolean isError = response.getCode() != 200;
                // Any exception from a missing details or device info is caught here, keeping the
                // previous scaleUserId.
                try {
                    scaleUserId = response.getDetails().getDeviceInfo().getDataScale();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A code-200 reading does not take part in weight tracking; it only marks state 3
                // and sends age, height and gender to the scale as user info.
                if (!isError) {
                    state = 3;
                    float age = profile.getPreciseAge();
                    int gender = profile.getGender();
                    int height = (int) profile.getHeight();
                    Logger.log(
                        "婴儿称重 ble 称重准备成功 需要上传婴儿数据到称 %skg 性别 %d",
                        response.getDetails().getWeight(),
                        gender
                    );
                    // For gender codes 4 and 5 the precise age is clamped to the range 0 to 0.42,
                    // so -1 becomes 0 and 1.5 becomes 0.42; other genders send the age unchanged.
                    if (gender == 5 || gender == 4) {
                        if (age < 0) {
                            age = 0;
                        }
                        if (age > 0.42) {
                            age = 0.42f;
                        }
                    }
                    Logger.log("age %f height %d", age, height);
                    // A JSONException from put is only printed, so the scale may receive a partly
                    // filled object.
                    JSONObject jsonObjectUserInfo = new JSONObject();
                    try {
                        jsonObjectUserInfo.put("age", age);
                        jsonObjectUserInfo.put("height", height);
                        jsonObjectUserInfo.put("gender", gender);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The scale field is set by a discovery callback before this listener is
                    // attached, so it is expected to be non-null here.
                    scale.setmUserInfo(jsonObjectUserInfo);
                } else {
                    // Any reading with a code other than 200 is tracked on the main thread, so the
                    // stage and weight fields are only read and written there.
                    runOnUiThread(
                        () -> {
                            double tem = response.getDetails().getWeight();
                            Logger.log(
                                "tem: " + response.getDetails().getWeight() + " ," + "mAdultWeight: " + adultWeight
                            );
                            // Zero readings are ignored, and once a submit is posted no reading
                            // changes weights or stages again.
                            if (tem != 0 && weighingStage != STAGE_SUBMITTING) {
                                // The first non-zero reading becomes the adult weight; showWeight
                                // runs immediately because this lambda is already on the main
                                // thread.
                                if (weighingStage == STAGE_ADULT && adultWeight == 0) {
                                    adultWeight = response.getDetails().getWeight();
                                    weighingStage = STAGE_ADULT_CONFIRMED;
                                    if (getTopFragment() instanceof BabyWeightFragment) {
                                        weighingFragment = (BabyWeightFragment) getTopFragment();
                                        runOnUiThread(() -> showWeight(response, isError));
                                    }
                                } else {
                                    // a jump of at least 2 kg means the baby was added
                                    if (response.getDetails().getWeight() - adultWeight < 2.0) {
                                        // The adult estimate follows small changes both up and
                                        // down; for example, an adult at 60.0 and a reading of
                                        // 60.8 gives a difference of 0.8, so the adult weight
                                        // becomes 60.8.
                                        adultWeight = response.getDetails().getWeight();
                                    } else {
                                        weighingStage = STAGE_BABY;
                                    }
                                    // Once BABY is set it stays set; a later reading under 2 kg
                                    // above the adult estimate gives a baby weight under 2 and is
                                    // not submitted.
                                    if (weighingStage == STAGE_BABY) {
                                        if (UserHelper.getInitVendor() == -1) {
                                            HashMap<String, String> event = new HashMap<>();
                                            event.put(
                                                "subType",
                                                "" + scale.getModelIdentifer().getDeviceSubType()
                                            );
                                            event.put(
                                                "vendor",
                                                "" + scale.getModelIdentifer().getVendor()
                                            );
                                        }
                                        // The body report supplies every body-composition field;
                                        // only weight and BMI are replaced by the baby's values.
                                        WeighingBody weighingBody = new WeighingBody();
                                        MeasureResponse.BodyReport bodyReport = response.getDetails();
                                        // The baby's weight is the current reading minus the
                                        // stored adult weight. For example, an adult at 60.0 and a
                                        // reading of 64.5 give 4.5. Only a result of 2 or more is
                                        // submitted. Only the first such reading posts a message.
                                        babyWeight = bodyReport.getWeight() - adultWeight;
                                        if (babyWeight >= 2) {
                                            Logger.log("tem mBabyWeight: " + babyWeight);
                                            weighingBody.setWeight(babyWeight);
                                            weighingBody.setType(bodyReport.getType());
                                            // BMI is computed from the baby's weight and the
                                            // profile height, not taken from the scale.
                                            weighingBody.setBmi(
                                                (float) calculateBmi(
                                                    babyWeight,
                                                    (float) profile.getHeight()
                                                )
                                            );
                                            weighingBody.setFatContent(bodyReport.getRatioOfFat());
                                            weighingBody.setFatWeight(bodyReport.getWeightOfFat());
                                            weighingBody.setCalorie(bodyReport.getBmr());
                                            weighingBody.setWaterContent(bodyReport.getRatioOfWater());
                                            weighingBody.setWaterWeight(bodyReport.getWeightOfWater());
                                            weighingBody.setMuscleContent(bodyReport.getRatioOfMuscle());
                                            weighingBody.setMuscleWeight(bodyReport.getWeightOfMuscle());
                                            weighingBody.setVisceralFatContent(bodyReport.getLevelOfVisceralFat());
                                            weighingBody.setBoneContent(bodyReport.getWeightOfBone());
                                            weighingBody.setSkeletalMuscleWeight(bodyReport.getWeightOfSkeletalMuscle());
                                            weighingBody.setSkeletalMuscleRatio(bodyReport.getRatioOfSkeletalMuscle());
                                            weighingBody.setWeightToControl(bodyReport.getWeightToControl());
                                            weighingBody.setFatToControl(bodyReport.getFatToControl());
                                            weighingBody.setMuscleToControl(bodyReport.getMuscleToControl());
                                            weighingBody.setBodyShape(bodyReport.getBodyShape());
                                            weighingBody.setStateOfNutrition(bodyReport.getStateOfNutrition());
                                            weighingBody.setScore(bodyReport.getScore());
                                            weighingBody.setProtein(bodyReport.getRatioOfProtein());
                                            weighingBody.setProteinWeight(bodyReport.getWeightOfProtein());
                                            weighingBody.setFatFreeMass(bodyReport.getFatFreeBodyWeight());
                                            weighingBody.setSubcutaneousFat(bodyReport.getRatioOfSubcutaneousFat());
                                            weighingBody.setBodyAge(bodyReport.getAgeOfBody());
                                            weighingBody.setDesirableWeight(bodyReport.getDesirableWeight());
                                            // Vendor, serial (the Bluetooth address) and sub-type
                                            // come from the attached scale, so the scale must
                                            // still be set when this runs.
                                            weighingBody.setVendor(scale.getModelIdentifer().getVendor());
                                            weighingBody.setSn(scale.getBtDevice().getAddress());
                                            weighingBody.setSubDeviceType(
                                                String.valueOf(
                                                    scale.getModelIdentifer().getDeviceSubType()
                                                )
                                            );
                                            weighingBody.setLeftArmFat(bodyReport.getLeftArmRatioOfFat());
                                            weighingBody.setLeftArmMuscle(bodyReport.getLeftArmRatioOfMuscle());
                                            weighingBody.setLeftLegFat(bodyReport.getLeftLegRatioOfFat());
                                            weighingBody.setLeftLegMuscle(bodyReport.getLeftLegRatioOfMuscle());
                                            weighingBody.setRightArmFat(bodyReport.getRightArmRatioOfFat());
                                            weighingBody.setRightArmMuscle(bodyReport.getRightArmRatioOfMuscle());
                                            weighingBody.setRightLegFat(bodyReport.getRightLegRatioOfFat());
                                            weighingBody.setRightLegMuscle(bodyReport.getRightLegRatioOfMuscle());
                                            // The reading's response code is stored on the body
                                            // and later sent as the upload's "code".
                                            weighingBody.setWeightStatus(response.getCode());
                                            Logger.log("称重 ble 数据为 %s", weighingBody.toString());
                                            // The raw JSON travels with the body in the message's
                                            // data bundle because the upload is built from the
                                            // full scale report, not from the body alone.
                                            Message msg = new Message();
                                            msg.obj = weighingBody;
                                            Bundle b = new Bundle();
                                            b.putString("json", json);
                                            msg.setData(b);
                                            msg.arg1 = response.getCode();
                                            msg.what = 0;
                                            handler.sendMessage(msg);
                                            // Set straight after posting, so readings already
                                            // queued behind this one are ignored even before the
                                            // handler runs.
                                            weighingStage = STAGE_SUBMITTING;
                                        }
                                    }
                                }
                            }
                        }
                    );
                }
                // Every reading, including code-200 ones, is shown on the live fragment while it
                // is on top; weighingFragment is refreshed each time from the top fragment.
                if (getTopFragment() instanceof BabyWeightFragment) {
                    weighingFragment = (BabyWeightFragment) getTopFragment();
                    runOnUiThread(() -> showWeight(response, isError));
                }
            }

            // Reads weighingStage at call time, so the fragment sees the stage that this reading
            // just set.
            private void showWeight(MeasureResponse response, boolean isError) {
                weighingFragment.onWeightChanged(
                    response.getDetails().getWeight(),
                    isError,
                    scaleUserId,
                    weighingStage,
                    response.getDetails().getDeviceInfo().getDeviceSubType() + ""
                );
            }
        };
        // Holds one Runnable instance so that removeCallbacks can cancel every pending post of it,
        // however many scans scheduled it.
        scanTimeoutTask = this::showScanFailedDialog;
        deviceManager.setDeviceManagerListener(
            new VTDeviceManager.VTDeviceManagerListener() {
                @Override
                public void onBleStatusChange(boolean isOn) {
                }

                // Starts the first scan as soon as the manager reports it is ready; state 1 is
                // what lets onDeviceServiceDiscovered take the device.
                @Override
                public void onInited() {
                    Logger.log(
                        "称重 ble onInited thread %s",
                        Thread.currentThread().getName()
                    );
                    state = 1;
                    startScan();
                }

                @Override
                public void onFailed(String msg) {
                }

                // Connecting cancels all pending failure dialogs and ends scan-retry behaviour.
                @Override
                public void onDeviceConnected(VTDevice device) {
                    Logger.log(
                        "称重 ble onDeviceConnected 连接成功 %s",
                        Thread.currentThread().getName()
                    );
                    scanning = false;
                    handler.removeCallbacks(scanTimeoutTask);
                }

                // Detaches the reading listener; before a report or failure screen is shown (state
                // below 4), a disconnect is treated as a failed scan.
                @Override
                public void onDeviceDisconnected(VTDevice device) {
                    Logger.log(
                        "称重 ble onDeviceDisconnected 已断开链接 %s",
                        Thread.currentThread().getName()
                    );
                    if (scale != null) {
                        scale.removeDeviceListener();
                    }
                    if (state < 4) {
                        showScanTimeoutResult();
                    }
                }

                @Override
                public void onScanTimeOut() {
                }

                // Retries only while a broadcast scale is being listened to, waiting 3000 ms each
                // time; scanRetryCount counts retries that have run, and none are scheduled once
                // it reaches 6.
                @Override
                public void onScanStop() {
                    Logger.log(
                        "称重 ble onScanStop %s",
                        Thread.currentThread().getName()
                    );
                    if (!isScanInProgress()) {
                        return;
                    }
                    if (scanRetryCount < 6) {
                        handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    startScan();
                                    scanRetryCount++;
                                }
                            },
                            3000
                        );
                    }
                }

                @Override
                public void onDeviceDiscovered(VTDevice device, int rssi) {
                    Logger.log(
                        "称重 ble onDeviceDiscovered 正在连接 %s",
                        Thread.currentThread().getName()
                    );
                }

                // Only while state is 1 is the connected device taken as the scale and scanning
                // stopped; a device found later in any other state is not attached.
                @Override
                public void onDeviceServiceDiscovered(VTDevice device) {
                    Logger.log(
                        "称重 ble onDeviceServiceDiscovered 已连接 %s",
                        Thread.currentThread().getName()
                    );
                    if (state == 1) {
                        scale = (VTDeviceScale) device;
                        UserHelper.setLastSubType(scale.getModelIdentifer().getDeviceSubType());
                        scale.setScaleDataListener(scaleListener);
                        deviceManager.stopScan();
                    }
                    scanning = false;
                }

                // Broadcast scales send readings without a connection, so the listener is attached
                // but scanning is not stopped, and scanning is set so onScanStop will restart the
                // scan.
                @Override
                public void onDeviceAdvDiscovered(VTDevice device) {
                    Logger.log(
                        "称重 ble onDeviceAdvDiscovered 已发现广播称 %s",
                        Thread.currentThread().getName()
                    );
                    scanning = true;
                    scale = (VTDeviceScale) device;
                    scale.setScaleDataListener(scaleListener);
                    UserHelper.setLastSubType(scale.getModelIdentifer().getDeviceSubType());
                }
            }
        );
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Runs when the scan timer fires; once state reaches 4 or more the dialog is skipped, and any
     * exception from showing it is only printed.
     */
    private void showScanFailedDialog() {
        if (state < 4) {
            try {
                new AlertDialog.Builder(context)
                    .setMessage(R.string.string_53c)
                    .setPositiveButton(R.string.string_4a5, this::onScanFailDialogConfirm)
                    .setCancelable(false)
                    .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the flag set by broadcast discovery and cleared on service discovery or connection.
     */
    public boolean isScanInProgress() {
        return scanning;
    }

    /** True once the adult's weight is in and the reading with the baby is awaited. */
    public boolean isReady() {
        return weighingStage == STAGE_ADULT_CONFIRMED;
    }

    /** Moves the live screen on to asking for the adult with the baby. */
    public void proceed() {
        // weighingFragment is set only when a reading arrives while the live fragment is on top,
        // so this must not be called before the first reading.
        weighingFragment.showState(STAGE_ADULT_CONFIRMED);
    }

    @Override
    public void initFromBundle(@NonNull Bundle bundle) {
        backButton.setVisibility(View.VISIBLE);
        weightIcon.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.string_215);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setColor(this, 0, contentLayout);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        super.injectComponent(injector);
        injector.injectBabyWeightingActivity(this);
    }

    /**
     * Expects weight in kilograms and height in centimetres; for example, 4.5 kg and 60 cm give
     * 45000 / 3600 = 12.5. The division is floating point, so a height of 0 yields infinity rather
     * than an exception.
     */
    public double calculateBmi(double weight, float height) {
        return (weight * 10000) / (height * height);
    }

    /**
     * A result with upload false is dropped and shows nothing.
     */
    public void onWeighingResult(
        ReportEntity report,
        WeighingBody body,
        boolean upload,
        JsonObject json
    ) {
        if (upload) {
            showWeighingSuccess(report, body, json);
        }
    }

    /**
     * The dialog is not cancelable, so this button is the only way out, and it closes the screen.
     */
    public final void onScanFailDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Builds the upload payload from the body's metadata plus the scale's report with weight and
     * BMI swapped in, then asks the presenter to save it with the profile and last report.
     */
    private void uploadWeighingData(WeighingBody weighingBody, JsonObject jsonObject) {
        JsonObject uploadJsonObject = new JsonObject();
        // Seconds since the epoch, by integer division; for example, 1234567 ms gives 1234.
        uploadJsonObject.addProperty("created_ts", System.currentTimeMillis() / 1000);
        uploadJsonObject.addProperty("code", weighingBody.getWeightStatus());
        uploadJsonObject.addProperty("sn", weighingBody.getSn());
        uploadJsonObject.addProperty("sub_device_type", weighingBody.getSubDeviceType());
        uploadJsonObject.addProperty("vendor", weighingBody.getVendor());
        uploadJsonObject.addProperty("scale_type", weighingBody.getType());
        // The raw JSON comes from the message bundle that the reading callback filled.
        MeasureResponse measureResponse = gson.fromJson(
            jsonObject,
            MeasureResponse.class
        );
        // The raw scale report is reused for upload. Its weight and BMI are replaced by the ones
        // stored on the body. Only its "details" object is sent
        // as "data".
        measureResponse.getDetails().setWeight(weighingBody.getWeight());
        measureResponse.getDetails().setBmi(weighingBody.getBmi());
        // Serialising and reparsing turns the edited report back into a JsonObject, from which
        // only "details" is kept.
        String csvString = gson.toJson(measureResponse);
        JsonParser jsonParser = new JsonParser();
        JsonObject pp = jsonParser.parse(csvString).getAsJsonObject();
        pp = pp.get("details").getAsJsonObject();
        uploadJsonObject.add("data", pp);
        presenter.saveWeighing(
            profile,
            weighingBody,
            lastReport,
            true,
            uploadJsonObject
        );
    }

    /**
     * The back button is hidden on every call, but the close screen is pushed only once, since
     * state 6 makes later calls return early.
     */
    private void showScanTimeoutResult() {
        backButton.setVisibility(View.GONE);
        if (state == 6) {
            return;
        }
        state = 6;
        start(CloseImageFragment.newInstance());
    }

    /**
     * The state 5 guard makes only the first call push a report; both branches open the same
     * ReportFragment, and only when the live fragment is on top does it first receive the final
     * weight with the error flag set to true.
     */
    public final void showWeighingSuccess(
        ReportEntity reportEntity,
        WeighingBody bodyOri,
        JsonObject jsonObject
    ) {
        backButton.setVisibility(View.GONE);
        Logger.log(
            "scaleSuccess 当前线程 %s",
            Thread.currentThread().getName()
        );
        if (state == 5) {
            return;
        }
        state = 5;
        if (getTopFragment() instanceof BabyWeightFragment) {
            WeighingBody body = bodyOri;
            ((BabyWeightFragment) getTopFragment()).onWeightChanged(
                body.getWeight(),
                true,
                scaleUserId,
                weighingStage,
                body.getSubDeviceType()
            );
            ReportFragment reportFragment = ReportFragment.newInstance(
                reportEntity,
                bodyOri,
                lastReportWeight,
                jsonObject,
                scaleUserId
            );
            start(reportFragment);
        } else {
            ReportFragment reportFragment = ReportFragment.newInstance(
                reportEntity,
                bodyOri,
                lastReportWeight,
                jsonObject,
                scaleUserId
            );
            start(reportFragment);
        }
    }

    /**
     * Writes the profile's unit to the scale only when it differs from the last unit the scale
     * reported; a missing scale or one without unit sync support is skipped.
     */
    private void syncScaleUnit(VTDeviceScale scale) {
        if (scale == null || !scale.isSupportUnitSync()) {
            Logger.tag("onDeviceConnected"); Logger.log("称暂不支持单位同步");
            return;
        }
        // Same mapping as in onUnitChange: outside Chinese locales the profile unit is taken
        // modulo 4, and any code not listed, including negatives, falls back to kilograms.
        int unit;
        if (LocaleUtils.isChinese()) {
            unit = profile.getWeightUnit();
        } else {
            unit = profile.getWeightUnit() % 4;
        }
        ScaleInfo.VTUnit vtUnit = ScaleInfo.VTUnit.VTUnitKg;
        switch (unit) {
            case 0:
            default:
                break;
            case 1:
                vtUnit = ScaleInfo.VTUnit.VTUnitPound;
                break;
            case 2:
                vtUnit = ScaleInfo.VTUnit.VTUnitStone;
                break;
            case 3:
                vtUnit = ScaleInfo.VTUnit.VTUnitStonePound;
                break;
            case 4:
                vtUnit = ScaleInfo.VTUnit.VTUnitJin;
                break;
        }
        // Exceptions from writing the unit are only printed, and the scale's next opCode 1
        // callback retries while stepCount allows.
        if (unitCode != vtUnit.nativeInt) {
            Logger.tag("onDeviceConnected"); Logger.log("同步称单位为 %s", vtUnit.toString());
            try {
                scale.writeUnit(vtUnit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.tag("onDeviceConnected"); Logger.log("不需要同步单位");
        }
    }

    /**
     * Uses the application context so the manager does not hold this activity; a null manager
     * after onDestroy makes this a no-op.
     */
    public final void startBle() {
        if (deviceManager != null) {
            deviceManager.startBle(
                AppUtils.getAppContext()
            );
        }
    }

    /**
     * Recreates the manager if onDestroy cleared it; each call posts another failure-dialog timer,
     * all of which a connection cancels together.
     */
    public void startScan() {
        Logger.log("称重 ble 开始扫描");
        if (deviceManager == null) {
            deviceManager = VTDeviceManager.getInstance();
        }
        deviceManager.startScan(scanTimeout, ModelIdentifiers.models);
        // Posted on the activity's handler, so the dialog runs on its looper; onDeviceConnected
        // and onDestroy remove it.
        handler.postDelayed(scanTimeoutTask, scanTimeout * 1000);
    }

    /**
     * Removes pending timers first so the failure dialog cannot appear after the screen is gone;
     * the release steps share one try block, so a failure skips the rest of that block.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(scanTimeoutTask);
        if (deviceManager != null) {
            try {
                deviceManager.stopScan();
                deviceManager.releaseBleManager();
                deviceManager.getDiscoveredDeviceList().clear();
                deviceManager.getHistoryDeviceList().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulled whether or not the release succeeded; startScan would fetch the shared
            // instance again.
            deviceManager = null;
            Logger.log("称重 ble releaseBleManager");
            // The listener is detached from the scale so later readings no longer reach this
            // activity.
            if (scale != null) {
                scale.setScaleDataListener(null);
                scale = null;
                scaleListener = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Source retention means the annotation is discarded at compile time and is not seen at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WeighingMarker {
    }

    /**
     * An inner class, so besides the weak reference it reads the activity's fields directly;
     * messages come only from the reading callback.
     */
    public class WeighingHandler extends Handler {

        /**
         * Only the null check uses this reference; when it is cleared, messages are dropped.
         */
        private final WeakReference<BabyWeightingActivity> activityRef;

        public WeighingHandler(BabyWeightingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BabyWeightingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Only what == 0 is handled. It moves the stage to STAGE_SUBMITTING and releases the
            // BLE manager before uploading. Readings that arrive after the submit is posted are
            // not submitted again.
            if (msg.what == 0) {
                weighingStage = STAGE_SUBMITTING;
                // Stops scanning and releases Bluetooth before uploading, so no further readings
                // arrive once a result is submitted.
                deviceManager.stopScan();
                deviceManager.releaseBleManager();
                WeighingBody body = (WeighingBody) msg.obj;
                UserHelper.setCurrentVendor(body.getVendor());
                String json = msg.getData().getString("json");
                JsonParser jsonParser = new JsonParser();
                // Reparses the raw reading stored by the callback, giving the full scale report
                // that uploadWeighingData edits.
                JsonObject jsonObject = jsonParser.parse(json).getAsJsonObject();
                uploadWeighingData(body, jsonObject);
            }
        }
    }

}
