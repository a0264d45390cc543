/*
 * Binds the header holder's mName field to the TextView with id name inside the given item view,
 * and unbind() later clears that field and drops the stored target. A lookup fails if the view is
 * absent or is not a TextView.
 */
package com.quanolin.qingqing.activity.trend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

public class HistorySection$HeaderViewHolder_ViewBinding implements Unbinder {
  public HistorySection.HeaderViewHolder target;

  @w0_2
  public HistorySection$HeaderViewHolder_ViewBinding(HistorySection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    HistorySection.HeaderViewHolder target = this.target;
    // A second unbind() throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
