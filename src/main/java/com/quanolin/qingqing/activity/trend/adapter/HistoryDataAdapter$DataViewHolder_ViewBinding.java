/*
 * Fills the five row views of a history data item into a DataViewHolder and clears them on unbind.
 * There is only a two-argument constructor, and its root is the item view the holder was built
 * with, not a window.
 */
package com.quanolin.qingqing.activity.trend.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightNumberTextView;

public class HistoryDataAdapter$DataViewHolder_ViewBinding implements Unbinder {

  public HistoryDataAdapter.DataViewHolder target;

  @UiThread
  public HistoryDataAdapter$DataViewHolder_ViewBinding(HistoryDataAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks this id or holds a view of another class, so the row layout
    // must keep all five ids.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", WeightNumberTextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningText'", TextView.class);
    target.mWarningCard = Utils.findRequiredViewAsType(source, R.id.warning_card, "field 'mWarningCard'", CardView.class);
    target.mDataName = Utils.findRequiredViewAsType(source, R.id.data_name, "field 'mDataName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDataAdapter.DataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mNumber = null;
    target.mUnit = null;
    target.mWarningText = null;
    target.mWarningCard = null;
    target.mDataName = null;
  }
}
