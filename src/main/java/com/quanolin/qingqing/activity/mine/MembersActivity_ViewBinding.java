/*
 * Fills the title bar views and the RecyclerView of MembersActivity by resource id under a root
 * view, and sets those fields back to null on unbind. Binding happens once in the constructor;
 * unbind undoes it and must not be repeated.
 */
package com.quanolin.qingqing.activity.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class MembersActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private MembersActivity membersActivity;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity membersActivity) {
    // Uses the decor view as root, so the activity's content view must already be set or the
    // required lookups fail.
    this(membersActivity, membersActivity.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity membersActivity, View source) {
    this.membersActivity = membersActivity;
    membersActivity.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    membersActivity.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    membersActivity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    membersActivity.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    membersActivity.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    membersActivity.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    membersActivity.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    // If the layout has no recycler_view, or that view is not a RecyclerView, this throws and the
    // activity fields assigned above remain set.
    membersActivity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersActivity membersActivity = this.membersActivity;
    if (membersActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the binding already counts as
    // unbound while the nulling runs.
    this.membersActivity = null;
    membersActivity.mTitleBg = null;
    membersActivity.mBack = null;
    membersActivity.mTitle = null;
    membersActivity.mLogo = null;
    membersActivity.mTitleRightImg = null;
    membersActivity.mTitleRightText = null;
    membersActivity.mTitleLayoutWrapper = null;
    membersActivity.mRecyclerView = null;
  }
}
