/*
 * Second step of resetting a password. The phone number and reset type arrive as arguments, a code
 * is requested for that number, and the new password plus the code go to the presenter. The
 * get-code countdown starts as soon as the view is set up, so the button begins disabled.
 * onPasswordModified takes a ModifyPasswordEvent, updates stored data with it, and finishes all
 * activities before MainActivity opens.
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

import oc.ForgotPasswordPresenter;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import zb.ModifyPasswordEvent;

import zc.AppManager;
import zc.BabyUtils;
import zc.ClickBinder;
import zc.StatusBarHelper;
import zc.ToastUtils;
import zc.ValidateUtils;

public class ForgotPasswordCodeFragment extends BaseFragment<ForgotPasswordPresenter> {
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.edt_password)
    public EditText mEdtPassword;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.get_code)
    public TextView mGetCode;
    @BindView(R.id.login_btn)
    public TextView mLoginBtn;

    public static final String KEY_PHONE = "phone";
    public static final String KEY_FORGOT_TYPE = "forgotType";
    public String phone;
    /**
     * Read from the arguments. A value of 1 selects sendFirstTypeCode, and any other value,
     * including the 0 read when the key is absent, selects sendOtherTypeCode.
     */
    public int forgotType;
    /**
     * Shared by every countdown run and reset to 60 only when a run reaches zero.
     */
    public int countdown = 60;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password_code;
    }

    @Override
    public void afterInitView() {
        // Starts the 60-second timer right away, disabling get-code before any tap.
        startCountdown();
    }

    @Override
    public void setupComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.setTranslucentForView(mActivity, 0, mTitleLayoutWrapper);
    }

    public static ForgotPasswordCodeFragment newInstance(String phone, int forgotType) {
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        args.putInt(KEY_FORGOT_TYPE, forgotType);
        ForgotPasswordCodeFragment fragment = new ForgotPasswordCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onPasswordModified(ModifyPasswordEvent event) {
        // Stored data is updated and the toast is shown before the activities are finished and
        // MainActivity is started.
        BabyUtils.update(event);
        ToastUtils.show(R.string.modifyPasswordSuccess);
        AppManager.getInstance().finishAllActivity();
        MainActivity.start(mContext);
    }

    @Override
    public void initData() {
        // getArguments() must be non-null, which holds when the fragment is built through
        // newInstance.
        phone = getArguments().getString(KEY_PHONE);
        forgotType = getArguments().getInt(KEY_FORGOT_TYPE);
    }

    @Override
    public void initListener() {
        // Back pops this fragment via pop() rather than finishing the activity.
        ClickBinder.bindClick(mBack, view -> pop());
        ClickBinder.bindClick(mGetCode, view -> {
            if (forgotType == 1) {
                mPresenter.sendFirstTypeCode(phone);
            } else {
                mPresenter.sendOtherTypeCode(phone);
            }
        });
        ClickBinder.bindClick(mLoginBtn, this::submitReset);
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.forgotPasswordTitle);
        mTitleBg.setVisibility(View.VISIBLE);
    }

    private void submitReset(View view) {
        String code = mEdtCode.getText().toString();
        String password = mEdtPassword.getText().toString();
        // Only the password is validated here. The code is passed as typed, together with the
        // phone number taken from the arguments.
        if (!ValidateUtils.isPasswordValid(password)) {
            ToastUtils.show(R.string.pwdNotValidErr);
            return;
        }

        mPresenter.resetPassword(phone, code, password);
    }

    // Ticks once per second, showing the remaining seconds on the get-code button.
    public final void startCountdown() {
        // Bound to DESTROY_VIEW, so the ticks stop with the view and countdown keeps the seconds
        // left for resumeCountdown.
        Flowable.t3(1, TimeUnit.SECONDS)
                .B4()
                .p6(b_2.a())
                .p4(a_2.c())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Subscriber<Long>() {
                    public Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Ticks are pulled one at a time through this subscription, which onNext
                        // also uses to cancel the run.
                        subscription = s;
                        s.request(1);
                        mGetCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        // Shows 60s down to 2s, one per second. When countdown goes from 1 to 0,
                        // the label is at once set back to the get-code text, the button is
                        // enabled and the run is cancelled.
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
        startCountdown();
    }
}
