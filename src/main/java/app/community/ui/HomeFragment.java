/*
 * Shows the displayed profile's latest body measurement report and starts the weighing, report,
 * comparison and profile-switching flows from the home screen. updateProfile and updateReport
 * receive data and store it in profile and report. bindReportData then pushes it into the header
 * values, the summary card and the metric list, and falls back to dash placeholders when report is
 * null. Click handlers wired in initListener read those two fields. RxBus subscriptions made in
 * initAfterViews reload or expand the report on profile events until the view is destroyed.
 * Weighing passes through permission, Bluetooth and location checks, and the system screens
 * involved report back through onActivityResult.
 */
package app.community.ui;

import logging.Logger;


import app.profile.ui.ProfileGridAdapter;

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
import android.support.v4.content.ContextCompat;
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
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import bus.RxBus;

import app.body.composition.BodyCompositionCalculator;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.user.AddUserActivity;
import com.quanolin.qingqing.activity.weighing.CompareActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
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
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.component.LoginComponent;

import app.event.ProfileActivatedEvent;
import app.event.ProfileChangedEvent;
import app.event.ProfileUpdatedEvent;

import binding.BindView;

import adapter.MetricAdapter;

import app.profile.data.ProfilePresenter;

import app.util.AppUtils;
import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.NetworkUtils;
import app.util.NumberFormatUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;
import app.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Home fragment: header avatar + user selector, report summary, report list (expandable), actions.
 */
public class HomeFragment extends BaseFragment<ProfilePresenter> {
    /**
     * These three request codes are passed to startActivityForResult and are distinct, so
     * onActivityResult can tell the returns apart. REQUEST_BLUETOOTH_ENABLE is public because
     * BluetoothPermissionListener starts the same request.
     */
    public static final int REQUEST_BLUETOOTH_ENABLE = 1001;
    public static final int REQUEST_LOCATION_SETTINGS = 1002;
    public static final int REQUEST_CHECK_PERMISSION = 1003;

    @BindView(R.id.left_panel)
    public LinearLayout leftPanel;
    @BindView(R.id.report_button)
    public LinearLayout reportButton;
    @BindView(R.id.report_button_icon)
    public SkinTintImageView reportButtonIcon;
    public static final String TAG = "HomeFragmentV2";
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.avatar)
    public ImageView avatar;
    @BindView(R.id.user_select_button)
    public ImageView userSelectButton;
    @BindView(R.id.gender_icon)
    public ImageView genderIcon;
    @BindView(R.id.weight_unit)
    public TextView weightUnit;
    @BindView(R.id.bmi_value)
    public WeightNumberTextView bmiValue;
    @BindView(R.id.weight_value)
    public WeightNumberTextView weightValue;
    @BindView(R.id.weight_decimal)
    public WeightNumberTextView weightDecimal;
    @BindView(R.id.report_container)
    public ConstraintLayout reportContainer;
    @BindView(R.id.right_panel)
    public LinearLayout rightPanel;
    @BindView(R.id.header_layout)
    public LinearLayout headerLayout;
    @BindView(R.id.bluetooth_text)
    public TextView bluetoothText;

    @BindView(R.id.report_toggle)
    public LinearLayout reportToggle;
    @BindView(R.id.report_list)
    public RecyclerView reportList;
    @BindView(R.id.report_card)
    public ShadowLayout reportCard;
    @BindView(R.id.report_date)
    public TextView reportDate;
    @BindView(R.id.summary_weight_value)
    public WeightNumberTextView summaryWeightValue;
    @BindView(R.id.summary_weight_unit)
    public TextView summaryWeightUnit;
    @BindView(R.id.summary_arrow)
    public ImageView summaryArrow;
    @BindView(R.id.summary_status)
    public TextView summaryStatus;
    @BindView(R.id.fat_change_value)
    public WeightNumberTextView fatChangeValue;
    @BindView(R.id.fat_change_unit)
    public TextView fatChangeUnit;
    @BindView(R.id.fat_change_arrow)
    public ImageView fatChangeArrow;
    @BindView(R.id.fat_change_status)
    public TextView fatChangeStatus;
    @BindView(R.id.summary_card)
    public ShadowLayout summaryCard;

    @BindView(R.id.fat_value)
    public WeightNumberTextView fatValue;
    @BindView(R.id.fat_unit)
    public TextView fatUnit;
    @BindView(R.id.report_box)
    public LinearLayout reportBox;
    @BindView(R.id.report_arrow)
    public ImageView reportArrow;

    /**
     * Built on the first showUserPopup call and reused afterwards; userAdapter is created at the
     * same moment, so both stay null until the popup is first opened.
     */
    public PopupWindow userPopup;
    public ProfileGridAdapter userAdapter;
    /**
     * The last report passed to updateReport, null until one arrives. The report, compare and
     * toggle handlers read it.
     */
    public ReportEntity report;
    /**
     * Created in initView from the host activity; onBluetoothClick and startWeightingFlow query it
     * for granted permissions.
     */
    public RxPermissions permissionHelper;
    /**
     * The profile on screen, set only by updateProfile. Its weight unit, gender and age decide
     * formatting and whether the summary card is shown.
     */
    public ProfileEntity profile;

    /**
     * Id of a report to be shown expanded, taken from a ProfileUpdatedEvent. It is cleared as soon
     * as the box opens for a report with that id, so the box opens once per event.
     */
    public String pendingReportId;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void setupComponent(LoginComponent loginComponent) {
        loginComponent.inject(this);
    }

    @Override
    public void initView() {
        // Must exist before any handler that checks permissions runs.
        permissionHelper = new RxPermissions(activity);
        // With no report yet, binding null draws dashes and a zero-valued metric list until real
        // data comes.
        bindReportData(null);
    }

    // Data binding & report
    public void updateProfile(ProfileEntity entity) {
        // A non-null profile means one was shown before; its id is kept so an update to the same
        // profile only rebinds the cached report.
        if (profile != null) {
            String lastId = profile.getId();
            profile = entity;
            AvatarLoader.loadAvatar(entity.getAvatar(), entity.getGender(), avatar);
            AvatarLoader.loadGenderIcon(entity.getGender(), genderIcon);

            // mutate() gives this avatar its own drawable state, so changing the stroke does not
            // recolor other views built from the same background resource. The ring is 2 dp wide,
            // color_1d when isSpecialSubType(gender) is true and color_24c otherwise.
            GradientDrawable background = (GradientDrawable) avatar.getBackground().mutate();
            background.setStroke(DensityUtils.dpToPx(2.0F), UserHelper.isSpecialSubType(entity.getGender()) ? ContextCompat.getColor(context, R.color.color_1d) : ContextCompat.getColor(context, R.color.color_24c));
            // Same id: rebind the cached report so a new unit or gender shows at once. A different
            // id watches and requests that profile's reports instead.
            if (lastId.equals(entity.getId())) {
                updateReport(report);
            } else {
                presenter.watchReports(profile);
                presenter.loadReport(entity.getId());
            }
        } else {
            // First profile: there is no cached report to rebind, so its reports are watched and
            // loaded straight away.
            profile = entity;
            AvatarLoader.loadAvatar(entity.getAvatar(), entity.getGender(), avatar);
            AvatarLoader.loadGenderIcon(entity.getGender(), genderIcon);

            GradientDrawable background = (GradientDrawable) avatar.getBackground().mutate();
            background.setStroke(DensityUtils.dpToPx(2.0F), UserHelper.isSpecialSubType(entity.getGender()) ? ContextCompat.getColor(context, R.color.color_1d) : ContextCompat.getColor(context, R.color.color_24c));
            presenter.watchReports(profile);
            presenter.loadReport(entity.getId());
        }
    }

    /**
     * A null report binds placeholders but leaves the report type in UserHelper as it was, since
     * the type is only written for a non-null report.
     */
    public void updateReport(ReportEntity report) {
        this.report = report;
        bindReportData(report);
        if (this.report != null) {
            UserHelper.setUserReportType(this.report.getScaleType());
        }
    }

    /**
     * Fills every report view from one report, or from placeholders when report is null. For a
     * non-null report it needs profile to be set, because the weight and summary formatting read
     * profile's weight unit. The metric list for a real report is filled by a subscriber that runs
     * after this method returns.
     */
    public final void bindReportData(ReportEntity report) {
        if (report != null) {
            Logger.d("report %s", report);
            double bmi = report.getBmi();
            double fat = report.getFatContent();
            double weight = report.getWeight();

            // Scan for the bmi and fat_content entries; the loop stops once both are found.
            // Without a fat_content entry the fat value shows "--" with no unit, whatever
            // getFatContent returns.
            ReportDataEntity bmiData = null;
            ReportDataEntity fatData = null;
            for (ReportDataEntity d : report.getReportDataList()) {
                if (d.getTypeLabel().equals("bmi")) {
                    bmiData = d;
                }
                if (d.getTypeLabel().equals("fat_content")) {
                    fatData = d;
                }
                if (bmiData != null && fatData != null) {
                    break;
                }
            }

            bmiValue.setText(NumberFormatUtil.format(bmi));
            if (fatData != null) {
                fatValue.setText(String.format("%s", NumberFormatUtil.format(fat)));
                fatUnit.setText("%");
            } else {
                fatValue.setText("--");
                fatUnit.setText("");
            }

            // s holds the whole and decimal parts for weightValue and weightDecimal. Unit code 3
            // uses kgToStoneParts. Code 1 converts and splits at one decimal place. Any other code
            // splits at the report's data scale.
            String[] s;
            if (profile.getWeightUnit() == 3) {
                s = BodyCompositionCalculator.kgToStoneParts(weight);
            } else if (profile.getWeightUnit() == 1) {
                double distWeight = BodyCompositionCalculator.convertWeight(weight, "kg", profile.getWeightUnit(), report.getDeviceType());
                Logger.d("distWeight :" + distWeight);
                s = NumberFormatUtil.splitNumber(distWeight, 1);
            } else {
                s = NumberFormatUtil.splitNumber(BodyCompositionCalculator.convertWeight(weight, "kg", profile.getWeightUnit(), report.getDeviceType()), report.getDataScale());
            }
            weightValue.setNumber(s[0]);
            // The unit code goes along with the decimal part so the separator is drawn to suit
            // that unit.
            weightDecimal.setValueWithSeparator(s[1], profile.getWeightUnit());
            weightUnit.setText(BodyCompositionCalculator.getUnitLabel("kg", profile.getWeightUnit()));

            // Every bind resets the list box to collapsed: arrow at 90 degrees and box GONE, which
            // is the state onReportBoxToggle reads as closed.
            reportCard.setVisibility(View.VISIBLE);
            reportArrow.setRotation(90);//旋转90度
            reportBox.setVisibility(View.GONE);

            // A new adapter is made for each bind and sized by the report's data scale. It is
            // attached only in the subscriber below, after filtering and sorting, so the old
            // adapter stays on screen until then.
            final MetricAdapter adapter = new MetricAdapter(context, report.getDataScale());
            reportList.setLayoutManager(new WrapContentLinearLayoutManager(context));
            reportList.setNestedScrollingEnabled(false);

            // Off the main thread, keep only entries whose label is in REPORT_KEYS and order them
            // by their position there, so bmi comes first and body_age last. bindUntilEvent ends
            // the stream when the view is destroyed, so the subscriber does not run against
            // released views.
            io.reactivex.Flowable.fromIterable(report.getReportDataList())
                .filter(new io.reactivex.functions.Predicate<ReportDataEntity>() {
                    @Override
                    public boolean test(ReportDataEntity item) throws Exception {
                        return REPORT_KEYS.contains(item.getTypeLabel());
                    }
                })
                    .toSortedList(new Comparator<ReportDataEntity>() {
                        @Override
                        public int compare(ReportDataEntity o1, ReportDataEntity o2) {
                            // Order follows the index in REPORT_KEYS: weight (index 1) sorts
                            // before water_content (index 4).
                            if (REPORT_KEYS.indexOf(o1.getTypeLabel()) > REPORT_KEYS.indexOf(o2.getTypeLabel())) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    })
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<ReportDataEntity>>() {
                    @Override
                    public void accept(List<ReportDataEntity> reportDataEntities) throws Exception {
                        // The adapter takes weight, profile and device type from the same report,
                        // hides the summary and accepts clicks.
                        adapter.setItems(reportDataEntities);
                        adapter.setWeight(report.getWeight());
                        adapter.setProfile(report.getProfile());
                        adapter.setDeviceType(report.getDeviceType());
                        adapter.setShowSummary(false);
                        adapter.setClickable(true);

                        reportList.setAdapter(adapter);

                        // If a ProfileUpdatedEvent for this report arrived before the list was
                        // ready, open the box now and clear the id so later binds of the same
                        // report stay collapsed.
                        if (TextUtils.equals(pendingReportId, report.getReportId())) {
                            expandReportBox();
                            pendingReportId = null;
                        }
                    }
                });

            // With no summary the comparison card is hidden, and its text fields keep whatever the
            // last bind wrote.
            if (report.getSummary() == null) {
                summaryCard.setVisibility(View.GONE);
            } else {
                // Shown only where onCompareClick acts: gender codes below 4 and ages above 10.
                if (profile != null && (profile.getGender() >= 4 || profile.getAge() <= 10)) {
                    summaryCard.setVisibility(View.GONE);
                } else {
                    summaryCard.setVisibility(View.VISIBLE);
                }
                ReportSummaryEntity summary = report.getSummary();

                // The stored date is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted with the
                // pattern held in string_564. An empty date leaves the previous text in
                // reportDate.
                if (!TextUtils.isEmpty(summary.getLastDate())) {
                    reportDate.setText(
                            DateUtils.format(DateUtils.parse(summary.getLastDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)),
                                    new SimpleDateFormat(getString(R.string.string_564), Locale.getDefault())));
                }

                // The magnitude is shown and the sign picks the icon and text. v = -1.2 shows 1.2,
                // converted to the profile's unit, with mipmap_61 and string_224. Only a strictly
                // positive change uses mipmap_62 and string_225, so zero falls with the
                // non-positive case.
                double v = summary.getWeightChange(); // kg
                summaryWeightValue.setText(BodyCompositionCalculator.formatWeightValue(Math.abs(v), "kg", profile.getWeightUnit(), report.getDataScale(), report.getDeviceType()));
                summaryWeightUnit.setText(BodyCompositionCalculator.getUnitSuffix("kg", profile.getWeightUnit()));
                summaryArrow.setVisibility(View.VISIBLE);
                summaryArrow.setImageResource((v > 0) ? R.mipmap.mipmap_62 : R.mipmap.mipmap_61);
                summaryStatus.setText((v > 0) ? R.string.string_225 : R.string.string_224);

                // Report type 1 hides both panels and reuses the fat-change slot for the BMI
                // change, with no unit and its own pair of status strings.
                if (UserHelper.getUserReportType() == 1) {//简单报告情况下隐藏体脂变化
                    leftPanel.setVisibility(View.INVISIBLE);
                    rightPanel.setVisibility(View.INVISIBLE);

                    double fatV = summary.getBmiChange();
                    fatChangeValue.setText(BodyCompositionCalculator.formatWeightValue(Math.abs(fatV), "", profile.getWeightUnit(), report.getDataScale(), report.getDeviceType()));
                    fatChangeUnit.setText("");
                    fatChangeArrow.setVisibility(View.VISIBLE);
                    fatChangeArrow.setImageResource((fatV > 0) ? R.mipmap.mipmap_62 : R.mipmap.mipmap_61);
                    fatChangeStatus.setText((fatV > 0) ? R.string.string_21a : R.string.string_219);

                } else {
                    leftPanel.setVisibility(View.VISIBLE);
                    rightPanel.setVisibility(View.VISIBLE);
                    // The fat change may be absent. Then a dash shows and the arrow is hidden,
                    // while fatChangeUnit and fatChangeStatus keep the last text written to them.
                    Double d = summary.getFatChange();
                    if (d == null) {
                        fatChangeValue.setText("- -");
                        fatChangeArrow.setVisibility(View.INVISIBLE);
                    } else {
                        fatChangeValue.setText(BodyCompositionCalculator.formatWeightValue(Math.abs(d), "%", profile.getWeightUnit(), report.getDataScale(), report.getDeviceType()));
                        fatChangeUnit.setText("%");
                        fatChangeArrow.setVisibility(View.VISIBLE);
                        fatChangeArrow.setImageResource((d > 0) ? R.mipmap.mipmap_62 : R.mipmap.mipmap_61);
                        fatChangeStatus.setText((d > 0) ? R.string.string_21d : R.string.string_21c);
                    }
                }
            }
            // Repeated outside the summary branch so that report type 1 also hides the panels when
            // the summary is null.
            if (UserHelper.getUserReportType() == 1) {
                leftPanel.setVisibility(View.INVISIBLE);
                rightPanel.setVisibility(View.INVISIBLE);
            }

        } else {
            // Placeholder state. Without a profile, the decimal part uses unit code 0 and the
            // label falls back to "kg".
            bmiValue.setText("-");
            fatValue.setText("-");
            fatUnit.setText("");
            weightValue.setNumber("-");
            weightDecimal.setValueWithSeparator("-", (profile == null ? 0 : profile.getWeightUnit()));
            if (profile == null) {
                weightUnit.setText("kg");
            } else {
                weightUnit.setText(BodyCompositionCalculator.getUnitLabel("kg", profile.getWeightUnit()));
            }

            reportCard.setVisibility(View.VISIBLE);

            // One zero-valued, flagged entry per REPORT_KEYS label, so the empty list still shows
            // every metric row in display order.
            List<ReportDataEntity> items = new ArrayList<>();
            for (String key : REPORT_KEYS) {
                ReportDataEntity entity = new ReportDataEntity(key, 0.0F);
                entity.setFlagged(true);
                items.add(entity);
            }
            Logger.d("构造数据长度 %s", items.size());

            reportArrow.setRotation(90);//旋转90度
            reportBox.setVisibility(View.GONE);

            // Placeholders use data scale 2. Unlike the report adapter, this one is editable and
            // is attached at once, with no background step.
            final MetricAdapter adapter = new MetricAdapter(context, 2);
            adapter.setItems(items);
            adapter.setShowSummary(false);
            adapter.setClickable(true);
            adapter.setEditable(true);

            reportList.setLayoutManager(new WrapContentLinearLayoutManager(context));
            reportList.setNestedScrollingEnabled(false);
            reportList.setAdapter(adapter);

            // The summary card is shown with dash values and the default status texts; the check
            // below still hides it for the excluded profiles.
            summaryCard.setVisibility(View.VISIBLE);
            reportDate.setText("- -");
            summaryWeightValue.setText("- -");
            summaryWeightUnit.setText("");
            summaryArrow.setVisibility(View.GONE);
            summaryStatus.setText(R.string.string_2e2);
            fatChangeValue.setText("- -");
            fatChangeUnit.setText("");
            fatChangeArrow.setVisibility(View.GONE);
            fatChangeStatus.setText(R.string.string_2bc);

            // Profiles with gender codes of 4 and above or aged 10 or younger never show the summary
            // card, as onCompareClick does nothing for them.
            if (profile != null && (profile.getGender() >= 4 || profile.getAge() <= 10)) {
                summaryCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Allowed metric labels, in display order, for bindReportData. Labels not listed are filtered
     * out, a label's index sets its row position, and the placeholder rows are built from this
     * list when there is no report.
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

    /**
     * Shows a hint, then opens the system location settings. The return lands in onActivityResult
     * under REQUEST_LOCATION_SETTINGS, which checks location again.
     */
    public void openLocationSettings() {
        ToastUtils.showToast(R.string.string_36c);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
    }

    @Override
    public void initData() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void initAfterViews() {
        // Being offline only shows an alert; start-up continues below.
        if (!NetworkUtils.isOnline()) {
            showAlertDialog();
        }
        Logger.d("initCompleted");

        presenter.syncLanguage();
        presenter.initProfiles();
        presenter.loadUserInfo();
        presenter.loadBuyIndex();

        // Each of the three subscriptions is bound to DESTROY_VIEW, so a recreated view subscribes
        // afresh and older subscribers stop with the old view.
        RxBus.getInstance()
                .toObservable(ProfileChangedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new io.reactivex.functions.Consumer<ProfileChangedEvent>() {
                    @Override
                    public void accept(ProfileChangedEvent profileChangedEvent) throws Exception {
                        // Only a change to the displayed profile reloads its report. The card is
                        // hidden when the gender code is 4 or above or the age is 10 or less.
                        if (profile != null && profileChangedEvent.getId().equals(profile.getId())) {
                            presenter.loadReport(profile.getId());
                            if (profile == null) return;
                            if (profile.getGender() >= 4 || profile.getAge() <= 10) {
                                summaryCard.setVisibility(View.GONE);
                            } else {
                                summaryCard.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        RxBus.getInstance()
                .toObservable(ProfileActivatedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new io.reactivex.functions.Consumer<ProfileActivatedEvent>() {
                    @Override
                    public void accept(ProfileActivatedEvent event) throws Exception {
                        // An activation event goes to the presenter, the same call made when an
                        // inactive profile is tapped in the user popup.
                        presenter.activateUser(event.getId());
                    }
                });
        RxBus.getInstance()
                .toObservable(ProfileUpdatedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new io.reactivex.functions.Consumer<ProfileUpdatedEvent>() {
                    @Override
                    public void accept(ProfileUpdatedEvent event) throws Exception {
                        // The id is kept even when no report is shown yet, so bindReportData can
                        // open the box once the matching report is bound. If the current report
                        // already matches, the box opens now and the id is cleared.
                        pendingReportId = event.getReport().getReportId();
                        if (report != null) {
                            if (TextUtils.equals(pendingReportId, report.getReportId())) {
                                expandReportBox();
                                pendingReportId = null;
                            }
                        }
                    }
                });

        // The manual tip dialog goes through the child fragment manager, so it belongs to this
        // fragment.
        if (UserHelper.isNeedShowManualTip()) {
            HomeTipDialog.newInstance().show(getChildFragmentManager(), "manualTipDialog");
        }

       // Without a profile, the summary card keeps the visibility bindReportData gave it.
       if (profile == null) return;

        if (profile.getGender() >= 4 || profile.getAge() <= 10) {
            summaryCard.setVisibility(View.GONE);
        } else {
            summaryCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the three request codes below are acted on. Any other code is just passed to super
        // and logged. At most one branch runs because the codes differ.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode %d, resultCode %d", requestCode, resultCode);

        // Bluetooth enable: OK restarts the weighing flow, which checks permissions and location
        // again; any other result only shows a toast.
        if (requestCode == REQUEST_BLUETOOTH_ENABLE) {
            if (resultCode == Activity.RESULT_OK) {
                startWeightingFlow();
            } else {
                ToastUtils.showToast(R.string.string_36a);
            }
        }
        // The result code is ignored here. The current location state decides whether weighing
        // restarts or a toast shows.
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            Logger.d("GPS 设置返回 %s %s", resultCode, (data == null ? "null" : data.toString()));
            if (isLocationEnabled()) {
                startWeightingFlow();
            } else {
                ToastUtils.showToast(R.string.string_36b);
            }
        }
        // Returning from a permission check always restarts the flow, which re-evaluates every
        // condition.
        if (requestCode == REQUEST_CHECK_PERMISSION) {
            startWeightingFlow();
        }
    }

    /**
     * Either provider counts. GPS off with network location on returns true; only both off returns
     * false.
     */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    // animations
    @Override
    public void onResume() {
        // Undoes the slide-out from animateToReport on return. Both panels move back to offset 0
        // over 250 ms, the same duration as the slide-out, and only the left panel's offset is
        // tested because animateToReport moves both together.
        super.onResume();
        if (leftPanel.getTranslationX() != 0) {
            ObjectAnimator leftback = ObjectAnimator.ofFloat(leftPanel, "translationX", leftPanel.getTranslationX(), 0);
            leftback.setDuration(250);
            ObjectAnimator rightBack = ObjectAnimator.ofFloat(rightPanel, "translationX", rightPanel.getTranslationX(), 0);
            rightBack.setDuration(250);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(leftback, rightBack);
            set.start();
        }
    }

    /**
     * Opens the box at once, without animation, for a report that should appear expanded. The
     * adapter is refreshed so rows redraw, and WRAP_CONTENT replaces the fixed height of 0 that a
     * collapse animation leaves behind.
     */
    public final void expandReportBox() {
        MetricAdapter adapter = (MetricAdapter) reportList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        reportBox.setVisibility(View.VISIBLE);
        reportArrow.setRotation(-90);

        final ViewGroup.LayoutParams lp = reportBox.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        reportBox.setLayoutParams(lp);
    }

    /**
     * Returns an unstarted 300 ms animator that writes each int frame value into target's layout
     * height. Callers add a listener for the final state and then start it.
     */
    public final ValueAnimator createHeightAnimator(final View target, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        va.setDuration(300);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = target.getLayoutParams();
                params.height = value;
                target.setLayoutParams(params);
            }
        });
        return va;
    }

    public final void animateReportBoxOpen() {
        // measure target height
        reportBox.setVisibility(View.VISIBLE);
        // Measured while the box is shown but INVISIBLE so it has a real height. The animator runs
        // from 0 to that height, and ReportBoxExpandListener switches to WRAP_CONTENT at the end
        // so later content changes still resize the box.
        int targetHeight = DensityUtils.measureHeight(reportBox);

        Logger.d("测量的高度 %s", targetHeight);
        ValueAnimator expand = createHeightAnimator(reportBox, 0, targetHeight);
        expand.addListener(new ReportBoxExpandListener(HomeFragment.this));
        expand.start();

        Logger.d("测量的高度 %s", targetHeight);
        // Rows are refreshed after the open animation has started.
        final MetricAdapter adapter = (MetricAdapter) reportList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Click handlers
    public final void onReportBoxToggle(View v) {
        // GONE means closed, so isExpand is true when this tap should open the box. With no report
        // the tap does nothing, but it is still logged.
        boolean isExpand = reportBox.getVisibility() == View.GONE;
        Logger.d("mHomeReportBox isExpand: " + isExpand);
        if (report == null) return;

        if (isExpand) {
            // set visible but hidden to measure
            reportBox.setVisibility(View.INVISIBLE);
            reportArrow.animate().rotation(-90).start();

            // Posted so the open step runs after the INVISIBLE change has been applied.
            reportBox.post(() -> animateReportBoxOpen());
        } else {
            // Collapse runs from the current measured height to 0. ReportBoxCollapseListener then
            // sets GONE, so the next tap opens the box again. The arrow returns to 90 degrees, the
            // collapsed angle bindReportData also uses.
            int height = DensityUtils.measureHeight(reportBox);
            Logger.d("测量的高度 %s", height);

            reportArrow.animate().rotation(90).start();

            ValueAnimator collapse = createHeightAnimator(reportBox, height, 0);
            collapse.addListener(new ReportBoxCollapseListener(HomeFragment.this));
            collapse.start();
        }
    }

    /**
     * Disabling the container blocks repeated taps; openReportActivity enables it again right
     * after starting ReportActivity.
     */
    private void onReportButtonClick(View v) {
        if (report != null) {
            reportContainer.setEnabled(false);
            openReportActivity();
        }
    }

    private void onBluetoothClick(View v) {
        // A user without full info goes to the profile screen first. Third-party login data is
        // passed only for login types 4 or 3.
        if (!UserHelper.isFullInfo()) {
            ThirdPartLoginEntity.ExtraBean extra = (UserHelper.isLoginType4() || UserHelper.isLoginType3()) ? UserHelper.getThirdPartLoginInfo() : null;
            ProfileActivity.navigateToProfile(getActivity(), extra, "");
        } else {
            BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // Weighing needs Bluetooth LE. A device without the feature, or without a
            // BluetoothManager, only gets a toast.
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || btManager == null) {
                ToastUtils.showToast(R.string.string_11e);
                return;
            }
            BluetoothAdapter adapter = btManager.getAdapter();
            if (!adapter.isEnabled()) {
                // From Android 12 on, enabling the adapter needs BLUETOOTH_SCAN and
                // BLUETOOTH_CONNECT. If they are missing, PermissionDialog asks for them and
                // BluetoothPermissionListener starts the enable request on grant, so both routes
                // end in onActivityResult with REQUEST_BLUETOOTH_ENABLE.
                if (AppUtils.isAndroid12OrLater()) {
                    String[] permissions = new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                    };
                    boolean hasPermissions = permissionHelper.isGranted(Manifest.permission.BLUETOOTH_SCAN)
                            && permissionHelper.isGranted(Manifest.permission.BLUETOOTH_CONNECT);

                    if (hasPermissions) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_ENABLE);
                    } else {
                        // The dialog's texts come from three string resources, and it carries the
                        // two Bluetooth permissions to request.
                        VTPermission vtPermission = new VTPermission(getString(R.string.string_3a0), getString(R.string.string_394), getString(R.string.string_39b), permissions);
                        DialogFragment permissionDialog = new PermissionDialog().setVtPermission(vtPermission)
                                .setCallback(new BluetoothPermissionListener(HomeFragment.this));
                        permissionDialog.show(Objects.requireNonNull(getFragmentManager()), "ProfileActivity");
                    }
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH_ENABLE);
                }
            } else {
                // Adapter already on: go straight to the permission and location checks.
                startWeightingFlow();
            }
        }
    }

    public final void onCompareClick(View v) {
        if (report != null) {
            if (profile != null && (profile.getGender() >= 4 || profile.getAge() <= 10)) {
                return;
            }
            // Both dates go to CompareActivity as yyyy-MM-dd strings. The earlier date is the
            // summary's last date, or, when that is null, the report's creation date minus the
            // summary's days: 7 days gives the date one week before the report.
            String thisTime = DateUtils.format(report.getCreatedDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            String lastTime;
            if (report.getSummary().getLastDate() != null) {
                lastTime = DateUtils.format(
                        DateUtils.parse(report.getSummary().getLastDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)),
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            } else {
                Calendar now = Calendar.getInstance();
                now.setTime(report.getCreatedDate());
                now.add(Calendar.DAY_OF_MONTH, -report.getSummary().getDays());
                lastTime = DateUtils.format(now.getTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
            }
            CompareActivity.start(context, profile, report, thisTime, lastTime);
        }
    }

    /**
     * Picks the permission set by platform level: Bluetooth scan and connect on Android 12 and
     * later, fine location on Android 9 to 11, coarse location on Android 6 to 8. Below Android 6
     * none is set, so hasPermission stays false and the dialog route runs.
     * onWeightingPermissionResult skips the location check on those versions.
     */
    public final void startWeightingFlow() {
        VTPermission vtPermission = null;
        boolean hasPermission = false;
        if (AppUtils.isAndroid12OrLater()) {
            String[] permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
            hasPermission = permissionHelper.isGranted(Manifest.permission.BLUETOOTH_SCAN)
                    && permissionHelper.isGranted(Manifest.permission.BLUETOOTH_CONNECT);

            vtPermission = new VTPermission(getString(R.string.string_3a0), getString(R.string.string_394), getString(R.string.string_39b), permissions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            hasPermission = permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            vtPermission = new VTPermission(getString(R.string.string_3a3), getString(R.string.string_397), getString(R.string.string_39d), permissions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] s = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,};
            hasPermission = permissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            vtPermission = new VTPermission(getString(R.string.string_3a3), getString(R.string.string_397), getString(R.string.string_39d), s);
        }

        // Even with permission, location services must be on, on every version. profile must be
        // set here. The baby weighing screen is used when isSpecialSubType(gender) is true.
        if (hasPermission) {
            if (isLocationEnabled()) {
                if (UserHelper.isSpecialSubType(profile.getGender())) {
                    BabyWeightingActivity.start(context, profile, report);
                } else {
                    WeightingActivity.launch(context, profile, report);
                }
            } else {
                openLocationSettings();
            }
        } else {
           // Without permission, PermissionDialog asks, and onWeightingPermissionResult continues
           // the flow.
           DialogFragment permissionDialog = new PermissionDialog().setVtPermission(vtPermission)
                    .setCallback(this::onWeightingPermissionResult);
            permissionDialog.show(Objects.requireNonNull(getFragmentManager()), "ProfileActivity");
        }
    }

    /**
     * Re-enabling right after the start undoes the disable done by the container and report-button
     * handlers.
     */
    public final void openReportActivity() {
        ReportActivity.startWithSource(context, report, true);
        reportContainer.setEnabled(true);
    }


    @Override
    public void onProgressDismissed() {
        // After a progress view is dismissed, titleBar gets the status bar padding back and the
        // status bar uses light mode.
        StatusBarUtils.applyStatusBarPadding(activity, 0, titleBar);
        StatusBarUtils.setLightStatusBar(activity);
    }
    /*     *****************    AVATAR SELECT DIALOG EVENT      ******************       */

    public final void onPopupCancelClick(View v) {
        userPopup.dismiss();
    }

    /**
     * The popup is built on the first call and then reused. The profile list is reloaded from
     * presenter.getActiveProfiles on every show, so changes since the last opening appear.
     */
    public final void showUserPopup(View anchor) {
        if (userPopup == null) {
            // style_308 serves as both the popup's style and its animation style.
            userPopup = new PopupWindow(context, null, R.style.style_308);
            userPopup.setAnimationStyle(R.style.style_308);
            View layout = View.inflate(context, R.layout.home_fragment_d7, null);
            userPopup.setContentView(layout);
            userPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            userPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            userPopup.setFocusable(true);
            userPopup.setTouchable(true);
            userPopup.setOutsideTouchable(true);
            // The popup is full size with clipping off, so it can reach into the status bar area.
            // That is why the grid's top margin adds the status bar height plus 20 dp.
            userPopup.setClippingEnabled(false);

            View contentView = userPopup.getContentView();
            // A click on the content view outside the grid acts as cancel and dismisses the popup.
            ViewClickUtils.setClickListener(contentView, this::onPopupCancelClick);

            RecyclerView rv = contentView.findViewById(R.id.rv_profile_grid);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.getLayoutParams();
            lp.topMargin = ViewUtil.getStatusBarHeight(context) + DensityUtils.dpToPx(20.0F);
            rv.setLayoutParams(lp);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
            RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context)
                    .sizeResId(R.dimen.dimen_353)
                    .colorResId(R.color.color_397)
                    .showLastDivider()
                    .build();
            rv.setLayoutManager(layoutManager);
            rv.addItemDecoration(decoration);
            userAdapter = new ProfileGridAdapter();
            rv.setAdapter(userAdapter);
            // Must come after userAdapter is assigned, since setupUserPopupAdapter sets the
            // listener on it.
            setupUserPopupAdapter();
        }

        List<ProfileEntity> profiles = presenter.getActiveProfiles();
        userAdapter.setProfiles(profiles);
        userAdapter.notifyDataSetChanged();
        userPopup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
    }

    /**
     * A tap on an item always dismisses the popup. Only an inactive profile is sent for
     * activation, so tapping the current one just closes the popup.
     */
    public final void setupUserPopupAdapter() {
        userAdapter.setListener(new ProfileGridAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
                userPopup.dismiss();
                ProfileEntity entity = (ProfileEntity) userAdapter.getProfiles().get(position);
                if (!entity.isActive()) {
                    presenter.activateUser(entity.getId());
                }
            }

            @Override
            public void onAdd() {
                // Adding is refused with a long toast once 999 or more profiles are listed;
                // otherwise the popup closes before the add screen opens.
                if (userAdapter.getProfiles().size() >= 999) {
                    ToastUtils.showLongToast(R.string.string_4e5);
                } else {
                    userPopup.dismiss();
                    AddUserActivity.startWithFlag(context, true);
                }
            }
        });
    }

    /**
     * Slides the left panel out to the left and the right panel out to the right by their own
     * widths. When both end, it opens ReportActivity with a shared element transition on
     * reportContainer; onResume brings the panels back.
     */
    public final void animateToReport() {
        ObjectAnimator l = ObjectAnimator.ofFloat(leftPanel, "translationX", 0, -leftPanel.getWidth());
        l.setDuration(250);
        ObjectAnimator r = ObjectAnimator.ofFloat(rightPanel, "translationX", 0, rightPanel.getWidth());
        r.setDuration(250);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(l, r);
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener removes itself first so a later restart of the set does not launch
                // the report again.
                set.removeListener(this);

                Intent intent = new Intent(context, ReportActivity.class);
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(HomeFragment.this.activity, reportContainer, HomeFragment.this.getString(R.string.string_491));
                Bundle bundle = new Bundle();
                // The report and the fromME flag travel as extras, and the container is re-enabled
                // after the start, as in openReportActivity.
                bundle.putParcelable("report", report);
                bundle.putBoolean("fromME", true);
                intent.putExtras(bundle);
                startActivity(intent, activityOptions.toBundle());
                reportContainer.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        };
        set.addListener(listener);
        set.start();
    }

    @Override
    public void initListener() {
        // The avatar opens the user popup only for a user with full info. The select button beside
        // it opens the popup without that check.
        ViewClickUtils.setClickListener(avatar, v -> {
            if (!UserHelper.isFullInfo()) {
                ThirdPartLoginEntity.ExtraBean extra = (UserHelper.isLoginType4() || UserHelper.isLoginType3()) ? UserHelper.getThirdPartLoginInfo() : null;
                ProfileActivity.navigateToProfile(getActivity(), extra, "");
            } else {
                showUserPopup(v);
            }
        });
        ViewClickUtils.setClickListener(userSelectButton, this::showUserPopup);
        // Tapping the container or the report button opens the report only once one is loaded.
        ViewClickUtils.setClickListener(reportContainer, v -> {
            if (report != null) {
                reportContainer.setEnabled(false);
                openReportActivity();
            }
        });
        ViewClickUtils.setClickListener(reportButton, v -> {
            onReportButtonClick(v);
        });
        // The Bluetooth text, the list toggle and the summary card each pass through to their
        // handler.
        ViewClickUtils.setClickListener(bluetoothText, v -> onBluetoothClick(v));
        ViewClickUtils.setClickListener(reportToggle, v -> onReportBoxToggle(v));
        ViewClickUtils.setClickListener(summaryCard, v -> onCompareClick(v));
    }

    /**
     * Continues after PermissionDialog. On a grant, Android 6 and later also need location
     * services on, otherwise the location settings open. Older versions start weighing directly. A
     * denial shows a long toast.
     */
    public final void onWeightingPermissionResult(Permission result) {
        if (result.granted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isLocationEnabled()) {
                    if (UserHelper.isSpecialSubType(profile.getGender())) {
                        BabyWeightingActivity.start(context, profile, report);
                    } else {
                        WeightingActivity.launch(context, profile, report);
                    }
                } else {
                    openLocationSettings();
                }
            } else {//API 23 以下的手机，不用获取定位权限
                if (UserHelper.isSpecialSubType(profile.getGender())) {
                    BabyWeightingActivity.start(context, profile, report);
                } else {
                    WeightingActivity.launch(context, profile, report);
                }
            }
        } else {
            ToastUtils.showLongToast(R.string.string_347);
        }
    }


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
