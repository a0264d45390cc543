/*
 * Runs one weighing session against a Bluetooth body-fat scale. initViews reads the profile and
 * last report from the intent, configures the shared VTDeviceManager and, in Chinese or English
 * locales, sets up speech off the main thread; the result comes back as ActivityHandler message 2
 * or 3. DeviceListener.onInited starts a 120 s scan with a no-data timeout, and a discovered scale
 * gets scaleListener, the weighing fragment and a unit sync. handleScaleResponse turns each scale
 * JSON either into user info sent back to the scale (code 200) or into a WeighingBody posted as
 * message 0, which stops Bluetooth and saves through the presenter. weighingState orders these
 * steps and blocks repeats.
 */
package com.quanolin.qingqing.activity.weighing;

import app.weighing.presenter.WeightingPresenter;

import rx.RxSchedulers;

import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.AppUtils;
import app.util.ViewClickUtils;

import app.weighing.ui.WeighingSuccessFragment;
import app.weighing.ui.WeighingBaseFragment;
import app.weighing.ui.CloseImageFragment;
import app.weighing.ui.WeighingFirstFragment;

import app.component.ActivityInjector;

import app.config.ModelIdentifiers;

import app.weighing.data.MeasureResponse;

import tts.AssetModelCopier;

import logging.Logger;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import binding.BindView;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.vtble.Scale.ScaleInfo.VTUnit;
import com.quanolin.vtble.Scale.ScaleUserInfo;
import com.quanolin.vtble.VTDevice;
import com.quanolin.vtble.VTDeviceManager;
import com.quanolin.vtble.VTDeviceScale;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 称重界面 Activity
 */
public class WeightingActivity extends BaseActivity<WeightingPresenter> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface InjectMarker {
    }

    /**
     * Intent extra keys written by launch and read back in initViews with getParcelableExtra.
     */
    public static final String EXTRA_PROFILE = "profile";
    public static final String EXTRA_LAST_REPORT = "lastReport";
    /**
     * The numeric order is relied on: checks use < and >=. For example, showNoDataDialog returns
     * once weighingState >= 4, and onDeviceDisconnected falls back to manual mode only while it is
     * below 4, so STATE_SUCCESS (5) and STATE_MANUAL (6) both count as past data receipt.
     */
    public static final int STATE_SCANNING = 1, STATE_WEIGHING = 2, STATE_USER_INFO_SENT = 3, STATE_DATA_RECEIVED = 4, STATE_SUCCESS = 5, STATE_MANUAL = 6; // 称重界面显示状态Layout

    /**
     * Each value packs speaker and on/off together. Modes 1 and 3 select the male speaker, modes 1
     * and 2 mean voice on, and onVoiceClicked toggles 0↔2 and 3↔1, so the speaker survives
     * switching voice off and on.
     */
    public static final int VOICE_FEMALE_OFF = 0, VOICE_MALE_ON = 1, VOICE_FEMALE_ON = 2, VOICE_MALE_OFF = 3; //语音模式
    public static final String TAG = WeightingActivity.class.getSimpleName();
    /**
     * report may be null; initViews then leaves reportWeight at -1.
     */
    public static void launch(Context context, ProfileEntity profile, ReportEntity report) {
        Intent i = new Intent(context, WeightingActivity.class);
        i.putExtra(EXTRA_PROFILE, profile);
        i.putExtra(EXTRA_LAST_REPORT, report);
        context.startActivity(i);

    }

    /**
     * Set to null in onDestroy; startBle checks for null before using it.
     */
    public VTDeviceManager deviceManager; //体脂称蓝牙 SDK 管理器

    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.image_bluetooth)
    public ImageView bluetoothIcon;
    @BindView(R.id.image_back)
    public ImageView backButton;
    @BindView(R.id.image_scale)
    public ImageView scaleIcon;
    @BindView(R.id.text_note_about_tip)
    public TextView tipText;
    @BindView(R.id.layout_bottom)
    public ConstraintLayout contentLayout;
    @BindView(R.id.text_bottom)
    public TextView statusText;
    @BindView(R.id.image_voice)
    public ImageView voiceButton;
    @BindView(R.id.lv_image_logo)
    public ImageView logoImage;

    /**
     * Used twice: as the SDK scan duration, and, times 1000 (120 × 1000 = 120000 ms), as the delay
     * before timeoutRunnable shows the no-data dialog.
     */
    public final int SCAN_TIMEOUT_SECONDS = 120;
    public VTDeviceScale scale; //体脂称对象
    public VTDeviceScale.VTDeviceScaleListener scaleListener; //体脂称事件回调 listener
    /**
     * Stays -1 until onScaleStatus records the unit the scale reported with code 1. syncUnit
     * writes to the scale whenever this differs from the target unit's nativeInt.
     */
    public int currentUnit = -1; // 称当前显示的单位
    public Runnable timeoutRunnable; //启动称重命令如果超过120s发送该命令
    public SpeechSynthesizer speechSynthesizer; // 语音合成对象
    /**
     * Weight from the previous report, or -1 when there was none; it is passed on to
     * WeighingSuccessFragment.
     */
    public double reportWeight = -1;
    public ReportEntity lastReport; // 上一次称重的报告
    public ProfileEntity profile;
    /**
     * Replaced in initViews by the stored setting from UserHelper.getVoice.
     */
    public int voiceMode = VOICE_FEMALE_OFF;
    /**
     * 0 means BLE has not reported onInited yet, which is below STATE_SCANNING. stopSpeak starts
     * BLE only in this state.
     */
    public int weighingState = 0;
    /**
     * Maps the profile's unit code to a VTUnit and writes it only when the scale supports unit
     * sync and currently shows a different unit. Outside Chinese locales the code is reduced
     * modulo 4, so Jin (4) becomes 4 % 4 = 0, which is kg. Any code outside 0–4 keeps the kg
     * default, and a failed write is only printed.
     */
    private void syncUnit(VTDeviceScale scale) {
        if (scale != null && scale.isSupportUnitSync()) {
            int profileUnit;
            if (LocaleUtils.isChinese()) {
                profileUnit = profile.getWeightUnit();
            } else {
                // "国际化单位不存在斤"
                profileUnit = profile.getWeightUnit() % 4;
            }
            VTUnit pendingUnit = VTUnit.VTUnitKg;
            switch (profileUnit) {
                case 0:
                    pendingUnit = VTUnit.VTUnitKg;
                    break;
                case 1:
                    pendingUnit = VTUnit.VTUnitPound;
                    break;
                case 2:
                    pendingUnit = VTUnit.VTUnitStone;
                    break;
                case 3:
                    pendingUnit = VTUnit.VTUnitStonePound;
                    break;
                case 4:
                    pendingUnit = VTUnit.VTUnitJin;
                    break;
                default:
                    break;
            }
            if (currentUnit != pendingUnit.nativeInt) {
                Logger.tag("unit-tag dealWithUnit"); Logger.debug("同步称单位为 %s", pendingUnit.toString());
                try {
                    scale.writeUnit(pendingUnit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.tag("unit-tag dealWithUnit"); Logger.debug("不需要同步单位");
            }
        } else {
            Logger.tag("onDeviceConnected"); Logger.debug("称暂不支持单位同步");

        }
    }

    /**
     * 返回按钮点击事件回调
     *
     * @param view Origin View
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 声音按钮点击事件回调
     *
     * @param view Origin View
     */
    private void onVoiceClicked(View view) {
        // The button's selected state is the on/off flag that speak checks. Deselecting therefore
        // mutes later prompts as well as stopping the current one.
        if (view.isSelected()) {
            view.setSelected(false);
            stopSpeak();
            // Turning off keeps the speaker: 1 (male on) becomes 3 and anything else becomes 0.
            // Turning on maps 0 to 2 and any other mode to 1, so 3 becomes 1.
            int newVoiceMode = voiceMode == VOICE_MALE_ON ? VOICE_MALE_OFF : VOICE_FEMALE_OFF;
            presenter.setVoice(newVoiceMode);
            voiceMode = newVoiceMode;
        } else {
            view.setSelected(true);
            int newVoiceMode = voiceMode == VOICE_FEMALE_OFF ? VOICE_FEMALE_ON : VOICE_MALE_ON;
            presenter.setVoice(newVoiceMode);
            voiceMode = newVoiceMode;
        }
    }

    /**
     * 无法获取数据的时候点击确定按钮的事件
     *
     * @param dialog Click dialog
     * @param which  Click which button
     */
    private void onNoDataDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * 当无法扫描到设备或者无法获取设备数据的时候显示的对话框
     */
    private void showNoDataDialog() {
        // Once data has arrived (state 4 or more, including success and manual), the timeout no
        // longer applies. onDeviceConnected and restartWeighing also cancel the pending runnable.
        if (weighingState >= STATE_DATA_RECEIVED) return;
        try {
            // The id "noData" is not "start", so SpeechListener only logs this utterance's finish
            // or error.
            speak(getString( R.string.cannot_find_scale), "noData");

            // Not cancelable, so the only way out is OK, which finishes the activity. Any
            // exception while building or showing the dialog is printed and swallowed.
            new AlertDialog.Builder(context)
                    .setMessage( R.string.weight_end_ble_find_failed)
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> onNoDataDialogConfirm(dialog, which))
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showManualMode() {
        // Hidden before the guard, so a repeated call still leaves the back button hidden.
        backButton.setVisibility(View.GONE);
        if (weighingState == STATE_MANUAL) return;
        weighingState = STATE_MANUAL;
        start(CloseImageFragment.newInstance());
    }

    /**
     * 显示称重报告
     *
     * @param report 本次称重报告
     * @param body   本次称重数据
     * @param json   称返回的数据
     */
    private void showReport(ReportEntity report, WeighingBody body, JsonObject json) {
        // 显示称重报告
        backButton.setVisibility(View.GONE);
        Logger.info("scaleSuccess 当前线程 %s", Thread.currentThread().getName());
        // The weighing flow can deliver a result more than once; only the first one switches to
        // the report.
        if (weighingState == STATE_SUCCESS) {
            // 防止重复显示报告
            return;
        }
        weighingState = STATE_SUCCESS;
        // When the weighing fragment is on top, the weight is shown on it first and the report
        // fragment enters with a shared-element transition from its content layout. Otherwise the
        // report fragment is started without animation.
        if (getTopFragment() instanceof WeighingBaseFragment) {
            WeighingBaseFragment baseFragment = (WeighingBaseFragment) getTopFragment();
            baseFragment.showWeight(body.getWeight(), dataScale, body.getSubDeviceType());
            WeighingSuccessFragment reportFragment = WeighingSuccessFragment.newInstance(report, body, reportWeight, json, dataScale);
            // 5.0以上才有共享元素动画
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Add Shared Element Transition
                TransitionSet enterTransitionSet = new TransitionSet();
                // Bounds and transform animate at the same time, and the same set is reused as the
                // return transition so going back mirrors the entry.
                enterTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
                enterTransitionSet.addTransition(new ChangeBounds()).addTransition(new ChangeTransform());
                reportFragment.setSharedElementEnterTransition(enterTransitionSet);
                reportFragment.setEnterTransition(new Fade());
                baseFragment.setExitTransition(new Fade());
                reportFragment.setSharedElementReturnTransition(enterTransitionSet);
                baseFragment
                        .extraTransaction()
                        .addSharedElement(baseFragment.getContentLayout(), getString(R.string.transition_name))
                        .start(reportFragment);
            } else {
                start(reportFragment);
            }

        } else {
            start(WeighingSuccessFragment.newInstance(report, body, reportWeight, json, dataScale));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weighting_main;
    }



    /**
     * Scans only for the model ids in ModelIdentifiers.globalIds and arms the no-data timeout. The
     * runnable is removed in onDeviceConnected and restartWeighing, and by the handler cleanup in
     * onDestroy.
     */
    private void startScan() {
        Logger.info("称重 ble 开始扫描");
        deviceManager.startScan(SCAN_TIMEOUT_SECONDS, ModelIdentifiers.globalIds);
        // 120s 超时后提示无法获取数据
        handler.postDelayed(timeoutRunnable, SCAN_TIMEOUT_SECONDS * 1000);
    }

    /**
     * Copy sdk need files from assets.
     */
    public AssetModelCopier copyAssetModel(String gender) {
        // Null is returned when copying throws IOException; buildTtsParams then leaves out the
        // offline model paths.
        AssetModelCopier assetModelCopier = null;
        try {
            assetModelCopier = new AssetModelCopier(this, gender);

        } catch (IOException e) {
            e.printStackTrace();
            Logger.info("【error】:copy files from assets failed. %s", e.getMessage());
        }
        return assetModelCopier;
    }

    /**
     * Created during construction with the no-argument Handler constructor, so it uses the
     * constructing thread's looper, which is the main thread for an activity. All messages below
     * are therefore handled on the UI thread.
     */
    public final ActivityHandler handler = new ActivityHandler(this);
    /**
     * Makes the code-0 unit check in onScaleStatus run once per activity instance; restartWeighing
     * does not reset it.
     */
    public boolean unitSynced = false;
    /**
     * Counts resyncs in onScaleStatus code 1. The values 0 to 6 pass the > 6 check, so at most 7
     * resyncs run and later reports are ignored.
     */
    public int scanRetryCount = 0;

    /**
     * "M" or "F", derived in initViews from the voice mode and passed to AssetModelCopier.
     */
    public String gender = "M";

    public String sampleResponse = "{\"code\":0,\"details\":{\"ageOfBody\":44,\"ageOfBodyRange\":[0,44,66],\"bmi\":22,\"bmiRange\":[0,18.5,25,30,45],\"bmiWHORange\":[0,18.5,25,30,45],\"bmr\":1106,\"bmrRange\":[0,1130,1695],\"bodyShape\":5,\"calcType\":\"31\",\"desirableWeight\":56.3,\"deviceInfo\":{\"dataId\":\"\",\"dataScale\":2,\"deviceMac\":\"AD:09:01:00:00:00\",\"deviceName\":\"KDL8\",\"deviceSN\":\"\",\"deviceSubType\":55,\"deviceType\":null,\"deviceVendor\":93,\"biaData\":\"ff-fe-37-5d-ad-09-01-00-00-00-aa-20-16-17-02-00-90-25-aa-00-f5-32-05-00-5a-05-d9-00-1d-14-83-00-e2-65-30\"},\"fatFreeBodyWeight\":38.5,\"fatToControl\":4.43,\"idealWeight\":56.3,\"leftArmRatioOfFat\":32.2,\"leftArmRatioOfMuscle\":58,\"leftArmWeightOfFat\":1,\"leftArmWeightOfMuscle\":1.8,\"leftLegRatioOfFat\":24.7,\"leftLegRatioOfMuscle\":66.6,\"leftLegWeightOfFat\":2.3,\"leftLegWeightOfMuscle\":6.2,\"levelOfVisceralFat\":10,\"levelOfVisceralFatRange\":[0,10,15,22.5],\"muscleToControl\":0,\"obesityLevel\":1,\"obesityLevelList\":[0,1,2,3,4,5],\"rateOfBurnFat\":{\"max\":140,\"min\":105},\"ratioOfFat\":31.9,\"ratioOfFatRange\":[0,22,29,36,41,61.5],\"ratioOfMuscle\":64.4,\"ratioOfMuscleRange\":[0,58.18,66.31,99.47],\"ratioOfProtein\":12.9,\"ratioOfProteinRange\":[0,16,18,27],\"ratioOfSkeletalMuscle\":35.37,\"ratioOfSkeletalMuscleRange\":[0,35.37,61.89,92.84],\"ratioOfSubcutaneousFat\":29,\"ratioOfSubcutaneousFatRange\":[0,18.5,26.7,40.05],\"ratioOfWater\":48.6,\"ratioOfWaterRange\":[0,45,60,90],\"rightArmRatioOfFat\":32.2,\"rightArmRatioOfMuscle\":61.2,\"rightArmWeightOfFat\":1,\"rightArmWeightOfMuscle\":1.9,\"rightLegRatioOfFat\":26.8,\"rightLegRatioOfMuscle\":62.3,\"rightLegWeightOfFat\":2.5,\"rightLegWeightOfMuscle\":5.8,\"score\":92,\"sn\":\"AD:09:01:00:00:00\",\"stateOfNutrition\":4,\"trunkRatioOfFat\":69.1,\"trunkRatioOfMuscle\":128.5,\"trunkWeightOfFat\":9.2,\"trunkWeightOfMuscle\":17.1,\"type\":0,\"user\":{\"age\":44,\"gender\":1,\"height\":160},\"user_type\":2,\"weight\":56.55,\"weightOfBone\":2.1,\"weightOfBoneRange\":[0,2.1,2.3,3.4499999999999997],\"weightOfFat\":18,\"weightOfFatRange\":[],\"weightOfMuscle\":36.4,\"weightOfMuscleRange\":[0,32.9,37.5,56.25],\"weightOfProtein\":7.29,\"weightOfProteinRange\":[0,9.05,10.18,15.27],\"weightOfSkeletalMuscle\":20,\"weightOfSkeletalMuscleRange\":[0,20,35,52.5],\"weightOfWater\":27.48,\"weightOfWaterRange\":[0,25.45,33.93,50.9],\"weightRange\":[0,47.36,61.44,92.16],\"weightToControl\":0.25,\"weightWHORange\":[0,47.36,64,96],\"z20KhzLeftArm\":9446826,\"z20KhzLeftLeg\":5899737,\"z20KhzRightArm\":16069125,\"z20KhzRightLeg\":1905795,\"z20KhzTrunk\":14837040},\"msg\":\"success\"}";

    /**
     * The speaker is "1" for modes 1 and 3 and "0" otherwise; volume, speed and pitch are fixed at
     * 5. This is called from onSuccess on the main thread, so the asset copy inside copyAssetModel
     * also runs there, once per call.
     */
    public final Map<String, String> buildTtsParams() {
        Map<String, String> params = new HashMap<>();
        // 设置发声音人：0 女声 1 男声
        params.put(SpeechSynthesizer.PARAM_SPEAKER, (voiceMode == VOICE_MALE_ON || voiceMode == VOICE_MALE_OFF ? "1" : "0"));
        params.put(SpeechSynthesizer.PARAM_VOLUME, "5"); // 设置合成的音量
        params.put(SpeechSynthesizer.PARAM_SPEED, "5"); // 设置合成的语速
        params.put(SpeechSynthesizer.PARAM_PITCH, "5"); // 设置合成的语调
        params.put(SpeechSynthesizer.PARAM_MIX_MODE,
                SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE); // 设置在线模式下的合成策略
        // 下面是离线参数
        AssetModelCopier assetModelCopier = copyAssetModel(gender);
        if (assetModelCopier != null) {
            params.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
                    assetModelCopier.getTextModelPath());
            params.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    assetModelCopier.getSpeechModelPath());
        }
        return params;
    }

    /**
     * 实例化语音 SDK
     */
    public final void initTts2() {
        // initSpeechSdk runs on the io scheduler; the result is observed on the main thread, where
        // the parameters are applied and initTts is called. The outcome reaches the handler as
        // message 2 (ready) or 3 (failed), and the chain is ended when the activity reaches
        // DESTROY.
        Single.<Boolean>create(this::initSpeechSdk)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logger.info("FlowableSubscriber %s", aBoolean);
                        if (!aBoolean) {
                            handler.sendEmptyMessage(3);
                        } else {
                            Map<String, String> params = buildTtsParams();
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                speechSynthesizer.setParam(entry.getKey(), entry.getValue());
                            }
                            // Parameters must be set before initTts, which reads them. Any
                            // non-zero return is logged as an error code and handled like a failed
                            // setup, so message 3 still starts Bluetooth.
                            int initResult = speechSynthesizer.initTts(TtsMode.MIX);
                            if (initResult != 0) {
                                Logger.info("【error】initTts 初始化失败 + errorCode：%d", initResult);
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An exception forwarded by initSpeechSdk ends here with a stack trace
                        // only; no handler message is sent.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Runs on an io thread. It sets the application context, a SpeechListener that reports
     * playback results back to this activity, and the app id and key pair. Any exception is passed
     * to the emitter as the Single's error.
     */
    public final void initSpeechSdk(SingleEmitter emitter) throws Exception {
        try {
            speechSynthesizer.setContext(AppUtils.getAppContext());

            SpeechSynthesizerListener listener = new SpeechListener(this);
            speechSynthesizer.setSpeechSynthesizerListener(listener);
            String authId = "YOUR_BAIDU_APP_ID";
            String authKey = "YOUR_BAIDU_API_KEY";
            String authSecret = "YOUR_BAIDU_SECRET_KEY";
            speechSynthesizer.setAppId(authId);
            speechSynthesizer.setApiKey(authKey, authSecret);
            emitter.onSuccess(Boolean.TRUE);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public void initListeners() {
        // After the first fragment is in place, startBle asks the manager to initialize; the
        // manager answers through DeviceListener.onInited, which starts the scan.
        loadRootFragment(R.id.content_layout, WeighingFirstFragment.newInstance(profile), false, true);
        startBle("initCompleted");
    }

    @Override
    public void initViews() {

        // profile is dereferenced without null checks in syncUnit, onScaleStatus,
        // handleScaleResponse and queryUnit, so the launching intent must carry it.
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
        lastReport = getIntent().getParcelableExtra(EXTRA_LAST_REPORT);
        // Shared singleton. onDestroy releases it and clears its discovered and history lists, so
        // the next session starts from empty lists.
        deviceManager = VTDeviceManager.getInstance();
        deviceManager.setKey("YOUR_VTBLE_SDK_KEY");
        deviceManager.setVirtual(true);
        deviceManager.cloudEnable(false);

        if (lastReport != null) {
            reportWeight = lastReport.getWeight();
        }
        // voice 0.关 1.男 2.女
        int voice = UserHelper.getVoice();
        voiceMode = voice;
        // Modes 1 and 3 give "M"; 0 and 2 give "F", which matches the speaker chosen in
        // buildTtsParams.
        gender = voice == VOICE_MALE_OFF || voice == VOICE_MALE_ON ? "M" : "F";
        // In other locales speechSynthesizer stays null, so speak and stopSpeak return -1 without
        // touching speech.
        if (LocaleUtils.isChineseOrEnglish()) {
            speechSynthesizer = SpeechSynthesizer.getInstance();
            initTts2();
        }
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
        ViewClickUtils.setClickListener(voiceButton, this::onVoiceClicked);
        // Created once per activity instance and attached to every scale that DeviceListener picks
        // up.
        scaleListener = new VTDeviceScale.VTDeviceScaleListener() {
            // Repeats syncUnit's unit mapping to get the target unit. Code 1 records the unit the
            // scale reports and resyncs, up to 7 times. Code 0 checks once: if the last recorded
            // unit still differs, a toast reports that the unit change failed.
            public final void onScaleStatus(int code, int fromUnit) {
                int profileUnit;
                if (LocaleUtils.isChinese()) {
                    profileUnit = profile.getWeightUnit();
                } else {
                    // 国际化单位不存在斤
                    profileUnit = profile.getWeightUnit() % 4;
                }
                VTUnit toUnit = VTUnit.VTUnitKg;
                switch (profileUnit) {
                    case 0:
                        toUnit = VTUnit.VTUnitKg;
                        break;
                    case 1:
                        toUnit = VTUnit.VTUnitPound;
                        break;
                    case 2:
                        toUnit = VTUnit.VTUnitStone;
                        break;
                    case 3:
                        toUnit = VTUnit.VTUnitStonePound;
                        break;
                    case 4:
                        toUnit = VTUnit.VTUnitJin;
                        break;
                    default:
                        break;
                }
                if (code == 0) {
                    if (!unitSynced) {
                        unitSynced = true;
                        if (currentUnit != toUnit.nativeInt) {
                            ToastUtils.show( R.string.scale_unit_change_failed);
                        }
                    }
                } else if (code == 1) {
                    if (scanRetryCount > 6) return;
                    currentUnit = fromUnit;
                    syncUnit(scale);
                    scanRetryCount++;
                }
            }

            @Override
            public void onDataAvailable(String s) {
                super.onDataAvailable(s);
                Logger.info("收到体重数据 %s", s);
                // Called on the SDK's callback thread; handleScaleResponse sends its UI work
                // through runOnUiThread and the handler.
                handleScaleResponse(s);
            }

            @Override
            public void onRssiReceived(int rssi) {
                super.onRssiReceived(rssi);
                Logger.info("称重 ble onRssiReceived, rssi: %d", rssi);
            }

            @Override
            public void onUnitChange(int opCode, int unit) {
                super.onUnitChange(opCode, unit);
                Logger.info("CCCCC=== onUnitChange: opCode= %d,unit= %d", opCode, unit);
                // Posting to the UI thread keeps currentUnit, scanRetryCount, unitSynced and the
                // toast on one thread.
                runOnUiThread(() -> onScaleStatus(opCode, unit));
            }
        };
        // This is the runnable that startScan arms and that onDeviceConnected, restartWeighing and
        // onDestroy remove.
        timeoutRunnable = this::showNoDataDialog;
        deviceManager.setDeviceManagerListener(new DeviceListener());
    }

    @Override
    public void initFromBundle(@NonNull Bundle savedInstance) {
        // speak and the sound prompts read voiceButton's selected state, so it must mirror
        // voiceMode before any prompt plays. Modes 0 and 3 leave it unselected, and 1 and 2 select
        // it.
        backButton.setVisibility(View.VISIBLE);
        scaleIcon.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        voiceButton.setImageResource(R.drawable.sel_voice);
        switch (voiceMode) {
            case VOICE_FEMALE_OFF:
            case VOICE_MALE_OFF:
                // "close voice"
                voiceButton.setEnabled(true);
                voiceButton.setSelected(false);
                break;
            case VOICE_FEMALE_ON:
            case VOICE_MALE_ON:
                voiceButton.setEnabled(true);
                voiceButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 显示体重等信息
     *
     * @param step   当前步骤处理的 fragment
     * @param report Response
     */
    public final void bindUnitData(WeighingBaseFragment step, MeasureResponse report) {
        // Concatenating with "" turns the numeric sub type into the String that showWeight takes.
        String subType = "" + report.getDetails().getDeviceInfo().getDeviceSubType();
        step.showWeight(report.getDetails().getWeight(), dataScale,
                subType);
    }

    /**
     * Taken from each parsed response's device info. It stays 0 until one is parsed and keeps its
     * previous value when that lookup throws.
     */
    public int dataScale = 0;
    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectWeightingActivity(this);
    }

    public void onWeighingResult(ReportEntity report, WeighingBody body, boolean isLatest, JsonObject response) {
        // Results that are not the latest are dropped, so only the newest measurement opens the
        // report.
        if (isLatest) {
            showReport(report, body, response);
        }
    }

    @Deprecated
    public void onUploadFailed() {
        Logger.info("称重 ble 上传失败");
    }

    @Deprecated
    public void onReportUpdate(ReportEntity report, double before) {
        if (getTopFragment() instanceof WeighingSuccessFragment) {
            WeighingSuccessFragment weighingSuccessFragment = (WeighingSuccessFragment) getTopFragment();
            weighingSuccessFragment.setReport(report);
        }
    }


    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, rootLayout);
    }


    /**
     * Parses the scale's JSON with Gson. Code 200 is treated as a request for the user's data:
     * age, height and a combined sex/athlete value are sent to the scale, and the interim weight
     * is shown. Every other code is treated as a finished measurement: it is copied into a
     * WeighingBody and posted as handler message 0 together with the raw JSON.
     */
    public final void handleScaleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            MeasureResponse measureResponse = gson.fromJson(response, MeasureResponse.class);
            // TextUtils.isEmpty only rejects length 0. A string of spaces passes it but makes Gson
            // return null, which ends here.
            if (measureResponse == null) {
                return;
            }
            try {
                // A response without details or deviceInfo throws here; the exception is printed
                // and dataScale keeps its last value.
                dataScale = measureResponse.getDetails().getDeviceInfo().getDataScale();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (measureResponse.getCode() == 200) {
                weighingState = STATE_USER_INFO_SENT;
                int age = profile.getAge();
                ScaleUserInfo.Gender scaleType;
                // Gender 0 selects the male values; any other value selects the female ones. The
                // athlete flag picks the athlete variant of each.
                if (profile.getGender() == 0) {
                    if (profile.isAthlete()) {
                        scaleType = ScaleUserInfo.Gender.ATHELETE_MALE;
                    } else {
                        scaleType = ScaleUserInfo.Gender.MALE;
                    }
                } else {
                    if (profile.isAthlete()) {
                        scaleType = ScaleUserInfo.Gender.ATHELETE_FEMALE;
                    } else {
                        scaleType = ScaleUserInfo.Gender.FEMALE;
                    }

                }

                Logger.info("称重 ble 称重准备成功 需要上传用户数据到称 %skg 性别 %d", measureResponse.getDetails().getWeight(), scaleType.nativeInt);
                Logger.info("age %d height %d", age, (int) profile.getHeight());
                JSONObject json = new JSONObject();
                try {
                    json.put("age", age);
                    json.put("height", (int) profile.getHeight());
                    json.put("gender", scaleType.nativeInt);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // scale is set by DeviceListener before scaleListener is attached to it, so it is
                // non-null when data arrives through that listener.
                scale.setmUserInfo(json);

                if (getTopFragment() instanceof WeighingBaseFragment) {
                    WeighingBaseFragment step = (WeighingBaseFragment) getTopFragment();
                    // Fragment views may only be touched on the UI thread, while this method runs
                    // on the SDK callback thread.
                    runOnUiThread(() -> bindUnitData(step, measureResponse));
                }
            } else {
                // Recorded sounds are for non-Chinese locales only; in Chinese locales prompts go
                // through speak.
                if (!LocaleUtils.isChinese() && voiceButton.isSelected()) {
                    playSound(R.raw.er_204);
                }
                // From here on, showNoDataDialog and the disconnect fallback to manual mode both
                // stop acting.
                weighingState = STATE_DATA_RECEIVED;
                Logger.info("称重 ble 收到体重数据 callback thread %s", Thread.currentThread().getName());

                if (UserHelper.getInitVendor() == -1) {
                    Map<String, String> temp = new HashMap<>();
                    temp.put("subType", scale.getModelIdentifer().getDeviceSubType() + "");
                    temp.put("vendor", scale.getModelIdentifer().getVendor() + "");
                }
                WeighingBody body = new WeighingBody();
                MeasureResponse.BodyReport report = measureResponse.getDetails();
                body.setWeight(report.getWeight());
                body.setType(report.getType());
                body.setBmi(report.getBmi());
                body.setFatContent(report.getRatioOfFat());
                body.setFatWeight(report.getWeightOfFat());
                body.setCalorie(report.getBmr());
                body.setWaterContent(report.getRatioOfWater());
                body.setWaterWeight(report.getWeightOfWater());
                body.setMuscleContent(report.getRatioOfMuscle());
                body.setMuscleWeight(report.getWeightOfMuscle());
                body.setVisceralFatContent(report.getLevelOfVisceralFat());
                body.setBoneContent(report.getWeightOfBone());
                body.setSkeletalMuscleWeight(report.getWeightOfSkeletalMuscle());
                body.setSkeletalMuscleRatio(report.getRatioOfSkeletalMuscle());
                body.setWeightToControl(report.getWeightToControl());
                body.setFatToControl(report.getFatToControl());
                body.setMuscleToControl(report.getMuscleToControl());
                body.setBodyShape(report.getBodyShape());
                body.setStateOfNutrition(report.getStateOfNutrition());
                body.setScore(report.getScore());
                body.setProtein(report.getRatioOfProtein());
                body.setProteinWeight(report.getWeightOfProtein());
                body.setFatFreeMass(report.getFatFreeBodyWeight());
                body.setSubcutaneousFat(report.getRatioOfSubcutaneousFat());
                body.setBodyAge(report.getAgeOfBody());
                body.setDesirableWeight(report.getDesirableWeight());
                // Vendor, MAC address and sub type come from the connected scale object, not from
                // the JSON.
                body.setVendor(scale.getModelIdentifer().getVendor()); // int
                body.setSn(scale.getBtDevice().getAddress());
                body.setSubDeviceType(String.valueOf(scale.getModelIdentifer().getDeviceSubType()));
                body.setLeftArmFat(report.getLeftArmRatioOfFat());
                body.setLeftArmMuscle(report.getLeftArmRatioOfMuscle());
                body.setTrunkFat(report.getTrunkRatioOfFat());
                body.setTrunkMuscle(report.getTrunkRatioOfMuscle());
                body.setLeftLegFat(report.getLeftLegRatioOfFat());
                body.setLeftLegMuscle(report.getLeftLegRatioOfMuscle());
                body.setRightArmFat(report.getRightArmRatioOfFat());
                body.setRightArmMuscle(report.getRightArmRatioOfMuscle());
                body.setRightLegFat(report.getRightLegRatioOfFat());
                body.setRightLegMuscle(report.getRightLegRatioOfMuscle());
                // Keeps the scale's response code; saveBodyData uploads it as "code".
                body.setWeightStatus(measureResponse.getCode());

                Logger.info("称重 ble 数据为 %s", body);
                // The body travels in obj and the raw JSON string in the bundle. Message 0 makes
                // the UI thread stop Bluetooth and call saveBodyData.
                Message message = new Message();
                message.obj = body;
                Bundle bundle = new Bundle();
                bundle.putString("json", response);
                message.setData(bundle);
                message.arg1 = measureResponse.getCode();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * MediaPlayer.create returns null when the resource can't be prepared; in that case nothing
     * plays. The player releases itself on completion.
     */
    public final void playSound(int id) {
        MediaPlayer mp = MediaPlayer.create(this, id);
        if (mp != null) {
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }

    public void restartWeighing() {
        // The old timeout is cancelled before scanning again so a stale 120 s timer can't fire the
        // no-data dialog. weighingState is not reset here; onInited sets it back to
        // STATE_SCANNING.
        handler.removeCallbacks(timeoutRunnable);
        start(WeighingFirstFragment.newInstance(profile));
        deviceManager.setDeviceManagerListener(new DeviceListener());
        startBle("restartWeighing");

    }

    public final void saveBodyData(WeighingBody body, JsonObject response) {
        JsonObject uploadJson = new JsonObject();
        // Seconds, not milliseconds: 12345 ms / 1000 = 12 with integer division.
        uploadJson.addProperty("created_ts", System.currentTimeMillis() / 1000);
        uploadJson.addProperty("code", body.getWeightStatus());
        uploadJson.addProperty("sn", body.getSn());
        uploadJson.addProperty("sub_device_type", body.getSubDeviceType());
        uploadJson.addProperty("vendor", body.getVendor());
        Logger.info("scale_type %d ", body.getType());
        uploadJson.addProperty("scale_type", body.getType());
        // response must contain a "details" object; the upload nests it under "data".
        uploadJson.add("data", response.get("details").getAsJsonObject());
        presenter.saveWeighing(profile, body, lastReport, true, uploadJson);
    }


    /**
     * 获取称当前的单位.
     */
    public final void queryUnit() {
        // Both discovery callbacks can call this while scanning. The guard plus the state change
        // make the weighing fragment start only once.
        if (weighingState == STATE_WEIGHING) {
            return;
        }
        weighingState = STATE_WEIGHING;

        Logger.info("getWeightUnit(): " + profile.getWeightUnit());

        start(WeighingBaseFragment.newInstance(scale.getModelIdentifer().getVendor(),
                profile.getWeightUnit()));
    }

    public int speak(String text, String uniqueIdentifier) {
        // Speech plays only in Chinese locales with the voice button selected. Otherwise -1 is
        // returned, and non-Chinese prompts use playSound instead.
        if (speechSynthesizer != null && voiceButton.isSelected() && LocaleUtils.isChinese()) {
            return speechSynthesizer.speak(text, uniqueIdentifier);
        }
        return -1;
    }

    public final void startBle(String from) {
        if (deviceManager != null) {
            deviceManager.startBle(AppUtils.getAppContext());
        }
    }

    public final int stopSpeak() {
        try {
            if (speechSynthesizer != null) {
                // Before BLE reports onInited (state below STATE_SCANNING), stopping speech also
                // calls startBle.
                if (weighingState < STATE_SCANNING) {
                    startBle("stopSpeak");
                }
                // Returns the SDK's stop result, or -1 when there is no synthesizer or the call
                // throws.
                return speechSynthesizer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        // Queued messages are dropped first, because message 0 uses deviceManager, which is set to
        // null below.
        handler.removeCallbacksAndMessages(null);
        if (deviceManager != null) {
            try {
                deviceManager.stopScan();
                deviceManager.releaseBleManager();
                deviceManager.getDiscoveredDeviceList().clear();
                deviceManager.getHistoryDeviceList().clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

            deviceManager = null;
            Logger.info("称重 ble releaseBleManager");
            if (scale != null) {
                scale.setScaleDataListener(null);
                scale = null;
                scaleListener = null;
            }
        }

        if (speechSynthesizer != null) {
            speechSynthesizer.stop();
            speechSynthesizer.release();
            speechSynthesizer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        try {
            // Speech stops whenever the screen leaves the foreground; exceptions are printed so
            // super.onStop still runs.
            stopSpeak();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    public class DeviceListener implements VTDeviceManager.VTDeviceManagerListener {
        @Override
        public void onBleStatusChange(boolean enabled) {
        }

        @Override
        public void onInited() {
            Logger.info("称重 ble onInited thread %s", Thread.currentThread().getName());
            // The state must be STATE_SCANNING before scanning starts, because both discovery
            // callbacks act only in that state.
            weighingState = STATE_SCANNING;
            startScan();
        }

        @Override
        public void onDeviceAdvDiscovered(VTDevice vtDevice) {
            Logger.info("称重 ble onDeviceAdvDiscovered 已发现广播称 %s", Thread.currentThread().getName());
            bluetoothIcon.setSelected(true);
            // The sub type saved here is read back by handler message 2 to choose the step-on
            // prompt.
            scale = (VTDeviceScale) vtDevice;
            scale.setScaleDataListener(scaleListener);
            UserHelper.setLastSubType(scale.getModelIdentifer().getDeviceSubType());
            // queryUnit moves the state to STATE_WEIGHING. If this advertisement callback comes
            // first, the later onDeviceServiceDiscovered skips its branch, including stopScan and
            // syncUnit.
            if (weighingState == STATE_SCANNING) {
                queryUnit();
            }
        }

        @Override
        public void onDeviceDiscovered(VTDevice vtDevice, int i) {
            Logger.info("称重 ble onDeviceDiscovered 正在连接 %s", Thread.currentThread().getName());
        }

        @Override
        public void onDeviceServiceDiscovered(VTDevice vtDevice) {
            Logger.info("称重 ble onDeviceServiceDiscovered 已连接 %s", Thread.currentThread().getName());
            bluetoothIcon.setSelected(true);
            // Runs only while still scanning: it adopts the scale, shows the weighing fragment,
            // stops the scan and syncs the unit.
            if (weighingState == STATE_SCANNING) {
                scale = (VTDeviceScale) vtDevice;
                UserHelper.setLastSubType(scale.getModelIdentifer().getDeviceSubType());
                scale.setScaleDataListener(scaleListener);
                queryUnit();
                deviceManager.stopScan();
                syncUnit(scale);
            }
        }

        @Override
        public void onDeviceConnected(VTDevice vtDevice) {
            Logger.info("称重 ble onDeviceConnected 连接成功 %s", Thread.currentThread().getName());
            // A connection cancels the 120 s no-data timeout.
            handler.removeCallbacks(timeoutRunnable);
            if (!LocaleUtils.isChinese() && voiceButton.isSelected()) {
                playSound(R.raw.connected);
            }
        }

        @Override
        public void onDeviceDisconnected(VTDevice vtDevice) {
            Logger.info("称重 ble onDeviceDisconnected 已断开链接 %s", Thread.currentThread().getName());
            if (scale != null) {
                scale.removeDeviceListener();
                bluetoothIcon.setSelected(false);
            }
            // A disconnect before any measurement arrived switches to manual mode; after data has
            // arrived it only updates the icon.
            if (weighingState < STATE_DATA_RECEIVED) {
                showManualMode();
            }
        }

        @Override
        public void onFailed(String s) {
        }

        @Override
        public void onScanStop() {
            Logger.info("称重 ble onScanStop %s", Thread.currentThread().getName());
        }

        @Override
        public void onScanTimeOut() {
        }
    }

    public static class ActivityHandler extends Handler {
        /**
         * The activity is held weakly so queued messages don't keep a finished activity alive;
         * messages that arrive after it is collected are ignored.
         */
        public final WeakReference<WeightingActivity> activityRef;

        public ActivityHandler(WeightingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WeightingActivity activity = activityRef.get();
            if (activity != null) {
                // Message 0 carries a finished measurement, 1 switches to manual mode, 2 means
                // speech is ready and 3 means speech setup failed.
                switch (msg.what) {
                    case 0:
                        activity.deviceManager.stopScan();
                        activity.bluetoothIcon.setSelected(false);
                        activity.deviceManager.releaseBleManager();
                        WeighingBody body = (WeighingBody) msg.obj;
                        UserHelper.setCurrentVendor(body.getVendor());
                        Bundle bundle = msg.getData();
                        String json = bundle.getString("json");
                        // The JSON crosses the handler as a String in the bundle, so it is parsed
                        // again here into the JsonObject that saveBodyData needs.
                        activity.saveBodyData(body, new JsonParser().parse(json).getAsJsonObject());
                        break;
                    case 1:
                        ToastUtils.showMessage(R.string.weighing_manual_alright);
                        activity.showManualMode();
                        break;
                    case 2:
                        if (activity.voiceMode == WeightingActivity.VOICE_MALE_ON || activity.voiceMode == WeightingActivity.VOICE_FEMALE_ON) {
                            final int subType = UserHelper.getLastSubType();
                            // Sub types 3 and 8, saved from the last scale seen, get the
                            // alternative prompt string.
                            if (subType == 3 || subType == 8) {
                                activity.speak(activity.getString(R.string.please_step_on_with_high), "start");
                            } else {
                                activity.speak(activity.getString(R.string.please_step_on), "start");
                            }
                        } else {
                            // With voice off no prompt is spoken, so Bluetooth is started straight
                            // away.
                            activity.startBle("voice 2    " + activity.voiceMode);
                        }
                        break;
                    case 3:
                        Logger.info("语音失败 开始称重");
                        activity.startBle("voice failed");
                        break;
                    default:
                        break;
                }
            }

        }
    }


}
