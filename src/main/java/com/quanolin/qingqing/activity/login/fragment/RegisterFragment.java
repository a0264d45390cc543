/*
 * Registration screen that collects an account, a password and a verification code, with every
 * click wired in initData. The send-code link checks the account and asks the presenter for a
 * code, and the public callback onCodeSent then starts a one-second countdown that locks the
 * button. Submit validates all three fields in order before presenter.register, and onLoginSuccess
 * stores the returned user and opens the profile page. The switch link swaps this fragment with
 * RegisterSecondFragment in the container fl_main. onResume re-attaches this view to the injected
 * presenter each time the fragment comes back.
 */
package com.quanolin.qingqing.activity.login.fragment;

import app.account.RegisterPresenter2;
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

/**
 *
 * @ClassName: RegisterFragment
 * @Description: 注册Fragment
 */
public class RegisterFragment extends BaseFragmentNotSupport<RegisterPresenter2> {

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
    /**
     * Seconds left on the send-code button. It is set back to 60 when a countdown starts and when
     * it reaches zero.
     */
    public int countdown = 60;

    /**
     * The arguments Bundle stays empty, and initArguments reads nothing from it.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Disables the send-code button and counts down once a second, restoring the button at the
     * end. Flowable.interval emits its first tick after one second, so the button keeps its old
     * text for that first second and then shows "60s", "59s" and so on down to "1s".
     */
    private void beginCountdown() {
        // Ticks are produced on the io scheduler but handled on the main thread because onNext
        // touches views. bindUntilEvent(DESTROY_VIEW) ends the stream when the view is torn down,
        // so no tick reaches a view that is gone.
        Flowable.interval(1L, TimeUnit.SECONDS).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Subscriber<Long>() {

            private Subscription subscription;

            @Override
            public void onSubscribe(Subscription s) {
                subscription = s;
                // Resetting here makes each countdown start from 60, whatever value the shared
                // field held before. One tick is requested at a time, and onBackpressureBuffer
                // holds any ticks that arrive before the next request.
                countdown = 60;
                subscription.request(1L);
                sendCodeButton.setEnabled(false);
            }

            @Override
            public void onNext(Long aLong) {
                // The post-decrement shows the old value. When the text "1s" is shown, countdown
                // drops from 1 to 0, the check below passes, and the button is reset about 60
                // seconds after the countdown began.
                sendCodeButton.setText(String.format(Locale.US, "%ds", countdown--));
                if (countdown <= 0) {
                    countdown = 60;
                    sendCodeButton.setText(R.string.get_verify_code);
                    sendCodeButton.setEnabled(true);
                    // Cancelling ends the interval, so a later countdown starts a fresh stream
                    // instead of reusing this one.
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
        return R.layout.activity_register_page;
    }

    @Override
    public void initViews() {
        titleText.setText(R.string.register);
        titleIcon.setVisibility(View.VISIBLE);

        phoneEdit.setHint(R.string.input_email);
    }

    @Override
    public void initData() {
        // Each listener forwards to a private handler, and ViewClickUtils decides how clicks reach
        // it.
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
        ViewClickUtils.setClickListener(submitButton, view -> onSubmitClicked(view));
        ViewClickUtils.setClickListener(sendCodeButton, view -> onSendCodeClicked(view));
        ViewClickUtils.setClickListener(switchLink, view -> onSwitchClicked(view));
    }

    private void onBackClicked(View view) {
        getActivity().finish();
    }

    private void onSubmitClicked(View view) {
        submitRegister();
    }

    /**
     * Uses the same account check as submitRegister, so a code is only requested for an account
     * that would also pass at submit time.
     */
    private void onSendCodeClicked(View view) {
        String phone = phoneEdit.getText().toString().trim();
        if (!InputValidator.isValidAccount(phone)) {
            ToastUtils.showMessage(R.string.phone_invalid);
            return;
        }

        presenter.requestVerifyCode(phone);
    }

    /**
     * With an empty back stack, this pushes RegisterSecondFragment and records the step.
     * RegisterSecondFragment's own switch link then finds one entry and pops back here, so the two
     * screens alternate without the stack growing. The four animations are enter, exit, pop-enter
     * and pop-exit.
     */
    private void onSwitchClicked(View view) {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.rotate_in_enter_left, R.anim.rotate_in_exit_right, R.anim.rotate_out_enter_right, R.anim.rotate_out_exit_left)
                    .replace(R.id.fl_main, RegisterSecondFragment.newInstance())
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
        // The status bar is set up against the root layout so that content lines up under it.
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
        Logger.log("RegisterFragment onResume");

        // The presenter field is only checked for null here, which skips the re-attach when it has
        // not been set yet. Attaching happens before super.onResume.
        if (null != presenter) {
            presenter.attachView(this);
        }
        super.onResume();
    }

    //注册时的提交数据：密码规则，账号规则，验证码规则
    public final void submitRegister() {
        // All three inputs are trimmed, so surrounding spaces never count toward the rules.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String code = verifyCodeEdit.getText().toString().trim();
        //判断账号输入
        if (!InputValidator.isValidAccount(phone)) {
            // Only the first failing check shows a message. For example, an empty password stops
            // here at the second check, and the code is never checked.
            ToastUtils.showMessage(R.string.phone_invalid);
            return;
        }
        //判断密码输入
        if (!InputValidator.isValidPassword(password)) {
            ToastUtils.showMessage(R.string.pwd_rule_hint);
            return;
        }
        //判断验证码输入
        if (!InputValidator.isValidCode(code)) {
            ToastUtils.showHint(R.string.verify_code_error);
            return;
        }
        // The values passed on are the trimmed ones that passed all three checks.
        presenter.register(phone, password, code);
    }

    //验证码已发送，开始倒计时
    public void onCodeSent() {
        beginCountdown();
    }

    //保存用户信息并进入资料页
    public void onLoginSuccess(UserInfo userInfo) {
        // The user info is saved before navigating, so the profile page is opened only after the
        // record is stored.
        UserHelper.saveUserInfo(userInfo);
        ProfileActivity.navigateToProfile(context, null, "register");
    }
}
