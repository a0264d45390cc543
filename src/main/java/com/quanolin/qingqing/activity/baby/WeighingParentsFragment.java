/*
 * Shows a two-step weighing flow: an adult is weighed alone, then with a baby, and the baby's
 * weight is the difference between the two readings. Readings arrive through updateWeight with a
 * status code. A stable adult reading stores the baseline in lastWeight, plays a pulse animation
 * and then asks the host BabyWeightingActivity to proceed. Later combined readings subtract
 * lastWeight, and showStatus swaps the title, hint, picture and success panel for the current
 * step.
 */
package com.quanolin.qingqing.activity.baby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanolin.qingqing.R;

import app.base.BaseFragment;
import app.body.composition.BodyCompositionCalculator;

/**
 * 多人称体重
 */
public class WeighingParentsFragment extends BaseFragment {


    /**
     * Unit code read from the "unit" argument in initData, defaulting to 0, and passed to the
     * formatter as the target unit.
     */
    private int unitType;

    /**
     * Adult-only weight from the latest status 17 reading, and the baseline subtracted from later
     * combined readings.
     */
    private double lastWeight;
    /**
     * Combined reading minus lastWeight. It is set only on status 34, but showStatus displays it
     * for statuses 17, 18 and 34.
     */
    private double deltaWeight;
    private static final String UNIT_ARG = "unit";
    /**
     * Set on each updateWeight call, so it stays null until the first reading, including when
     * initAfterViews first formats a weight.
     */
    private String unitName;

    @BindView(R.id.tv_weight_tip_one)
    public TextView mTvWeightTipOne;
    @BindView(R.id.tv_weight_tip_two)
    public TextView mTvWeightTipTwo;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.iv_person)
    public ImageView mIvPerson;
    @BindView(R.id.tv_save_baby_data)
    public TextView mTvSaveBabyData;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.ll_baby_success)
    public LinearLayout mLlBabySuccess;

    public WeighingParentsFragment() {

    }


    public static void refreshStatus(WeighingParentsFragment weighing, int status) {
        weighing.showStatus(status);
    }

    /**
     * Every reading is passed as kilograms and converted to unitType with dotNum decimals.
     */
    private String formatWeight(double weight,int dotNum){
        return BodyCompositionCalculator.formatWeightWithUnit(weight,"kg",unitType,dotNum,unitName);

    }

    /**
     * The unit travels in the fragment arguments and is read back in initData.
     */
    public static WeighingParentsFragment newInstance(int unit) {
        Bundle args = new Bundle();
        args.putInt(UNIT_ARG, unit);
        WeighingParentsFragment fragment = new WeighingParentsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void startWeightAnimation() {

        // Each axis grows to 1.5 times and back twice within the 3000 ms set, so the number pulses
        // two times once the reading is stable.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(mTvWeight, "scaleX", 1, 1.5f, 1, 1.5f, 1);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(mTvWeight, "scaleY", 1, 1.5f, 1, 1.5f, 1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(3000);
        set.playTogether(a1, a2);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The binding nulls these views on unbind, so a fragment torn down during the
                // animation returns here instead of touching views.
                if (mTvWeightTipOne == null) {
                    return;
                }
                // Resets the screen to the adult step, then hands control to the activity only if
                // it reports ready. The cast requires the host to be BabyWeightingActivity.
                refreshStatus(WeighingParentsFragment.this, 17);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(((BabyWeightingActivity)getActivity()).isReady()) {
                            ((BabyWeightingActivity) getActivity()).proceed();
                        }
                    }
                });
            }
        });
    }

    // status: 17 adult, 18 / 34 adult with baby, 51 baby
    private void showStatus(int status) {


        if (status == 17) {
            mTvWeightTipOne.setText(R.string.hodeAdultWeightTitle);
            mTvWeightTipTwo.setText(R.string.hodeAdultWeightDesc);
            mTvWeight.setText(formatWeight(deltaWeight,2));
            mIvPerson.setImageResource(R.mipmap.icon_parent);
            mLlBabySuccess.setVisibility(View.GONE);
        } else if (status == 34 || status == 18) {
            mTvWeightTipOne.setText(R.string.hodeAdultAndBabyWeightTitle);
            mTvWeightTipTwo.setText(R.string.hodeAdultAndBabyWeightDesc);
            mTvWeight.setText(formatWeight(deltaWeight,2));
            mIvPerson.setImageResource(R.mipmap.icon_parent_baby);
            mLlBabySuccess.setVisibility(View.GONE);
        } else if (status == 51) {
            mTvWeightTipOne.setText(R.string.hodeBabyWeightTitle);
            mTvWeightTipTwo.setText("");
            // The baby step leaves the weight text unchanged and reveals the success panel
            // instead.
            mLlBabySuccess.setVisibility(View.VISIBLE);
            mIvPerson.setImageResource(R.mipmap.icon_baby);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weighing_parents;
    }

    @Override
    public void initAfterViews() {
        showStatus(17);
    }

    @Override
    public void initData() {

        unitType = getArguments().getInt(UNIT_ARG, 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    /**
     * Entry point for scale readings. The status picks the step, and statuses other than 17, 18
     * and 34 change only unitName.
     */
    public void updateWeight(double weight, boolean isStable, int dotNum, int status,String unitName) {
        this.unitName=unitName;
        try {
            if (status == 17) {
                lastWeight = weight;
                mTvWeight.setText(formatWeight(weight,dotNum));
                if (isStable) {
                    startWeightAnimation();
                }
            } else if (status == 18) {
                showStatus(status);
                // A combined reading below the adult baseline shows 0 instead of a
                // negative weight.
                double deltaBabyWeight = weight - lastWeight;

                // Example: a baseline of 70.0 and a reading of 75.4 display 5.4.
                if (deltaBabyWeight >= 0) {
                    mTvWeight.setText(formatWeight(deltaBabyWeight,dotNum));
                } else {
                    mTvWeight.setText(formatWeight(0d,dotNum));
                }

            } else if (status == 34) {
                deltaWeight = weight - lastWeight;

                // Example: with lastWeight 70.0, a reading of 71.5 gives 1.5, so the screen stays
                // on the adult step showing 0. A reading of 73.2 gives 3.2 and switches to the
                // combined layout, which shows deltaWeight at two decimals rather than dotNum.
                if (deltaWeight >= 2.000) {
                    showStatus(status);
                }else{
                    mTvWeight.setText(formatWeight(0d,dotNum));
                }

            }
        } catch (Exception e) {
            // Any failure, such as a view already nulled by unbind, is printed and dropped rather
            // than thrown to the caller.
            e.printStackTrace();
        }
    }
}
