/*
 * Wires the guide fragment's seven views for ButterKnife. The constructor looks up each required
 * view by id in the inflated layout and assigns it to the matching public field. unbind nulls all
 * seven, so the fragment no longer holds the destroyed view tree.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.quanolin.qingqing.R;

public class WeighingFirstFragment_ViewBinding implements Unbinder {
   public WeighingFirstFragment target;

   /**
    * Runs on the UI thread after inflation. findRequiredViewAsType throws if an id is absent or
    * has another view type, so the layout and the field types must stay in step.
    */
   @UiThread
   public WeighingFirstFragment_ViewBinding(WeighingFirstFragment target, View source) {
      this.target = target;

      target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
      target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
      target.mWeighingTip = Utils.findRequiredViewAsType(source, R.id.weighing_tip, "field 'mWeighingTip'", ImageView.class);
      target.mWeighingTipLight = Utils.findRequiredViewAsType(source, R.id.weighing_tip_light, "field 'mWeighingTipLight'", ImageView.class);
      target.mWeightTipText = Utils.findRequiredViewAsType(source, R.id.weight_tip_text, "field 'mWeightTipText'", TextView.class);
      target.mWeightUsingHelp = Utils.findRequiredViewAsType(source, R.id.weighing_using_help, "field 'mWeightUsingHelp'", TextView.class);
      target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      WeighingFirstFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target before the fields means any later unbind hits the check above.
      this.target = null;

      target.mUserAvatar = null;
      target.mUserName = null;
      target.mWeighingTip = null;
      target.mWeighingTipLight = null;
      target.mWeightTipText = null;
      target.mWeightUsingHelp = null;
      target.marqueeView = null;
   }
}
