/*
 * Connects the trend screen's views to TrendActivity fields: the shared title bar, the day, week
 * and month tab containers, a LineChart, a RecyclerView, and a limit-line label with its frame.
 * The two-argument constructor does every lookup under a given root, and the one-argument form
 * picks the activity window's decor view. unbind reverses this by nulling each field, so the
 * lookup list and the clearing list must name the same fields.
 */
package com.quanolin.qingqing.activity.trend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.WeightNumberTextView;

public class TrendActivity_ViewBinding implements Unbinder {

  public TrendActivity target;

  @UiThread
  public TrendActivity_ViewBinding(TrendActivity target) {
    // Takes the decor view as root, so setContentView must have run before this constructor or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendActivity_ViewBinding(TrendActivity target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // No listeners are attached to the tabs here; only the fields are set.
    target.mTabDay = Utils.findRequiredViewAsType(source, R.id.tab_day, "field 'mTabDay'", LinearLayout.class);
    target.mTabWeek = Utils.findRequiredViewAsType(source, R.id.tab_week, "field 'mTabWeek'", LinearLayout.class);
    target.mTabMonth = Utils.findRequiredViewAsType(source, R.id.tab_month, "field 'mTabMonth'", LinearLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // WeightNumberTextView is a project widget; the lookup throws if the view at limit_line_text
    // is of another class.
    target.mLimitLineText = Utils.findRequiredViewAsType(source, R.id.limit_line_text, "field 'mLimitLineText'", WeightNumberTextView.class);
    target.mLimitLineBox = Utils.findRequiredViewAsType(source, R.id.limit_line_box, "field 'mLimitLineBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendActivity target = this.target;
    // Clearing this.target before the fields makes a second call hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the old view tree after unbind.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mTabDay = null;
    target.mTabWeek = null;
    target.mTabMonth = null;
    target.mLineChart = null;
    target.mRecyclerView = null;
    target.mLimitLineText = null;
    target.mLimitLineBox = null;
  }
}
