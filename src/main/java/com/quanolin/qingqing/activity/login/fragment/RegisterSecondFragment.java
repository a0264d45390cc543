/*
 * Second registration screen that takes only an account and a verification code. initViews hides
 * the password field, the eye icon, the agreement view and the send-code link on this layout.
 * Submit checks the account and then the code before passing both to presenter.verifyCode. The
 * public callbacks onCodeSent and onLoginSuccess start the button countdown, or store the user and
 * open the profile page. The switch link works with RegisterFragment's link through the container
 * fl_main: whichever fragment is shown pushes the other when the back stack is empty and pops
 * otherwise. onResume re-attaches this view to the presenter on every resume.
 */
package com.quanolin.qingqing.activity.login.fragment;

import app.account.RegisterSecondPresenter;
import app.component.LoginComponent;
import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import logging.Logger;

import com.trello.rxlifecycle2.android.FragmentEvent;

import binding.BindView;

import app.model.UserInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseFragmentNotSupport;
import com.quanolin.qingqing.activity.login.ProfileActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class RegisterSecondFragment extends BaseFragmentNotSupport<RegisterSecondPresenter> {

    @BindView(R.id.iv_title_icon)
    public ImageView titleIcon;
    @BindView(R.id.iv_back)
    public ImageView backButton;
    @BindView(R.id.tv_page_title)
    public TextView titleText;

    @BindView(R.id.cl_root)
    public ConstraintLayout rootLayout;
    @BindView(R.id.et_account)
    public EditText phoneEdit;
    @BindView(R.id.v_divider)
    public View dividerView;
    @BindView(R.id.et_password)
    public EditText passwordEdit;
    @BindView(R.id.iv_clear)
    public ImageView clearIcon;
    @BindView(R.id.iv_eyes)
    public ImageView eyeIcon;
    @BindView(R.id.tv_send_code)
    public TextView sendCodeButton;
    @BindView(R.id.v_agreement)
    public View agreementView;
    @BindView(R.id.iv_logo)
    public ImageView logoIcon;
    @BindView(R.id.et_send_code)
    public EditText verifyCodeEdit;
    @BindView(R.id.bt_submit)
    public TextView submitButton;
    @BindView(R.id.tv_login)
    public TextView switchLink;
    @BindView(R.id.iv_help)
    public ImageView helpIcon;
    @BindView(R.id.iv_title_right)
    public ImageView titleRightIcon;
    @BindView(R.id.tv_title_right)
    public TextView titleRightText;
    @BindView(R.id.v_privacy)
    public View privacyView;
    @BindView(R.id.tv_sub_page_title)
    public TextView subtitleText;
    /**
     * Seconds left on the send-code button. It starts at 60 and is set back to 60 only when a
     * countdown reaches zero.
     */
    public int countdown = 60;

    /**
     * The arguments Bundle is empty, and initArguments reads nothing from it.
     */
    public static RegisterSecondFragment newInstance() {

        Bundle args = new Bundle();

        RegisterSecondFragment fragment = new RegisterSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Disables the send-code button and counts down one second per tick on the main thread.
     * bindUntilEvent(DESTROY_VIEW) ends the stream with the view.
     */
    private void beginCountdown() {
        Flowable.interval(1L, TimeUnit.SECONDS).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Subscriber<Long>() {

            private Subscription subscription;

            @Override
            public void onSubscribe(Subscription s) {
                // This onSubscribe does not reset countdown, so a countdown starts from whatever
                // the field holds: 60 at construction and after each finished run.
                subscription = s;
                subscription.request(1L);
                sendCodeButton.setEnabled(false);
            }

            @Override
            public void onNext(Long aLong) {
                // The post-decrement shows the old value. "60s" appears on the first tick, one
                // second in, and when "1s" is shown the field drops to 0 and the reset below runs.
                sendCodeButton.setText(String.format(Locale.US, "%ds", countdown--));
                if (countdown <= 0) {
                    countdown = 60;
                    sendCodeButton.setText(R.string.get_verify_code);
                    sendCodeButton.setEnabled(true);
                    // The button gets its label and enabled state back before the interval is
                    // cancelled.
                    subscription.cancel();
                }
                subscription.request(1L);
            }

            @Override
            public void onError(Throwable t) {}

            @Override
            public void onComplete() {}
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_second_page;
    }

    @Override
    public void initViews() {
        titleText.setText(R.string.register);
        titleIcon.setVisibility(View.VISIBLE);
        // The logo resource is set here rather than taken from the shared layout.
        logoIcon.setImageResource(R.mipmap.pic_logo_icon);

        // These views are hidden with GONE, so they take up no space and cannot be clicked.
        agreementView.setVisibility(View.GONE);
        eyeIcon.setVisibility(View.GONE);
        passwordEdit.setVisibility(View.GONE);
        sendCodeButton.setVisibility(View.GONE);


        // The hint offers phone or email, and submitReset accepts input that passes
        // isValidAccount.
        phoneEdit.setHint(R.string.input_phone_or_email);
    }

    @Override
    public void initData() {
        // A listener is still set on sendCodeButton, although initViews has made it GONE.
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
        ViewClickUtils.setClickListener(submitButton, view -> onSubmitClicked(view));
        ViewClickUtils.setClickListener(sendCodeButton, view -> onSendCodeClicked(view));
        ViewClickUtils.setClickListener(switchLink, view -> onSwitchClicked(view));
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onSubmitClicked(View view) {
        submitReset();
    }

    /**
     * Accounts are checked with isValidAccount, the same check submitReset uses.
     */
    private void onSendCodeClicked(View view) {
        String phone = phoneEdit.getText().toString().trim();
        // A code is requested only for a valid account; otherwise a toast is shown and nothing
        // else happens.
        if (InputValidator.isValidAccount(phone))
            presenter.requestVerifyCode(phone);
        else {
            ToastUtils.showMessage(R.string.phone_invalid);
            return;
        }

    }

    private void onSwitchClicked(View view) {
        // With an empty back stack, this pushes RegisterFragment with the same four animations.
        // When this fragment was itself pushed, the stack holds one entry and popping returns to
        // RegisterFragment.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.rotate_in_enter_left, R.anim.rotate_in_exit_right, R.anim.rotate_out_enter_right, R.anim.rotate_out_exit_left)
                    .replace(R.id.fl_main, RegisterFragment.newInstance())
                    .addToBackStack(null).commit();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void initArguments() {
    }

    @Override
    public void initListeners() {
        // Status bar setup uses the root layout, as in RegisterFragment.
        StatusBarUtils.setupFragmentStatusBar(activity, 0, rootLayout);
    }

    @Override
    public void initLateSetup() {
    }

    @Override
    public void injectComponent(LoginComponent component) {
        component.inject(this);
    }

    //重新绑定presenter的视图
    @Override
    public void onResume() {
        Logger.log("RegisterSecondFragment onResume");
        // The view is re-attached only when a presenter has been set, and before super.onResume.
        if (null != presenter) {
            presenter.attachView(this);
        }
        super.onResume();
    }

    //校验账号与验证码后提交
    private void submitReset() {
        // Both inputs are trimmed. The account is checked before the code, and the first failure
        // shows its message and stops.
        String phone = phoneEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();

        // An invalid account stops here, and the code is then not checked.
        if (!InputValidator.isValidAccount(phone)) {
            ToastUtils.showMessage(R.string.phone_invalid);
            return;
        }

        // The code check uses showHint rather than showMessage.
        if (!InputValidator.isValidCode(code)) {
            ToastUtils.showHint(R.string.verify_code_error);
            return;
        }

        // Only the trimmed account and code are sent, since this screen collects no password.
        presenter.verifyCode(phone, code);
    }

    //验证码已发送，开始倒计时
    public void onCodeSent() {
        beginCountdown();
    }

    public void onLoginSuccess(UserInfo userInfo) {
        // The user is stored first, then the profile page opens with the same "register" source as
        // in RegisterFragment.
        UserHelper.saveUserInfo(userInfo);
        ProfileActivity.navigateToProfile(context, null, "register");
    }
}
