/*
 * Fills the dialog's view fields by looking each one up by id in a source view, and clears them
 * all again on unbind. The one-argument constructor uses the dialog window's decor view as the
 * source, so the content view must already be set. unbind may run only once: the stored target is
 * dropped first, and a second call throws.
 */
package com.quanolin.qingqing.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class PayMethodChooseDialog_ViewBinding implements Unbinder {
  private PayMethodChooseDialog target;

  @UiThread
  public PayMethodChooseDialog_ViewBinding(PayMethodChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodChooseDialog_ViewBinding(PayMethodChooseDialog target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; the quoted text names the field in the
    // error raised when the lookup fails.
    target.mAlipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'mAlipaySelect'", ImageView.class);
    target.mAlipayBox = Utils.findRequiredViewAsType(source, R.id.alipay_box, "field 'mAlipayBox'", LinearLayout.class);
    target.mWechatSelect = Utils.findRequiredViewAsType(source, R.id.wechat_select, "field 'mWechatSelect'", ImageView.class);
    target.mWechatBox = Utils.findRequiredViewAsType(source, R.id.wechat_box, "field 'mWechatBox'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mChooseComplete = Utils.findRequiredViewAsType(source, R.id.choose_complete, "field 'mChooseComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlipaySelect = null;
    target.mAlipayBox = null;
    target.mWechatSelect = null;
    target.mWechatBox = null;
    target.mTotal = null;
    target.mChooseComplete = null;
  }
}
