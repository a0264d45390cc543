/*
 * Resets a forgotten password by phone number or by email, chosen by an int extra that defaults to
 * phone. The send-code button checks the account for the chosen type and asks the presenter to
 * send a code, and onCodeSent then locks that button behind a 60-second countdown. Submit checks
 * only the password format before passing account, code and password to the presenter.
 * onLoginSuccess stores the returned user, posts the login change and opens the main screen, and a
 * help button opens the reset-password FAQ in HtmlActivity.
 */
package com.quanolin.qingqing.activity.login;

import app.account.ForgotPasswordPresenter;
import app.config.FaqUrls;
import app.util.Analytics;
import app.util.EventCenter;
import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;
import app.model.UserInfo;
import app.component.ActivityInjector;
import binding.BindView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

/**
 * 忘记密码
 *
 */
public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter> {
    /**
     * TYPE_PHONE and TYPE_EMAIL are the values carried under FORGOT_TYPE_KEY.
     */
    public static final String FORGOT_TYPE_KEY = "forgotType";
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 2;

    /**
     * Marker for forgotType values with source retention, so it is dropped at compile time and
     * adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ForgotTypeDef {
    }

    @BindView(R.id.leftIcon)
    public ImageView leftIcon;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.titleView)
    public TextView titleView;
    @BindView(R.id.toolbarLayout)
    public ConstraintLayout toolbarLayout;

    @BindView(R.id.iconView)
    public ImageView iconView;
    @BindView(R.id.accountInput)
    public EditText accountInput;

    @BindView(R.id.submitButton)
    public TextView submitButton;
    @BindView(R.id.passwordInput)
    public EditText passwordInput;
    @BindView(R.id.codeInput)
    public EditText codeInput;
    @BindView(R.id.sendCodeButton)
    public TextView sendCodeButton;
    @BindView(R.id.hintText)
    public TextView hintText;
    @BindView(R.id.helpButton)
    public ImageView helpButton;

    @ForgotTypeDef
    public int forgotType;

    /**
     * Seconds left on the send-code countdown. It is shared across runs and reset to 60 when a run
     * finishes.
     */
    public int countdown = 60;


    public static void start(Context context, @ForgotTypeDef int forgotType) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(FORGOT_TYPE_KEY, forgotType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public void initListeners() {
    }


    @Override
    public void initViews() {
        forgotType = getIntent().getIntExtra(FORGOT_TYPE_KEY, TYPE_PHONE);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);

        ViewClickUtils.setClickListener(helpButton, this::onHelpClicked);
        ViewClickUtils.setClickListener(sendCodeButton, this::onSendCodeClicked);

        ViewClickUtils.setClickListener(submitButton, this::onSubmitClicked);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleView.setText(R.string.find_pwd);

        leftIcon.setVisibility(View.VISIBLE);

        helpButton.setImageResource(R.drawable.ic_help_blue);
        helpButton.setVisibility(View.VISIBLE);

        // Only exactly TYPE_EMAIL gets the email layout; any other value shows the phone layout
        // with its hint text.
        if (forgotType == TYPE_EMAIL) {
            iconView.setImageResource(R.drawable.email_icon);
            accountInput.setHint(R.string.email_input_hint);
            hintText.setVisibility(View.GONE);
            accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            iconView.setImageResource(R.drawable.phone_icon);
            accountInput.setHint(R.string.phone_input_hint);
            hintText.setVisibility(View.VISIBLE);
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }


    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectForgotPasswordActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.applyStatusBar(this, Color.TRANSPARENT, toolbarLayout);
    }

    private void startCountdown() {
        // Ticks once a second on the main thread and is disposed when the activity is destroyed.
        // One item is requested at a time, and ticks that arrive without a pending request are
        // dropped rather than buffered.
        Flowable.interval(1L, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FlowableSubscriber<Long>() {
            public Subscription subscription;

            @Override
            public void onSubscribe(Subscription subscription) {
                this.subscription = subscription;
                subscription.request(1L);
                // Disabled as soon as the timer subscribes, so no new code can be requested during
                // the countdown.
                sendCodeButton.setEnabled(false);
            }

            @Override
            public void onNext(Long aLong) {
                // Shows the value, then decrements it. The first tick, one second in, shows "60s";
                // the sixtieth shows "1s" and brings countdown to 0. That restores the label,
                // re-enables the button, resets the counter to 60 and cancels the timer.
                sendCodeButton.setText(String.format(Locale.US, "%ds", countdown--));
                if (countdown <= 0) {
                    countdown = 60;
                    sendCodeButton.setText(R.string.send_verify_code);
                    sendCodeButton.setEnabled(true);
                    subscription.cancel();
                }
                subscription.request(1L);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onHelpClicked(View view) {
        // The empty title is replaced by the page's own title once loaded, and true puts
        // HtmlActivity in FAQ mode.
        HtmlActivity.start(context, "", FaqUrls.getResetPwdFaqUrl(), true);
        Analytics.logEvent(Analytics.HELP_CLICK);
    }

    private void onSendCodeClicked(View view) {
        String account = accountInput.getText().toString().trim();

        // Any value other than TYPE_PHONE takes the email branch. Invalid input shows a toast and
        // sends nothing.
        if (forgotType == TYPE_PHONE) {
            if (!InputValidator.isValidPhone(account)) {
                ToastUtils.showToast(R.string.phone_format_incorrect);
                return;
            }

            presenter.sendVerificationCode(account);
        } else {
            if (!InputValidator.isValidEmail(account)) {
                ToastUtils.showToast(R.string.email_format_incorrect);
                return;
            }

            presenter.sendEmailVerificationCode(account);
        }
    }


    /**
     * Only the password is checked here. The trimmed account and the untrimmed code go to the
     * presenter as typed.
     */
    private void onSubmitClicked(View view) {
        String account = accountInput.getText().toString().trim();
        String verifyCode = codeInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (!InputValidator.isValidPassword(password)) {
            ToastUtils.showToast(R.string.password_format_incorrect2);
            return;
        }

        presenter.resetPassword(account, verifyCode, password);
    }

    // 重置密码-发送验证码
    public void onCodeSent(String result) {
        // Starts the countdown; the result string is not read.
        startCountdown();
    }

    // 重置密码-直接登录
    public void onLoginSuccess(UserInfo result) {
        // Stores the user first, then posts the login change and opens MainActivity. This screen
        // is not finished here.
        UserHelper.saveUserInfo(result);

        ToastUtils.showToast(R.string.login_success);
        EventCenter.getInstance().postLoginChanged();
        MainActivity.start(context);
    }
}
