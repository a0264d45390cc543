/*
 * Shows a live weight reading, or a vendor status icon and loading animation until a reading
 * arrives. newInstance stores vendor and unit in the arguments, and initData copies them into
 * fields. initView then uses vendor for the icon and hides a shrunken content layout. showWeight
 * later swaps the icon for that content and splits the weight into integer, decimal and unit texts
 * according to unit. showLoading and hideLoading drive the loading view, and onDestroyView stops
 * it before the views are released.
 */
package app.weighing.ui;

import app.util.NumberFormatUtil;

import app.body.composition.ReportIconUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightLoadingView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import app.base.BaseFragment;

import app.body.composition.BodyCompositionCalculator;

import logging.Logger;

import binding.BindView;

/***
 * 显示重量父fragment
 */
public class WeighingBaseFragment extends BaseFragment {

  public static final String VENDOR_KEY = "vendor";
  public static final String UNIT_KEY = "unit";
  public int vendor;
  public int unit;

  @BindView(R.id.status_icon)
  public ImageView statusIcon;
  @BindView(R.id.loading_view)
  public WeightLoadingView loadingView;
  @BindView(R.id.integer_text)
  public WeightNumberTextView integerText;
  @BindView(R.id.decimal_text)
  public WeightNumberTextView decimalText;
  @BindView(R.id.unit_text)
  public WeightNumberTextView unitText;

  @BindView(R.id.content_layout)
  public ConstraintLayout contentLayout;

  /**
   * initData reads this bundle back. Missing keys fall back to vendor -1 and unit 0.
   */
  public static WeighingBaseFragment newInstance(int vendor, int unit) {
    Bundle args = new Bundle();
    args.putInt(VENDOR_KEY, vendor);
    args.putInt(UNIT_KEY, unit);
    WeighingBaseFragment fragment = new WeighingBaseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public ConstraintLayout getContentLayout() {
    return contentLayout;
  }

  /**
   * 显示重量
   */
  public void showWeight(double weight, int dataScale, String unitType) {
    try {
      statusIcon.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
      Logger.d("dataScale: " + dataScale);

      String[] parts;

      // Unit 3 sends the raw kg weight through the stone splitter. Unit 1 is converted from kg and
      // formatted to one decimal. Any other unit is converted and formatted with dataScale
      // decimals, so unit 0 with dataScale 2 shows two decimal places.
      if (unit == 3) {
        //st
        parts = BodyCompositionCalculator.kgToStoneParts(weight);
      } else if (unit == 1) {
        //lb只显示1位小数
        parts = NumberFormatUtil.formatParts(BodyCompositionCalculator
            .convertWeight(weight, "kg", unit, unitType), 1);
      } else {
        //其他单位按dataScale显示小数位
        parts = NumberFormatUtil.formatParts(BodyCompositionCalculator
            .convertWeight(weight, "kg", unit, unitType), dataScale);
      }

      // parts needs at least two entries. Any exception in this block is caught and only printed,
      // so a display failure never reaches the caller.
      integerText.setNumber(parts[0]);
      decimalText.setValueWithSeparator(parts[1], unit);
      unitText.setText(BodyCompositionCalculator
          .getUnitSuffix("kg", unit));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 开始显示loading动画
   */
  public void showLoading() {
    try {
      // The null check skips the animation when the loading view is not bound.
      if (loadingView != null) {
        loadingView.startAnimation();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideLoading() {
    try {
      if (loadingView != null) {
        loadingView.stopAnimation();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initData() {
    vendor = getArguments().getInt(VENDOR_KEY, -1);
    unit = getArguments().getInt(UNIT_KEY, 0);
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initView() {
    ReportIconUtil.setIconForType(statusIcon, vendor);
    // Content starts hidden at 0.78 scale, and only showWeight makes it visible.
    contentLayout.setScaleX(0.78f);
    contentLayout.setScaleY(0.78f);
    contentLayout.setVisibility(View.GONE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_weighing_base;
  }

  @Override
  public void initAfterViews() {

  }

  @Override
  public void onDestroyView() {
    // Stops the animation before the base class tears the views down.
    hideLoading();
    super.onDestroyView();
  }
}
