/*
 * Connects the views of the about-us layout to fields of AboutUsActivity through ButterKnife, and
 * later disconnects them. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any root it is given. Each lookup fills one activity field.
 * After binding, unbind is meant to be called once: it drops the held activity and nulls every
 * field the constructor set, and a second call throws.
 */
package com.quanolin.qingqing.activity.mine;

import android.support.annotation.ar;
import android.support.annotation.i;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound. The constructor sets it and unbind clears it, so null
   * here means the bindings are already gone.
   */
  private AboutUsActivity activity;

  @ar
  public AboutUsActivity_ViewBinding(AboutUsActivity activity) {
    // The decor view is the root of the whole window, so it contains every id in the activity's
    // content view. The content view therefore has to be set before this runs, or the required
    // lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @ar
  public AboutUsActivity_ViewBinding(AboutUsActivity activity, View source) {
    this.activity = activity;

    // A required lookup fails with an exception if the id is missing under source or the view is
    // not of the given class. The quoted description identifies the field in that error, so
    // removing or retyping any of these ids in the layout breaks construction.
    activity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    activity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    activity.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    activity.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    activity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    activity.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    // The field is named mLogo but is bound to the scaleup_logo id.
    activity.mLogo = Utils.findRequiredViewAsType(source, R.id.scaleup_logo, "field 'mLogo'", ImageView.class);
    activity.mWebsiteBox = Utils.findRequiredViewAsType(source, R.id.website_box, "field 'mWebsiteBox'", LinearLayout.class);
    activity.mWeiboBox = Utils.findRequiredViewAsType(source, R.id.weibo_box, "field 'mWeiboBox'", LinearLayout.class);
    activity.mWechatBox = Utils.findRequiredViewAsType(source, R.id.wechat_box, "field 'mWechatBox'", LinearLayout.class);
    // The two line views are bound as plain View, so any widget type in the layout is accepted for
    // them.
    activity.mWeiboLine = Utils.findRequiredView(source, R.id.weibo_line, "field 'mWeiboLine'");
    activity.mWebsiteLine = Utils.findRequiredView(source, R.id.website_line, "field 'mWebsiteLine'");
    activity.mContentBox = Utils.findRequiredViewAsType(source, R.id.content_box, "field 'mContentBox'", LinearLayout.class);
  }

  @Override
  @i
  public void unbind() {
    AboutUsActivity activity = this.activity;
    // The held activity is the only record of whether bindings are live, so a second unbind is
    // rejected here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is cleared before the fields so that any later call hits the guard above.
    this.activity = null;

    // Nulling the fields releases the view tree while the activity object may live on. Activity
    // code that reads these fields afterwards gets null.
    activity.mTitleBg = null;
    activity.mBack = null;
    activity.mTitle = null;
    activity.mTitleRightImg = null;
    activity.mTitleRightText = null;
    activity.mTitleLayoutWrapper = null;
    activity.mVersion = null;
    activity.mLogo = null;
    activity.mWebsiteBox = null;
    activity.mWeiboBox = null;
    activity.mWechatBox = null;
    activity.mWeiboLine = null;
    activity.mWebsiteLine = null;
    activity.mContentBox = null;
  }
}
