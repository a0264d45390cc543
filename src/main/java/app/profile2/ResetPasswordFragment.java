/*
 * Second step of password recovery: it sends a verification code to the account, runs a resend
 * countdown and submits the code with a new password. The account string and its type arrive
 * through newInstance. Type 1 asks the presenter for an SMS code and any other type asks for an
 * email code. initAfterViews fires the send once on entry. The countdown is not begun by the click
 * itself but through resumeCountdown. onResetSuccess stores the returned user, refreshes
 * subscribers and opens the main screen.
 */
package app.profile2;

import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.EventBus;
import app.util.ViewClickUtils;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.component.LoginComponent;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.base.BaseFragment;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import app.account.ForgotPasswordFragmentPresenter;

import app.model.UserInfo;

import binding.BindView;

/**
 * 重置密码
 *
 */
public class ResetPasswordFragment extends BaseFragment<ForgotPasswordFragmentPresenter> {

    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.btn_back)
    public ImageView backButton;
    @BindView(R.id.logoImage)
    public ImageView logoImage;
    @BindView(R.id.tv_title)
    public TextView titleText;

    @BindView(R.id.editCode)
    public EditText codeEdit;
    @BindView(R.id.tv_countdown)
    public TextView countdownText;
    @BindView(R.id.editPassword)
    public EditText newPasswordEdit;
    @BindView(R.id.tv_confirm)
    public TextView submitText;

    public static final String PHONE_KEY = "phone";
    public static final String FORGOT_TYPE_KEY = "forgotType";
    /**
     * Seconds left, kept in the fragment rather than in the stream. It is reset to 60 only when a
     * run reaches zero, so a run cut off by view destruction leaves its remaining value for the
     * next start.
     */
    public int countdown = 60;

    /**
     * Holds the account as entered, which is an email address for types other than 1.
     */
    public String phone;
    public int forgotType;

    public static ResetPasswordFragment newInstance(String account, int forgotType) {
        Bundle args = new Bundle();
        args.putString(PHONE_KEY, account);
        args.putInt(FORGOT_TYPE_KEY, forgotType);
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 启动倒计时
    private void startCountdown() {
        // Counting starts once a code is sent, and the resend button stays disabled meanwhile.
        // The stream ends when the view is destroyed.
        Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new FlowableSubscriber<Long>() {
                    // Kept so that onNext can pull one more tick or cancel. Because it requests
                    // one tick at a time under onBackpressureDrop, ticks that arrive before the
                    // next request are discarded rather than queued.
                    Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        this.subscription = s;
                        subscription.request(1);
                        // Disabled for the whole run and re-enabled only when the count reaches
                        // zero.
                        countdownText.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Shows the current value, then decrements. Starting from 60 the label
                        // reads 60s, 59s and so on down to 1s, after which countdown is 0 and the
                        // branch below restores the resend text.
                        countdownText.setText(String.format(Locale.US, "%ds", countdown--));
                        if (countdown <= 0) {
                            countdown = 60;
                            countdownText.setText(R.string.string_resend_sms);
                            countdownText.setEnabled(true);
                            // Cancelling stops further ticks. The request below then has no effect
                            // on the cancelled subscription.
                            subscription.cancel();
                        }
                        subscription.request(1);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_reset_password;
    }

    @Override
    public void setupComponent(LoginComponent loginComponent) {
        loginComponent.inject(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        phone = bundle.getString(PHONE_KEY);
        forgotType = bundle.getInt(FORGOT_TYPE_KEY);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(backButton, v -> pop());

        ViewClickUtils.setClickListener(countdownText, v -> {
            // 类型1为手机号，其余为邮箱
            if (forgotType == 1) {
                presenter.sendVerificationCode(phone);
            } else {
                presenter.sendEmailVerificationCode(phone);
            }
        });

        ViewClickUtils.setClickListener(submitText, this::submitReset);
    }

    private void submitReset(View v) {
        String code = codeEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();

        // Only the password format is checked here; the code is passed on exactly as typed.
        if (!InputValidator.isValidPassword(newPassword)) {
            ToastUtils.showToast(R.string.string_checkCode_content);
            return;
        }

        // The account is sent without the type, so the same call serves both phone and email
        // resets.
        presenter.resetPassword(phone,code,newPassword);
    }

    @Override
    public void initView() {
        titleText.setText(R.string.string_reset_password);
        logoImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAfterViews() {
        // Entering sends the first code; the countdown starts once the server accepts it.
        countdownText.performClick();
    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setStatusBarPadding(activity, 0, rootLayout);
    }

    public void resumeCountdown() {
        // The only path into startCountdown, so each run begins here, not from the send click.
        startCountdown();
    }

    public void onResetSuccess(UserInfo userinfo) {
        // Stores the returned user, shows the success toast and triggers a refresh through
        // EventBus, then launches MainActivity from this context.
        UserHelper.saveUserInfo(userinfo);
        ToastUtils.showToast(R.string.tip_reset_success);

        EventBus.getInstance().refresh();
        MainActivity.start(context);
    }
}
