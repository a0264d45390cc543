/*
 * Connects CompareActivity's view fields to the views of its window and clears them again on
 * unbind. The one-argument constructor looks views up in the activity's decor view, while the
 * two-argument form takes any root view and does the actual work. Each field is found by id and
 * cast to its declared type, except mTitleBg, which is kept as a plain View. unbind releases the
 * activity reference first and then nulls every field it set, and it succeeds only once per
 * binding.
 */
package com.quanolin.qingqing.activity.weighing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.HelveticaNeueTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CompareActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    public CompareActivity target;

    @UiThread
    public CompareActivity_ViewBinding(CompareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompareActivity_ViewBinding(CompareActivity target, View source) {
        this.target = target;

        // This lookup takes no type argument, so the field receives the view as a plain View
        // whatever its widget class.
        target.mTitleBg = Utils.findRequiredView(source, R.id.title_bg, "field 'mTitleBg'");
        // Every other lookup also checks the class: turning share_btn into a Button would still
        // bind, since a Button is a TextView, but turning it into an ImageView would throw with
        // the quoted field name.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mCompareTimeStart = Utils.findRequiredViewAsType(source, R.id.compare_time_start, "field 'mCompareTimeStart'", TextView.class);
        target.mCompareStartBox = Utils.findRequiredViewAsType(source, R.id.compare_start_box, "field 'mCompareStartBox'", LinearLayout.class);
        target.mCompareTimeEnd = Utils.findRequiredViewAsType(source, R.id.compare_time_end, "field 'mCompareTimeEnd'", TextView.class);
        target.mCompareEndBox = Utils.findRequiredViewAsType(source, R.id.compare_end_box, "field 'mCompareEndBox'", LinearLayout.class);
        target.mDayCount = Utils.findRequiredViewAsType(source, R.id.day_count, "field 'mDayCount'", HelveticaNeueTextView.class);
        target.mDayCountWrapper = Utils.findRequiredViewAsType(source, R.id.day_count_wrapper, "field 'mDayCountWrapper'", LinearLayout.class);
        target.mWeightChangeValue = Utils.findRequiredViewAsType(source, R.id.weight_change_value, "field 'mWeightChangeValue'", HelveticaNeueTextView.class);
        target.mWeightChangeUnit = Utils.findRequiredViewAsType(source, R.id.weight_change_unit, "field 'mWeightChangeUnit'", HelveticaNeueTextView.class);
        target.mWeightChangeTriangle = Utils.findRequiredViewAsType(source, R.id.weight_change_triangle, "field 'mWeightChangeTriangle'", ImageView.class);
        target.mWeightChangeText = Utils.findRequiredViewAsType(source, R.id.weight_change_text, "field 'mWeightChangeText'", TextView.class);
        target.mFatChangeValue = Utils.findRequiredViewAsType(source, R.id.fat_change_value, "field 'mFatChangeValue'", HelveticaNeueTextView.class);
        target.mFatChangeUnit = Utils.findRequiredViewAsType(source, R.id.fat_change_unit, "field 'mFatChangeUnit'", HelveticaNeueTextView.class);
        target.mFatChangeTriangle = Utils.findRequiredViewAsType(source, R.id.fat_change_triangle, "field 'mFatChangeTriangle'", ImageView.class);
        target.mFatChangeText = Utils.findRequiredViewAsType(source, R.id.fat_change_text, "field 'mFatChangeText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCompareContentBox = Utils.findRequiredViewAsType(source, R.id.compare_content_box, "field 'mCompareContentBox'", LinearLayout.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'mShareBtn'", TextView.class);
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        // Each lookup is independent, so the order of these assignments has no effect on the
        // result.
        target.mDrawCacheBox = Utils.findRequiredViewAsType(source, R.id.draw_cache_box, "field 'mDrawCacheBox'", LinearLayout.class);
        target.mTitleUsingHelp = Utils.findRequiredViewAsType(source, R.id.title_using_help, "field 'mTitleUsingHelp'", ImageView.class);
        target.mStartTimeArrow = Utils.findRequiredViewAsType(source, R.id.start_time_arrow, "field 'mStartTimeArrow'", ImageView.class);
        target.mEndTimeArrow = Utils.findRequiredViewAsType(source, R.id.end_time_arrow, "field 'mEndTimeArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the method clear this.target before resetting the
        // activity's fields.
        CompareActivity target = this.target;
        // Calling unbind twice throws IllegalStateException instead of repeating the resets.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, thirty-one in all; a field added to
        // one list must be added to the other.
        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mLogo = null;
        target.mTitleRightImg = null;
        target.mTitleRightText = null;
        target.mTitleLayoutWrapper = null;
        target.mCompareTimeStart = null;
        target.mCompareStartBox = null;
        target.mCompareTimeEnd = null;
        target.mCompareEndBox = null;
        target.mDayCount = null;
        target.mDayCountWrapper = null;
        target.mWeightChangeValue = null;
        target.mWeightChangeUnit = null;
        target.mWeightChangeTriangle = null;
        target.mWeightChangeText = null;
        target.mFatChangeValue = null;
        target.mFatChangeUnit = null;
        target.mFatChangeTriangle = null;
        target.mFatChangeText = null;
        target.mRecyclerView = null;
        target.mCompareContentBox = null;
        target.mNestedScrollView = null;
        target.mShareBtn = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mDrawCacheBox = null;
        target.mTitleUsingHelp = null;
        target.mStartTimeArrow = null;
        target.mEndTimeArrow = null;
    }
}
