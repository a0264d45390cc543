/*
 * Binds the loading fragment's six views for ButterKnife. The constructor finds each required view
 * by id in the inflated layout and stores it on the matching fragment field. unbind nulls all six,
 * so the fragment stops referencing the destroyed view tree.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightLoadingView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

public class WeighingLoadingFragment_ViewBinding implements Unbinder {
   public WeighingLoadingFragment target;

   /**
    * Must run on the UI thread after inflation. A missing id, or a view of another class, throws
    * here, so the layout and the field types must match.
    */
   @UiThread
   public WeighingLoadingFragment_ViewBinding(WeighingLoadingFragment target, View source) {
      this.target = target;

      target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
      target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", WeightLoadingView.class);
      target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", WeightNumberTextView.class);
      target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", WeightNumberTextView.class);
      target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", WeightNumberTextView.class);
      target.mWeighingWrapper = Utils.findRequiredViewAsType(source, R.id.weighing_wrapper, "field 'mWeighingWrapper'", ConstraintLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WeighingLoadingFragment target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target first guarantees that any later unbind call reaches the check above.
      this.target = null;

      target.mLogo = null;
      target.mLoadingView = null;
      target.mNumber = null;
      target.mDot = null;
      target.mUnit = null;
      target.mWeighingWrapper = null;
   }
}
