/*
 * Collects a target weight for a profile in a multi-step profile flow and submits it. The
 * arguments carry the profile body and two flags: root picks which presenter submit call the
 * complete button makes, and thirdPart picks where navigateNext goes afterwards. The weight field
 * is shared by the ruler listener, the unit picker and the submit step, and it stays in kilograms.
 * Only its display is converted through unitIndex. The units list must be filled before initPicker
 * hands it to the picker, and setWeightUnit uses that same list as its bound.
 */
package com.quanolin.qingqing.activity.user.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import convert.WeightConverter;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.login.BindPhoneActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.ruler.DecimalScaleRulerView;

import logging.AppLog;

import base.BaseFragment;

import presenter.ProfileTargetPresenter;

import picker.OptionPicker;

import builder.OptionPickerBuilder;

import di.FragmentComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.AppManager;
import utils.BabyUtils;
import utils.ClickBinder;
import app.util.DensityUtils;
import utils.LocaleUtils;
import utils.StatusBarHelper;

public class ProfileTargetFragment extends BaseFragment<ProfileTargetPresenter> {

    /**
     * Argument keys written by newInstance and read back in initData; both sides must use these
     * same constants.
     */
    public static final String ROOT_KEY = "root";
    public static final String PROFILE_KEY = "profile";
    public static final String THIRD_PART_KEY = "thirdPart";

    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.arrow)
    public ImageView mArrow;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.complete_btn)
    public TextView mCompleteBtn;
    @BindView(R.id.unit)
    public TextView mUnit;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.target_weighing)
    public WeightNumberTextView mTargetWeighing;
    @BindView(R.id.target_unit)
    public WeightNumberTextView mTargetUnit;
    @BindView(R.id.scale_weight)
    public DecimalScaleRulerView mScaleWeight;

    /**
     * Unit picker built in initPicker; its rows are the units list, so a picked row index and
     * unitIndex point at the same entry.
     */
    public OptionPicker optionPicker;
    public List<String> units;
    public double weight = 60;//变化体重
    public final float maxWeight = 200;
    public final float minWeight = 20;
    /**
     * Index into units, shared by the picker, the ruler's setUnit, the weight formatter and the
     * profile's weight unit.
     */
    public int unitIndex = 0;
    public UpdateUserProfileBody profile;
    public boolean thirdPart;
    public boolean root;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_target;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void initInjector(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * Goes one step back when hosted in ProfileActivity, otherwise closes the host; the back
     * button in initListener makes the same choice.
     */
    @Override
    public boolean onBackPressed() {
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).previousStep();
        } else {
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    @Override
    public void initData() {
        profile = getArguments().getParcelable(PROFILE_KEY);
        root = getArguments().getBoolean(ROOT_KEY);
        thirdPart = getArguments().getBoolean(THIRD_PART_KEY);
        // Profile types 4 and 5 start from the 20 kg floor instead of the 60 kg default.
        if (profile.getType() == 4 || profile.getType() == 5) {
            weight = 20;
        }
        units = new ArrayList<>();
        units.add(getString(R.string.userUnitKg));
        units.add(getString(R.string.userUnitPang));
        units.add(getString(R.string.userUnitStone));

        // Chinese locales get five units and others get four, so valid indices are 0..4 or 0..3
        // depending on locale.
        if (LocaleUtils.isChinese()) {
            units.add(getString(R.string.userUnitStLb));
            units.add(getString(R.string.userUnitJin));
        } else {
            units.add(getString(R.string.userUnitStLb));
        }

        initPicker();
        presenter.load(BabyUtils.getCurrent());
    }

    @Override
    public void initListener() {
        ClickBinder.bindClick(mBack, v -> {
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity) getActivity()).previousStep();
            } else {
                getActivity().finish();
            }
        });
        ClickBinder.bindClick(mArrow, v -> optionPicker.show());
        // Ruler values are truncated to whole kilograms before display, so 63.9 becomes 63; the
        // text is then formatted from kg for the unit at unitIndex.
        mScaleWeight.setValueChangeListener(value -> {
            weight = (int) value;
            mTargetWeighing.setText(WeightConverter.formatWeight(weight, "kg", unitIndex, ""));
        });
        // The target weight is stored in kilograms; the root flag decides between the two
        // presenter submit calls.
        ClickBinder.bindClick(mCompleteBtn, v -> {
            profile.setTargetWeight(weight);
            if (root) {
                presenter.submitRootProfile(profile);
            } else {
                presenter.submitProfile(profile);
            }
        });
    }

    @Override
    public void initView() {
        mBack.setColorFilter(getResources().getColor(R.color.titleMainColor), PorterDuff.Mode.SRC_IN);
        // Seeds the ruler from the first value parsed from the profile's current weight, truncated
        // and then clamped to 20..200: 15.7 becomes 20, 230 becomes 200, 63.8 becomes 63.
        weight = (int) WeightConverter.parseWeight(profile.getWeight())[0];
        if (weight < 20) {
            weight = 20;
        } else if (weight > 200) {
            weight = 200;
        }
        AppLog.e("mWeight %s", weight);
        // Locale.US keeps the digits ASCII whatever the device locale; the label reads kg until a
        // unit is picked.
        mTargetWeighing.setText(String.format(Locale.US, "%d", (int) weight));
        mTargetUnit.setText(R.string.userUnitKg);

        mScaleWeight.setRulerSize(DensityUtils.dp2px(8), DensityUtils.dp2px(35), DensityUtils.dp2px(25), DensityUtils.dp2px(25),
                DensityUtils.dp2px(4), DensityUtils.dp2px(18));
        // The 20 and 200 passed here are the same bounds as the clamp above.
        mScaleWeight.initValue(weight, 20, 200, 10, 0);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        StatusBarHelper.apply(activity);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 功能函数-体重单位选择器
    ///////////////////////////////////////////////////////////////////////////
    private void initPicker() {
        // The selection callback goes to onUnitPicked, and the custom layout callback binds the
        // title and the confirm and cancel buttons.
        optionPicker = new OptionPickerBuilder(context, (options1, option2, op3, v) -> {
            onUnitPicked(options1, option2, op3, v);
        }).setLayoutRes(R.layout.layout_custom_option_picker, v -> {
            bindPickerView(v);
        }).setTextSize(22).setDialog(false).setCyclic(false, false, false).setOutsideCancelable(true).setRestoreItem(false).build();
        optionPicker.setPicker(units);
    }

    /**
     * Only options1 is used because the picker holds a single list; the labels, the ruler and the
     * profile's weight unit are updated together so the submitted unit matches what was shown.
     */
    private void onUnitPicked(int options1, int option2, int op3, View v) {
        unitIndex = options1;
        mUnit.setText(units.get(options1));
        mScaleWeight.setUnit(unitIndex);
        mTargetWeighing.setText(WeightConverter.formatWeight(weight, "kg", unitIndex, ""));
        mTargetUnit.setText(units.get(unitIndex));
        profile.setWeightUnit(unitIndex);
    }

    private void bindPickerView(View v) {
        ImageView cancel = v.findViewById(R.id.iv_cancel);
        ImageView sure = v.findViewById(R.id.iv_sure);
        TextView title = v.findViewById(R.id.tv_title);
        title.setText(R.string.userOptionUnit);
        ClickBinder.bindClick(cancel, this::onCancelClicked);
        ClickBinder.bindClick(sure, this::onSureClicked);
    }

    /**
     * Confirm hands the current row back through returnData before closing, while cancel only
     * closes and leaves unitIndex unchanged.
     */
    private void onSureClicked(View v) {
        optionPicker.returnData();
        optionPicker.dismiss();
    }

    private void onCancelClicked(View v) {
        optionPicker.dismiss();
    }

    /**
     * Indices past the end of units are clamped to the last entry: with four units, a value of 4
     * becomes 3. After that it applies the same updates as a picker selection.
     */
    public void setWeightUnit(int unitValue) {
        unitIndex = unitValue;
        if (unitIndex >= units.size()) {
            unitIndex = units.size() - 1;
        }
        mUnit.setText(units.get(unitIndex));
        mScaleWeight.setUnit(unitIndex);
        mTargetWeighing.setText(WeightConverter.formatWeight(weight, "kg", unitIndex, ""));
        mTargetUnit.setText(units.get(unitIndex));
        profile.setWeightUnit(unitIndex);
    }

    /**
     * Without a third-party login it calls BabyUtils.update and AppManager.clear before starting
     * MainActivity; with one it starts BindPhoneActivity instead.
     */
    public void navigateNext() {
        if (!thirdPart) {
            BabyUtils.update();
            AppManager.getInstance().clear();
            MainActivity.start(context);
        } else {
            BindPhoneActivity.start(context,true);
        }
    }

    /**
     * Same as newInstance with thirdPart set to false.
     */
    public static ProfileTargetFragment newInstanceDefault(UpdateUserProfileBody profile, boolean root) {
        return newInstance(profile, root, false);
    }

    public static ProfileTargetFragment newInstance(UpdateUserProfileBody profile, boolean root, boolean thirdPart) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PROFILE_KEY, profile);
        bundle.putBoolean(ROOT_KEY, root);
        bundle.putBoolean(THIRD_PART_KEY, thirdPart);
        ProfileTargetFragment fragment = new ProfileTargetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
