/*
 * Lets the user pick one of three gender options, each an icon and text whose selected state marks
 * the choice, and keeps the matching code in selectedGender: 0 for male, 1 for female and 4 for
 * the other option. initData reads the third-party extra, the profile body and the root flag from
 * the arguments. The next button writes the chosen code into profileBody and starts
 * ProfileEditFragment, passing those same values along. A third-party extra can only preselect
 * male or female, in initView.
 */
package app.profile2;

import logging.Logger;

import app.util.StatusBarUtils;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewClickUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import app.base.BaseFragment;

import binding.BindView;

public class ProfileGenderFragment extends BaseFragment {
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_PROFILE_BODY = "profileBody";
    public static final String KEY_ROOT = "root";
    @BindView(R.id.icon_back)
    public ImageView backButton;
    @BindView(R.id.profile)
    public ConstraintLayout rootLayout;
    @BindView(R.id.icon_female)
    public ImageView femaleIcon;
    @BindView(R.id.icon_male)
    public ImageView maleIcon;

    @BindView(R.id.btn_next)
    public TextView nextButton;
    @BindView(R.id.male_text)
    public TextView maleText;
    @BindView(R.id.text_female)
    public TextView femaleText;
    @BindView(R.id.container)
    public RelativeLayout container;

    @BindView(R.id.icon_other)
    public ImageView otherIcon;
    @BindView(R.id.text_other)
    public TextView otherText;
    @BindView(R.id.text_other_sub)
    public TextView otherSubText;

    public ThirdPartLoginEntity.ExtraBean extraBean;
    public UpdateUserProfileBody profileBody;
    public boolean isRoot;

    /**
     * Starts at 0 to match the male option that initView preselects.
     */
    public int selectedGender = 0;

    @Override
    public void initData() {
        extraBean = getArguments().getParcelable(KEY_EXTRA);
        profileBody = getArguments().getParcelable(KEY_PROFILE_BODY);
        isRoot = getArguments().getBoolean(KEY_ROOT);
    }

    @Override
    public void initListener() {
        // Inside ProfileActivity, leaving is handed to navigateAfterFlow; any other host activity
        // is finished.
        ViewClickUtils.setClickListener(backButton, view -> {
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity) getActivity()).navigateAfterFlow();
            } else {
                getActivity().finish();
            }
        });
        ViewClickUtils.setClickListener(nextButton, view -> {
            // The code is written into the body and also passed on its own, because
            // ProfileEditFragment sets up its screen from that argument.
            profileBody.setGender(selectedGender);
            start(ProfileEditFragment.newInstance(selectedGender, extraBean, profileBody, isRoot));
        });

        ViewClickUtils.setClickListener(maleIcon, this::onMaleSelected);
        ViewClickUtils.setClickListener(femaleIcon, this::onFemaleSelected);
        ViewClickUtils.setClickListener(otherIcon, this::onOtherSelected);

    }


    @Override
    public void initView() {
        maleIcon.setSelected(true);
        maleText.setSelected(true);

        backButton.setColorFilter(getResources().getColor(R.color.color_primary_seventy_five), PorterDuff.Mode.SRC_IN);
        if (extraBean != null) {
            // Third-party gender 0 or -1 maps to code 0 and any other value to 1; without an
            // extra, the male preselection above stays.
            selectedGender = (extraBean.getGender() == 0 || extraBean.getGender() == -1) ? 0 : 1;
            maleIcon.setSelected(selectedGender == 0);
            maleText.setSelected(selectedGender == 0);
            femaleIcon.setSelected(selectedGender == 1);
            femaleText.setSelected(selectedGender == 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_gender;
    }

    @Override
    public void initAfterViews() {
        Logger.log("initCompleted");
    }

    @Override
    public void onProgressDismissed() {
        // The base handling runs first, then the status-bar style is reapplied.
        super.onProgressDismissed();
        StatusBarUtils.setStatusBar(activity);
    }

    private void onMaleSelected(View v) {
        // Tapping the option already selected does nothing; otherwise the code is set and the
        // other options' views are cleared, so one option looks selected.
        if (v.isSelected()) {
            return;
        }
        selectedGender = 0;
        v.setSelected(true);
        maleText.setSelected(true);
        femaleIcon.setSelected(false);
        femaleText.setSelected(false);
        otherText.setSelected(false);
        otherSubText.setSelected(false);
        otherIcon.setSelected(false);
    }

    private void onFemaleSelected(View v) {
        if (v.isSelected()) {
            return;
        }
        selectedGender = 1;
        v.setSelected(true);
        femaleText.setSelected(true);
        maleIcon.setSelected(false);
        maleText.setSelected(false);
        otherText.setSelected(false);
        otherSubText.setSelected(false);
        otherIcon.setSelected(false);
    }

    private void onOtherSelected(View v) {
        if (v.isSelected()) {
            return;
        }
        // Only this option also has sub text, which is highlighted with it.
        selectedGender = 4;
        v.setSelected(true);
        otherText.setSelected(true);
        otherSubText.setSelected(true);
        femaleText.setSelected(false);
        femaleIcon.setSelected(false);
        maleIcon.setSelected(false);
        maleText.setSelected(false);
    }

    /**
     * Bundles the arguments that initData reads back by the same keys.
     */
    public static ProfileGenderFragment newInstance(ThirdPartLoginEntity.ExtraBean extraBean,
                                                    UpdateUserProfileBody profileBody, boolean root) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_EXTRA, extraBean);
        args.putParcelable(KEY_PROFILE_BODY, profileBody);
        args.putBoolean(KEY_ROOT, root);

        ProfileGenderFragment fragment = new ProfileGenderFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
