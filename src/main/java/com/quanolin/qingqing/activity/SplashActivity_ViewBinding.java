/*
 * Binds SplashActivity's background image, icon and name text to its fields with Butter Knife, and
 * nulls them again on unbind. Binding can start from the window's decor view or from any given
 * root view. A second unbind throws, because the first one drops the activity reference.
 */
package com.quanolin.qingqing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class (ImageView or TextView here) makes the lookup
    // throw, so the splash layout must keep these ids.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mSplashIcon = Utils.findRequiredViewAsType(source, R.id.splash_icon, "field 'mSplashIcon'", ImageView.class);
    target.mSplashName = Utils.findRequiredViewAsType(source, R.id.splash_name, "field 'mSplashName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Because this.target is cleared on the first unbind, a repeated call stops here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mSplashIcon = null;
    target.mSplashName = null;
  }
}
