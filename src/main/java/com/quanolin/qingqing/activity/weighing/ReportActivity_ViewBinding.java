/*
 * Connects ReportActivity's layout views to its fields, and later releases them. The constructor
 * looks up each view by resource id under a source view, checks its class, and writes it straight
 * into a field of the target activity. unbind later nulls exactly those fields. Every lookup is
 * required, so a layout that lacks any listed id, or holds a view of another class under it, makes
 * construction throw instead of leaving a field null. The binding must be built after the
 * activity's content is set, and it can be unbound only once.
 */
package com.quanolin.qingqing.activity.weighing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.DietitianBroadView;
import com.quanolin.qingqing.widget.EightImageView;
import com.quanolin.qingqing.widget.EightTopFrameLayout;
import com.quanolin.qingqing.widget.FounderCoarseTextView;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same activity fields later; a null value marks this binding as
   * already released.
   */
  public ReportActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. It must run on the UI thread after the content view is set; before that, the first
   * lookup finds nothing and throws.
   */
  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches only below source, so a caller passing a narrower view must make sure it contains
   * every id below. Writing straight into the target's fields needs them to be visible from this
   * package, so they cannot be private.
   */
  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    // Stored before the lookups. If any lookup throws, the constructor never returns, so unbind
    // cannot be reached for a half-filled activity.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. A missing view,
    // or one of another class, throws IllegalStateException quoting the field text, so keep that
    // text in step with the field when renaming it.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
    // mNumber, mDot and mUnit all expect WeightNumberTextView, so each of these ids must refer to
    // that widget class (or a subclass) in the layout, or the cast fails.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", WeightNumberTextView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", WeightNumberTextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", WeightNumberTextView.class);
    target.mLayoutWeightWrapper = Utils.findRequiredViewAsType(source, R.id.layout_weight_wrapper, "field 'mLayoutWeightWrapper'", LinearLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
    target.mTextCompare = Utils.findRequiredViewAsType(source, R.id.text_compare, "field 'mTextCompare'", TextView.class);
    target.mReportBeforeBox = Utils.findRequiredViewAsType(source, R.id.report_before_box, "field 'mReportBeforeBox'", LinearLayout.class);
    target.mMoreModuleBtn = Utils.findRequiredViewAsType(source, R.id.more_module_btn, "field 'mMoreModuleBtn'", TextView.class);
    target.mItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycler_view, "field 'mItemRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mWeighingTopBox = Utils.findRequiredViewAsType(source, R.id.weighing_top_box, "field 'mWeighingTopBox'", RelativeLayout.class);
    target.mWeighingScrollBox = Utils.findRequiredViewAsType(source, R.id.weighing_scroll_box, "field 'mWeighingScrollBox'", NestedScrollView.class);
    target.mWeighingWrapper = Utils.findRequiredViewAsType(source, R.id.weighing_wrapper, "field 'mWeighingWrapper'", ConstraintLayout.class);
    target.mEnumModulesWrapper = Utils.findRequiredViewAsType(source, R.id.enum_modules_wrapper, "field 'mEnumModulesWrapper'", CardView.class);
    target.mEnumRecyclerView = Utils.findRequiredViewAsType(source, R.id.enum_recycler_view, "field 'mEnumRecyclerView'", RecyclerView.class);
    target.mScoreWrapper = Utils.findRequiredViewAsType(source, R.id.score_wrapper, "field 'mScoreWrapper'", LinearLayout.class);
    // Here the field name differs from the id (score goes into mScoreTextView); the quoted text
    // follows the field, not the id.
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScoreTextView'", WeightNumberTextView.class);
    target.mTipForChildTextView = Utils.findRequiredViewAsType(source, R.id.tip_for_child_text_view, "field 'mTipForChildTextView'", TextView.class);
    target.mReportSuggestBox = Utils.findRequiredViewAsType(source, R.id.report_suggest_box, "field 'mReportSuggestBox'", CardView.class);
    target.mDietitianRecyclerView = Utils.findRequiredViewAsType(source, R.id.dietitian_recycler_view, "field 'mDietitianRecyclerView'", RecyclerView.class);
    target.mDietitianWechat = Utils.findRequiredViewAsType(source, R.id.dietitian_wechat, "field 'mDietitianWechat'", FounderCoarseTextView.class);
    target.mConsultingFree = Utils.findRequiredViewAsType(source, R.id.consulting_free, "field 'mConsultingFree'", TextView.class);
    // The id dietitian_broad fills mDietitianBroadView, which must be a DietitianBroadView in the
    // layout.
    target.mDietitianBroadView = Utils.findRequiredViewAsType(source, R.id.dietitian_broad, "field 'mDietitianBroadView'", DietitianBroadView.class);
    target.mPdfLink = Utils.findRequiredViewAsType(source, R.id.pdf_link, "field 'mPdfLink'", LinearLayout.class);
    target.mPdfIcon = Utils.findRequiredViewAsType(source, R.id.pdf_icon, "field 'mPdfIcon'", ImageView.class);
    target.mPdfLabel = Utils.findRequiredViewAsType(source, R.id.pdf_label, "field 'mPdfLabel'", TextView.class);
    target.mEightModulesWrapper = Utils.findRequiredViewAsType(source, R.id.eight_modules_wrapper, "field 'mEightModulesWrapper'", CardView.class);
    target.mEightBgImageView = Utils.findRequiredViewAsType(source, R.id.eight_bg_image_view, "field 'mEightBgImageView'", EightImageView.class);
    // The limb block binds four groups (left arm, right arm, left leg, right leg). Each group has
    // a fat value, fat warning, muscle value, muscle warning and a wrapper. The right-side groups
    // list the warning before the value, which changes nothing, because each lookup stands alone
    // and only the first missing id is reported.
    target.mLeftArmFatValue = Utils.findRequiredViewAsType(source, R.id.left_arm_fat_value, "field 'mLeftArmFatValue'", WeightNumberTextView.class);
    target.mLeftArmFatWarning = Utils.findRequiredViewAsType(source, R.id.left_arm_fat_warning, "field 'mLeftArmFatWarning'", TextView.class);
    target.mLeftArmMuscleValue = Utils.findRequiredViewAsType(source, R.id.left_arm_muscle_value, "field 'mLeftArmMuscleValue'", WeightNumberTextView.class);
    target.mLeftArmMuscleWarning = Utils.findRequiredViewAsType(source, R.id.left_arm_muscle_warning, "field 'mLeftArmMuscleWarning'", TextView.class);
    target.mLeftArmWrapper = Utils.findRequiredViewAsType(source, R.id.left_arm_wrapper, "field 'mLeftArmWrapper'", LinearLayout.class);
    target.mRightArmFatWarning = Utils.findRequiredViewAsType(source, R.id.right_arm_fat_warning, "field 'mRightArmFatWarning'", TextView.class);
    target.mRightArmFatValue = Utils.findRequiredViewAsType(source, R.id.right_arm_fat_value, "field 'mRightArmFatValue'", WeightNumberTextView.class);
    target.mRightArmMuscleWarning = Utils.findRequiredViewAsType(source, R.id.right_arm_muscle_warning, "field 'mRightArmMuscleWarning'", TextView.class);
    target.mRightArmMuscleValue = Utils.findRequiredViewAsType(source, R.id.right_arm_muscle_value, "field 'mRightArmMuscleValue'", WeightNumberTextView.class);
    target.mRightArmWrapper = Utils.findRequiredViewAsType(source, R.id.right_arm_wrapper, "field 'mRightArmWrapper'", LinearLayout.class);
    target.mLeftLegFatValue = Utils.findRequiredViewAsType(source, R.id.left_leg_fat_value, "field 'mLeftLegFatValue'", WeightNumberTextView.class);
    target.mLeftLegFatWarning = Utils.findRequiredViewAsType(source, R.id.left_leg_fat_warning, "field 'mLeftLegFatWarning'", TextView.class);
    target.mLeftLegMuscleValue = Utils.findRequiredViewAsType(source, R.id.left_leg_muscle_value, "field 'mLeftLegMuscleValue'", WeightNumberTextView.class);
    target.mLeftLegMuscleWarning = Utils.findRequiredViewAsType(source, R.id.left_leg_muscle_warning, "field 'mLeftLegMuscleWarning'", TextView.class);
    target.mLeftLegWrapper = Utils.findRequiredViewAsType(source, R.id.left_leg_wrapper, "field 'mLeftLegWrapper'", LinearLayout.class);
    target.mRightLegFatWarning = Utils.findRequiredViewAsType(source, R.id.right_leg_fat_warning, "field 'mRightLegFatWarning'", TextView.class);
    target.mRightLegFatValue = Utils.findRequiredViewAsType(source, R.id.right_leg_fat_value, "field 'mRightLegFatValue'", WeightNumberTextView.class);
    target.mRightLegMuscleWarning = Utils.findRequiredViewAsType(source, R.id.right_leg_muscle_warning, "field 'mRightLegMuscleWarning'", TextView.class);
    target.mRightLegMuscleValue = Utils.findRequiredViewAsType(source, R.id.right_leg_muscle_value, "field 'mRightLegMuscleValue'", WeightNumberTextView.class);
    target.mRightLegWrapper = Utils.findRequiredViewAsType(source, R.id.right_leg_wrapper, "field 'mRightLegWrapper'", LinearLayout.class);
    target.mEightImgWrapper = Utils.findRequiredViewAsType(source, R.id.eight_img_wrapper, "field 'mEightImgWrapper'", EightTopFrameLayout.class);
    // findRequiredView does no cast, so mEightBottomLine accepts any View class and only a missing
    // id can fail here.
    target.mEightBottomLine = Utils.findRequiredView(source,R.id.eight_bottom_line,"field 'mEightBottomLine'");
    target.mEightModuleIcon = Utils.findRequiredViewAsType(source, R.id.eight_module_icon, "field 'mEightModuleIcon'", ImageView.class);
    target.mEightModuleName = Utils.findRequiredViewAsType(source, R.id.eight_module_name, "field 'mEightModuleName'", TextView.class);
    target.mEightSlider = Utils.findRequiredViewAsType(source, R.id.eight_slider, "field 'mEightSlider'", ImageView.class);
    target.mEightBottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.eight_bottom_recycler_view, "field 'mEightBottomRecyclerView'", RecyclerView.class);
    target.mEightExtraBox = Utils.findRequiredViewAsType(source, R.id.eight_extra_box, "field 'mEightExtraBox'", LinearLayout.class);
    target.mEightBarLayout = Utils.findRequiredViewAsType(source, R.id.eight_bar_layout, "field 'mEightBarLayout'", LinearLayout.class);
    // The id report_anomaly_box fills mReportAnomaly; the error text names the field, not the id.
    target.mReportAnomaly = Utils.findRequiredViewAsType(source, R.id.report_anomaly_box, "field 'mReportAnomaly'", LinearLayout.class);
    // Any field added to this constructor needs a matching null assignment in unbind, or the
    // activity keeps holding that view after unbinding.
    target.mTvUsingHelp = Utils.findRequiredViewAsType(source, R.id.tv_using_help, "field 'mTvUsingHelp'", TextView.class);
  }

  /**
   * Works only once per binding: the first call detaches the target and clears every field bound
   * above, and a second call finds the target null and throws. Subclasses that override it must
   * call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the shared field can be cleared before the views are; any later call
    // then fails at the null check.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; after this the activity
    // must not read these fields, since they are null.
    target.mBack = null;
    target.mTitle = null;
    target.mLogo = null;
    target.mTitleRightImg = null;
    target.mNumber = null;
    target.mDot = null;
    target.mUnit = null;
    target.mLayoutWeightWrapper = null;
    target.mTitleLayout = null;
    target.mTextDate = null;
    target.mTextCompare = null;
    target.mReportBeforeBox = null;
    target.mMoreModuleBtn = null;
    target.mItemRecyclerView = null;
    target.mContainer = null;
    target.mWeighingTopBox = null;
    target.mWeighingScrollBox = null;
    target.mWeighingWrapper = null;
    target.mEnumModulesWrapper = null;
    target.mEnumRecyclerView = null;
    target.mScoreWrapper = null;
    target.mScoreTextView = null;
    target.mTipForChildTextView = null;
    target.mReportSuggestBox = null;
    target.mDietitianRecyclerView = null;
    target.mDietitianWechat = null;
    target.mConsultingFree = null;
    target.mDietitianBroadView = null;
    target.mPdfLink = null;
    target.mPdfIcon = null;
    target.mPdfLabel = null;
    target.mEightModulesWrapper = null;
    target.mEightBgImageView = null;
    target.mLeftArmFatValue = null;
    target.mLeftArmFatWarning = null;
    target.mLeftArmMuscleValue = null;
    target.mLeftArmMuscleWarning = null;
    target.mLeftArmWrapper = null;
    target.mRightArmFatWarning = null;
    target.mRightArmFatValue = null;
    target.mRightArmMuscleWarning = null;
    target.mRightArmMuscleValue = null;
    target.mRightArmWrapper = null;
    target.mLeftLegFatValue = null;
    target.mLeftLegFatWarning = null;
    target.mLeftLegMuscleValue = null;
    target.mLeftLegMuscleWarning = null;
    target.mLeftLegWrapper = null;
    target.mRightLegFatWarning = null;
    target.mRightLegFatValue = null;
    target.mRightLegMuscleWarning = null;
    target.mRightLegMuscleValue = null;
    target.mRightLegWrapper = null;
    target.mEightImgWrapper = null;
    target.mEightBottomLine = null;
    target.mEightModuleIcon = null;
    target.mEightModuleName = null;
    target.mEightSlider = null;
    target.mEightBottomRecyclerView = null;
    target.mEightExtraBox = null;
    target.mEightBarLayout = null;
    target.mReportAnomaly = null;
    target.mTvUsingHelp = null;
  }
}
