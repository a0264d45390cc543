/*
 * Wires ProfileAthleteFragment's nine bound views, including the yes and no answer buttons, from
 * source into its public fields, and nulls them in unbind. Each required lookup throws if the id
 * is missing from the layout or the view has another class, so the layout must provide every id
 * listed here.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class ProfileAthleteFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by the first unbind call.
     */
    public ProfileAthleteFragment target;

    @UiThread
    public ProfileAthleteFragment_ViewBinding(ProfileAthleteFragment target, View source) {
        this.target = target;

        // If one lookup throws, the fields assigned above it stay set on the fragment.
        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        target.mTitleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'mTitleRightImg'", ImageView.class);
        target.mTitleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'mTitleRightText'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mYesBtn = Utils.findRequiredViewAsType(source, R.id.yes_btn, "field 'mYesBtn'", TextView.class);
        target.mNoBtn = Utils.findRequiredViewAsType(source, R.id.no_btn, "field 'mNoBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileAthleteFragment target = this.target;
        // Copying target into a local before nulling the field lets the clearing below proceed,
        // while any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mLogo = null;
        target.mTitleRightImg = null;
        target.mTitleRightText = null;
        target.mTitleLayoutWrapper = null;
        target.mYesBtn = null;
        target.mNoBtn = null;
    }
}
