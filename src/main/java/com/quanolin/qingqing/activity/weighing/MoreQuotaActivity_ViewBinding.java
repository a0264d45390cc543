/*
 * Connects MoreQuotaActivity's view fields to the views in its layout and disconnects them again.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. Each field is looked up by id and checked for its view type. unbind nulls the
 * same fields so the activity stops holding its views.
 */
package com.quanolin.qingqing.activity.weighing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class MoreQuotaActivity_ViewBinding implements Unbinder {
  private MoreQuotaActivity target;

  @UiThread
  public MoreQuotaActivity_ViewBinding(MoreQuotaActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreQuotaActivity_ViewBinding(MoreQuotaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or belongs to another view
    // type. The quoted field name only labels that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
    target.mTotalLabel = Utils.findRequiredViewAsType(source, R.id.total_label, "field 'mTotalLabel'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mChooseComplete = Utils.findRequiredViewAsType(source, R.id.choose_complete, "field 'mChooseComplete'", TextView.class);
    target.mBottomBox = Utils.findRequiredViewAsType(source, R.id.bottom_box, "field 'mBottomBox'", RelativeLayout.class);
    target.mHaveContent = Utils.findRequiredViewAsType(source, R.id.have_content, "field 'mHaveContent'", RelativeLayout.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", TextView.class);
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreQuotaActivity target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must name every field bound in the constructor; a field left out would keep its
    // view referenced after unbind.
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mItemRecyclerView = null;
    target.mTotalLabel = null;
    target.mTotal = null;
    target.mChooseComplete = null;
    target.mBottomBox = null;
    target.mHaveContent = null;
    target.mNoContent = null;
    target.mTitleBg = null;
    target.mTitleLayoutWrapper = null;
  }
}
