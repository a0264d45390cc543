/*
 * Shows the loading step while the scale measures. It reads vendor and unit arguments, shows the
 * vendor logo, and keeps the weight readout hidden and scaled to 78%. The host calls startLoading
 * and stopLoading around the measurement. It calls showWeight to replace the logo with the
 * formatted number, fraction and unit suffix. getWeighingWrapper hands the readout container to
 * the host, and onDestroyView stops the loading animation.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;

import butterknife.BindView;

import app.body.composition.BodyCompositionCalculator;
import app.body.composition.ReportIconUtil;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightLoadingView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import logging.Logger;

import app.util.NumberFormatUtil;

/**
 * 秤端称重步骤中的加载
 */
public class WeighingLoadingFragment extends BaseFragment {

    public static final String ARG_VENDOR = "vendor";
    public static final String ARG_UNIT = "unit";

    public int mVendor;
    public int mUnitType;

    public static WeighingLoadingFragment newInstance(int vendor, int unit) {
        Bundle args = new Bundle();
        args.putInt(ARG_VENDOR, vendor);
        args.putInt(ARG_UNIT, unit);

        WeighingLoadingFragment fragment = new WeighingLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.loading_view)
    public WeightLoadingView mLoadingView;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.weighing_wrapper)
    public ConstraintLayout mWeighingWrapper;
    @BindView(R.id.number)
    public WeightNumberTextView mNumber;
    @BindView(R.id.dot)
    public WeightNumberTextView mDot;
    @BindView(R.id.unit)
    public WeightNumberTextView mUnit;

    @Override
    public int getLayoutId() {
        return R.layout.layout_weighing_step_loading;
    }

    @Override
    public void initData() {
        // Missing arguments default to vendor -1 and unit type 0.
        mVendor = getArguments().getInt(ARG_VENDOR, -1);
        mUnitType = getArguments().getInt(ARG_UNIT, 0);
    }

    @Override
    public void initAfterViews() {

    }

    @Override
    public void initView() {
        ReportIconUtil.setIconForType(mLogo, mVendor);
        // The readout starts at 0.78 scale and GONE. showWeight only makes it visible and never
        // changes its scale.
        mWeighingWrapper.setScaleX(0.78f);
        mWeighingWrapper.setScaleY(0.78f);
        mWeighingWrapper.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroyView() {
        stopLoading();
        super.onDestroyView();
    }

    public void showWeight(double weight, int dataScale, String vendor) {
        // Any failure is only printed, which can leave the view half updated, with the logo hidden
        // and the wrapper shown.
        try {
            mLogo.setVisibility(View.GONE);
            mWeighingWrapper.setVisibility(View.VISIBLE);
            Logger.e("dataScale: " + dataScale);
            String[] w;
            // The weight always arrives in kg. Unit type 3 splits it into stone parts, unit type 1
            // converts with one fixed decimal place, and other types use dataScale digits. The
            // first part goes to mNumber, and the second goes to mDot together with the unit type.
            if (mUnitType == 3) {
                w = BodyCompositionCalculator.kgToStoneParts(weight);
            } else {
                if(mUnitType == 1){
                    w = NumberFormatUtil.splitNumber(BodyCompositionCalculator.convertWeight(weight, "kg", mUnitType,vendor), 1);
                }else {
                    w = NumberFormatUtil.splitNumber(BodyCompositionCalculator.convertWeight(weight, "kg", mUnitType,vendor), dataScale);
                }
            }

            mNumber.setNumber(w[0]);
            mDot.setValueWithSeparator(w[1], mUnitType);
            mUnit.setText(BodyCompositionCalculator.getUnitSuffix("kg", mUnitType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers calls made before binding or after the views are released.
     */
    public void startLoading() {
        try {
            if (mLoadingView != null) {
                mLoadingView.startAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopLoading() {
        try {
            if (mLoadingView != null) {
                mLoadingView.stopAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConstraintLayout getWeighingWrapper(){
        return mWeighingWrapper;
    }
}
