/*
 * Ends the expand animation from HomeFragmentV2.expandReportList by setting the wrapper's height
 * back to WRAP_CONTENT. Without this the wrapper would keep the fixed pixel height of the last
 * frame and stop following its content.
 */
package com.quanolin.qingqing.activity.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

     public class ReportExpandAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams layoutParams = fragment.mReportRecyclerViewWrapper.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            fragment.mReportRecyclerViewWrapper.setLayoutParams(layoutParams);
            super.onAnimationEnd(animation);
        }

         public final HomeFragmentV2 fragment;

         public ReportExpandAnimatorListener(HomeFragmentV2 fragment) {
             this.fragment = fragment;
         }
     }
