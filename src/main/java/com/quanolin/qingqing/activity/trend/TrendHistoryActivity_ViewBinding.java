/*
 * Wires the trend history screen's title bar, including a help icon, plus a RecyclerView and a
 * SwipeRefreshLayout into TrendHistoryActivity fields, then clears them on unbind. All lookups run
 * in the constructor under one root view. unbind nulls the same ten fields and can run only once
 * per instance.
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

public class TrendHistoryActivity_ViewBinding implements Unbinder {

  public TrendHistoryActivity target;

  @UiThread
  public TrendHistoryActivity_ViewBinding(TrendHistoryActivity target) {
    // Defaults the root to the activity's decor view, so the layout must be inflated into the
    // window first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendHistoryActivity_ViewBinding(TrendHistoryActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the id is missing or the view is of another type;
    // the quoted text names the field in that message.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mTitleUsingHelp'", ImageView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendHistoryActivity target = this.target;
    // Without this check a second call would fail with a NullPointerException on the first field
    // write; the check turns that into a clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleUsingHelp = null;
    target.mTitleLayoutWrapper = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
