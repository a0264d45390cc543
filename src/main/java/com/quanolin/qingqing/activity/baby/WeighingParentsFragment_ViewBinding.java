/*
 * Connects WeighingParentsFragment's annotated view fields to the views in its inflated layout and
 * releases them again. The constructor fills every field from the source view, and unbind clears
 * them all. After unbind, the fragment's null check on mTvWeightTipOne stops late animation
 * callbacks from using views.
 */
package com.quanolin.qingqing.activity.baby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class WeighingParentsFragment_ViewBinding implements Unbinder {
	private WeighingParentsFragment target;

	@UiThread
	public WeighingParentsFragment_ViewBinding(WeighingParentsFragment target, View source) {
		this.target = target;

		target.mTvWeightTipOne = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip_one, "field 'mTvWeightTipOne'", TextView.class);
		target.mTvWeightTipTwo = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip_two, "field 'mTvWeightTipTwo'", TextView.class);
		target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
		target.mIvPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mIvPerson'", ImageView.class);
		target.mTvSaveBabyData = Utils.findRequiredViewAsType(source, R.id.tv_save_baby_data, "field 'mTvSaveBabyData'", TextView.class);
		target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
		target.mLlBabySuccess = Utils.findRequiredViewAsType(source, R.id.ll_baby_success, "field 'mLlBabySuccess'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WeighingParentsFragment target = this.target;
		// Clearing target before nulling the fields makes a second unbind call fail here instead
		// of silently repeating.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvWeightTipOne = null;
		target.mTvWeightTipTwo = null;
		target.mTvWeight = null;
		target.mIvPerson = null;
		target.mTvSaveBabyData = null;
		target.mIvClose = null;
		target.mLlBabySuccess = null;
	}
}
