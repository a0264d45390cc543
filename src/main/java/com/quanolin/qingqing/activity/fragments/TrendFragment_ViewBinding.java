/*
 * Connects the views of a trend layout, including a line chart and a recycler list, to fields of a
 * TrendFragment, and clears them again. The constructor searches below source for each of sixteen
 * ids and assigns a type-checked result. unbind nulls the same sixteen fields once and throws on a
 * repeat call.
 */
package com.quanolin.qingqing.activity.fragments;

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

public class TrendFragment_ViewBinding implements Unbinder {
  public TrendFragment target;

  /**
   * source must contain every id below. The first id that is absent or of another class throws
   * IllegalStateException, naming the field given in the quoted string.
   */
  @UiThread
  public TrendFragment_ViewBinding(TrendFragment target, View source) {
    this.target = target;

    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mTitleUsingHelp'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mTabDay = Utils.findRequiredViewAsType(source, R.id.tab_day, "field 'mTabDay'", LinearLayout.class);
    target.mTabWeek = Utils.findRequiredViewAsType(source, R.id.tab_week, "field 'mTabWeek'", LinearLayout.class);
    target.mTabMonth = Utils.findRequiredViewAsType(source, R.id.tab_month, "field 'mTabMonth'", LinearLayout.class);
    // The class check here is against the charting library's LineChart, so a plain View at
    // line_chart fails the binding.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    // Only presence is checked for limit_line, so a view of any type is accepted there.
    target.mLimitLine = Utils.findRequiredView(source, R.id.limit_line, "field 'mLimitLine'");
    // Requires the app's own WeightNumberTextView at limit_line_text; a plain TextView there would
    // fail the type check.
    target.mLimitLineText = Utils.findRequiredViewAsType(source, R.id.limit_line_text, "field 'mLimitLineText'", WeightNumberTextView.class);
    target.mLimitLineBox = Utils.findRequiredViewAsType(source, R.id.limit_line_box, "field 'mLimitLineBox'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendFragment target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must mirror the constructor's list of fields, so that no bound view stays referenced after
    // unbinding.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleUsingHelp = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mTabDay = null;
    target.mTabWeek = null;
    target.mTabMonth = null;
    target.mLineChart = null;
    target.mLimitLine = null;
    target.mLimitLineText = null;
    target.mLimitLineBox = null;
    target.mRecyclerView = null;
  }
}
