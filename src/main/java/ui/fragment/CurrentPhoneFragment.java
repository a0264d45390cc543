/*
 * Shows the user's current phone number as the first step of changing it. A back button closes the
 * host activity, and an optional skip button opens the verification-code screen. The phone number
 * and a source flag travel in the argument bundle built by newInstance and are read back in
 * initData. initView then uses them to fill the phone view and to decide whether skip stays
 * visible.
 */
package ui.fragment;

import binding.BindView;
import app.base.BaseFragment;
import app.profile2.VerifyCodeFragment;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;

/**
 * 更换手机号 当前手机号
 */
public class CurrentPhoneFragment extends BaseFragment {
    /**
     * newInstance and initData both use these keys, so the two sides must match.
     */
    public static final String CURRENT_PHONE_KEY = "currentPhone";
    public static final String SOURCE_KEY = "source";

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.skip_button)
    public TextView skipButton;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.logo_view)
    public ImageView logoView;
    @BindView(R.id.badge_view)
    public ImageView badgeView;
    @BindView(R.id.subtitle_view)
    public TextView subtitleView;
    @BindView(R.id.root_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.phone_view)
    public TextView phoneView;
    public String phone;
    public int source;


    public static CurrentPhoneFragment newInstance(String currentPhone, int source) {
        Bundle args = new Bundle();
        args.putString(CURRENT_PHONE_KEY, currentPhone);
        args.putInt(SOURCE_KEY, source);
        CurrentPhoneFragment fragment = new CurrentPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        phone = getArguments().getString(CURRENT_PHONE_KEY);
        // A missing source reads as 0, which hides the skip button in initView.
        source = getArguments().getInt(SOURCE_KEY, 0);
    }

    @Override
    public void initListener() {

        ViewClickUtils.setClickListener(backButton, view -> activity.finish());
        // Skip pushes the verification-code fragment with true, while back finishes the whole
        // activity instead of popping this fragment.
        ViewClickUtils.setClickListener(skipButton, view -> start(VerifyCodeFragment.newInstance(true)));
    }

    @Override
    public void initView() {
        titleView.setText(R.string.profile_modify_phone_title);
        icon.setVisibility(View.VISIBLE);

        phoneView.setText(phone);
        if (source == 0) {//source 为 0 时不显示跳过按钮
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_phone;
    }

    @Override
    public void initAfterViews() {

    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setStatusBar(activity, 0, rootLayout);
    }
}
