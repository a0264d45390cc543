/*
 * Collects the account for a password reset and checks its format before moving on. newInstance
 * stores a type code in the arguments and initData reads it back. initView and the confirm handler
 * both branch on that code, so they rely on initData having run first. A valid, trimmed account is
 * handed with the same type to ResetPasswordFragment, which is pushed on top of this one.
 */
package app.profile2;

import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewClickUtils;

import app.component.LoginComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;

import app.base.BaseFragment;

import binding.BindView;

/**
 * 手机号/邮箱
 *
 */
public class ForgotInputFragment extends BaseFragment {

    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.btn_back)
    public ImageView backButton;
    @BindView(R.id.logoImage)
    public ImageView logoImage;
    @BindView(R.id.tv_title)
    public TextView titleText;

    @BindView(R.id.backgroundImage)
    public ImageView tipImage;
    @BindView(R.id.editAccount)
    public EditText accountEdit;
    @BindView(R.id.tv_confirm)
    public TextView nextText;

    /**
     * Argument key shared by newInstance and initData. getInt returns 0 when the key is absent,
     * and the confirm handler then validates the account as an email.
     */
    public static final String FORGOT_TYPE_KEY = "forgotType";
    public int forgotType;

    public static ForgotInputFragment newInstance(int forgotType) {
        Bundle args = new Bundle();
        args.putInt(FORGOT_TYPE_KEY, forgotType);
        ForgotInputFragment fragment = new ForgotInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_forgot_input;
    }

    @Override
    public void setupComponent(LoginComponent loginComponent) {
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        forgotType = bundle.getInt(FORGOT_TYPE_KEY);
    }

    @Override
    public void initListener() {
        // Back finishes the whole hosting activity rather than popping this fragment.
        ViewClickUtils.setClickListener(backButton, v -> _mActivity.finish());

        ViewClickUtils.setClickListener(nextText, v -> {
            // Trimmed so that surrounding spaces neither fail validation nor reach the next
            // screen.
            String account = accountEdit.getText().toString().trim();
            // 类型1为手机号，其余为邮箱
            if (forgotType == 1) {
                if (!InputValidator.isPhoneNumber(account)) {
                    ToastUtils.showToast(R.string.string_Please_enter_valid_number);
                    return;
                }
            } else {
                if (!InputValidator.isEmail(account)) {
                    ToastUtils.showToast(R.string.string_input_validEmail);
                    return;
                }
            }
            goToReset(account);
        });
    }

    @Override
    public void initView() {
        titleText.setText(R.string.string_reset_password);
        logoImage.setVisibility(View.VISIBLE);

        // 类型2为邮箱
        if (forgotType == 2) {
            // Only type 2 gets the email image and hint. Any other value, such as 1 or a missing
            // 0, gets the phone ones, while the confirm handler validates every type except 1 as
            // an email.
            tipImage.setImageResource(R.mipmap.bg_reset_email);
            accountEdit.setHint(R.string.string_emailHint);
        } else {
            tipImage.setImageResource(R.mipmap.bg_reset_phone);
            accountEdit.setHint(R.string.string_phone_number);
        }
    }

    @Override
    public void initAfterViews() {
        
    }

    public void goToReset(String account) {
        // The account goes in as the next screen's phone argument even for email resets.
        // forgotType decides there whether an SMS or an email code is requested.
        start(ResetPasswordFragment.newInstance(account, forgotType));
    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setStatusBarPadding(activity, 0, rootLayout);
    }


}
