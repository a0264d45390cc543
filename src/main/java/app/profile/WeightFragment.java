/*
 * Lets the user set a weight during a profile flow. A decimal ruler sets the value, an options
 * picker chooses the display unit, and the confirm button sends the profile body through the
 * presenter. The body and two flags arrive as fragment arguments and are read in initData.
 * initData also builds the unit list and the picker before asking the presenter for user info, and
 * initView seeds the ruler from the profile height. Weight is held as a whole number and always
 * passed to the formatter as kilograms. Picking a unit changes the ruler, the labels and the unit
 * index stored in the body.
 */
package app.profile;

import app.base.BaseFragment;
import binding.BindView;
import app.body.composition.BodyCompositionCalculator;
import app.component.LoginComponent;
import logging.Logger;
import app.util.DensityUtils;
import app.util.EventBus;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.login.BindPhoneActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.ruler.DecimalScaleRulerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import presenter.user.UserProfilePresenter;

/**
 * 用户资料里体重选择部分的逻辑
 */
public class WeightFragment extends BaseFragment<UserProfilePresenter> {

    public static final String ARG_PROFILE = "profile";
    public static final String ARG_ROOT = "root";
    public static final String ARG_THIRD_PART = "thirdPart";

    @BindView(R.id.userInfo_container)
    public ConstraintLayout container;
    @BindView(R.id.titleBar_backImg)
    public ImageView backButton;
    @BindView(R.id.titleBar_clearImg)
    public ImageView closeButton;
    @BindView(R.id.userInfo_weightValue_text)
    public WeightNumberTextView weightValue;
    @BindView(R.id.userInfo_weightUnitValue_text)
    public WeightNumberTextView unitValue;
    @BindView(R.id.userInfo_weightUnit_text)
    public TextView unitText;
    @BindView(R.id.userInfo_avatar_img)
    public ImageView avatar;
    @BindView(R.id.titleBar_title_text)
    public TextView titleText;
    @BindView(R.id.user_info_weight_ruler)
    public DecimalScaleRulerView ruler;
    @BindView(R.id.titleBar_rightButton_text)
    public TextView confirmButton;

    public OptionsPickerView picker;

    public double weight = 60;
    /**
     * Ruler bounds; initView clamps the starting weight into this range.
     */
    public final float maxWeight = 200;
    public final float minWeight = 20;
    public int unitIndex = 0;//默认为公斤
    /**
     * Filled in initData; a unit's position in this list is its unit index.
     */
    public List<String> units;

    public UpdateUserProfileBody profile;
    /**
     * isRoot selects updateAccount over updateProfile in saveProfile; thirdPart selects phone
     * binding over the main screen in goNext.
     */
    public boolean isRoot;
    public boolean thirdPart;

    private void initPicker() {
        // Selections reach onPickerSelected only when confirmPicker calls returnData. Tapping
        // outside does not cancel the dialog.
        picker = new OptionsPickerBuilder(context, this::onPickerSelected)
                .setLayoutRes(R.layout.picker_unit, this::bindPickerView)
                .setContentTextSize(22)
                .setOutSideCancelable(false)
                .setCyclic(false, false, false)
                .isDialog(true)
                .isCenterLabel(false)
                .build();
        // setPicker takes units, so the list must already be built when initPicker runs.
        picker.setPicker(units);
    }

    private void saveProfile(View view) {
        // Saves the ruler weight as the target weight. The unit index was already written to the
        // body by the unit handlers.
        profile.setTargetWeight(weight);
        if (isRoot) {
            presenter.updateAccount(profile);
        } else {
            presenter.updateProfile(profile);
        }
    }

    private void onPickerSelected(int options1, int options2, int options3, View v) {
        // Does the same updates as setUnit but without clamping, because options1 is always a
        // position in units.
        unitIndex = options1;
        unitText.setText(units.get(options1));
        ruler.setUnit(unitIndex);
        weightValue.setText(BodyCompositionCalculator.formatWeightValueShort(weight, "kg", unitIndex,
                ""));
        unitValue.setText(units.get(unitIndex));
        profile.setWeightUnit(unitIndex);
    }

    private void dismissPicker(View view) {
        picker.dismiss();
    }

    /**
     * Only confirm calls returnData before closing; the cancel button just dismisses.
     */
    private void confirmPicker(View view) {
        // returnData passes the wheel's current selection to onPickerSelected before the dialog
        // closes.
        picker.returnData();
        picker.dismiss();
    }

    /**
     * 体重单位选择器的操作
     *
     * @param view PikerView
     */
    private void bindPickerView(View view) {
        ImageView okView = view.findViewById(R.id.pickUnit_ok_img);
        ImageView cancelView = view.findViewById(R.id.pickUnit_cancel_img);
        TextView unitView = view.findViewById(R.id.pickUnit_unit_text);
        unitView.setText(R.string.weight);
        ViewClickUtils.setClickListener(okView, this::confirmPicker);
        ViewClickUtils.setClickListener(cancelView, this::dismissPicker);
    }

    public static WeightFragment newInstance(UpdateUserProfileBody profile, boolean isRoot) {
        return newInstanceWithThirdPart(profile, isRoot, false);
    }

    public static WeightFragment newInstanceWithThirdPart(UpdateUserProfileBody profile,
                                                          boolean isRoot, boolean thirdPart) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROFILE, profile);
        args.putBoolean(ARG_ROOT, isRoot);
        args.putBoolean(ARG_THIRD_PART, thirdPart);
        WeightFragment fragment = new WeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刻度尺滚动时，设置数字
     */
    public final void setWeight(double value) {
        // Truncates rather than rounds: a ruler value of 72.6 becomes 72, so the stored weight and
        // its label stay whole.
        int tempValue = (int) value;
        weight = tempValue;
        weightValue.setText(BodyCompositionCalculator.formatWeightValueShort(tempValue,
                "kg", unitIndex, ""));
    }

    /**
     * 选择了单位之后，更新界面
     */
    public void setUnit(int unit) {

        unitIndex = unit;
        // Clamps indexes past the end of the list. For example, 4 with the four-entry non-Chinese
        // list becomes 3.
        if (unit >= units.size()) {
            unitIndex = units.size() - 1;
        }

        unitText.setText(units.get(unitIndex));

        ruler.setUnit(unitIndex);

        weightValue.setText(BodyCompositionCalculator.formatWeightValueShort(weight,
                "kg", unitIndex, ""));

        unitValue.setText(units.get(unitIndex));

        profile.setWeightUnit(unitIndex);
    }

    public void goNext() {
        // Outside a third-party flow, finishes login, resets the event bus and opens the main
        // screen. Otherwise it opens phone binding.
        if (!thirdPart) {
            UserHelper.onLoginFinished();
            EventBus.getInstance().reset();
            MainActivity.start(context);
        } else {
            BindPhoneActivity.start(context, true);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Inside ProfileActivity, back hands control to its navigateAfterFlow; any other host
        // activity is finished. The back icon does the same.
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity)getActivity()).navigateAfterFlow();
        } else {
            getActivity().finish();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void initData() {
        profile = getArguments().getParcelable(ARG_PROFILE);
        isRoot = getArguments().getBoolean(ARG_ROOT);
        thirdPart = getArguments().getBoolean(ARG_THIRD_PART);
        // Gender codes 4 and 5 start at weight 20. initView also assigns weight from the height,
        // so whichever of the two runs later decides the value.
        if (profile.getGender().intValue() == 4
                || profile.getGender().intValue() == 5) {
            weight = 20;
        }

        // List order defines the unit index saved in the profile, as the app reads it: 0 kg, 1 lb,
        // 2 st, 3 st:lb, and 4 jin only in a Chinese locale.
        units = new ArrayList<>();
        units.add(getString(R.string.kg));
        units.add(getString(R.string.pound));
        units.add(getString(R.string.unit_st));
        // Both branches add st:lb, so only jin depends on the locale: five units in Chinese and
        // four otherwise. setUnit clamps to this size.
        if (LocaleUtils.isChinese()) {
            units.add(getString(R.string.unit_st_lb));
            units.add(getString(R.string.unit_jin));
        } else {
            units.add(getString(R.string.unit_st_lb));
        }

        initPicker();
        // Asks the presenter for the current user's info by uid once arguments, units and the
        // picker are ready.
        presenter.loadUserInfo(UserHelper.getUid());
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(backButton, view -> {
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity)getActivity()).navigateAfterFlow();
            } else {
                getActivity().finish();
            }
        });

        // This button opens the unit picker.
        ViewClickUtils.setClickListener(closeButton, view -> picker.show());

        // Each ruler movement goes through setWeight, which truncates the value and refreshes the
        // label.
        ruler.setValueChangeListener(this::setWeight);

        ViewClickUtils.setClickListener(confirmButton, view -> saveProfile(view));
    }

    @Override
    public void initView() {

        backButton.setColorFilter(getResources().getColor(R.color.text_regular),
                PorterDuff.Mode.SRC_IN);

        // Starts from the lower bound of bmiWeightRange for the profile height, truncated and then
        // clamped to 20 to 200. For example, 15.7 becomes 15 and then 20.
        weight = (int) BodyCompositionCalculator.bmiWeightRange(profile.getHeight())[0];
        if (weight < minWeight) {
            weight = minWeight;
        } else if (weight > maxWeight) {
            weight = maxWeight;
        }

        Logger.debug("mWeight %s", weight);

        // Locale.US keeps the digits ASCII whatever the device locale, and the unit label starts
        // as kg.
        weightValue.setText(String.format(Locale.US, "%d", (int) weight));
        unitValue.setText(R.string.kg);


        ruler.setScaleStyle(
                DensityUtils.dpToPx(8), DensityUtils.dpToPx(35),
                DensityUtils.dpToPx(25), DensityUtils.dpToPx(25), DensityUtils.dpToPx(4), DensityUtils.dpToPx(18));

        // The ruler starts at the clamped weight within minWeight to maxWeight.
        ruler.setRange(weight, minWeight, maxWeight, 10, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weight;
    }

    @Override
    public void initAfterViews() {
    }

    @Override
    public void setupComponent(LoginComponent component) {
        component.inject(this);
    }

    @Override
    public void onProgressDismissed() {
        super.onProgressDismissed();
        // Re-applies the host activity's status bar styling once the progress indicator is
        // dismissed.
        StatusBarUtils.setStatusBar(activity);
    }
}
