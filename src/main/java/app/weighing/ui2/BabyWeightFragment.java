/*
 * Drives a weighing screen from a stream of readings. onWeightChanged takes each reading with a
 * state code, stores a baseline, shows the difference over that baseline, and switches texts and
 * image through showState. An exact state-17 reading plays a two-pulse scale animation, after
 * which the screen resets and the hosting BabyWeightingActivity is asked to proceed if it reports
 * ready. initData reads the unit from the arguments that newInstance sets.
 */
package app.weighing.ui2;

import app.base.BaseFragment;
import app.body.composition.BodyCompositionCalculator;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.baby.BabyWeightingActivity;

import binding.BindView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 秤重页
 */
public class BabyWeightFragment extends BaseFragment {

    public static final String UNIT_KEY = "unit";

    @BindView(R.id.tv_title1)
    public TextView titleText;
    @BindView(R.id.tv_title2)
    public TextView subtitleText;
    @BindView(R.id.tv_weight)
    public TextView weightText;
    @BindView(R.id.image_fat_state)
    public ImageView statusImage;
    @BindView(R.id.tv_next)
    public TextView nextButton;
    @BindView(R.id.iv_report_cancel)
    public ImageView cancelButton;
    @BindView(R.id.ll_report_body_item_layout)
    public LinearLayout contentLayout;

    public int unit;
    /**
     * Baseline taken from the last state-17 reading; states 18 and 34 subtract it from the
     * incoming weight.
     */
    public double latestWeight;
    /**
     * Set only in state 34 but shown by showState for states 17, 18 and 34; it starts at 0.0, so
     * the first screen shows zero.
     */
    public double weightChange;
    /**
     * Replaced at the start of each reading, so formatting within a reading uses that reading's
     * unit name; before the first reading it is null.
     */
    public String unitName;

    public static BabyWeightFragment newInstance(int unit) {
        Bundle bundle = new Bundle();
        bundle.putInt(UNIT_KEY, unit);
        BabyWeightFragment fragment = new BabyWeightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hands the weight, "kg", the unit from the arguments, the given decimal scale and the latest
     * unit name to BodyCompositionCalculator.
     */
    public final String formatWeight(double weight, int scale) {
        return BodyCompositionCalculator.formatWeightWithUnit(weight, "kg", unit, scale, unitName);
    }

    public void onWeightChanged(double weight, boolean isExact, int scale, int weightState, String unitName) {
        this.unitName = unitName;
        try {
            // weightState 为称重状态码：17、18、34
            switch (weightState) {
                case 17: {
                    latestWeight = weight;
                    weightText.setText(formatWeight(latestWeight, scale));

                    if (isExact) {
                        playScaleAnimation();
                    }
                }
                break;
                // showState(18) first writes weightChange at two decimals; the setText below then
                // overwrites it with the difference at the reading's own scale.
                case 18: {
                    showState(18);

                    // Shows the gain over the baseline, e.g. 13.5 - 10.0 = 3.5. A negative
                    // difference shows 0 instead.
                    double value = weight - latestWeight;
                    if (value >= 0) {
                        weightText.setText(formatWeight(value, scale));
                    } else {
                        weightText.setText(formatWeight(0, scale));
                    }
                }
                break;
                case 34: {
                    // With a baseline of 10.0, a reading of 12.5 gives 2.5, which meets the
                    // threshold of 2 and switches to the state-34 screen showing 2.5; a reading of
                    // 11.0 gives 1.0 and only shows 0.
                    weightChange = weight - latestWeight;
                    if (weightChange >= 2) {
                        showState(34);
                    } else {
                        weightText.setText(formatWeight(0, scale));
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 体重数字缩放动画
     */
    public final void playScaleAnimation() {
        // The keyframes 1.0, 1.5, 1.0, 1.5, 1.0 make the number grow and shrink twice over the
        // 3000 ms set below, on both axes together.
        ObjectAnimator animScalex = ObjectAnimator.ofFloat(weightText, "scaleX", 1.0f, 1.5f, 1.0f, 1.5f, 1.0f);
        ObjectAnimator animScaley = ObjectAnimator.ofFloat(weightText, "scaleY", 1.0f, 1.5f, 1.0f, 1.5f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.playTogether(animScalex, animScaley);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Stops here when the title view is null, before touching the screen or the
                // activity.
                if (titleText == null) {
                    return;
                }
                showState(17);

                // Casts the host to BabyWeightingActivity, so any other host throws here; proceed
                // runs only when isReady returns true.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (((BabyWeightingActivity) getActivity()).isReady()) {
                            ((BabyWeightingActivity) getActivity()).proceed();
                        }
                    }
                });
            }
        });
    }

    // weightState 为称重状态码：17、18、34、51
    public final void showState(int weightState) {
        // Codes other than 17, 18, 34 and 51 leave the screen unchanged.
        switch (weightState) {
            case 17:
            {
                titleText.setText(R.string.kindly_remind);
                subtitleText.setText(R.string.pls_step_on_odx);
                weightText.setText(formatWeight(weightChange, 2));
                statusImage.setImageResource(R.drawable.body_center_weighing);
                contentLayout.setVisibility(View.GONE);
            }
            break;
            case 18:
            case 34:
            {
                titleText.setText(R.string.pls_step_on_work);
                subtitleText.setText(R.string.wrong_unit_2kg);
                weightText.setText(formatWeight(weightChange, 2));
                statusImage.setImageResource(R.drawable.body_center_fat_scale);
                contentLayout.setVisibility(View.GONE);
            }
            break;
            // Shows the report-generating state and makes the body item list visible; the weight
            // text keeps its current value.
            case 51:
            {
                titleText.setText(R.string.report_generating);
                subtitleText.setText("");
                contentLayout.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.body_darkness_circle_rotatelayer);
            }
            break;
        }
    }

    @Override
    public void initData() {
        unit = getArguments().getInt(UNIT_KEY, 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_3;
    }

    @Override
    public void initAfterViews() {
        showState(17);
    }

}
