/*
 * Collects the account for a password reset and hands it on to ResetPasswordFragment. The mode int
 * given to newInstance is stored in the arguments and read into forgotType by initData. From there
 * it picks the icon and hint in initView and the validator in the button listener. Only an account
 * that passes the validator is pushed onward, together with the same mode.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quanolin.qingqing.R;

import event.MessageEvent;

import app.base.BaseFragment;
import app.profile2.ResetPasswordFragment;

import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewClickUtils;

public class ForgotPasswordPhoneFragment extends BaseFragment {

    public static final String FORGOT_TYPE_KEY = "forgotType";

    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.icon_phone)
    public ImageView mIconPhone;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.login_btn)
    public TextView mLoginBtn;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;

    /**
     * 1 selects phone validation in the listener; 2 selects the email icon and hint in initView.
     */
    public int forgotType;

    public static ForgotPasswordPhoneFragment newInstance(int forgotType) {
        Bundle bundle = new Bundle();
        bundle.putInt(FORGOT_TYPE_KEY, forgotType);
        ForgotPasswordPhoneFragment fragment = new ForgotPasswordPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(mBack, view -> activity.finish());

        ViewClickUtils.setClickListener(mLoginBtn, view -> {
            // Trimmed, so surrounding spaces neither fail validation nor reach
            // ResetPasswordFragment.
            String accountStr = mEdtPhone.getText().toString().trim();
            // Any value other than 1, including the default 0, falls through to email validation;
            // each failure shows a toast and stops before navigating.
            if (forgotType == 1) {
                if (!InputValidator.isPhoneNumber(accountStr)) {
                    ToastUtils.show(R.string.phoneNoSupport);
                    return;
                }
            } else if (!InputValidator.isEmail(accountStr)) {
                ToastUtils.show(R.string.code1008);
                return;
            }
            goToForgotCode(accountStr);
        });
    }

    public void onMessageEvent(MessageEvent event) {

    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Assumes arguments were set, as newInstance does; a missing key yields 0.
        forgotType = arguments.getInt(FORGOT_TYPE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password_phone;
    }

    public void initPresenter() {
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.forgotPasswordTitle);
        mTitleBg.setVisibility(View.VISIBLE);
        // Only 2 switches to the email look; every other value keeps the phone icon and hint.
        if (forgotType == 2) {
            mIconPhone.setImageResource(R.mipmap.icon_code);
            mEdtPhone.setHint(R.string.loginEmailHint);
        } else {
            mIconPhone.setImageResource(R.mipmap.icon_phone);
            mEdtPhone.setHint(R.string.forgotPhoneHint);
        }
    }

    @Override
    public void initAfterViews() {
    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setTranslucentForView(activity, 0, mTitleLayoutWrapper);
    }

    /**
     * The parameter is named phone, but in email mode it receives the email address, and
     * forgotType is passed along unchanged.
     */
    public void goToForgotCode(String phone) {
        start(ResetPasswordFragment.newInstance(phone, forgotType));
    }
}
