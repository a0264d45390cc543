/*
 * Shows the weighing-failure step, whose layout has one bound control: a close image that ends the
 * hosting activity when tapped. The base class drives the lifecycle hooks, and only the layout id
 * and the click listener carry behaviour here.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import app.base.BaseFragment;

import butterknife.BindView;

import com.quanolin.qingqing.R;

import app.util.ViewClickUtils;

/**
 * 称重失败步骤
 */
public class WeighingFailureFragment extends BaseFragment {

   public static WeighingFailureFragment newInstance() {
      Bundle args = new Bundle();
      WeighingFailureFragment fragment = new WeighingFailureFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @BindView(R.id.close) public ImageView mClose;

   @Override
   public int getLayoutId() {
      return R.layout.layout_weighing_step_failure;
   }

   @Override
   public void initData() {

   }

   @Override
   public void initAfterViews() {

   }

   @Override
   public void initView() {

   }

   @Override
   public void initListener() {
      // Finishing the activity leaves the whole weighing flow, not just this step.
      ViewClickUtils.setClickListener(mClose, o -> {
         getActivity().finish();
      });
   }
}
