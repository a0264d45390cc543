/*
 * Connects a MineGridAdapter grid cell holder to its inflated views. The constructor looks up the
 * image and text views by id and stores them on the holder, and unbind clears them again.
 */
package com.quanolin.qingqing.activity.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class MineGridAdapter$MineGridViewHolder_ViewBinding implements Unbinder {
  public MineGridAdapter.MineGridViewHolder target;

  @UiThread
  public MineGridAdapter$MineGridViewHolder_ViewBinding(MineGridAdapter.MineGridViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.image, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGridAdapter.MineGridViewHolder target = this.target;
    // Once target is null, a second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
