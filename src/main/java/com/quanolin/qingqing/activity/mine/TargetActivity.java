/*
 * Lets the user pick a target weight for one profile on a scrolling ruler and save it through the
 * presenter. initViews reads the profile id and current weight from the intent and looks up the
 * profile. initFromBundle closes the screen if no profile is found. Otherwise it shows the current
 * weight, the normal BMI weight range for the profile's height and the starting target, then sets
 * up the ruler. Each ruler move updates targetWeight, its label and the gap to the current weight,
 * and save sends the latest targetWeight. Weights are held in kilograms and converted to the
 * profile's unit only for display.
 */
package com.quanolin.qingqing.activity.mine;

import app.util.DensityUtils;
import app.util.ViewClickUtils;
import app.util.StatusBarUtils;
import app.body.composition.BodyCompositionCalculator;
import app.presenter.TargetPresenter;
import app.component.ActivityInjector;
import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.ruler.DecimalScaleRulerView;

import androidx.annotation.Nullable;

public class TargetActivity extends BaseActivity<TargetPresenter> {
    public static final String PROFILE_ID_KEY = "profileId";
    public static final String CURRENT_WEIGHT_KEY = "currentWeight";
    /**
     * Ruler bounds in kilograms, passed to setRange.
     */
    public final float maxWeight = 200.0F;
    public final float minWeight = 20.0F;
    public String profileId;
    public ProfileEntity profile;
    public double currentWeight = 0;
    /**
     * Held in kilograms. initFromBundle replaces it with the stored target or the low end of the
     * BMI range, and each ruler move replaces it again.
     */
    public double targetWeight = 60;
    @binding.BindView(R.id.current_weight)
    public WeightNumberTextView currentWeightText;
    @binding.BindView(R.id.current_weight_unit)
    public WeightNumberTextView weightUnitText;
    @binding.BindView(R.id.tv_normal_bmi)
    public TextView rangeText;
    @binding.BindView(R.id.ruler_view)
    public DecimalScaleRulerView weightRulerView;
    @binding.BindView(R.id.target_weight)
    public WeightNumberTextView targetWeightText;
    @binding.BindView(R.id.target_weight_unit)
    public WeightNumberTextView targetUnitText;
    @binding.BindView(R.id.tv_info)
    public TextView differenceText;
    @binding.BindView(R.id.save_text)
    public TextView saveButton;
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

    public static void start(Context context, String profileId, double currentWeight) {
        Intent intent = new Intent(context, TargetActivity.class);
        intent.putExtra(PROFILE_ID_KEY, profileId);
        intent.putExtra(CURRENT_WEIGHT_KEY, currentWeight);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_target;
    }

    @Override
    public void initData() {

    }

    /**
     * presenter is already needed here. With no stored profile for the id, initFromBundle closes
     * the screen. A missing weight extra leaves currentWeight at 0, which means no current
     * weight.
     */
    @Override
    public void initViews() {
        profileId = getIntent().getStringExtra(PROFILE_ID_KEY);
        Logger.debug("mProfileId: " + profileId);
        profile = presenter.findProfile(profileId);
        currentWeight = getIntent().getDoubleExtra(CURRENT_WEIGHT_KEY,0);
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setOnClick(backButton, v -> onBackClicked(v));
        ViewClickUtils.setOnClick(saveButton, v -> onSaveClicked(v));
        weightRulerView.setValueChangeListener(value -> onTargetWeightChanged(value));
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onSaveClicked(View v) {
        // Sends the last value reported by the ruler, along with the profile id from the intent.
        presenter.updateTargetWeight(profileId, targetWeight);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        if (profile == null) {
            finish();
            return;
        }
        titleText.setText(R.string.user_info_blank);
        leftIcon.setVisibility(View.VISIBLE);

        currentWeightText.setText(BodyCompositionCalculator.formatWeightValueShort(currentWeight,
                "kg", profile.getUnit(), ""));
        weightUnitText.setText(BodyCompositionCalculator.getUnitSuffix("kg"
                , profile.getUnit()));

        // A two-element array for the profile's height: index 0 is the low weight and index 1 the
        // high weight in kg for a normal BMI.
        double[] weightRange = BodyCompositionCalculator.bmiWeightRange(profile.getHeight());

        rangeText.setText(getString(R.string.n_suggested_weight_range_normal, BodyCompositionCalculator.formatWeightValueShort(weightRange[0],
                "kg", profile.getUnit(), ""), BodyCompositionCalculator.formatWeightValueShort(weightRange[1],
                "kg", profile.getUnit(), ""), BodyCompositionCalculator.getUnitSuffix("kg"
                , profile.getUnit())));

        // A stored target of 0 means none is set, so the screen starts at the low end of the
        // normal range.
        if (profile.getTargetWeight() != 0) {
            targetWeight = profile.getTargetWeight();
        } else {
            targetWeight = weightRange[0];
        }
        targetWeightText.setText(BodyCompositionCalculator.formatWeightValueShort(targetWeight,
                "kg", profile.getUnit(), ""));
        targetUnitText.setText(BodyCompositionCalculator.getUnitSuffix("kg"
                , profile.getUnit()));

        updateWeightDifference(targetWeight);

        // Ruler drawing sizes are given in dp and converted to pixels.
        weightRulerView.setScaleStyle(DensityUtils.dp2px(8.0F),
                DensityUtils.dp2px(35.0F), DensityUtils.dp2px(25.0F), DensityUtils.dp2px(25.0F),
                DensityUtils.dp2px(4.0F), DensityUtils.dp2px(18.0F));

        // The ruler starts at the chosen target within 20 to 200 kg; the 10 and the profile unit
        // are passed straight to the ruler.
        weightRulerView.setRange(targetWeight, minWeight, maxWeight, 10, profile.getUnit());
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectTargetActivity(this);
    }

    /**
     * Called for each ruler value change; it keeps targetWeight in step with the label so save
     * sends what is shown.
     */
    private void onTargetWeightChanged(double value) {
        targetWeight = value;
        targetWeightText.setText(BodyCompositionCalculator.formatWeightValueShort(value,
                "kg", profile.getUnit(), ""));
        updateWeightDifference(value);
    }

    /**
     * Shows how much weight is left to lose. Example: current 70 and target 62.5 give 7.5, which
     * is shown; target 75 gives -5, which is clamped to 0 and hidden. A current weight of 0 means
     * no current weight and always hides the line. INVISIBLE keeps the line's space, so the layout
     * does not shift.
     */
    public final void updateWeightDifference(double value) {
        double difference = currentWeight == 0 ? 0 : currentWeight - value;
        if (difference < 0) {
            difference = 0;
        }

        differenceText.setText(getString(R.string.target_setting_tip,
                BodyCompositionCalculator.formatWeightValueShort(difference,
                        "kg", profile.getUnit(), ""), BodyCompositionCalculator.getUnitSuffix("kg"
                        , profile.getUnit())));
        differenceText.setVisibility(difference == 0? View.INVISIBLE:View.VISIBLE);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTransparentForView(this, 0, rootLayout);
    }

    /** Called once the server has accepted the change and it is stored: the screen closes. */
    public void retry() {
        finish();
    }

    public void goBack() {
        finish();
    }
}
