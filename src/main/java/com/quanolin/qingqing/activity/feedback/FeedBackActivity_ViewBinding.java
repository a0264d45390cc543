/*
 * Binds each view field of a feedback activity to the view with the matching layout id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root. Each of the 18 lookups goes through
 * Butterknife's Utils, which throws during construction if the id is missing or the view has
 * another class. A binding can be unbound only once: unbind detaches the target first, then nulls
 * every field the constructor set.
 */
package com.quanolin.qingqing.activity.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  public FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Delegates with the decor view, so the whole window hierarchy, title bar included, is
    // searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception thrown when the id is absent or the
    // view's class does not match; a successful lookup ignores it.
    target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mTitleUsingHelp'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
    target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    target.mFeedbackTag1 = Utils.findRequiredViewAsType(source, R.id.feedback_tag_1, "field 'mFeedbackTag1'", LinearLayout.class);
    target.mFeedbackTag2 = Utils.findRequiredViewAsType(source, R.id.feedback_tag_2, "field 'mFeedbackTag2'", LinearLayout.class);
    target.mFeedbackTag3 = Utils.findRequiredViewAsType(source, R.id.feedback_tag_3, "field 'mFeedbackTag3'", LinearLayout.class);
    target.mFeedbackTag4 = Utils.findRequiredViewAsType(source, R.id.feedback_tag_4, "field 'mFeedbackTag4'", LinearLayout.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'mCompleteBtn'", TextView.class);
    target.mLogCheckBox = Utils.findRequiredViewAsType(source, R.id.log_check_box, "field 'mLogCheckBox'", ImageView.class);
    target.mUploadLogBox = Utils.findRequiredViewAsType(source, R.id.upload_log_box, "field 'mUploadLogBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call finds the target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so any later unbind fails at the guard
    // above.
    this.target = null;

    // The nulling mirrors the constructor field by field; a field added there must be cleared here
    // too, or the activity keeps a reference to a stale view.
    target.mTitleBg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleUsingHelp = null;
    target.mTitleRightImg = null;
    target.mTitleRightText = null;
    target.mTitleLayoutWrapper = null;
    target.mEdtEmail = null;
    target.mFeedbackTag1 = null;
    target.mFeedbackTag2 = null;
    target.mFeedbackTag3 = null;
    target.mFeedbackTag4 = null;
    target.mEdtContent = null;
    target.mRecyclerView = null;
    target.mCompleteBtn = null;
    target.mLogCheckBox = null;
    target.mUploadLogBox = null;
  }
}
