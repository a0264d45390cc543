/*
 * Binds the failure fragment's close image for ButterKnife. The constructor finds the required
 * view in the inflated layout and stores it on the fragment, and unbind clears it again.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class WeighingFailureFragment_ViewBinding implements Unbinder {
   public WeighingFailureFragment target;

   @UiThread
   public WeighingFailureFragment_ViewBinding(WeighingFailureFragment target, View source) {
      this.target = target;

      target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WeighingFailureFragment target = this.target;
      // A second unbind call throws, rather than silently nulling fields on a target that is
      // already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mClose = null;
   }
}
