/*
 * Binds MainActivity's four tab layouts to its fields with Butter Knife and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. unbind drops the link to the activity before nulling the fields, so only the first
 * call succeeds.
 */
package com.quanolin.qingqing.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a LinearLayout, so the layout must
    // keep all four ids.
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabHome'", LinearLayout.class);
    target.mTabTrend = Utils.findRequiredViewAsType(source, R.id.tab_trend, "field 'mTabTrend'", LinearLayout.class);
    target.mTabMoment = Utils.findRequiredViewAsType(source, R.id.tab_moment, "field 'mTabMoment'", LinearLayout.class);
    target.mTabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mTabMine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it before the tab
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHome = null;
    target.mTabTrend = null;
    target.mTabMoment = null;
    target.mTabMine = null;
  }
}
