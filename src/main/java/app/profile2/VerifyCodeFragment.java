/*
 * Binds a phone number through a six-digit SMS code. The resend label requests a code only for a
 * phone that passes validation. The countdown matches the password-reset one and is begun only
 * through resumeCountdown; unlike that screen, nothing is sent automatically on entry. Submitting
 * validates both fields and passes them to the presenter's bindPhone. Two argument flags shape the
 * page: changePhone only switches the title, while fromRegister decides how the page is left.
 */
package app.profile2;

import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;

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

import app.presenter.BindPhonePresenter;

import app.util.EventBus;
import app.util.ViewClickUtils;

import binding.BindView;

/**
 * 验证码
 *
 */
public class VerifyCodeFragment extends BaseFragment<BindPhonePresenter> {

    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout; // 根View
    @BindView(R.id.btn_back)
    public ImageView backButton; // 返回
    @BindView(R.id.logoImage)
    public ImageView logoImage; // logo显隐
    @BindView(R.id.tv_title)
    public TextView titleText; // 标题
    @BindView(R.id.ivCancel)
    public ImageView nextImage;
    @BindView(R.id.ivIcon)
    public ImageView avatarImage;
    @BindView(R.id.ivScan)
    public TextView editImage;
    @BindView(R.id.editPhoneDivider)
    public View phoneDivider; // 手机分割线
    @BindView(R.id.backgroundImage)
    public ImageView clearPhoneImage;
    @BindView(R.id.editAccount)
    public EditText phoneEdit; // 手机号编辑
    @BindView(R.id.editCodeDivider)
    public View codeDivider; // 验证码分割线
    @BindView(R.id.clearCodeImage)
    public ImageView clearCodeImage;
    @BindView(R.id.editCode)
    public EditText codeEdit; // 验证码编辑
    @BindView(R.id.tv_countdown)
    public TextView countdownText; // 倒计时按钮
    @BindView(R.id.tv_submit)
    public TextView submitText; // 提交

    public static final String CHANGE_KEY = "change";
    public static final String FROM_REGISTER_KEY = "fromRegister";
    /**
     * Read only by initView, to choose between the change-phone and the verification title.
     */
    public boolean changePhone;
    /**
     * When true, every way out (back button, system back and exitPage) marks the profile done and
     * opens MainActivity instead of returning to the previous page.
     */
    public boolean fromRegister;
    /**
     * Kept across runs and restored to 60 only when a run reaches zero, so a run cut off by view
     * destruction resumes from its remaining seconds.
     */
    public int countdown = 60;

    public static VerifyCodeFragment newInstance(boolean changePhone) {
        // Defaults fromRegister to false, so this entry point keeps normal back behaviour.
        return newInstance(changePhone, false);
    }

    public static VerifyCodeFragment newInstance(boolean changePhone, boolean fromRegister) {
        Bundle args = new Bundle();
        args.putBoolean(CHANGE_KEY, changePhone);
        args.putBoolean(FROM_REGISTER_KEY, fromRegister);
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 启动倒计时
    public final void startCountdown() {
        Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new FlowableSubscriber<Long>() {
                    // Lets onNext pull ticks one at a time and cancel once zero is reached.
                    Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        this.subscription = s;
                        subscription.request(1);
                        countdownText.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Displays, then decrements: the label reads 60s first and 1s last, after
                        // which the counter is 0 and the branch below resets it.
                        countdownText.setText(String.format(Locale.US, "%ds", countdown--));
                        if (countdown <= 0) {
                            countdown = 60;
                            countdownText.setText(R.string.string_resend_sms);
                            countdownText.setEnabled(true);
                            subscription.cancel();
                        }
                        // After a cancel this request has no effect, so the stream stops at the
                        // resend label.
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
        return R.layout.fragment_profile_verify_code;
    }

    @Override
    public void setupComponent(LoginComponent loginComponent) {
        loginComponent.inject(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        changePhone = bundle.getBoolean(CHANGE_KEY, false);
        fromRegister = bundle.getBoolean(FROM_REGISTER_KEY);
    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(backButton, v -> onBackClick());

        ViewClickUtils.setClickListener(countdownText, v -> {
            // Read fresh from the field on every tap, so each request is validated again.
            String phone = phoneEdit.getText().toString().trim();
            if (!InputValidator.isPhoneNumber(phone)) {
                ToastUtils.showToast(R.string.string_Please_enter_valid_number);
                return;
            }
            // A successful check only asks for a code; the countdown is started through
            // resumeCountdown, not here.
            presenter.requestVerificationCode(phone);
        });

        ViewClickUtils.setClickListener(submitText, this::submitCode);
    }

    private void submitCode(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtils.showToast(R.string.string_Please_enter_valid_number);
            return;
        }
        // The code must be exactly six characters after trimming. For example, "12345 " trims to
        // five characters and is rejected.
        if (code.length() != 6) {
            ToastUtils.showToast(R.string.string_enterInvalid_verification_code);
            return;
        }
        presenter.bindPhone(phone,code);
    }

    @Override
    public void initView() {
        titleText.setText(changePhone ? R.string.change_phone : R.string.string_verification);
        logoImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void initAfterViews() {

    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setStatusBarPadding(activity, 0, rootLayout);
    }

    public void resumeCountdown() {
        startCountdown();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the key as handled, so the base back behaviour never runs in a
        // registration flow.
        if (fromRegister) {
            onBackClick();
            return true;
        }
        return super.onBackPressedSupport();
    }

    public final void onBackClick() {
        if (fromRegister) {
            // Marks the profile step done and triggers an EventBus refresh before MainActivity is
            // started.
            UserHelper.setFullInfoDone();
            EventBus.getInstance().refresh();
            MainActivity.start(context);
        } else {
            _mActivity.onBackPressed();
        }
    }

    /**
     * Same exit as onBackClick during registration. Otherwise it finishes the whole activity
     * rather than taking a back step.
     */
    public void exitPage() {
        if (fromRegister) {
            UserHelper.setFullInfoDone();
            EventBus.getInstance().refresh();
            MainActivity.start(context);
        } else {
            activity.finish();
        }
    }
}
