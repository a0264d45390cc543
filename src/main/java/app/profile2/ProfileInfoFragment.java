/*
 * Gender choice step that carries an UpdateUserProfileBody forward. initData restores the body,
 * gender, third-party extra and root flag from the arguments written by newInstance. Tapping
 * either option sets the body's athlete flag, true for the male view and false for the female one.
 * It then pushes WeightFragment with the body, the root flag and whether an extra was supplied.
 * Leaving by the button or the system key goes through ProfileActivity.navigateAfterFlow when that
 * is the host, and otherwise finishes the activity.
 */
package app.profile2;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import app.profile.WeightFragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import app.base.BaseFragment;

import binding.BindView;

/**
 * 基础信息-男女
 *
 */
public class ProfileInfoFragment extends BaseFragment {
@BindView(R.id.rootLayout)
public ConstraintLayout rootLayout; // 根
@BindView(R.id.logoImage)
public ImageView logoImage;
@BindView(R.id.btn_back)
public ImageView backButton; // 返回
@BindView(R.id.tv_title)
public TextView titleText; // 标题
@BindView(R.id.ivCancel)
public ImageView nextImage;
@BindView(R.id.ivIcon)
public ImageView avatarImage;
@BindView(R.id.ivScan)
public TextView editImage;
@BindView(R.id.tv_male)
public TextView maleText; // 男生
@BindView(R.id.tv_female)
public TextView femaleText; // 女生

    public static final String GENDER_KEY = "gender";
    public static final String PROFILE_KEY = "profile";
    public static final String ROOT_KEY = "root";
    public static final String EXTRA_KEY = "extra";
    public int gender;
    /**
     * Must arrive non-null in the arguments, because both option taps write into it before passing
     * it on.
     */
    public UpdateUserProfileBody profile;
    public ThirdPartLoginEntity.ExtraBean extra;
    public boolean root;

    public static ProfileInfoFragment newInstance(int gender, ThirdPartLoginEntity.ExtraBean extra, boolean root, UpdateUserProfileBody body) {
        Bundle args = new Bundle();
        args.putInt(GENDER_KEY, gender);
        args.putParcelable(EXTRA_KEY, extra);
        args.putBoolean(ROOT_KEY, root);
        args.putParcelable(PROFILE_KEY, body);
        ProfileInfoFragment fragment = new ProfileInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_who;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        profile = bundle.getParcelable(PROFILE_KEY);
        // Defaults to 0 when the argument is missing, which getGenderCode treats differently from
        // any other value.
        gender = bundle.getInt(GENDER_KEY, 0);
        extra = bundle.getParcelable(EXTRA_KEY);
        root = bundle.getBoolean(ROOT_KEY);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(backButton, v -> {
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity)getActivity()).navigateAfterFlow();
            } else {
                getActivity().finish();
            }
        });

        // 男
        ViewClickUtils.setClickListener(maleText, v -> {
            profile.setAthlete(true);
            // extra != null tells WeightFragment whether a third-party extra was given to this
            // step.
            start(WeightFragment.newInstanceWithThirdPart(profile, root, extra != null));
        });

        // 女
        ViewClickUtils.setClickListener(femaleText, this::onSaveClick);

    }

    // 体重
    private void onSaveClick(View v) {
        profile.setAthlete(false);
        // Same hand-off as the male option, differing only in the athlete flag written to the
        // shared body.
        start(WeightFragment.newInstanceWithThirdPart(profile, root, extra != null));
    }

    @Override
    public void initView() {
        backButton.setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void initAfterViews() {

    }

    /**
     * With isMale true, gender 0 yields 2 and any other gender yields 3. With isMale false, the
     * stored gender is returned unchanged.
     */
    public final int getGenderCode(boolean isMale) {
        if (isMale) {
            return gender == 0 ? 2 : 3;
        }
        return gender;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity)getActivity()).navigateAfterFlow();
        } else {
            getActivity().finish();
        }
        // The navigation above has already run, yet the base result is still returned, so the base
        // class decides whether the key press counts as handled.
        return super.onBackPressedSupport();
    }

    @Override
    public void onProgressDismissed() {
        super.onProgressDismissed();
        StatusBarUtils.setLightStatusBar(activity);

    }
}
