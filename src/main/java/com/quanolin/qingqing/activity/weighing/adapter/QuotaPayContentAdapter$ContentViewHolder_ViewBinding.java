/*
 * Connects the icon, name, original-price, price and divider fields of a
 * QuotaPayContentAdapter.ContentViewHolder to views found under one row's root view, and clears
 * them in unbind. All lookups happen in the constructor, so each id must exist in the row layout.
 * unbind may be called at most once.
 */
package com.quanolin.qingqing.activity.weighing.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class QuotaPayContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private QuotaPayContentAdapter.ContentViewHolder target;

  @UiThread
  public QuotaPayContentAdapter$ContentViewHolder_ViewBinding(QuotaPayContentAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another type, naming
    // the field in the message.
    target.mQuotaIcon = Utils.findRequiredViewAsType(source, R.id.quota_icon, "field 'mQuotaIcon'", ImageView.class);
    target.mQuotaName = Utils.findRequiredViewAsType(source, R.id.quota_name, "field 'mQuotaName'", TextView.class);
    target.mPriceTry = Utils.findRequiredViewAsType(source, R.id.price_try, "field 'mPriceTry'", TextView.class);
    target.mPriceTryBlock = Utils.findRequiredViewAsType(source, R.id.price_try_block, "field 'mPriceTryBlock'", LinearLayout.class);
    target.mQuotaPrice = Utils.findRequiredViewAsType(source, R.id.quota_price, "field 'mQuotaPrice'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaPayContentAdapter.ContentViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuotaIcon = null;
    target.mQuotaName = null;
    target.mPriceTry = null;
    target.mPriceTryBlock = null;
    target.mQuotaPrice = null;
    target.mBottomLine = null;
  }
}
