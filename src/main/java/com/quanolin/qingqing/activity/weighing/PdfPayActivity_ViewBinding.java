/*
 * Binds PdfPayActivity's nine view fields from its layout and releases them on unbind, in the same
 * way as MoreQuotaActivity_ViewBinding.
 */
package com.quanolin.qingqing.activity.weighing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class PdfPayActivity_ViewBinding implements Unbinder {
  private PdfPayActivity target;

  @UiThread
  public PdfPayActivity_ViewBinding(PdfPayActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPayActivity_ViewBinding(PdfPayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is absent or of another type.
    // price is not a view and is never touched here.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mChooseComplete = Utils.findRequiredViewAsType(source, R.id.choose_complete, "field 'mChooseComplete'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PdfPayActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so both lists must change together.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mTitleLayoutWrapper = null;
    target.mTotal = null;
    target.mChooseComplete = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
  }
}
