/*
 * Drives the live scale display while an adult weighs alone and then with a baby. onWeightData
 * uses the state code of each reading. State 17 stores the adult weight and, on a stable reading,
 * pulses the number. State 18 shows the reading minus the stored adult weight. State 34 computes
 * weightDiff and switches to the adult-and-baby prompt once it reaches 2. When the pulse ends, the
 * prompt goes back to the adult state, and if the host BabyWeightingActivity reports isReady,
 * proceed is called. Every number shown goes through formatWeight, with the unit from arguments
 * and the label from the latest reading.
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

import app.base.BaseFragment;

import butterknife.BindView;

import com.quanolin.qingqing.R;

import app.body.composition.BodyCompositionCalculator;

public class WeighingFragment extends BaseFragment {
    /**
     * 体重单位类型
     */
    public static final String UNIT_KEY = "unit";
    @BindView(R.id.tv_weight_tip_one)
    public TextView mTvWeightTipOne;
    @BindView(R.id.tv_weight_tip_two)
    public TextView mTvWeightTipTwo;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.iv_person)
    public ImageView mIvPerson;
    @BindView(R.id.tv_save_baby_data)
    public TextView mTvSaveBabyData;
    @BindView(R.id.ll_baby_success)
    public LinearLayout mLlBabySuccess;
    /**
     * Adult weight from the most recent state-17 reading; states 18 and 34 subtract it from the
     * raw value.
     */
    public double weight;
    /**
     * 体重增幅
     */
    public double weightDiff;
    public int unit;
    /**
     * Replaced on every reading. Until the first reading it is null, and the first adult prompt is
     * formatted with that null label.
     */
    public String label;

    public static WeighingFragment newInstance(int unit) {
        Bundle args = new Bundle();
        args.putInt(UNIT_KEY, unit);
        WeighingFragment fragment = new WeighingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weighing_parents;
    }

    @Override
    public void initAfterViews() {
        // Starts on the adult prompt; weightDiff is still 0 here, so the number shows zero.
        updateTipsForState(17);
    }

    @Override
    public void initData() {
        // Defaults to 0 when no unit argument was supplied.
        unit = getArguments().getInt(UNIT_KEY, 0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    /**
     * 处理秤数据显示
     *
     * @param weight          ：体重
     * @param finalStableData : 是否稳定数据
     * @param dataScale       数据精度
     * @param dataState       设备状态
     * @param label           显示标签
     */
    public void onWeightData(double weight, boolean finalStableData, int dataScale,int dataState, String label) {
        this.label = label;
        double radData = weight;
        // Any exception from formatting or from views cleared by unbind is printed and the reading
        // is dropped.
        try {
            if (dataState == 17) {
                // Stored on every state-17 reading, stable or not, so the last reading before the
                // state changes becomes the adult weight.
                this.weight = weight;
                String showWeightStr = formatWeight(this.weight,dataScale);
                mTvWeight.setText(showWeightStr);
                //开始变大变小的动画
                if (finalStableData) {
                    playWeightAnimation();
                }
            } else if (dataState == 18) {
                updateTipsForState(dataState);
                // Shows raw minus adult: 72.5 raw with 68.0 stored shows 4.5. A reading below the
                // stored weight shows 0 instead.
                if ((radData - this.weight) >= 0) {
                    mTvWeight.setText(formatWeight(radData - this.weight,dataScale));
                } else {
                    mTvWeight.setText(formatWeight(0,dataScale));
                }
            } else if (dataState == 34) {
                // Example: stored 68.0 with raw 70.5 gives 2.5, so the adult-and-baby prompt shows
                // 2.5. A raw reading of 69.0 gives 1.0, and the number is reset to 0.
                weightDiff = radData - this.weight;
                if (weightDiff >= 2) {
                    updateTipsForState(dataState);
                } else {
                    mTvWeight.setText(formatWeight(0,dataScale));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始动画效果
     */
    public final void playWeightAnimation() {
        // Each axis scales 1 to 1.5 to 1 to 1.5 to 1, giving two pulses, and both run together for
        // 3000 ms.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(mTvWeight, "scaleX", 1f, 1.5f, 1f, 1.5f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(mTvWeight, "scaleY", 1f, 1.5f, 1f, 1.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.start();
        // The listener is added after start(); it is still called because the set ends 3 s later.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The views may have been unbound during the 3 s animation, so the method stops
                // before touching them.
                if (mTvWeightTipOne == null) {
                    return;
                }
                refreshTips(WeighingFragment.this,17);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The host must be a BabyWeightingActivity, or this cast throws.
                        if (((BabyWeightingActivity) getActivity()).isReady()) {
                            //开始显示宝宝的称重结果
                            ((BabyWeightingActivity) getActivity()).proceed();
                        }
                    }
                });
            }
        });
    }

    /**
     * 刷新提示 变化
     *
     */
    public static void refreshTips(WeighingFragment fragment,int state) {
        // Static entry used by the animation listener to reach the instance.
        fragment.updateTipsForState(state);
    }

    /**
     * Only codes 17, 18, 34 and 51 change the views; any other value leaves them as they are.
     * State 51 shows the baby prompt and the success block but leaves the number text unchanged.
     */
    public final void updateTipsForState(int dataState) {
        if (dataState == 17) {
            //成人状态
            mTvWeightTipOne.setText(R.string.hodeAdultWeightTitle);
            mTvWeightTipTwo.setText(R.string.hodeAdultWeightDesc);
            mTvWeight.setText(formatWeight(weightDiff,2));
            mIvPerson.setImageResource(R.mipmap.icon_parent);
            mLlBabySuccess.setVisibility(View.GONE);
        } else if (dataState == 34 || dataState == 18) {
            //成人和儿童
            mTvWeightTipOne.setText(R.string.hodeAdultAndBabyWeightTitle);
            mTvWeightTipTwo.setText(R.string.hodeAdultAndBabyWeightDesc);
            mTvWeight.setText(formatWeight(weightDiff,2));
            mIvPerson.setImageResource(R.mipmap.icon_parent_baby);
            mLlBabySuccess.setVisibility(View.GONE);
        } else if (dataState == 51) {
            mTvWeightTipOne.setText(R.string.hodeBabyWeightTitle);
            mTvWeightTipTwo.setText("");
            mLlBabySuccess.setVisibility(View.VISIBLE);
            mIvPerson.setImageResource(R.mipmap.icon_baby);
        }
    }

    /**
     * 依据当前单位和精度 显示对应的体重
     *
     */
    public final String formatWeight(double show,int dataScale) {
        // The value is passed as kilograms and converted by BodyCompositionCalculator using the
        // unit field, the given scale and the current label.
        String threeSeparator = BodyCompositionCalculator.formatWeightWithUnit(show, "kg", unit, dataScale, label);

        return threeSeparator;
    }
}
