/*
 * Connects a UnitAdapter row holder to its single text view. The constructor looks the view up by
 * id and stores it in tvUnit, and unbind clears it.
 */
package com.quanolin.qingqing.activity.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class UnitAdapter$MineGridViewHolder_ViewBinding implements Unbinder {
  public UnitAdapter.MineGridViewHolder target;

  @UiThread
  public UnitAdapter$MineGridViewHolder_ViewBinding(UnitAdapter.MineGridViewHolder target,
      View source) {
    this.target = target;

    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitAdapter.MineGridViewHolder target = this.target;
    // Because target is cleared before the field is nulled, any later unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnit = null;
  }
}
