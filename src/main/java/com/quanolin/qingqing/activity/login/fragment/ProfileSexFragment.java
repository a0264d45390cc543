/*
 * Shows three selectable avatars with captions and keeps one integer code for the current choice:
 * the man avatar gives 0, the woman avatar 1 and the baby avatar 4. newInstance packs the extra
 * bean, the profile body and the root flag into arguments, and initData reads them back. initView
 * then marks the man avatar, or derives the choice from the extra bean's gender. The choice lives
 * in two places, the views' selected flags and the sex field, and every select method updates both
 * together.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import logging.Logger;

import app.base.BaseFragment;
import app.profile2.ProfileEditFragment;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

/**
 * Profile setup step that picks a gender code. The code is stored in the shared profile body and
 * also passed to ProfileEditFragment together with the extra bean and the root flag.
 */
public class ProfileSexFragment extends BaseFragment {
    /**
     * Argument keys used by both newInstance and initData; a key that does not match reads back as
     * null, or false for the boolean.
     */
    public static final String ROOT_KEY="root";
    public static final String EXTRA_KEY="extra";
    public static final String PROFILE_BODY_KEY="profileBody";

    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.avatar_man)
    public ImageView mAvatarMan;
    @BindView(R.id.avatar_woman)
    public ImageView mAvatarWoman;
    @BindView(R.id.man_text)
    public TextView mManText;
    @BindView(R.id.woman_text)
    public TextView mWomanText;
    @BindView(R.id.next_btn)
    public TextView mNextBtn;
    @BindView(R.id.include_title_bar)
    public RelativeLayout mTitleBarLayoutWrapper;
    @BindView(R.id.avatar_baby)
    public ImageView mAvatarBaby;
    @BindView(R.id.baby_text)
    public TextView mBabyText;
    @BindView(R.id.baby_small_text)
    public TextView mBabySmallText;

    /**
     * Holds 0, 1 or 4 as set by the select methods; it starts at 0 to agree with the man avatar
     * that initView marks selected.
     */
    public int sex=0;
    public boolean root;
    public ThirdPartLoginEntity.ExtraBean extraBean;
    public UpdateUserProfileBody profileBody;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_sex;
    }

    @Override
    public void initData() {
        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way throws here.
        extraBean = getArguments().getParcelable(EXTRA_KEY);
        profileBody = getArguments().getParcelable(PROFILE_BODY_KEY);
        root = getArguments().getBoolean(ROOT_KEY);
    }

    @Override
    public void initListener() {
        // Inside ProfileActivity, back is handed to its goBack; in any other host activity, that
        // activity is finished instead.
        ViewClickUtils.setClickListener(mBack, v -> {
            if (getActivity() instanceof ProfileActivity){
                ((ProfileActivity) getActivity()).goBack();
            }else {
                getActivity().finish();
            }
        });
        ViewClickUtils.setClickListener(mNextBtn,v->{
            // The code goes into the body before the next fragment starts, so ProfileEditFragment
            // gets it both inside the body and as its own argument; a null profileBody from the
            // arguments would throw here.
            profileBody.setGender(sex);
            start(ProfileEditFragment.newInstance(sex,extraBean,profileBody,root));
        });
        ViewClickUtils.setClickListener(mAvatarMan,v->{
            selectMan(v);
        });
        ViewClickUtils.setClickListener(mAvatarWoman,v->{
            selectWoman(v);
        });
        ViewClickUtils.setClickListener(mAvatarBaby,v->{
            selectBaby(v);
        });
    }

    @Override
    public void initAfterViews() {
        Logger.e("initCompleted");
    }

    /**
     * A tap on the avatar that is already selected does nothing, so sex keeps its value. Otherwise
     * it stores 0, selects the man avatar and caption, and clears the woman and baby views.
     */
    private void selectMan(View v){
        if (!v.isSelected()){
            sex=0;
            v.setSelected(true);
            mManText.setSelected(true);
            mAvatarWoman.setSelected(false);
            mWomanText.setSelected(false);
            mBabyText.setSelected(false);
            mBabySmallText.setSelected(false);
            mAvatarBaby.setSelected(false);
        }
    }
    /**
     * Same pattern as selectMan: it stores 1, selects the woman avatar and caption, and clears the
     * man and baby views.
     */
    private void selectWoman(View v){
        if (!v.isSelected()){
            sex=1;
            v.setSelected(true);
            mWomanText.setSelected(true);
            mAvatarMan.setSelected(false);
            mManText.setSelected(false);
            mBabyText.setSelected(false);
            mBabySmallText.setSelected(false);
            mAvatarBaby.setSelected(false);
        }
    }
    /**
     * Stores 4 and selects both baby captions with the avatar, clearing the man and woman views.
     */
    private void selectBaby(View v){
        if (!v.isSelected()){
            sex=4;
            v.setSelected(true);
            mBabyText.setSelected(true);
            mBabySmallText.setSelected(true);
            mWomanText.setSelected(false);
            mAvatarWoman.setSelected(false);
            mAvatarMan.setSelected(false);
            mManText.setSelected(false);
        }
    }

    @Override
    public void initView() {
        // This default stands when no extra bean is passed.
        mAvatarMan.setSelected(true);
        mManText.setSelected(true);
        mBack.setColorFilter(getResources().getColor(R.color.titleMainColor), PorterDuff.Mode.SRC_IN);
        if (extraBean!=null){
            // There are only two outcomes: a gender of 0 or -1 gives 0, and any other value gives
            // 1. For example, gender 4 gives sex 1, so the woman views are marked and the baby
            // views are left as they were.
            sex=extraBean.getGender() ==0|| extraBean.getGender() ==-1?0:1;
            mAvatarMan.setSelected(sex==0);
            mManText.setSelected(sex==0);
            mAvatarWoman.setSelected(sex==1);
            mWomanText.setSelected(sex==1);
        }
    }

    @Override
    public void onProgressDismissed() {
        super.onProgressDismissed();
        // Reapplies the status bar setup to the host activity after the base class handles the
        // dismissal.
        StatusBarUtils.setStatusBar(activity);
    }

    /**
     * Builds the arguments that initData expects. extraBean may be null, in which case initView
     * keeps the man default.
     */
    public static ProfileSexFragment newInstance(ThirdPartLoginEntity.ExtraBean extraBean, UpdateUserProfileBody updateUserProfileBody, boolean root) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_KEY,extraBean);
        args.putParcelable(PROFILE_BODY_KEY,updateUserProfileBody);
        args.putBoolean(ROOT_KEY,root);
        ProfileSexFragment fragment = new ProfileSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
