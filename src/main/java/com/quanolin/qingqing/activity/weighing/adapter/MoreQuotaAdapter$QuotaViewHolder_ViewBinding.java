/*
 * Connects each view field of a MoreQuotaAdapter.QuotaViewHolder to the matching view inside one
 * inflated list row, and later releases those references. The constructor looks up every id under
 * the given source view and assigns the result to the holder's field. unbind clears the fields
 * again. It may run only once per binding object, because it nulls its own target first.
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

public class MoreQuotaAdapter$QuotaViewHolder_ViewBinding implements Unbinder {
  private MoreQuotaAdapter.QuotaViewHolder target;

  @UiThread
  public MoreQuotaAdapter$QuotaViewHolder_ViewBinding(MoreQuotaAdapter.QuotaViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent under source or the view has another
    // type; the quoted field name is used in that error message.
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", ImageView.class);
    target.mQuotaIcon = Utils.findRequiredViewAsType(source, R.id.quota_icon, "field 'mQuotaIcon'", ImageView.class);
    target.mQuotaText = Utils.findRequiredViewAsType(source, R.id.quota_text, "field 'mQuotaText'", TextView.class);
    target.mQuotaDesc = Utils.findRequiredViewAsType(source, R.id.quota_desc, "field 'mQuotaDesc'", TextView.class);
    target.mPriceTry = Utils.findRequiredViewAsType(source, R.id.price_try, "field 'mPriceTry'", TextView.class);
    target.mPriceTryBlock = Utils.findRequiredViewAsType(source, R.id.price_try_block, "field 'mPriceTryBlock'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // mBottomLine is declared as a plain View, so the lookup needs no type check.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreQuotaAdapter.QuotaViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelect = null;
    target.mQuotaIcon = null;
    target.mQuotaText = null;
    target.mQuotaDesc = null;
    target.mPriceTry = null;
    target.mPriceTryBlock = null;
    target.mPrice = null;
    target.mBottomLine = null;
  }
}
