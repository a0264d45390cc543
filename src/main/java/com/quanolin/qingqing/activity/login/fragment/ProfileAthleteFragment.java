/*
 * Serves one step of the profile setup flow. The caller's gender, optional third-party extra data,
 * root flag and profile body travel through the arguments Bundle, and initData unpacks them into
 * fields. The yes and no listeners record the answer and push the next step. Back navigation, by
 * either the back arrow or the system back key, calls ProfileActivity.goBack when hosted there and
 * otherwise finishes the host activity.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import app.profile.WeightFragment;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import app.base.BaseFragment;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

/**
 * Asks whether the user is an athlete, stores the answer on profileBody and moves on to
 * WeightFragment.
 */
public class ProfileAthleteFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and initData; both sides must use the same constant.
     */
    public static final String PROFILE_KEY = "profile";
    public static final String GENDER_KEY = "gender";
    public static final String EXTRA_KEY = "extra";
    public static final String ROOT_KEY = "root";
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_right_text)
    public TextView mTitleRightText;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.yes_btn)
    public TextView mYesBtn;
    @BindView(R.id.no_btn)
    public TextView mNoBtn;
    //从用户信息带过来的数据
    public UpdateUserProfileBody profileBody;
    /**
     * 0 when absent from the arguments; getGenderCode maps it.
     */
    public int gender;
    public ThirdPartLoginEntity.ExtraBean extraBean;
    /**
     * Forwarded unchanged to WeightFragment.
     */
    public boolean isRoot;

    /**
     * bean may be null; whether it is non-null is passed on as the third argument of
     * WeightFragment.newInstanceWithThirdPart. profileBody must not be null, because both answer buttons
     * write to it.
     */
    public static ProfileAthleteFragment newInstance(int gender, ThirdPartLoginEntity.ExtraBean bean, boolean isRoot, UpdateUserProfileBody profileBody) {
        Bundle bundle = new Bundle();
        bundle.putInt(GENDER_KEY, gender);
        bundle.putParcelable(EXTRA_KEY, bean);
        bundle.putBoolean(ROOT_KEY, isRoot);
        bundle.putParcelable(PROFILE_KEY, profileBody);
        ProfileAthleteFragment fragment = new ProfileAthleteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onBackPressedSupport() {

        // Navigation is done here, and super's return value is still handed back.
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).goBack();
        } else {
            getActivity().finish();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void initData() {
        // getParcelable returns null for a missing key, so profileBody and extraBean are null
        // unless newInstance supplied them.
        profileBody = getArguments().getParcelable(PROFILE_KEY);
        gender = getArguments().getInt(GENDER_KEY, 0);
        extraBean = getArguments().getParcelable(EXTRA_KEY);
        isRoot = getArguments().getBoolean(ROOT_KEY);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(mBack, view -> {
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity) getActivity()).goBack();
            } else {
                getActivity().finish();
            }
        });
        ViewClickUtils.setClickListener(mYesBtn, view -> {
            profileBody.setAthlete(true);
            // The third argument is true only when third-party extra data came in.
            start(WeightFragment.newInstanceWithThirdPart(profileBody, isRoot, extraBean != null));
        });
        ViewClickUtils.setClickListener(mNoBtn, this::onNoClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_athlete;
    }

    public void initPresenter() {
    }

    @Override
    public void initView() {
        // SRC_IN keeps the icon's shape but paints it entirely in titleMainColor.
        mBack.setColorFilter(getResources().getColor(R.color.titleMainColor), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void initAfterViews() {
    }

    @Override
    public void onProgressDismissed() {
        super.onProgressDismissed();
        // The status bar is set again once super has handled the dismissal.
        StatusBarUtils.setStatusBar(activity);
    }

    /**
     * Third-party callers get 2 when gender is 0 and 3 for any other value, so gender 1 gives 3;
     * otherwise gender is returned as is.
     */
    public final int getGenderCode(boolean isThirdPart) {
        if (isThirdPart) {
            if (gender == 0) {
                return 2;
            }
            return 3;
        } else {
            return gender;
        }
    }

    /**
     * Same as the yes listener except that the athlete answer is false.
     */
    private void onNoClick(View view) {
        profileBody.setAthlete(false);
        start(WeightFragment.newInstanceWithThirdPart(profileBody, isRoot, extraBean != null));
    }
}
