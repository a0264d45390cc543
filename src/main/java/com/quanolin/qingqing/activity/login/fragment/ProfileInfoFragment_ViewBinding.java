/*
 * Connects ProfileInfoFragment's view fields to the inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the result to the matching field on target,
 * naming that field in the error if the lookup fails. unbind drops the target reference first and
 * then nulls the same fields.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import d.i_2;
import d.w0_2;

import butterknife.internal.Utils;

public class ProfileInfoFragment_ViewBinding implements Unbinder {
    public ProfileInfoFragment target;

    @w0_2
    public ProfileInfoFragment_ViewBinding(ProfileInfoFragment target, View source) {
        this.target = target;

        // Every lookup is required; the quoted field description is what the error message names
        // when the id is missing or has the wrong type.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mCompleteBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'mCompleteBtn'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mEdtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'mEdtNickname'", EditText.class);
        target.mTxtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'mTxtBirthday'", TextView.class);
        target.mTxtHeight = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'mTxtHeight'", TextView.class);
        target.mTitleBarLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.include_title_bar, "field 'mTitleBarLayoutWrapper'", RelativeLayout.class);
        target.mIconBirthday = Utils.findRequiredViewAsType(source, R.id.icon_birthday, "field 'mIconBirthday'", ImageView.class);
        target.mIconHeight = Utils.findRequiredViewAsType(source, R.id.icon_height, "field 'mIconHeight'", ImageView.class);
        // mGenderDivider is declared as a plain View, so it is looked up with findRequiredView and
        // no type argument.
        target.mGenderDivider=Utils.findRequiredView(source, R.id.gender_divider, "field 'mGenderDivider'");
        target.mIconGender=Utils.findRequiredViewAsType(source, R.id.icon_gender, "field 'mIconGender'", ImageView.class);
        target.mTxtGender=Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'mTxtGender'", TextView.class);
    }

    @i_2
    @Override
    public void unbind() {
        ProfileInfoFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same 13 fields bound in the constructor, so the fragment no longer references
        // the views once unbind has run.
        target.mBack = null;
        target.mTitleLayoutWrapper = null;
        target.mCompleteBtn = null;
        target.mAvatar = null;
        target.mEdtNickname = null;
        target.mTxtBirthday = null;
        target.mTxtHeight = null;
        target.mTitleBarLayoutWrapper = null;
        target.mIconBirthday = null;
        target.mIconHeight = null;
        target.mGenderDivider=null;
        target.mIconGender=null;
        target.mTxtGender=null;
    }
}
