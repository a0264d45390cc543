/*
 * Connects the icon, name, selection mark and divider fields of a
 * QuotaPayMethodAdapter.MethodViewHolder to views under one row, and nulls them again in unbind.
 * Each lookup throws if its id is missing or has the wrong type, and unbind throws if called
 * twice.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class QuotaPayMethodAdapter$MethodViewHolder_ViewBinding implements Unbinder {
  private QuotaPayMethodAdapter.MethodViewHolder target;

  @UiThread
  public QuotaPayMethodAdapter$MethodViewHolder_ViewBinding(QuotaPayMethodAdapter.MethodViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mPayMethodName = Utils.findRequiredViewAsType(source, R.id.pay_method_name, "field 'mPayMethodName'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", ImageView.class);
    // The divider is held as a plain View, so no type check is done.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaPayMethodAdapter.MethodViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mPayMethodName = null;
    target.mSelect = null;
    target.mBottomLine = null;
  }
}
