/*
 * Binds the all-history trend screen's views into TrendHistoryAllActivity: the title bar, a help
 * icon, the record list and the pull-to-refresh container. The constructor assigns each field from
 * a lookup under the root, and unbind nulls the same fields after clearing its own target
 * reference. It holds the same ten views as the single-history binding, with the help icon looked
 * up last.
 */
package com.quanolin.qingqing.activity.trend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class TrendHistoryAllActivity_ViewBinding implements Unbinder {

  public TrendHistoryAllActivity target;

  @UiThread
  public TrendHistoryAllActivity_ViewBinding(TrendHistoryAllActivity target) {
    // The root is the window's decor view, which holds these views only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendHistoryAllActivity_ViewBinding(TrendHistoryAllActivity target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Lookups are independent of each other; if one throws, the fields assigned before it stay
    // set.
    target.mTitleUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mTitleUsingHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendHistoryAllActivity target = this.target;
    // A null target means unbind already ran, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views from the layout it was bound to.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTitleUsingHelp = null;
  }
}
