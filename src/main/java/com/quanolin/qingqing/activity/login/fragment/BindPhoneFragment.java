/*
 * Screen for binding a phone number, or for changing it when the change argument is set. Before
 * the presenter is asked to send a code or bind the number, the phone number and the six-character
 * code are checked, and invalid input only shows a toast. initData reads the newInstance arguments
 * into isChange and isFromRegister, which pick the title and the back behaviour. startCountdown
 * disables the get-code button and shows a per-second count kept in the shared countdown field.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.Flowable;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;

import ef.b_2;

import ee.a_2;

import d9.FragmentEvent;

import jb.FragmentComponent;

import li.Subscriber;
import li.Subscription;

import ma.BaseFragment;

import pc.BindPhonePresenter;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zc.AppManager;
import zc.BabyUtils;
import zc.ClickBinder;
import zc.StatusBarHelper;
import zc.ToastUtils;
import zc.ValidateUtils;

public class BindPhoneFragment extends BaseFragment<BindPhonePresenter> {
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_right_text)
    public TextView mTitleRightText;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.phone_divider)
    public View mPhoneDivider;
    @BindView(R.id.icon_phone)
    public ImageView mIconPhone;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.code_divider)
    public View mCodeDivider;
    @BindView(R.id.icon_code)
    public ImageView mIconCode;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.get_code)
    public TextView mGetCode;
    @BindView(R.id.bind_btn)
    public TextView mBindBtn;

    public static final String KEY_CHANGE = "change";
    public static final String KEY_FROM_REGISTER = "fromRegister";
    public boolean isChange;
    public boolean isFromRegister;
    /**
     * Seconds left on the get-code timer. It is reset to 60 only when a run reaches zero, so a run
     * cut short leaves its remaining value for the next one.
     */
    public int countdown = 60;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void afterInitView() {

    }

    @Override
    public void setupComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.setTranslucentForView(mActivity,0, mTitleLayoutWrapper);
    }

    public static BindPhoneFragment newInstance(boolean change) {
        return newInstance(change, false);
    }

    public static BindPhoneFragment newInstance(boolean change, boolean fromRegister) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_CHANGE, change);
        args.putBoolean(KEY_FROM_REGISTER, fromRegister);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void handleBackPressed() {
        // From registration, every tracked activity is finished and MainActivity is started,
        // rather than letting the attached activity handle back.
        if (isFromRegister) {
            BabyUtils.refresh();
            AppManager.getInstance().finishAllActivity();
            MainActivity.start(mContext);
        } else {
            mAttachedActivity.onBackPressed();
        }
    }

    public void exitToHome() {
        if (isFromRegister) {
            BabyUtils.refresh();
            AppManager.getInstance().finishAllActivity();
            MainActivity.start(mContext);
        } else {
            mActivity.finish();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled so the default handling is skipped. Other
        // cases fall through to the base class.
        if (isFromRegister) {
            handleBackPressed();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void initData() {
        // getArguments() is null for a fragment not built with newInstance, so these reads depend
        // on it. A missing key reads as false.
        isChange = getArguments().getBoolean(KEY_CHANGE, false);
        isFromRegister = getArguments().getBoolean(KEY_FROM_REGISTER);
    }

    @Override
    public void initListener() {
        ClickBinder.bindClick(mBack, view -> handleBackPressed());

        ClickBinder.bindClick(mGetCode, view -> {
            // The number is trimmed first, so surrounding spaces do not fail validation. No code
            // is requested for an invalid number.
            String phone = mEdtPhone.getText().toString().trim();
            if (!ValidateUtils.isPhoneValid(phone)) {
                ToastUtils.show(R.string.phoneNoSupport);
                return;
            }
            mPresenter.sendCode(phone);
        });

        ClickBinder.bindClick(mBindBtn, this::submitBind);
    }

    @Override
    public void initView() {
        mTitle.setText(isChange ? R.string.changePhone : R.string.bindPhone);
        mTitleBg.setVisibility(View.VISIBLE);
    }

    private void submitBind(View view) {
        String phone = mEdtPhone.getText().toString().trim();
        String code = mEdtCode.getText().toString().trim();

        if (!ValidateUtils.isPhoneValid(phone)) {
            ToastUtils.show(R.string.phoneNoSupport);
            return;
        }
        // After trimming, the code must be exactly six characters, so "12345" or "1234567" shows
        // codeErr. The phone check runs first, so its toast wins when both are wrong.
        if (code.length() != 6) {
            ToastUtils.show(R.string.codeErr);
            return;
        }

        mPresenter.bindPhone(phone, code);
    }

    // Ticks once per second, showing the remaining seconds on the get-code button.
    public final void startCountdown() {
        // The chain ends with bindUntilEvent(DESTROY_VIEW), so ticks stop when the fragment's view
        // is destroyed, leaving countdown at its current value.
        Flowable.t3(1, TimeUnit.SECONDS)
                .B4()
                .p6(b_2.a())
                .p4(a_2.c())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Subscriber<Long>() {
                    public Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Keeps the subscription so onNext can pull one tick at a time and cancel
                        // the run.
                        subscription = s;
                        s.request(1);
                        mGetCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        // Ticks show 60s down to 2s. When countdown goes from 1 to 0, the label is
                        // at once replaced by the get-code text, the button is re-enabled, the run
                        // is cancelled and countdown is set back to 60.
                        mGetCode.setText(String.format(Locale.US, "%ds", countdown));
                        countdown--;
                        if (countdown <= 0) {
                            countdown = 60;
                            mGetCode.setText(R.string.registerGetCode);
                            mGetCode.setEnabled(true);
                            subscription.cancel();
                        }
                        subscription.request(1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void resumeCountdown() {
        // Starts a new run from whatever countdown holds, e.g. 25 after a run stopped with 25
        // seconds left.
        startCountdown();
    }
}
