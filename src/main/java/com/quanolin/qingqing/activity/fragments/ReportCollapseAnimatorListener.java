/*
 * Finishes the report list collapse from HomeFragmentV2.onReportBoxClick. When the height
 * animation ends, the wrapper is set GONE, which onReportBoxClick reads as collapsed on the next
 * tap.
 */
package com.quanolin.qingqing.activity.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

     public class ReportCollapseAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {

            // 收起动画完成后再隐藏
            fragment.mReportRecyclerViewWrapper.setVisibility(View.GONE);
            super.onAnimationEnd(animation);
        }

        public final HomeFragmentV2 fragment;

        public ReportCollapseAnimatorListener(HomeFragmentV2 fragment) {
            this.fragment = fragment;
        }
    }
