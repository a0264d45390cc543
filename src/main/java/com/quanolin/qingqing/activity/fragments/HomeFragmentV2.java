/*
 * Home screen fragment for the selected profile's latest report: weight split into whole and
 * decimal parts, BMI and fat values, a collapsible list of report items and a comparison summary.
 * initView binds placeholders through bindReport(null), and setProfile and setReport store the
 * shared profile and report fields and rebind. onInitCompleted asks the presenter for data and
 * subscribes to RxBus events; selectedReportId carries a "reset the list" request from a
 * saved-report event to whichever bind shows that report. Tapping weigh runs a chain: profile
 * completion, Bluetooth support and state, permissions through PermissionDialog, location
 * services, then the weighing screen. Request codes 1001–1003 bring system results back into that
 * chain through onActivityResult.
 */
package com.quanolin.qingqing.activity.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import b9.a_2;
import b9.b_2;

import be.l_2;

import base.BaseFragment;

import bus.RxBus;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.adapter.UserListAdapterV2;
import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.user.AddUserActivity;
import com.quanolin.qingqing.activity.weighing.CompareActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.activity.weighing.adapter.ReportModuleItemAdapter;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportSummaryEntity;
import com.quanolin.qingqing.dialog.HomeTipDialog;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;
import com.quanolin.qingqing.widget.ShadowLayout;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.quanolin.qingqing.widget.skins.SkinTintImageView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import di.FragmentComponent;

import event.ReportSavedEvent;
import event.SwitchUserEvent;
import event.UserDataChangedEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import je.r_2;

import presenter.HomePresenter;

import unit.UnitConverter;

import utils.AppLaunchState;
import utils.AvatarLoader;
import utils.BabyUtils;
import utils.BluetoothUtils;
import utils.ClickBinder;
import utils.DateUtils;
import app.util.DensityUtils;
import utils.StatusBarHelper;
import utils.StatusBarUtils;
import utils.ToastUtils;
import utils.WeightFormatter;

public class HomeFragmentV2 extends BaseFragment<HomePresenter> {
    public static final String TAG = "HomeFragmentV2";

    /**
     * Request code for the system enable-Bluetooth prompt. BluetoothPermissionListener hard-codes
     * the same 1001, so both must change together.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1001;
    /**
     * Request code for the location settings screen opened by openLocationSettings. On return,
     * onActivityResult reads the provider state again.
     */
    public static final int REQUEST_ENABLE_LOCATION = 1002;
    /**
     * When a result arrives with this code, onActivityResult re-runs checkBluetoothPermission
     * unconditionally.
     */
    public static final int REQUEST_PERMISSION = 1003;
    /**
     * Whitelist and display order for report items. bindReport keeps only data entries whose key
     * is listed here and sorts them by their index in this list. With no report, bindReport builds
     * one empty placeholder row per key, so nine rows.
     */
    public static ArrayList<String> REPORT_KEYS = new ArrayList<>();

    static {
        REPORT_KEYS.add("bmi");
        REPORT_KEYS.add("weight");
        REPORT_KEYS.add("fat_content");
        REPORT_KEYS.add("visceral_fat_content");
        REPORT_KEYS.add("water_content");
        REPORT_KEYS.add("muscle_weight");
        REPORT_KEYS.add("bone_content");
        REPORT_KEYS.add("calorie");
        REPORT_KEYS.add("body_age");
    }

    // UI组件
    @BindView(R.id.user_avatar)
    public ImageView mUserAvatar;
    @BindView(R.id.img_user_right_arrow)
    public ImageView mImgUserRightArrow;
    @BindView(R.id.img_baby_tag)
    public ImageView mImgBabyTag;
    @BindView(R.id.weighing_wrapper)
    public ConstraintLayout mWeighingWrapper;
    @BindView(R.id.user_weight_box)
    public LinearLayout mUserWeightBox;
    @BindView(R.id.weighting)
    public TextView mWeighting;
    @BindView(R.id.bmi_value)
    public WeightNumberTextView mBmiValue;
    @BindView(R.id.bmi_wrapper)
    public LinearLayout mBmiWrapper;
    @BindView(R.id.fat_value)
    public WeightNumberTextView mFatValue;
    @BindView(R.id.fat_value_unit)
    public TextView mFatValueUnit;
    @BindView(R.id.fat_wrapper)
    public LinearLayout mFatWrapper;
    @BindView(R.id.number)
    public WeightNumberTextView mNumber;
    @BindView(R.id.dot)
    public WeightNumberTextView mDot;
    @BindView(R.id.unit)
    public TextView mUnit;
    @BindView(R.id.view_more_report)
    public LinearLayout mViewMoreReport;
    @BindView(R.id.home_report_box)
    public LinearLayout mHomeReportBox;
    @BindView(R.id.home_report_arrow)
    public ImageView mHomeReportArrow;
    @BindView(R.id.home_report_summary_box)
    public ShadowLayout mHomeReportSummaryBox;
    @BindView(R.id.report_item_recycler_view)
    public RecyclerView mReportItemRecyclerView;
    @BindView(R.id.home_compare_box)
    public ShadowLayout mHomeCompareBox;
    @BindView(R.id.report_recycler_view_wrapper)
    public LinearLayout mReportRecyclerViewWrapper;
    @BindView(R.id.weight_change_icon)
    public ImageView mWeightChangeIcon;
    @BindView(R.id.weight_change_value)
    public WeightNumberTextView mWeightChangeValue;
    @BindView(R.id.weight_change_unit)
    public TextView mWeightChangeUnit;
    @BindView(R.id.weight_change_desc)
    public TextView mWeightChangeDesc;
    @BindView(R.id.fat_change_icon)
    public ImageView mFatChangeIcon;
    @BindView(R.id.fat_change_value)
    public WeightNumberTextView mFatChangeValue;
    @BindView(R.id.fat_change_unit)
    public TextView mFatChangeUnit;
    @BindView(R.id.fat_change_desc)
    public TextView mFatChangeDesc;
    @BindView(R.id.compare_time)
    public TextView mCompareTime;
    @BindView(R.id.view_more_arrow)
    public SkinTintImageView mViewMoreArrow;
    @BindView(R.id.home_title_bar_layout)
    public RelativeLayout mHomeTitleBarLayout;

    // 数据相关
    public PopupWindow userListPopup;
    /**
     * Created together with the popup on the first showUserListPopup call. setupUserListAdapter
     * and the item callbacks use it only after that point.
     */
    public UserListAdapterV2 userListAdapter;
    /**
     * Created in initView from the host activity. The permission checks in onWeightingClick and
     * checkBluetoothPermission call it directly, so they must not run before initView.
     */
    public b_2 permissionChecker;
    /**
     * Profile currently shown, or null until the first setProfile. bindReport with a non-null
     * report and the weighing paths read it without checking, so a profile must be set before
     * either runs.
     */
    public ProfileEntity profile;
    /**
     * Latest report of the shown profile, or null. While it is null, the weighing card, view-more,
     * report box and compare box taps do nothing.
     */
    public ReportEntity report;
    /**
     * Id of a just-saved report whose item list should be reset to expanded. The ReportSavedEvent
     * subscriber sets it, and it is cleared once the matching report is reset, either at once or
     * later in bindReport's callback.
     */
    public String selectedReportId;


    /**
     * Same behaviour as the weighing-card tap. With a report present, the card is disabled and
     * openReportActivity starts ReportActivity, then enables the card again.
     */
    private void onViewMoreReportClick(View v) {
        if (report != null) {
            mWeighingWrapper.setEnabled(false);
            openReportActivity();
        }
    }

    /**
     * Entry to the weighing flow. An incomplete profile goes to ProfileActivity, with third-party
     * extras when the login or a binding is third-party. Otherwise BLE must be supported. If the
     * adapter is off, the user is asked to enable it, after the scan/connect permission dialog
     * when those permissions are required and missing. If it is on, checkBluetoothPermission
     * carries on.
     */
    private void onWeightingClick(View v) {
        if (!BabyUtils.isProfileCompleted()) {
            ThirdPartLoginEntity.ExtraBean babyExtraBean = null;
            if (BabyUtils.isThirdPartLogin() || BabyUtils.hasThirdPartBinding()) {
                babyExtraBean = BabyUtils.getThirdPartExtra();
            }
            ProfileActivity.start(getActivity(), babyExtraBean, "");
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            // Both the LE feature and a non-null BluetoothManager are needed; otherwise only the
            // not-supported toast appears.
            if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && null != bluetoothManager) {
                if (!bluetoothManager.getAdapter().isEnabled()) {
                    // When scan and connect permissions are required and both are granted, the
                    // enable prompt opens at once. Otherwise the dialog's
                    // BluetoothPermissionListener issues the same prompt with code 1001 once the
                    // dialog reports success.
                    if (BluetoothUtils.needsBlePermissions()) {
                        String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                        boolean permissionsGranted = permissionChecker.h(Manifest.permission.BLUETOOTH_SCAN) && permissionChecker.h(Manifest.permission.BLUETOOTH_CONNECT);
                        if (permissionsGranted) {
                            // 已经授予权限，直接跳转到开启蓝牙的界面
                            Intent openBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(openBluetooth, REQUEST_ENABLE_BLUETOOTH);
                        } else {
                            VTPermission vtPermission = new VTPermission(getString(R.string.permission_title_ble), getString(R.string.permission_desc_ble), getString(R.string.permission_reject_ble), permissions);
                            DialogFragment bottomSheet = new PermissionDialog().setPermission(vtPermission).setListener(new BluetoothPermissionListener(HomeFragmentV2.this));
                            bottomSheet.show(getFragmentManager(), "ProfileActivity");
                        }
                    } else {
                        // 直接跳转到开启蓝牙的界面
                        Intent openBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Without the newer permission requirement, the enable prompt opens
                        // directly. Its result returns to onActivityResult under
                        // REQUEST_ENABLE_BLUETOOTH.
                        startActivityForResult(openBluetooth, REQUEST_ENABLE_BLUETOOTH);
                    }
                } else {
                    // 已经开启了蓝牙，检查权限
                    checkBluetoothPermission();
                }
            } else {
                ToastUtils.show(R.string.doNotSupportBLE);
            }
        }
    }

    /**
     * Builds a 300 ms int animator, without starting it, that writes each frame's value into the
     * view's layout height, so the view is resized by layout rather than scaled. For example, 0 to
     * 480 grows the wrapper from nothing to 480 px. Callers add end listeners that restore
     * WRAP_CONTENT or hide the view.
     */
    public final ValueAnimator createHeightAnimator(final View view, final int start, final int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // The same params object is set again so the view requests a new layout on every
                // frame.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    // 重置报告视图的辅助方法
    public final void resetReportView() {
        // Forces the expanded state without animation. All adapter items are expanded, the wrapper
        // is made visible and the arrow is set to -90 degrees, the expanded angle onReportBoxClick
        // uses. The height goes back to WRAP_CONTENT so a fixed height left by an earlier collapse
        // cannot clip the list.
        ReportModuleItemAdapter adapter = (ReportModuleItemAdapter) mReportItemRecyclerView.getAdapter();
        if (adapter != null) {
            ((ReportModuleItemAdapter) adapter).expandAll();
            adapter.notifyDataSetChanged();
        }
        mReportRecyclerViewWrapper.setVisibility(View.VISIBLE);
        mHomeReportArrow.setRotation(-90);

        // 重置高度为自适应
        ViewGroup.LayoutParams layoutParams = mReportRecyclerViewWrapper.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mReportRecyclerViewWrapper.setLayoutParams(layoutParams);
    }

    /**
     * Starts ReportActivity with the current report and a true flag, then enables the weighing
     * card that the calling tap handler disabled.
     */
    public final void openReportActivity() {
        ReportActivity.start(this.mContext, report, true);
        mWeighingWrapper.setEnabled(true);
    }

    /**
     * Uses the wrapper's height from DensityUtils.measureHeight as the target and animates from 0
     * to it. ReportExpandAnimatorListener then puts WRAP_CONTENT back so the wrapper follows later
     * content changes. onReportBoxClick posts this call so it runs after the wrapper has been made
     * INVISIBLE.
     */
    private void expandReportList() {
        mReportRecyclerViewWrapper.setVisibility(View.VISIBLE);
        int targetHeight = DensityUtils.measureHeight(mReportRecyclerViewWrapper);
        fj.c_2.e("测量的高度 %s", targetHeight);
        ValueAnimator animator = createHeightAnimator(mReportRecyclerViewWrapper, 0, targetHeight);
        animator.addListener(new ReportExpandAnimatorListener(HomeFragmentV2.this));
        animator.start();
        fj.c_2.e("测量的高度 %s", targetHeight);


        // Rows are rebound while the wrapper grows. The adapter may be absent if bindReport's
        // callback has not attached one yet.
        ReportModuleItemAdapter adapter = (ReportModuleItemAdapter) mReportItemRecyclerView.getAdapter();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the report item list. A GONE wrapper counts as collapsed, so the tap expands it; any
     * other visibility collapses it. The state is read before the report check, but nothing
     * changes without a report.
     */
    private void onReportBoxClick(View v) {
        boolean isExpand = mReportRecyclerViewWrapper.getVisibility() == View.GONE;
        fj.c_2.e("mHomeReportBox isExpand: " + isExpand);

        if (report == null) {
            return;
        }

        if (isExpand) {
            // 展开逻辑
            // 先隐藏内容准备动画
            mReportRecyclerViewWrapper.setVisibility(View.INVISIBLE);

            mHomeReportArrow.animate().rotation(-90).start();

            // Posting defers the expand to a later turn of the UI thread's queue, after the
            // visibility change has been applied.
            mReportRecyclerViewWrapper.post(() -> {
                expandReportList(); // 调用统一的展开方法
            });

        } else {
            // 收起逻辑
            int animHeight = DensityUtils.measureHeight(mReportRecyclerViewWrapper);
            fj.c_2.e("测量的高度 %s", animHeight);
            mHomeReportArrow.animate().rotation(90).start();

            ValueAnimator animator = createHeightAnimator(mReportRecyclerViewWrapper, animHeight, 0);
            animator.addListener(new ReportCollapseAnimatorListener(HomeFragmentV2.this));
            animator.start();

        }
    }


    /**
     * Opens CompareActivity with the current and comparison dates as yyyy-MM-dd strings. Profiles
     * with user type 4 or above, or aged 10 or under, never open it.
     */
    private void onCompareBoxClick(View v) {
        if (report != null) {
            // 不满足条件时不打开对比界面
            if (profile != null && (profile.getUserType() >= 4 || profile.getAge() <= 10)) {
                return;
            }


            String curDateStr = DateUtils.format(report.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            String oldDateStr;
            // With a comparison time, its yyyy-MM-dd HH:mm:ss text is parsed and cut down to the
            // date. Without one, the date is the report time minus daysSinceLast: with 3, it is
            // three days before the report, and Calendar.add carries across month and year
            // boundaries.
            if (report.getSummary().getCompareTime() != null) {
                // 说明是有对比数据的，直接取 summary 中的对比记录的时间
                Date oldDate = DateUtils.parse(report.getSummary().getCompareTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
                oldDateStr = DateUtils.format(oldDate, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            } else {
                // 距离上次的天数转换为日期
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(report.getCreateTime());
                calendar.add(Calendar.DAY_OF_MONTH, -report.getSummary().getDaysSinceLast());
                oldDateStr = DateUtils.format(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            }

            CompareActivity.start(this.mContext, this.profile, this.report, curDateStr, oldDateStr);
        }
    }

    /**
     * Handles the result of the dialog shown by checkBluetoothPermission. When the result's b flag
     * is set, from API 23 the location service must also be on, otherwise the settings screen
     * opens; below API 23 weighing starts at once. Baby profiles go to BabyWeightingActivity,
     * others to WeightingActivity. Otherwise only a long toast appears.
     */
    private void onLocationPermissionResult(a_2 result) {
        if (result.b) {
            // 申请权限成功
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查定位的开关是否已经打开，如果打开的话可以进行搜索和添加
                boolean gpsOpen = isLocationEnabled();
                if (gpsOpen) {
                    if (BabyUtils.isBaby(profile.getUserType())) {
                        BabyWeightingActivity.start(this.mContext, profile, report);
                    } else {
                        WeightingActivity.start(this.mContext, profile, report);
                    }

                } else {
                    openLocationSettings();
                }
            } else {
                if (BabyUtils.isBaby(profile.getUserType())) {
                    BabyWeightingActivity.start(this.mContext, profile, report);
                } else {
                    WeightingActivity.start(this.mContext, profile, report);
                }
            }

        } else {
            ToastUtils.showLong(R.string.noLocationPermissionErrMessage);
        }
    }

    public static HomeFragmentV2 newInstance() {
        Bundle args = new Bundle();
        HomeFragmentV2 fragment = new HomeFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v2;
    }

    @Override
    public void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Fills the home card from a report, or with placeholders when the report is null. With a
     * report it sets the BMI and fat text and the weight in the profile's unit, rebuilds the item
     * list collapsed, and fills the compare box from the summary. A non-null report needs profile
     * set, because the weight unit is read from it. With null it shows dashes and one empty row
     * per REPORT_KEYS entry.
     */
    public final void bindReport(ReportEntity report) {
        if (report != null) {
            fj.c_2.e("report %s", report);

            double bmi = report.getBmi();
            double fatContent = report.getFatContent();
            double weight = report.getWeight();
            ReportDataEntity bmiDataEntity = null;
            ReportDataEntity fatContentDataEntity = null;

            // Stops scanning once both the bmi and fat_content entries are found. Only the fat
            // entry's presence matters below: it chooses between the fat value and a dash. The BMI
            // text always comes from report.getBmi.
            for (ReportDataEntity dataEntity : report.getDataList()) {
                if (dataEntity.getKey().equals("bmi")) {
                    bmiDataEntity = dataEntity;
                }
                if (dataEntity.getKey().equals("fat_content")) {
                    fatContentDataEntity = dataEntity;
                }

                if (bmiDataEntity != null && fatContentDataEntity != null) {
                    break;
                }
            }

            mBmiValue.setText(WeightFormatter.format(bmi));

            if (fatContentDataEntity != null) {
                mFatValue.setText(String.format("%s", WeightFormatter.format(fatContent)));
                mFatValueUnit.setText("%");
            } else {
                mFatValue.setText("--");
                mFatValueUnit.setText("");
            }

            // 体重
            String[] weightArray;
            double distWeight;
            // Weight unit 3 passes the raw kg value to splitWeight. Unit 1 converts and keeps one
            // decimal. Any other unit converts and uses the report's decimal digits. Index 0 of
            // the result goes to mNumber and index 1 to mDot.
            if (profile.getWeightUnit() == 3) {
                weightArray = UnitConverter.splitWeight(weight);
            } else if (profile.getWeightUnit() == 1) {
                distWeight = UnitConverter.convertWeight(weight, "kg", profile.getWeightUnit(), report.getUnitSystem());
                fj.c_2.e("distWeight :" + distWeight);
                weightArray = WeightFormatter.split(distWeight, 1);
            } else {
                weightArray = WeightFormatter.split(UnitConverter.convertWeight(weight, "kg", profile.getWeightUnit(), report.getUnitSystem()), report.getDecimalDigits());
            }

            mNumber.setNumber(weightArray[0]);
            mDot.setDecimal(weightArray[1], profile.getWeightUnit());
            mUnit.setText(UnitConverter.getUnitName("kg", profile.getWeightUnit()));

            // 显示 report data
            mHomeReportSummaryBox.setVisibility(View.VISIBLE);
            // 默认收起报告数据，箭头旋转 90 度
            mHomeReportArrow.setRotation(90);
            // Each bind starts collapsed: the arrow is at 90 degrees and the wrapper GONE, which
            // onReportBoxClick reads as collapsed.
            mReportRecyclerViewWrapper.setVisibility(View.GONE);

            // A fresh adapter is made per bind, using the report's decimal digits for item values.
            ReportModuleItemAdapter adapter = new ReportModuleItemAdapter(mContext, report.getDecimalDigits());


            mReportItemRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mReportItemRecyclerView.setNestedScrollingEnabled(false);
            l_2.b3(report.getDataList())
                    .r2(new r_2<ReportDataEntity>() {
                        @Override
                        public boolean b(ReportDataEntity reportDataEntity) throws Exception {
                            // Keeps only entries whose key is listed in REPORT_KEYS.
                            return REPORT_KEYS.contains(reportDataEntity.getKey());
                        }
                    })
                    .T7(new Comparator<ReportDataEntity>() {
                        @Override
                        public int compare(ReportDataEntity o1, ReportDataEntity o2) {
                            // Orders by position in REPORT_KEYS: weight (1) against bmi (0) gives
                            // 1, so bmi comes first. It never returns 0; equal positions give -1.
                            return REPORT_KEYS.indexOf(o1.getKey()) > REPORT_KEYS.indexOf(o2.getKey()) ? 1 : -1;
                        }
                    })
                    .n(s(d9.c_2.DESTROY_VIEW))
                    .d1(ef.b_2.a())
                    .I0(ee.a_2.c())
                    .a1(new je.g_2<List<ReportDataEntity>>() {
                        @Override
                        public void b(List<ReportDataEntity> o) throws Exception {
                            // The adapter is configured and attached only in this callback, so
                            // until it runs the RecyclerView keeps whatever adapter it had before.
                            adapter.setData(o);
                            adapter.setWeightValue(report.getWeight());
                            adapter.setProfile(report.getProfileType());
                            adapter.setUnitSystem(report.getUnitSystem());
                            adapter.setHasMargin(false);
                            adapter.setConstrainToIcon(true);

                            mReportItemRecyclerView.setAdapter(adapter);


                            // 当前报告是待重置的报告时，重置列表
                            if (TextUtils.equals(selectedReportId, report.getReportId())) {
                                resetReportView();
                                selectedReportId = null;
                            }
                        }
                    });

            /// 对比信息
            if (report.getSummary() == null) {
                mHomeCompareBox.setVisibility(View.GONE);
            } else {
                if (null != profile && profile.getAge() <= 10) {
                    mHomeCompareBox.setVisibility(View.GONE);
                }


                ReportSummaryEntity summary = report.getSummary();
                // Final visibility: hidden for profiles aged 10 or below, visible when there is no
                // profile or it is older.
                mHomeCompareBox.setVisibility(null != profile && profile.getAge() <= 10 ? View.GONE : View.VISIBLE);

                // The comparison date appears only when the summary has one. It is parsed as
                // yyyy-MM-dd HH:mm:ss and reformatted with the localized pattern from
                // R.string.yyyy_MM_dd; otherwise the earlier text stays.
                if (!TextUtils.isEmpty(summary.getCompareTime())) {
                    mCompareTime.setText(DateUtils.format(DateUtils.parse(summary.getCompareTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)), new SimpleDateFormat(getString(R.string.yyyy_MM_dd), Locale.getDefault())));
                }

                // The absolute value is shown, and direction comes from the icon and text. For
                // example, -1.2 shows 1.2 with the down icon and text, and 0 also counts as down.
                double weightChange = summary.getWeightChange();
                // 体重
                mWeightChangeValue.setText(UnitConverter.formatChange(Math.abs(weightChange), "kg", profile.getWeightUnit(), report.getDecimalDigits(), report.getUnitSystem()));
                mWeightChangeUnit.setText(UnitConverter.getChangeUnitName("kg", profile.getWeightUnit()));
                mWeightChangeIcon.setVisibility(View.VISIBLE);
                mWeightChangeIcon.setImageResource(weightChange > 0 ? R.mipmap.icon_compare_up : R.mipmap.icon_compare_down);
                mWeightChangeDesc.setText(weightChange > 0 ? R.string.homeWeightChangeUp : R.string.homeWeightChangeDown);

                // 体脂
                if (BabyUtils.getCurrentUserType() == 1) {
                    mBmiWrapper.setVisibility(View.INVISIBLE);
                    mFatWrapper.setVisibility(View.INVISIBLE);

                    Double fatChangeNullable = summary.getBmiChange();
                    if (fatChangeNullable == null) {
                        mFatChangeValue.setText("- -");
                        mFatChangeIcon.setVisibility(View.INVISIBLE);
                    } else {
                        double fatChange = fatChangeNullable;
                        mFatChangeValue.setText(UnitConverter.formatChange(Math.abs(fatChange), "", profile.getWeightUnit(), report.getDecimalDigits(), report.getUnitSystem()));
                        mFatChangeUnit.setText("");
                        mFatChangeIcon.setVisibility(View.VISIBLE);
                        mFatChangeIcon.setImageResource(fatChange > 0 ? R.mipmap.icon_compare_up : R.mipmap.icon_compare_down);
                        mFatChangeDesc.setText(fatChange > 0 ? R.string.homeBMIChangeUp : R.string.homeBMIChangeDown);
                    }
                } else {
                    mBmiWrapper.setVisibility(View.VISIBLE);
                    mFatWrapper.setVisibility(View.VISIBLE);

                    Double fatChangeNullable = summary.getFatChange();
                    if (fatChangeNullable == null) {
                        mFatChangeValue.setText("- -");
                        mFatChangeIcon.setVisibility(View.INVISIBLE);
                    } else {
                        double fatChange = fatChangeNullable;
                        mFatChangeValue.setText(UnitConverter.formatChange(Math.abs(fatChange), "%", profile.getWeightUnit(), report.getDecimalDigits(), report.getUnitSystem()));
                        mFatChangeUnit.setText("%");
                        mFatChangeIcon.setVisibility(View.VISIBLE);
                        mFatChangeIcon.setImageResource(fatChange > 0 ? R.mipmap.icon_compare_up : R.mipmap.icon_compare_down);
                        mFatChangeDesc.setText(fatChange > 0 ? R.string.homeFatChangeUp : R.string.homeFatChangeDown);
                    }
                }


            }

            // Applied again outside the summary branch so the wrappers stay hidden for user type 1
            // even when the report has no summary.
            if (BabyUtils.getCurrentUserType() == 1) {
                mBmiWrapper.setVisibility(View.INVISIBLE);
                mFatWrapper.setVisibility(View.INVISIBLE);
            }
        } else {
            // Placeholder state, also used by initView before any profile exists. The unit comes
            // from the profile, or falls back to kg when none is set.
            mBmiValue.setText("-");
            mFatValue.setText("-");
            mFatValueUnit.setText("");

            mNumber.setNumber("-");
            mDot.setDecimal("-", profile == null ? 0 : profile.getWeightUnit());
            if (profile == null) {
                mUnit.setText("kg");
            } else {
                mUnit.setText(UnitConverter.getUnitName("kg", profile.getWeightUnit()));
            }

            // 模拟显示空的模块数据项
            mHomeReportSummaryBox.setVisibility(View.VISIBLE);
            // Each REPORT_KEYS entry becomes a row with value 0 and the empty flag set, shown with
            // results hidden, so the placeholder list has the same rows a full report would have.
            List<ReportDataEntity> dataEntities = new ArrayList<>();
            for (String key : REPORT_KEYS) {
                ReportDataEntity dataEntity = new ReportDataEntity(key, 0.0f);
                dataEntity.setEmpty(true);
                dataEntities.add(dataEntity);
            }
            fj.c_2.e("构造数据长度 %s", dataEntities.size());

            // 标记一开始是收起状态
            mHomeReportArrow.setRotation(90);
            mReportRecyclerViewWrapper.setVisibility(View.GONE);

            // Uses a fixed 2 decimal digits because no report supplies them. Unlike the report
            // branch, the adapter is attached synchronously.
            ReportModuleItemAdapter adapter = new ReportModuleItemAdapter(mContext, 2);
            adapter.setData(dataEntities);
            adapter.setHasMargin(false);
            adapter.setConstrainToIcon(true);
            adapter.setHideResults(true);

            mReportItemRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
            mReportItemRecyclerView.setNestedScrollingEnabled(false);
            mReportItemRecyclerView.setAdapter(adapter);

            // The compare box shows dashed placeholders, then is hidden again for profiles aged 10
            // or below.
            mHomeCompareBox.setVisibility(View.VISIBLE);
            mCompareTime.setText("- -");
            mWeightChangeValue.setText("- -");
            mWeightChangeUnit.setText("");
            mWeightChangeIcon.setVisibility(View.GONE);
            mWeightChangeDesc.setText(R.string.modulesWeight);

            mFatChangeValue.setText("- -");
            mFatChangeUnit.setText("");
            mFatChangeIcon.setVisibility(View.GONE);
            mFatChangeDesc.setText(R.string.modulesFat);


            if (null != profile && profile.getAge() <= 10) {
                mHomeCompareBox.setVisibility(View.GONE);
            }
        }

    }

    /**
     * True when either the GPS or the network location provider is enabled. Used before weighing
     * starts and after returning from location settings.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gpsEnabled || networkEnabled;
    }

    /**
     * Shows the new profile's avatar, baby tag and a 2 dp ring coloured by whether the profile is
     * a baby. mUserAvatar's background must be a GradientDrawable for the cast. The same id
     * rebinds the current report so bindReport reads the new profile object. A different id, or a
     * first call, hands the profile to the presenter and loads its latest report.
     */
    public void setProfile(ProfileEntity profile) {
        if (this.profile != null) {
            String oldUserId = this.profile.getId();
            this.profile = profile;
            AvatarLoader.loadAvatar(profile.getAvatar(), profile.getUserType(), mUserAvatar);
            AvatarLoader.loadBabyTag(profile.getUserType(), mImgBabyTag);
            ((GradientDrawable) mUserAvatar.getBackground()).setStroke(DensityUtils.dp2px(2f), BabyUtils.isBaby(profile.getUserType()) ? xi.d_2.b(mContext, R.color.babyGolden) : xi.d_2.b(mContext, R.color.mainColor));
            if (oldUserId.equals(profile.getId())) {
                setReport(this.report);
            } else {
                mPresenter.setProfile(this.profile);
                mPresenter.loadLatestReport(profile.getId());
            }

        } else {
            this.profile = profile;
            AvatarLoader.loadAvatar(profile.getAvatar(), profile.getUserType(), mUserAvatar);
            AvatarLoader.loadBabyTag(profile.getUserType(), mImgBabyTag);
            ((GradientDrawable) mUserAvatar.getBackground()).setStroke(DensityUtils.dp2px(2f), BabyUtils.isBaby(profile.getUserType()) ? xi.d_2.b(mContext, R.color.babyGolden) : xi.d_2.b(mContext, R.color.mainColor));

            mPresenter.setProfile(this.profile);
            mPresenter.loadLatestReport(profile.getId());
        }

    }

    /**
     * Stores the report and rebinds it; null gives the placeholders. A non-null report also has
     * its record key saved through BabyUtils.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
        bindReport(report);
        if (this.report != null) {
            BabyUtils.saveRecordKey(this.report.getRecordKey());
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void onInitCompleted() {
        if (!AppLaunchState.isShown()) {
            showLaunchPage();
        }

        fj.c_2.e("initCompleted");


        mPresenter.loadUserInfo();
        mPresenter.loadProfiles();

        mPresenter.loadMessages();
        mPresenter.loadNotices();

        // 用户数据变化时重新加载报告
        RxBus.getDefault().toObservable(UserDataChangedEvent.class).B0(this.s(d9.c_2.DESTROY_VIEW)).j6(new je.g_2<UserDataChangedEvent>() {
            @Override
            public void b(UserDataChangedEvent resetProfileViewEvent) throws Exception {
                // Only events for the shown profile reload its report. The compare-box rule
                // repeats the one at the end of onInitCompleted.
                if (profile != null && resetProfileViewEvent.getUserId().equals(profile.getId())) {
                    mPresenter.loadLatestReport(profile.getId());
                    if (profile == null) return;
                    if (profile.getUserType() >= 4 && profile.getAge() > 10) {
                        mHomeCompareBox.setVisibility(View.VISIBLE);
                    } else {
                        mHomeCompareBox.setVisibility(View.GONE);
                    }
                }
            }
        });

        RxBus.getDefault().toObservable(SwitchUserEvent.class).B0(this.s(d9.c_2.DESTROY_VIEW)).j6(new je.g_2<SwitchUserEvent>() {
            @Override
            public void b(SwitchUserEvent resetProfileViewEvent) throws Exception {
                // User switching is left to the presenter, keyed by the event's user id.
                mPresenter.switchUser(resetProfileViewEvent.getUserId());
            }
        });

        RxBus.getDefault().toObservable(ReportSavedEvent.class).B0(this.s(d9.c_2.DESTROY_VIEW)).j6(new je.g_2<ReportSavedEvent>() {
            @Override
            public void b(ReportSavedEvent resetProfileViewEvent) throws Exception {
                // The saved report's id is stored first. If it is already the bound report, the
                // list resets now; otherwise bindReport's callback resets it when that report
                // arrives.
                selectedReportId = resetProfileViewEvent.getReport().getReportId();
                if (report != null && TextUtils.equals(selectedReportId, report.getReportId())) {
                    resetReportView();
                    selectedReportId = null;
                }

            }
        });

        // The tip dialog goes through the child fragment manager, whenever BabyUtils says it
        // should be shown.
        if (BabyUtils.shouldShowHomeTip()) {
            HomeTipDialog dialog = HomeTipDialog.newInstance();
            dialog.show(getChildFragmentManager(), "manualTipDialog");
        }

        if (null == profile) return;
        if (profile.getUserType() >= 4 && profile.getAge() > 10) {
            mHomeCompareBox.setVisibility(View.VISIBLE);
        } else {
            mHomeCompareBox.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a tip and opens the system location settings. The return lands in onActivityResult
     * under REQUEST_ENABLE_LOCATION, which calls checkBluetoothPermission again if location is now
     * on.
     */
    public void openLocationSettings() {
        ToastUtils.show(R.string.openLocationTip);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_ENABLE_LOCATION);
    }

    /**
     * Picks the permission set for the platform: scan and connect when BluetoothUtils says BLE
     * permissions are needed, otherwise fine location from API 28 or coarse location from API 23.
     * Below API 23 the permissions count as not granted. If all are granted, the location check
     * gates the weighing screen. If not, PermissionDialog asks, and its result goes to
     * onLocationPermissionResult.
     */
    public final void checkBluetoothPermission() {
        boolean hasPermissions;
        VTPermission vtPermission = null;

        if (BluetoothUtils.needsBlePermissions()) {
            String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            hasPermissions = permissionChecker.h(Manifest.permission.BLUETOOTH_SCAN) && permissionChecker.h(Manifest.permission.BLUETOOTH_CONNECT);
            vtPermission = new VTPermission(getString(R.string.permission_title_ble), getString(R.string.permission_desc_ble), getString(R.string.permission_reject_ble), permissions);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                hasPermissions = permissionChecker.h(Manifest.permission.ACCESS_FINE_LOCATION);
                vtPermission = new VTPermission(getString(R.string.permission_title_location), getString(R.string.permission_desc_location), getString(R.string.permission_reject_location), permissions);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
                hasPermissions = permissionChecker.h(Manifest.permission.ACCESS_COARSE_LOCATION);
                vtPermission = new VTPermission(getString(R.string.permission_title_location), getString(R.string.permission_desc_location), getString(R.string.permission_reject_location), permissions);
            } else {
                hasPermissions = false;
            }

        }

        // Permissions alone are not enough: the location provider check still decides between the
        // weighing screen and the settings screen.
        if (hasPermissions) {
            // 已有权限，检查定位的开关是否已经打开，如果打开的话可以进行搜索和添加
            boolean gpsOpen = isLocationEnabled();
            if (gpsOpen) {
                // Baby profiles use the baby weighing screen. Both screens get the current report,
                // which may be null.
                if (BabyUtils.isBaby(profile.getUserType())) {
                    BabyWeightingActivity.start(this.mContext, profile, report);
                } else {
                    WeightingActivity.start(this.mContext, profile, report);
                }


            } else {
                openLocationSettings();
            }
        } else {
            DialogFragment bottomSheet = new PermissionDialog().setPermission(vtPermission).setListener(result -> onLocationPermissionResult(result));
            bottomSheet.show(getFragmentManager(), "ProfileActivity");
        }
    }

    /**
     * Wires each tap through ClickBinder. The avatar opens the profile form until the profile is
     * complete, then the user list. The arrow always opens the list. The weighing card and
     * view-more open the report. Weigh, report box and compare box go to their handlers.
     */
    @Override
    public void initListener() {
        ClickBinder.bindClick(mUserAvatar, v -> {
            if (!BabyUtils.isProfileCompleted()) {
                // 打开用户资料
                ThirdPartLoginEntity.ExtraBean babyExtraBean = null;
                if (BabyUtils.isThirdPartLogin() || BabyUtils.hasThirdPartBinding()) {
                    babyExtraBean = BabyUtils.getThirdPartExtra();
                }
                ProfileActivity.start(getActivity(), babyExtraBean, "");
            } else {
                showUserListPopup(v);
            }
        });
        ClickBinder.bindClick(mImgUserRightArrow, v -> {
            showUserListPopup(v);
        });
        ClickBinder.bindClick(mWeighingWrapper, v -> {
            if (report != null) {
                mWeighingWrapper.setEnabled(false);
                openReportActivity();
            }

        });
        ClickBinder.bindClick(mViewMoreReport, v -> {
            onViewMoreReportClick(v);
        });
        ClickBinder.bindClick(mWeighting, v -> {
            onWeightingClick(v);
        });
        ClickBinder.bindClick(mHomeReportBox, v -> {
            onReportBoxClick(v);
        });
        ClickBinder.bindClick(mHomeCompareBox, v -> {
            onCompareBoxClick(v);
        });
    }

    @Override
    public void initView() {
        // Must run before any tap can reach the permission checks, since they call
        // permissionChecker directly.
        permissionChecker = new b_2(mActivity);
        // 显示占位数据
        bindReport(null);
    }

    private void dismissPopup(View v) {
        userListPopup.dismiss();
    }

    /**
     * Builds the full-screen popup once and reuses it. Every call reloads the presenter's profile
     * list into the adapter before showing the popup at the window's top-left corner.
     */
    public final void showUserListPopup(View v) {
        if (userListPopup == null) {
            userListPopup = new PopupWindow(mContext, null, R.style.UserListPopStyle);
            userListPopup.setAnimationStyle(R.style.UserListPopStyle);
            userListPopup.setContentView(View.inflate(mContext, R.layout.layout_user_list_v2, null));
            userListPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            userListPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            userListPopup.setFocusable(true);
            userListPopup.setTouchable(true);
            userListPopup.setOutsideTouchable(true);
            userListPopup.setClippingEnabled(false);

            View contentView = userListPopup.getContentView();
            // Tapping the popup's content background dismisses it.
            ClickBinder.bindClick(contentView, this::dismissPopup);

            RecyclerView recyclerView = contentView.findViewById(R.id.user_recycler_view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                // Clipping is off and the popup fills the window, so the list is pushed down by
                // the status bar height plus 20 dp to stay clear of the status bar.
                layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext) + DensityUtils.dp2px(20f);
                recyclerView.setLayoutParams(layoutParams);
            }

            WrapContentLinearLayoutManager adminLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
            HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).v(R.dimen.size25).l(R.color.transparent).s().y();
            recyclerView.setLayoutManager(adminLinearLayoutManager);
            recyclerView.n(dividerItemDecoration);

            userListAdapter = new UserListAdapterV2();
            recyclerView.setAdapter(userListAdapter);

            setupUserListAdapter();
        }

        // The list is refreshed on every show, so profiles added or switched since the last show
        // appear.
        List<ProfileEntity> profileEntities = mPresenter.getProfiles();
        userListAdapter.setItems(profileEntities);
        userListAdapter.notifyDataSetChanged();

        userListPopup.showAtLocation(v, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    /**
     * Item taps dismiss the popup and switch only when the tapped profile is not already selected.
     * Add is refused with a toast at 999 or more profiles; otherwise the popup closes and
     * AddUserActivity opens.
     */
    public final void setupUserListAdapter() {
        userListAdapter.setListener(new UserListAdapterV2.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                userListPopup.dismiss();
                ProfileEntity profileEntity = userListAdapter.getItems().get(position);
                if (!profileEntity.isSelected()) {
                    // 如果不是当前用户就切换
                    mPresenter.switchUser(profileEntity.getId());
                }
            }

            @Override
            public void onAddClick() {
                if (userListAdapter.getItems().size() >= 999) {
                    ToastUtils.showLong(R.string.userAccountLimit);
                } else {
                    userListPopup.dismiss();
                    AddUserActivity.start(mContext, true);
                }
            }
        });
    }

    /**
     * Slides the BMI wrapper left and the fat wrapper right by their own widths, together over 250
     * ms. At the end it starts ReportActivity with options built from mWeighingWrapper and the
     * shareTextWeighing string, then enables the weighing card. onResume slides the wrappers back
     * when it finds them offset.
     */
    public final void startReportTransition() {
        // 计算需要滑出的距离
        ObjectAnimator mBmiWrapperAnim = ObjectAnimator.ofFloat(mBmiWrapper, "translationX",
                0, -mBmiWrapper.getWidth());
        mBmiWrapperAnim.setDuration(250);

        ObjectAnimator mFatWrapperAnim = ObjectAnimator.ofFloat(mFatWrapper, "translationX",
                0, mFatWrapper.getWidth());
        mFatWrapperAnim.setDuration(250);

        // 同时执行动画
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(mBmiWrapperAnim, mFatWrapperAnim);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself before starting the activity, so the set cannot
                // start it a second time.
                animSet.removeListener(this);
                // 动画完成后启动Activity
                Intent intent = new Intent(mContext, ReportActivity.class);
                // The activity options are built from the weighing card and the shareTextWeighing
                // string; their bundle is passed to startActivity below.
                f0.c_2 options = f0.c_2.f(mActivity, mWeighingWrapper, getString(R.string.shareTextWeighing));
                Bundle bundle = new Bundle();
                bundle.putParcelable("report", report);
                bundle.putBoolean("fromME", true);
                intent.putExtras(bundle);
                startActivity(intent, options.l());
                // The card is enabled again right after the start, matching openReportActivity.
                mWeighingWrapper.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animSet.start();
    }

    /**
     * On each showing, the status bar is made translucent over the title bar and switched to light
     * mode.
     */
    @Override
    public void onPageShown() {
        // 设置状态栏
        StatusBarHelper.setTranslucentForView(mActivity, 0, mHomeTitleBarLayout);
        StatusBarHelper.setLightMode(mActivity);
    }

    /**
     * Each return calls checkBluetoothPermission again when the flow can go on: Bluetooth enabled
     * with RESULT_OK, location now on, or the permission code. Failing to enable Bluetooth or
     * location shows a toast instead. The three codes are tested separately, but a single result
     * matches at most one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        fj.c_2.e("requestCode %d, resultCode %d", requestCode, resultCode);

        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                // 蓝牙已被手动打开，检查权限并开启
                checkBluetoothPermission();
            } else {
                ToastUtils.show(R.string.openBLEFailed);
            }
        }

        if (requestCode == REQUEST_ENABLE_LOCATION) {
            fj.c_2.e("GPS 设置返回 %s %s", resultCode, data == null ? "null" : data.toString());
            // resultCode is not used here; the provider state is read directly to decide whether
            // to continue.
            boolean gpsOpen = isLocationEnabled();
            if (gpsOpen) {
                checkBluetoothPermission();
            } else {
                ToastUtils.show(R.string.openLocationFailed);
            }
        }

        if (requestCode == REQUEST_PERMISSION) {
            checkBluetoothPermission();
        }
    }

    @Override
    public void onResume() {
        // Only mBmiWrapper's offset is tested, and both wrappers animate back to 0 over 250 ms
        // together, undoing startReportTransition when the fragment resumes.
        super.onResume();
        // 检查是否需要恢复视图状态
        if (mBmiWrapper.getTranslationX() != 0) {
            // 恢复初始状态
            ObjectAnimator mBmiWrapperAnim = ObjectAnimator.ofFloat(mBmiWrapper, "translationX",
                    mBmiWrapper.getTranslationX(), 0);
            mBmiWrapperAnim.setDuration(250);

            ObjectAnimator mFatWrapperAnim = ObjectAnimator.ofFloat(mFatWrapper, "translationX",
                    mFatWrapper.getTranslationX(), 0);
            mFatWrapperAnim.setDuration(250);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(mBmiWrapperAnim, mFatWrapperAnim);
            animSet.start();
        }
    }
}
