/*
 * Fills the four view fields of a history row holder from its item view, and unbind() clears the
 * same four fields. The holder's constructor triggers this through ButterKnife.bind, so the fields
 * are usable as soon as the holder exists.
 */
package com.quanolin.qingqing.activity.trend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

public class HistorySection$ItemViewHolder_ViewBinding implements Unbinder {
  public HistorySection.ItemViewHolder target;

  @w0_2
  public HistorySection$ItemViewHolder_ViewBinding(HistorySection.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view there has
    // another type, so the row layout must contain all four ids.
    target.mAnomaly = Utils.findRequiredViewAsType(source, R.id.iv_anomaly, "field 'mAnomaly'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_recycler_view, "field 'mDataRecyclerView'", RecyclerView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    HistorySection.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call hits the check above and throws
    // instead of nulling again.
    this.target = null;

    target.mAnomaly = null;
    target.mTime = null;
    target.mDataRecyclerView = null;
    target.mDelete = null;
  }
}
