/*
 * Shows the current user's latest body-composition report on the home screen and starts the
 * weighing, report, trend, help and user-switching flows. Presenter callbacks feed data in through
 * setProfile, which saves the profile and loads its report, and setReport, which stores the report
 * and redraws via updateReport. Weighing passes a chain of checks in order: a profile is set, BLE
 * is supported, Bluetooth is on, permissions are granted, and on API 23+ location services are on.
 * A Bluetooth or location-settings detour returns through onActivityResult and resumes the chain.
 * Network state drives a no-network tip through a receiver registered in loadData and unregistered
 * in onDestroyView.
 */
package com.quanolin.qingqing.activity.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.adapter.UserListAdapter;
import com.quanolin.qingqing.activity.base.BaseFragment;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.trend.TrendActivity;
import com.quanolin.qingqing.activity.user.AddUserActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.core.c.a.FragmentComponent;
import com.quanolin.qingqing.core.e.b.HomePresenter;
import bus.RxBus;
import com.quanolin.qingqing.core.models.a.ProfileEvent;
import com.quanolin.qingqing.core.models.a.UserNameEvent;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.d.NetworkUtils;
import com.quanolin.qingqing.d.StatusBarUtils;
import com.quanolin.qingqing.d.ToastUtils;
import com.quanolin.qingqing.d.c.ForumUtil;
import com.quanolin.qingqing.d.PermissionUtils;
import com.quanolin.qingqing.d.DisplayUtils;
import com.quanolin.qingqing.d.ViewUtils;
import com.quanolin.qingqing.d.PriceFormatter;
import com.quanolin.qingqing.d.TimeUtils;
import com.quanolin.qingqing.d.AvatarLoader;
import com.quanolin.qingqing.d.LanguageUtils;
import com.quanolin.qingqing.d.c.BodyCompositionUtils;
import com.quanolin.qingqing.widget.UnderLineTextView;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife from the ids in fragment_home. The presenter type parameter is
 * what the inherited presenter field calls into.
 */
public class HomeFragment extends BaseFragment<HomePresenter> {
    /**
     * Set by registerNetworkReceiver during loadData. It stays null if the view is destroyed
     * before data loads, which is why onDestroyView checks it.
     */
    private NetworkChangeReceiver networkReceiver;
    /**
     * The user being shown. It is null until the first setProfile call, and the analysis, weighing
     * and unit-display code all branch on that.
     */
    private ProfileEntity profile;
    /**
     * The latest report for profile, or null when there is none. A null report disables the report
     * link and blocks onWeighingClick.
     */
    private ReportEntity report;
    /**
     * Created lazily on the first showUserList call together with userListAdapter, then reused for
     * every later opening.
     */
    private PopupWindow userListPopup;
    private UserListAdapter userListAdapter;
    @BindView(R.id.help)
    ImageView mTitleHelp;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.analysis)
    ImageView mAnalysis;
    @BindView(R.id.view_need_offset)
    LinearLayout mViewNeedOffset;
    @BindView(R.id.bmi_value)
    WeightNumberTextView mBmiValue;
    @BindView(R.id.bmi_desc)
    TextView mBmiDesc;
    @BindView(R.id.fat_value)
    WeightNumberTextView mFatValue;
    @BindView(R.id.fat_desc)
    TextView mFatDesc;
    @BindView(R.id.number)
    WeightNumberTextView mNumber;
    @BindView(R.id.dot)
    WeightNumberTextView mDot;
    @BindView(R.id.unit)
    WeightNumberTextView mUnit;
    @BindView(R.id.user_weight_box)
    LinearLayout mUserWeightBox;
    @BindView(R.id.weight_up_down_number)
    WeightNumberTextView mWeightUpDownNumber;
    @BindView(R.id.weight_up_down_mark)
    ImageView mWeightUpDownMark;
    @BindView(R.id.last_date)
    TextView mLastDate;
    @BindView(R.id.weight_trend_wrapper)
    LinearLayout mWeightTrendWrapper;
    @BindView(R.id.weight_report)
    UnderLineTextView mWeightReport;
    @BindView(R.id.weighting)
    TextView mWeighting;
    @BindView(R.id.fat_wrapper)
    LinearLayout mFatWrapper;
    @BindView(R.id.bmi_wrapper)
    LinearLayout mBmiWrapper;
    @BindView(R.id.no_network_tip)
    LinearLayout mNoNetworkTip;
    @BindView(R.id.weighing_wrapper)
    ConstraintLayout mWeighingWrapper;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.bg_img)
    ImageView mBgImg;
    /*用于权限管理*/
    private final int REQUEST_ENABLE_BLUETOOTH = 1001;
    /**
     * Request codes that onActivityResult uses to tell apart the Bluetooth-enable and
     * location-settings results from the weighing-permission result.
     */
    private final int REQUEST_LOCATION_SETTINGS = 1002;
    private final int REQUEST_WEIGHING_PERMISSION = 1003;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a non-zero offset triggers the slide-back. animateToReport moves both cards out
        // before opening the report, and returning to this screen slides them back to 0 over the
        // same 250 ms.
        if (mBmiWrapper.getTranslationX() != 0) {
            ObjectAnimator bmi = ObjectAnimator.ofFloat(mBmiWrapper, "translationX", mBmiWrapper.getTranslationX(), 0);
            bmi.setDuration(250);
            ObjectAnimator fat = ObjectAnimator.ofFloat(mFatWrapper, "translationX", mFatWrapper.getTranslationX(), 0);
            fat.setDuration(250);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(bmi, fat);
            animatorSet.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering happens before super so the receiver cannot call tip methods on views that
        // are being torn down. An exception, such as one for a receiver that was never registered,
        // is logged rather than rethrown.
        if (networkReceiver != null) {
            try {
                mContext.unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroyView();
    }


    /**
     * Attaches an empty arguments bundle; no extras are read from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The underline is drawn through the paint flag, and anti-aliasing keeps it smooth.
        mWeightReport.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mWeightReport.getPaint().setAntiAlias(true);
        // Draws the empty placeholders before any data arrives, so the card never shows layout
        // defaults.
        updateReport(null);
    }

    /**
     * A null report resets every field to placeholders and disables the report link. Otherwise
     * BMI, body fat, weight and trend are filled from the report. The non-null branch reads
     * profile for unit conversion, so the profile must be set first.
     */
    private void updateReport(ReportEntity report) {
        if (report == null) {
            ForumUtil.loadLogo(mLogo, -1);
            mLastDate.setVisibility(View.INVISIBLE);
            mBmiValue.setText("0");
            mBmiDesc.setText("--");
            mFatValue.setText("0%");
            mFatDesc.setText("--");
            mNumber.setNumber("00");
            // Unit code 0 is used when no profile exists yet, matching the plain "kg" label set
            // just below.
            mDot.setDotNumber("0", profile == null ? 0 : profile.getWeightUnit());
            mWeightTrendWrapper.setVisibility(View.INVISIBLE);
            mWeightReport.setText(R.string.emptyHomeReport);
            mWeightReport.setUnderLine(false);
            mWeightReport.setEnabled(false);
            if (profile == null) {
                mUnit.setText("kg");
            } else {
                mUnit.setText(BodyCompositionUtils.getUnitLabel("kg", profile.getWeightUnit()));
            }
        } else {
            ForumUtil.loadLogo(mLogo, report.getLogoResId());
            mLastDate.setVisibility(View.VISIBLE);
            mLastDate.setText(TimeUtils.formatDate(mContext, report.getMeasureTime()));
            Timber.e("report %s", report);
            /*BMI*/
            double bmi = report.getBmi();
            double fat = report.getBodyFat();
            double weight = report.getWeight();
            mBmiValue.setText(PriceFormatter.formatDecimal(bmi));
            ReportDataEntity bmiData = new ReportDataEntity("bmi", (float) bmi);
            // The evaluator is chosen by the report's type and scores BMI against the user's age
            // and gender. The returned level is 1-based, so level 1 selects bmiCardTexts[0].
            int level = BodyCompositionUtils.createEvaluator(report.getType()).evaluateBmi(report.getUser().getAge(), report.getUser().getGender(), bmiData).getLevel();
            String[] bmiLevels = getResources().getStringArray(R.array.bmiCardTexts);
            mBmiDesc.setText(bmiLevels[level - 1]);
            /*FAT*/
            mFatValue.setText(String.format("%s%%", PriceFormatter.formatDecimal(fat)));
            ReportDataEntity fatData = new ReportDataEntity("fat_content", (float) fat);
            level = BodyCompositionUtils.createEvaluator(report.getType()).evaluateFat(report.getUser().getAge(), report.getUser().getGender(), fatData).getLevel();
            // Type "12" switches to a separate fat-description array; every other type uses
            // fatCardTexts, indexed the same 1-based way as BMI.
            String[] fatLevels = getResources().getStringArray(TextUtils.equals(report.getType(), "12") ? R.array.fatKaisuoCardTexts : R.array.fatCardTexts);
            mFatDesc.setText(fatLevels[level - 1]);
            /*Weight*/
            weight = BodyCompositionUtils.convertWeight(weight, "kg", profile.getWeightUnit());
            // Unit code 3 uses a gram-specific split; every other unit uses the general split.
            // Element 0 is the whole-number part and element 1 is the decimal part, drawn by
            // mNumber and mDot.
            String[] weightSplit = profile.getWeightUnit() == 3 ? PriceFormatter.splitWeightGram(weight) : PriceFormatter.splitWeight(weight);
            mNumber.setNumber(weightSplit[0]);
            mDot.setDotNumber(weightSplit[1], profile.getWeightUnit());
            mUnit.setText(BodyCompositionUtils.getUnitLabel("kg", profile.getWeightUnit()));
            // A missing trend and a change of exactly 0 both hide the arrow row. A positive change
            // shows the up arrow; a negative one shows the down arrow.
            if (report.getWeightTrend() == null) {
                mWeightTrendWrapper.setVisibility(View.INVISIBLE);
            } else {
                double change = report.getWeightTrend().getWeightChange();
                if (change > 0) {
                    mWeightTrendWrapper.setVisibility(View.VISIBLE);
                    mWeightUpDownMark.setImageResource(R.mipmap.weight_up);
                    String weightText = BodyCompositionUtils.formatWeightDelta(change, "kg", profile.getWeightUnit());
                    mWeightUpDownNumber.setText(weightText);
                } else if (change < 0) {
                    mWeightTrendWrapper.setVisibility(View.VISIBLE);
                    mWeightUpDownMark.setImageResource(R.mipmap.weight_down);
                    // The sign is already shown by the arrow, so only the magnitude is formatted.
                    // For example, a change of -0.8 kg shows the down arrow with the text for 0.8
                    // in the profile's unit.
                    String weightText = BodyCompositionUtils.formatWeightDelta(Math.abs(change), "kg", profile.getWeightUnit());
                    mWeightUpDownNumber.setText(weightText);
                } else {
                    mWeightTrendWrapper.setVisibility(View.INVISIBLE);
                }
            }
            // Re-enables the report link that the null branch disabled.
            mWeightReport.setText(R.string.weightReport);
            mWeightReport.setUnderLine(true);
            mWeightReport.setEnabled(true);
        }
    }

    @Override
    protected void initListener() {
        /*拦截点击事件*/
        ViewUtils.setOnClickListener(mViewNeedOffset, v -> {
        });
        ViewUtils.setOnClickListener(mUserAvatar, v -> showUserList(v));
        // Taps are ignored until a profile is loaded, because the trend screen is opened for that
        // profile.
        ViewUtils.setOnClickListener(mAnalysis, v -> {
            if (profile == null) {
                return;
            }
            MobclickAgent.onEvent(mContext, "event_statistics");
            TrendActivity.start(mContext, profile);
        });
        ViewUtils.setOnClickListener(mTitleHelp, v -> {
            // The help address depends on the current app language. Opening it is left to the
            // presenter.
            presenter.openHelpUrl(LanguageUtils.getCurrentHelpUrl());
        });
        ViewUtils.setOnClickListener(mWeighingWrapper, this::onWeighingClick);
        ViewUtils.setOnClickListener(mWeightReport, this::onReportClick);
        ViewUtils.setOnClickListener(mWeighting, this::onWeightingClick);
    }

    /**
     * Needs a report to show. Both report triggers are disabled before the animation so a second
     * tap cannot start another transition, and onAnimationEnd enables them again.
     */
    private void onWeighingClick(View v) {
        if (report == null) {
            return;
        }
        MobclickAgent.onEvent(mContext, "event_report");
        mWeightReport.setEnabled(false);
        mWeighingWrapper.setEnabled(false);
        animateToReport();
    }

    /**
     * Has no null check of its own. It relies on updateReport disabling mWeightReport while report
     * is null.
     */
    private void onReportClick(View v) {
        MobclickAgent.onEvent(mContext, "event_report");
        mWeightReport.setEnabled(false);
        mWeighingWrapper.setEnabled(false);
        animateToReport();
    }

    /**
     * The first step of the weighing chain. Without a profile nothing happens; without BLE support
     * a toast ends it.
     */
    private void onWeightingClick(View v) {
        if (profile == null) {
            return;
        }
        // getSystemService may return null, so the BLE check below also rejects a null manager.
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        /*是否支持蓝牙设置*/
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || bluetoothManager == null) {
            ToastUtils.showToast(R.string.doNotSupportBLE);
            return;
        }
        // When Bluetooth is off, the system enable prompt is shown and the flow stops here.
        // onActivityResult continues to the permission request only on RESULT_OK.
        if (!bluetoothManager.getAdapter().isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
            return;
        }
        // With Bluetooth already on, the flow goes straight to the permission step.
        requestWeighingPermissions();
    }

    /**
     * Asks for the given permissions and handles each Permission result the consumer receives. The
     * subscription is bound to the fragment's DESTROY event, so results arriving after destruction
     * are dropped.
     */
    private void requestLocationPermissions(ArrayList<String> requiredPermissions) {
        new RxPermissions(mActivity)
                .o(requiredPermissions.toArray(new String[requiredPermissions.size()]))
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .n(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A grant is not enough on API 23 and above. Location services must also
                        // be on, otherwise the user is sent to location settings first. Below 23
                        // the weighing screen opens directly.
                        if (permission.granted) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (isLocationEnabled()) {
                                    MobclickAgent.onEvent(mContext, "event_weight");
                                    WeightingActivity.start(mContext, profile, report);
                                } else {
                                    openLocationSettings();
                                }
                            } else {
                                MobclickAgent.onEvent(mContext, "event_weight");
                                WeightingActivity.start(mContext, profile, report);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showErrorToast(R.string.noLocationPermissionErr);
                        } else {
                            ToastUtils.showErrorToast(R.string.noLocationPermissionErr);
                            new AlertDialog.Builder(mContext)
                                    .bI(R.string.noLocationPermissionErr)
                                    .a(R.string.sure, (dialog, which) -> {
                                        PermissionUtils.openAppSettings();
                                    })
                                    .b(R.string.cancel, (dialog, which) -> {
                                    })
                                    .jx();
                        }
                    }
                });
    }

    /**
     * Shows a consent dialog before requesting the permissions; only the agree button goes on to
     * the request. The dialog is not cancelable, so it can be closed only through its three
     * buttons.
     */
    private void showGdprDialog(ArrayList<String> requiredPermissions) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .W(false)
                .jw();
        // setContentView comes after show() so the custom layout replaces the content the dialog
        // builds when it is shown.
        dialog.show();
        dialog.setContentView(R.layout.dialog_weight_gdpr);
        // Color 0 is fully transparent, and together with the zero decor padding and MATCH_PARENT
        // width this lets the custom layout span the window's width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_agree), v ->
                onGdprAgreeClick(dialog, requiredPermissions, v)
        );
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.dialog_close), v ->
                onGdprCloseClick(dialog, v)
        );
        ViewUtils.setOnClickListener(dialog.findViewById(R.id.btn_dis_agree), v ->
                onGdprDisagreeClick(dialog, v)
        );
    }

    /**
     * Dismisses first, then runs the same permission request used by the direct weighing path.
     */
    private void onGdprAgreeClick(AlertDialog dialog, ArrayList requiredPermissions, View v) {
        dialog.dismiss();
        requestLocationPermissions(requiredPermissions);
    }

    /**
     * Close and disagree both only dismiss, so the weighing flow ends without requesting anything.
     */
    private static void onGdprCloseClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onGdprDisagreeClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Builds the fixed set of four permissions the weighing screen needs, two location, one
     * storage and one phone-state, and hands them to the shared request routine.
     */
    private void requestWeighingPermissions() {
        ArrayList<String> requiredPermissions = new ArrayList<>();
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requiredPermissions.add(Manifest.permission.READ_PHONE_STATE);
        requestLocationPermissions(requiredPermissions);
    }

    /**
     * The toast tells the user why the settings screen opened. The settings result code does not
     * show whether location was turned on, so onActivityResult queries the providers again.
     */
    public void openLocationSettings() {
        ToastUtils.showToast(R.string.openLocationTip);
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, REQUEST_LOCATION_SETTINGS);
    }

    /**
     * Returns true when either the GPS or the network location provider is on; one enabled
     * provider is enough.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        /*使用系统自带 API 判断位置是否开启*/
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    /**
     * Slides the BMI card left and the fat card right, each by its own width over 250 ms, then
     * opens the report screen. onResume slides them back.
     */
    private void animateToReport() {
        final ObjectAnimator bmi = ObjectAnimator.ofFloat(mBmiWrapper, "translationX", 0, -mBmiWrapper.getWidth());
        bmi.setDuration(250);
        final ObjectAnimator fat = ObjectAnimator.ofFloat(mFatWrapper, "translationX", 0, mFatWrapper.getWidth());
        fat.setDuration(250);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bmi, fat);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself before anything else, so the navigation runs once
                // for this animator set.
                animatorSet.removeListener(this);
                Intent intent = new Intent(mContext, ReportActivity.class);
                // mWeighingWrapper is the shared element, and its transition name comes from the
                // shareTextWeighing string, which the report screen must use for the same view.
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mWeighingWrapper, getString(R.string.shareTextWeighing));
                Bundle bundle = new Bundle();
                bundle.putParcelable("report", report);
                bundle.putBoolean("fromME", true);
                intent.putExtras(bundle);
                // The report is passed as a parcelable under "report", with "fromME" set to true.
                startActivity(intent, compat.toBundle());

                // Restores the triggers disabled in onWeighingClick and onReportClick.
                mWeightReport.setEnabled(true);
                mWeighingWrapper.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * The first call builds the popup, its list and the adapter callbacks. Every call then reloads
     * the profiles from the presenter before showing, so users added or renamed since the last
     * opening appear.
     */
    private void showUserList(View v) {
        if (userListPopup == null) {
            userListPopup = new PopupWindow(mContext, null, R.style.UserListPopStyle);
            userListPopup.setAnimationStyle(R.style.UserListPopStyle);
            View view = View.inflate(mContext, R.layout.layout_user_list, null);
            userListPopup.setContentView(view);
            userListPopup.setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
            userListPopup.setHeight(RecyclerView.LayoutParams.MATCH_PARENT);
            /*可获取焦点*/
            userListPopup.setFocusable(true);
            /*可触摸*/
            userListPopup.setTouchable(true);
            /*点击外部可消失*/
            userListPopup.setOutsideTouchable(true);
            // Clipping is disabled so the full-screen popup may extend under the status bar; the
            // list margin below compensates.
            userListPopup.setClippingEnabled(false);

            View rootView = userListPopup.getContentView();
            // Tapping the popup's root, outside the list items, dismisses it.
            ViewUtils.setOnClickListener(rootView, this::hideUserList);
            RecyclerView recyclerView = ButterKnife.findById(rootView, R.id.user_recycler_view);

            // From KITKAT on, the list gets a top margin equal to the status bar height so its
            // first row is not hidden under the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.getStatusBarHeight(mContext);
                recyclerView.setLayoutParams(layoutParams);
            }

            WrapContentLinearLayoutManager wrapContentLinearLayoutManager =
                    new WrapContentLinearLayoutManager(mContext);
            RecyclerView.ItemDecoration decor = new com.yqritc.recyclerviewflexibledivider.c_2.a_2(mContext)
                    .mB(R.dimen.size12)
                    .my(R.color.transparent)
                    .aiZ()
                    .ajb();

            recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            recyclerView.a(decor);
            userListAdapter = new UserListAdapter();
            recyclerView.setAdapter(userListAdapter);
            // Registered once, together with the adapter, because both are created only on the
            // first call.
            setupUserListCallbacks();
        }
        List<ProfileEntity> profiles = presenter.getProfiles();
        userListAdapter.setProfiles(profiles);
        userListAdapter.notifyDataSetChanged();
        // Shown at offset 0,0 with top-left gravity in the window of the tapped view, filling the
        // screen.
        userListPopup.showAtLocation(v, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    private void hideUserList(View v) {
        userListPopup.dismiss();
    }

    /**
     * The callbacks read the adapter's current list, so positions always match the profiles set in
     * the most recent showUserList call.
     */
    private void setupUserListCallbacks() {
        userListAdapter.setOnUserActionListener(new UserListAdapter.OnUserActionListener() {
            @Override
            public void onUserItemClick(int position) {
                userListPopup.dismiss();
                ProfileEntity user = userListAdapter.getProfiles().get(position);
                // Tapping the already active user only closes the list; any other user is switched
                // to through the presenter.
                if (!user.isActive()) {
                    presenter.switchUser(user.getId());
                }
            }

            // Adding is refused once the list holds 999 or more profiles, and the popup then stays
            // open behind the error toast.
            @Override
            public void onAddUserClick() {
                /* 最大支持 999 个用户 */
                if (userListAdapter.getProfiles().size() >= 999) {
                    ToastUtils.showErrorToast(R.string.userAccountLimit);
                    return;
                }
                userListPopup.dismiss();
                AddUserActivity.start(mContext, true);
            }
        });
    }

    @Override
    protected void loadData() {
        // The offline dialog is only a warning; the presenter loads below still run.
        if (!NetworkUtils.isConnected()) {
            showNoNetworkDialog();
        }
        // User info, latest report, update check and banner are requested in this order. Their
        // results reach the fragment through presenter callbacks such as setProfile and setReport.
        presenter.loadUserInfo();
        presenter.loadLatestReport();
        presenter.checkUpdate();
        presenter.loadBanner();

        // Both event subscriptions end at DESTROY_VIEW, matching the lifetime of the views they
        // end up updating.
        RxBus.getInstance()
                .toObservable(ProfileEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .n(new Consumer<ProfileEvent>() {
                    @Override
                    public void accept(ProfileEvent event) throws Exception {
                        // An event for another user is ignored. Only a change to the shown profile
                        // reloads its report.
                        if (profile != null && event.getUserId().equals(profile.getId())) {
                            presenter.loadReport(profile.getId());
                        }
                    }
                });

        RxBus.getInstance()
                .toObservable(UserNameEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .n(new Consumer<UserNameEvent>() {
                    @Override
                    public void accept(UserNameEvent userNameEvent) throws Exception {
                        // A user-name event always switches to the user it names, even when that
                        // user is already shown.
                        presenter.switchUser(userNameEvent.getUserId());
                    }
                });
        // Registered last, after the subscriptions are set up; onDestroyView undoes it.
        registerNetworkReceiver();
    }

    /**
     * Listens for the system connectivity-change broadcast and keeps the no-network tip in step
     * with it.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new HomeFragment.NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Inner rather than static so it can call the enclosing fragment's tip methods.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            // Only the connectivity action is handled, even though the filter already limits
            // delivery to it.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                /*此处需要ACCESS_NETWORK_STATE权限*/
                Timber.i("CONNECTIVITY_ACTION");
                NetworkInfo info = connectionManager.getActiveNetworkInfo();
                // No active network and a network that is not connected both show the tip. A
                // connected Wi-Fi or mobile network hides it, and a connected network of any other
                // type leaves the tip as it was.
                if (info != null) {
                    if (info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            Timber.e("当前WiFi连接可用 ");
                            hideNoNetworkTip();
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            Timber.e("当前移动网络连接可用 ");
                            hideNoNetworkTip();
                        }
                    } else {
                        Timber.e("当前没有网络连接，请确保你已经打开网络 ");
                        showNoNetworkTip();
                    }
                    // Logs the network details for diagnosis; the tip is not affected by them.
                    Timber.e("info.getTypeName(%s)", info.getTypeName());
                    Timber.e("getSubtypeName(%s)", info.getSubtypeName());
                    Timber.e("getState(%s)", info.getState());
                    Timber.e("getDetailedState(%s)", info.getDetailedState().name());
                    Timber.e("getDetailedState(%s)", info.getExtraInfo());
                    Timber.e("getType(%s)", info.getType());
                } else {
                    Timber.e("当前没有网络连接，请确保你已经打开网络 ");
                    showNoNetworkTip();
                }
            }
        }

    }

    /**
     * Visibility is toggled between VISIBLE and GONE, so the layout reclaims the tip's space while
     * it is hidden.
     */
    public void showNoNetworkTip() {
        mNoNetworkTip.setVisibility(View.VISIBLE);
    }

    public void hideNoNetworkTip() {
        mNoNetworkTip.setVisibility(View.GONE);
    }

    /**
     * The old id is captured before the field is overwritten. The same id only refreshes the
     * avatar and redraws the current report so a changed weight unit shows at once. A new id, or
     * the first profile, is saved and its report loaded.
     */
    public void setProfile(ProfileEntity profile) {
        if (this.profile != null) {
            String oldProfileId = this.profile.getId();
            this.profile = profile;
            AvatarLoader.load(profile.getAvatarUrl(), profile.getGender(), mUserAvatar);
            if (oldProfileId.equals(profile.getId())) {
                setReport(report);
                return;
            }
            presenter.saveProfile(this.profile);
            presenter.loadReport(profile.getId());
        } else {
            // The first profile always triggers a save and a report load, because there is no
            // earlier id to compare with.
            this.profile = profile;
            AvatarLoader.load(profile.getAvatarUrl(), profile.getGender(), mUserAvatar);
            presenter.saveProfile(this.profile);
            presenter.loadReport(profile.getId());
        }
    }

    /**
     * Stores the report before redrawing so the click handlers and the report screen see the same
     * object that was drawn.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
        updateReport(this.report);
    }

    /**
     * Opens the page with an empty title.
     */
    public void openUrl(String url) {
        HtmlActivity.start(mContext, "", url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.e("requestCode %d, resultCode %d", requestCode, resultCode);
        // Each request code is checked on its own. A Bluetooth-enable result resumes the weighing
        // chain only on RESULT_OK; any other result shows a failure toast.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                requestWeighingPermissions();
            } else {
                ToastUtils.showToast(R.string.openBLEFailed);
            }
        }
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            Timber.e("GPS 设置返回 %s %s", resultCode, data == null ? "null" : data.toString());
            // The result code is ignored and the providers are queried again; only an enabled
            // provider lets the chain continue.
            if (isLocationEnabled()) {
                requestWeighingPermissions();
            } else {
                ToastUtils.showToast(R.string.openLocationFailed);
            }
        }
        // A weighing-permission result re-runs the whole permission request.
        if (requestCode == REQUEST_WEIGHING_PERMISSION) {
            requestWeighingPermissions();
        }

    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    /**
     * Shifts mViewNeedOffset down by the status bar so the title content is not drawn under it.
     */
    @Override
    protected void onLazyInit() {
        StatusBarUtils.adjustStatusBar(mActivity, 0, mViewNeedOffset);
    }

    /**
     * Applies the same tip rule as the receiver, based on NetworkUtils.isConnected instead of the
     * broadcast's network info.
     */
    @Override
    public void onNetworkStateChanged() {
        super.onNetworkStateChanged();
        if (NetworkUtils.isConnected()) {
            hideNoNetworkTip();
        } else {
            showNoNetworkTip();
        }
    }
}
