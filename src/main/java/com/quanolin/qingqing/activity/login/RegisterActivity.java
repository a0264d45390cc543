/*
 * Runs a two-page sign-up screen, one page for phone and one for email, held in one activity and
 * swapped by a 3D flip animation. initViews reads the requested page type, initFromBundle prepares
 * both pages and shows one of them, and initData wires the clicks and builds the LoginListener
 * used for QQ and WeChat sign-in. Each form submit validates its input, then calls the presenter
 * directly when the agreement box is ticked, or first shows a full-screen policy dialog whose
 * confirm button makes the same call. The presenter answers through onSendCode,
 * onPhoneLoginSuccess and onThirdPartLoginSuccess, which start the resend countdown or save the
 * user and move on. The countdown field is state shared across the ticks of startCountdown.
 */
package com.quanolin.qingqing.activity.login;

import logging.Logger;

import app.account.RegisterPresenter;
import app.component.ActivityInjector;
import app.config.AppConfig;
import app.config.FaqUrls;
import app.share.ShareLauncher;
import app.util.Analytics;
import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.util.permission.SpanUtils;

import binding.BindView;

import body.ThirdPartLoginBody;

import app.login.LoginListener;
import app.login.LoginResult;

import app.snsinfo.QqUserInfo;
import app.snsinfo.WxUserInfo;

import share.util.SocialShareUtils;

import app.model.UserInfo;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

public class RegisterActivity extends BaseActivity<RegisterPresenter> {
    public static final String EXTRA_REGISTER_TYPE = "registerType";
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 2;
    @BindView(R.id.layoutPhone)
    public ConstraintLayout layoutPhone;
    @BindView(R.id.layoutEmail)
    public ConstraintLayout layoutEmail;
    /**
     * Not bound by annotation: both boxes are looked up by the shared id privacyBox inside each
     * page layout in initFromBundle, so they stay null until that runs.
     */
    public CheckBox phoneAgreeCheckBox;
    public CheckBox emailAgreeCheckBox;
    @BindView(R.id.qqIconPhone)
    public ImageView phoneQqIcon;
    @BindView(R.id.wechatIconPhone)
    public ImageView phoneWechatIcon;
    @BindView(R.id.qqIconEmail)
    public ImageView emailQqIcon;
    @BindView(R.id.wechatIconEmail)
    public ImageView emailWechatIcon;
    @BindView(R.id.privacyPolicyForPhone)
    public TextView phoneAgreement;
    @BindView(R.id.privacyPolicyForEmail)
    public TextView emailAgreement;

    /**
     * 注册方式
     */
    public int registerType;

    /**
     * 授权回调
     */
    public LoginListener authListener;
    /**
     * 获取验证码的倒计时
     */
    public int countdown = 60;

    /**
     * Pass TYPE_PHONE or TYPE_EMAIL; the type decides which page is visible first.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra(EXTRA_REGISTER_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_parent_layout;
    }

    @Override
    public void initViews() {
        // A missing extra falls back to the phone page.
        registerType = getIntent().getIntExtra(EXTRA_REGISTER_TYPE, TYPE_PHONE);
    }

    @Override
    public void initListeners() {
    }

    /**
     * Both pages inflate the same child ids (close, privacy, submitRegisterForFinish and so on),
     * so each lookup must be scoped to layoutPhone or layoutEmail to reach the right copy.
     */
    @Override
    public void initData() {
        //手机页面
        ViewClickUtils.setClickListener(layoutPhone.findViewById(R.id.bottomLoginEntry), this::flipToEmailPage);
        ViewClickUtils.setClickListener(layoutPhone.findViewById(R.id.privacy), this::openPhoneAgreement);

        //邮箱页面
        ViewClickUtils.setClickListener(layoutEmail.findViewById(R.id.bottomLoginEntry), this::flipToPhonePage);
        ViewClickUtils.setClickListener(layoutEmail.findViewById(R.id.privacy), this::openEmailAgreement);

        //手机登录
        ViewClickUtils.setClickListener(layoutPhone.findViewById(R.id.close), this::closePhonePage);
        ViewClickUtils.setClickListener(layoutPhone.findViewById(R.id.submitRegisterForFinish), this::onPhoneRegisterClick);
        ViewClickUtils.setClickListener(layoutPhone.findViewById(R.id.getVerificationCode), this::onSendSmsClick);
        ViewClickUtils.setClickListener(layoutEmail.findViewById(R.id.close), this::closeEmailPage);
        ViewClickUtils.setClickListener(layoutEmail.findViewById(R.id.submitRegisterForFinish), this::onEmailRegisterClick);
        //更多
        ViewClickUtils.setClickListener(phoneWechatIcon, this::authWithPhoneWechat);
        ViewClickUtils.setClickListener(emailWechatIcon, this::authWithEmailWechat);
        ViewClickUtils.setClickListener(phoneQqIcon, this::authWithPhoneQq);
        ViewClickUtils.setClickListener(emailQqIcon, this::authWithEmailQq);

        // The same listener serves all four social icons; the platform is taken from
        // result.getType() and not from the page that was showing.
        this.authListener = new LoginListener() {
            @Override
            public void onCancel(int type) {
                Logger.d("授权取消");
            }

            @Override
            public void onError(int type, Exception reason) {
                Logger.d("授权失败 reason %s", reason.getMessage());
            }

            @Override
            public void onComplete(LoginResult result) {
                ThirdPartLoginBody info = new ThirdPartLoginBody();
                int openType = 0;
                switch (result.getType()) {
                    case 1:
                        QqUserInfo qqUserInfo = (QqUserInfo) result.getQqUserInfo();
                        Logger.e("qq userInfo：%s", qqUserInfo.toString());
                        info.setType("qq");
                        info.setNickname(qqUserInfo.getNickname());
                        info.setAvatarUrl(qqUserInfo.getAvatarUrl());
                        // QQ gender 2 maps to 1 and every other value maps to 0, so a QQ value of
                        // 1 is sent as 0.
                        info.setGender(qqUserInfo.getGender() != 2 ? 0 : 1);
                        info.setToken(qqUserInfo.getToken());
                        info.setOpenId(qqUserInfo.getOpenId());
                        openType = 4;
                        break;
                    case 3:
                        WxUserInfo wechatUserInfo = result.getWxUserInfo();
                        Logger.e("wx userInfo：%s", wechatUserInfo.toString());
                        info.setType("wechat");
                        info.setOpenId(wechatUserInfo.getOpenId());
                        openType = 3;
                        break;
                    default:
                        break;
                }
                // A result type other than 1 or 3 still reaches the presenter, with an empty body
                // and open type 0.
                presenter.registerWithThirdParty(info, openType);
            }
        };
    }

    /**
     * The phone and email variants pass the same platform type; showAuthDialog reads which page is
     * active from layout visibility.
     */
    private void authWithEmailQq(View v) {
        showAuthDialog(1);
    }

    private void authWithPhoneQq(View v) {
        showAuthDialog(1);
    }

    private void authWithEmailWechat(View v) {
        showAuthDialog(3);
    }

    private void authWithPhoneWechat(View v) {
        showAuthDialog(3);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        // Runs before either page can flip, so the rotation in runFlipAnimation uses the larger
        // camera distance from the first flip on.
        setCameraDistances(layoutPhone, layoutEmail);
        phoneAgreeCheckBox = layoutPhone.findViewById(R.id.privacyBox);
        emailAgreeCheckBox = layoutEmail.findViewById(R.id.privacyBox);
        // INVISIBLE rather than GONE keeps the icon's space, so the icon row keeps its position
        // when a platform is unavailable.
        phoneWechatIcon.setVisibility(SocialShareUtils.isPlatformAvailable(3) ? View.VISIBLE : View.INVISIBLE);
        emailWechatIcon.setVisibility(SocialShareUtils.isPlatformAvailable(3) ? View.VISIBLE : View.INVISIBLE);
        phoneQqIcon.setVisibility(SocialShareUtils.isPlatformAvailable(1) ? View.VISIBLE : View.INVISIBLE);
        emailQqIcon.setVisibility(SocialShareUtils.isPlatformAvailable(1) ? View.VISIBLE : View.INVISIBLE);
        //修改标题
        TextView privacyTitle = layoutPhone.findViewById(R.id.privacyTitle);
        // Both pages reuse a shared title bar, so the title and the right-side privacy image are
        // set here for each layout.
        privacyTitle.setText(R.string.create_account);
        ImageView privacyBox = layoutPhone.findViewById(R.id.privacy);
        privacyBox.setImageResource(R.drawable.selector_check_box);
        // This privacy image is also the click target that opens the FAQ page in initData.
        layoutPhone.findViewById(R.id.privacy).setVisibility(View.VISIBLE);
        layoutPhone.findViewById(R.id.titleRightLayout).setVisibility(View.VISIBLE);

        //同样的，修改标题
        TextView privacyTitle2 = layoutEmail.findViewById(R.id.privacyTitle);
        privacyTitle2.setText(R.string.create_account);
        ImageView privacyBox2 = layoutEmail.findViewById(R.id.privacy);
        privacyBox2.setImageResource(R.drawable.selector_check_box);
        layoutEmail.findViewById(R.id.privacy).setVisibility(View.VISIBLE);
        layoutEmail.findViewById(R.id.titleRightLayout).setVisibility(View.VISIBLE);
        // Relies on registerType already being set by initViews; any value other than TYPE_PHONE
        // shows the email page.
        if (registerType == TYPE_PHONE) {
            layoutPhone.setVisibility(View.VISIBLE);
            layoutEmail.setVisibility(View.GONE);
        } else {
            layoutPhone.setVisibility(View.GONE);
            layoutEmail.setVisibility(View.VISIBLE);
        }
        /*
         * 协议和隐私
         */
        setAgreementSpans(phoneAgreement);
        // Each page has its own agreement text view, so both get their clickable spans.
        setAgreementSpans(emailAgreement);
    }
    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectRegisterActivity(this);
    }

    @Override
    public void setStatusBar() {
        // Both title bars are passed, so the hidden page is already padded for the status bar when
        // it flips into view.
        StatusBarUtils.setTranslucentForViews(this,
                0,
                layoutPhone.findViewById(R.id.titleBar),
                layoutEmail.findViewById(R.id.titleBar));
    }

    @Override
    public void onBackClick() {
        // Pops a fragment back stack entry first if there is one; the activity closes only when
        // the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }


    /**
     * 开启计时
     */
    private void startCountdown() {
        // Emits one tick per second, the first after one second; ticks are produced on the io
        // scheduler, delivered to the main thread for the view updates, and the subscription ends
        // when the activity is destroyed.
        Flowable.interval(1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FlowableSubscriber<Long>() {

                    Subscription subscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        subscription = s;
                        // Requests one item at a time; with onBackpressureDrop, ticks that arrive
                        // before the next request are discarded rather than queued.
                        s.request(1L);
                        // Disabling the send button during the countdown stops a second send click
                        // from starting another countdown on the shared counter.
                        layoutPhone.findViewById(R.id.getVerificationCode).setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        ((TextView) layoutPhone.findViewById(R.id.getVerificationCode)).setText(
                                String.format(Locale.US, "%ds", countdown));
                        // Trace: the first tick shows "60s" and leaves 59; the tick that shows
                        // "1s" drops the counter to 0, which restores the label and button and
                        // resets the counter to 60 for the next send.
                        countdown--;
                        if (countdown <= 0) {
                            countdown = 60;
                            ((TextView) layoutPhone.findViewById(R.id.getVerificationCode)).setText(
                                    R.string.send_verification_code);
                            layoutPhone.findViewById(R.id.getVerificationCode).setEnabled(true);
                            // Cancelling stops further ticks, so the next send starts a fresh
                            // interval.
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

    private void flipToEmailPage(View v) {
        // The phone page rotates out to 90 degrees, then the email page rotates in from -90 to 0;
        // flipToPhonePage uses the mirrored angles.
        runFlipAnimation(layoutEmail, layoutPhone, 90, -90);
    }

    private void openPhoneAgreement(View v) {
        // The phone and email privacy images both open the full FAQ list and log the same
        // analytics event.
        HtmlActivity.start(context, "", FaqUrls.getAllFaqUrl(), true);
        Analytics.onEvent(Analytics.EVENT_FAQ);
    }

    private void openEmailAgreement(View v) {
        HtmlActivity.start(context, "", FaqUrls.getAllFaqUrl(), true);
        Analytics.onEvent(Analytics.EVENT_FAQ);
    }

    private void flipToPhonePage(View v) {
        runFlipAnimation(layoutPhone, layoutEmail, -90, 90);
    }

    private void closePhonePage(View v) {
        finish();
    }

    private void closeEmailPage(View v) {
        finish();
    }

    /**
     * 发送验证码
     */
    private void onSendSmsClick(View v) {
        // Reads the number field of the phone page, which shares the id newPhoneOrEmail with the
        // email page's address field.
        String phone = ((EditText) layoutPhone.findViewById(R.id.newPhoneOrEmail)).getText().toString().trim();
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtils.show(R.string.phone_number_error);
            return;
        }
        presenter.sendVerificationCode(phone);
    }

    /**
     * 手机号注册
     */
    private void onPhoneRegisterClick(View v) {
        submitPhoneRegister();
    }

    /**
     * 邮箱注册
     */
    private void onEmailRegisterClick(View v) {
        submitEmailRegister();
    }

    /**
     * 发送验证码成功
     */
    public void onSendCode() {
        // Called by the presenter after a code is sent, so the countdown starts only when sending
        // succeeds.
        startCountdown();
    }

    /**
     * 保存登录信息，进入资料页
     */
    public void onPhoneLoginSuccess(UserInfo info) {
        // The login name is saved for phone sign-up; this activity stays on the back stack under
        // the profile page.
        UserHelper.setLoginName(info.getLoginName());
        UserHelper.saveUserInfo(info);
        ProfileActivity.navigateToProfile(context, null, "register");
    }

    /**
     * 保存第三方信息
     */
    public void onThirdPartLoginSuccess(ThirdPartLoginEntity info) {
        // Third-party sign-in clears any saved login name after storing the user and the extra
        // sign-in data.
        UserHelper.saveUserInfo(info.getUser());
        UserHelper.saveThirdPartLogin(info.getExtra());
        UserHelper.clearLoginName();
        // A complete profile goes straight to the main screen and closes this page; otherwise the
        // profile page opens with the third-party extra data and this page stays.
        if (info.getUser().isFullInfo()) {
            MainActivity.start(context);
            finish();
        } else {
            ProfileActivity.navigateToProfile(context, info.getExtra(), "register");
        }
    }

    /**
     * 快捷登录
     *
     * @param type type
     */
    public final void showAuthDialog(int type) {
        // Not cancelable, so only the confirm or cancel button in the layout can close it; show()
        // runs before setContentView, and the content and window are set up after the dialog is
        // showing.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_web_layout);
        // A transparent background, zero decor padding and MATCH_PARENT size make the web content
        // fill the window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        WebView webView = dialog.findViewById(R.id.webView);
        webView.loadUrl(AppConfig.getPolicyUrl());
        // The page is captured when the dialog opens, so a later button click still updates the
        // agreement box of that page.
        boolean isPhonePage = layoutPhone.getVisibility() == View.VISIBLE;
        // Confirming ticks the agreement box and starts platform sign-in; cancelling unticks it
        // and starts nothing.
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.btnConfirm), view -> onAuthConfirmed(dialog, isPhonePage, type, view));
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.btnCancel), view -> onAuthCancelled(dialog, isPhonePage, view));
    }

    /**
     * 协议页面的点击
     */
    public final void showPrivacyDialog(boolean isPhonePage) {
        // Same full-screen policy dialog as showAuthDialog, but the buttons only set the agreement
        // box of the given page.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_web_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        WebView webView = dialog.findViewById(R.id.webView);
        webView.loadUrl(AppConfig.getPolicyUrl());
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.btnConfirm), view -> onPrivacyAgreed(dialog, isPhonePage, view));
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.btnCancel), view -> onPrivacyDeclined(dialog, isPhonePage, view));
    }

    /**
     * The view argument only lets this match the click-listener shape.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 提交注册
     */
    public final void showRegisterConfirmDialog(String phoneOrEmail, String code, String password, boolean isPhonePage) {
        // Opened when a form is submitted with the agreement box unticked; confirming submits the
        // captured values, cancelling only closes.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_web_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        WebView webView = dialog.findViewById(R.id.webView);
        webView.loadUrl(AppConfig.getPolicyUrl());
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.btnConfirm), view -> onRegisterConfirmed(dialog, isPhonePage, phoneOrEmail, code, password, view));
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.btnCancel), view -> dismissDialog(dialog, view));
    }

    /**
     * The dialog is dismissed before the platform sign-in starts.
     */
    public final void onAuthConfirmed(AlertDialog dialog, boolean isPhonePage, int type, View view) {
        dialog.dismiss();
        if (isPhonePage) {
            phoneAgreeCheckBox.setChecked(true);
        } else {
            emailAgreeCheckBox.setChecked(true);
        }
        // The platform result arrives in authListener, which forwards it to the presenter.
        ShareLauncher.login(context, type, authListener);
    }

    public final void onAuthCancelled(AlertDialog dialog, boolean isPhonePage, View view) {
        dialog.dismiss();
        if (isPhonePage) {
            phoneAgreeCheckBox.setChecked(false);
        } else {
            emailAgreeCheckBox.setChecked(false);
        }
    }

    /**
     * onPrivacyAgreed and onPrivacyDeclined set the chosen page's box and start no request.
     */
    public final void onPrivacyAgreed(AlertDialog dialog, boolean isPhonePage, View view) {
        dialog.dismiss();
        if (isPhonePage) {
            phoneAgreeCheckBox.setChecked(true);
        } else {
            emailAgreeCheckBox.setChecked(true);
        }
    }

    public final void onPrivacyDeclined(AlertDialog dialog, boolean isPhonePage, View view) {
        dialog.dismiss();
        if (isPhonePage) {
            phoneAgreeCheckBox.setChecked(false);
        } else {
            emailAgreeCheckBox.setChecked(false);
        }
    }

    /**
     * Email sign-up ignores the code, which submitEmailRegister passes as null.
     */
    public final void onRegisterConfirmed(AlertDialog dialog, boolean isPhonePage, String phoneOrEmail, String code, String password, View view) {
        dialog.dismiss();
        if (isPhonePage) {
            presenter.registerWithPhone(phoneOrEmail, code, password);
        } else {
            presenter.registerWithEmail(phoneOrEmail, password);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置协议
     */
    private void setAgreementSpans(TextView agreement) {
        // Builds "text1 text2, text3", where text2 links to the privacy policy and text3 to the
        // user agreement; each setClickSpan applies to the text appended just before it.
        SpanUtils.with(agreement)
                .append(getString(R.string.login_by_phone_privacy_policy_text1))
                .append(getString(R.string.login_by_phone_privacy_policy_text2))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        HtmlActivity.start(context, getString(R.string.privacy_policy), AppConfig.getPolicyUrl());
                    }
                })
                .append(getString(R.string.input_comma))
                .append(getString(R.string.login_by_phone_privacy_policy_text3))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        HtmlActivity.start(context, getString(R.string.setting_user_agreement), AppConfig.getUserAgreementUrl());
                    }
                })
                .create();
    }

    /**
     * 为控件设置相应的视距,相当于照像机的备距，防止在旋转的过程中图片的放大和缩小
     */
    private void setCameraDistances(View firstView, View secondView) {
        // Scales with screen density, for example 3.0 × 16000 = 48000 pixels.
        float scale = this.context.getResources().getDisplayMetrics().density * 16000;
        firstView.setCameraDistance(scale);
        secondView.setCameraDistance(scale);
    }

    private void runFlipAnimation(final View showView, View hiddenView, float firstEnd, float secondStart) {
        // The hidden argument names the page that is turned away first; the shown argument names
        // the page that rotates in afterwards.
        ObjectAnimator nextFirst = ObjectAnimator.ofFloat(hiddenView, "rotationY", 0, firstEnd);
        ObjectAnimator nextSecond = ObjectAnimator.ofFloat(showView, "rotationY", secondStart, 0);
        nextFirst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility swaps only when the first half ends, so the incoming page is never
                // seen at its start angle next to the outgoing one.
                showView.setVisibility(View.VISIBLE);
                hiddenView.setVisibility(View.GONE);
            }
        });
        AnimatorSet s = new AnimatorSet();
        s.playSequentially(nextFirst, nextSecond);
        // AnimatorSet.setDuration applies to each child, so the two sequential halves take 500 ms
        // each, about one second in all.
        s.setDuration(500);
        s.start();
    }

    public final void submitEmailRegister() {
        String email = ((EditText) layoutEmail.findViewById(R.id.newPhoneOrEmail)).getText().toString().trim();
        String password = ((EditText) layoutEmail.findViewById(R.id.password)).getText().toString().trim();
        // Checks run in order and stop at the first failure: email format, then password format,
        // then the agreement box.
        if (!InputValidator.isValidEmail(email)) {
            ToastUtils.show(R.string.email_input_error_text);
            return;
        }
        if (!InputValidator.isValidPassword(password)) {
            ToastUtils.showLong(R.string.password_wrong_format_tips);
            return;
        }
        if (((CheckBox) layoutEmail.findViewById(R.id.privacyBox)).isChecked()) {
            presenter.registerWithEmail(email, password);
        } else {
            ToastUtils.show(R.string.agree_privacy_policy_tips);
            // With the box unticked a toast is shown and the confirm dialog opens; confirming it
            // registers without ticking the box.
            showRegisterConfirmDialog(email, null, password, false);
        }
    }

    public final void submitPhoneRegister() {
        // All three fields are trimmed before validation, so surrounding spaces never reach the
        // presenter.
        String phone = ((EditText) layoutPhone.findViewById(R.id.newPhoneOrEmail)).getText().toString().trim();
        String code = ((EditText) layoutPhone.findViewById(R.id.verificationCode)).getText().toString().trim();
        String password = ((EditText) layoutPhone.findViewById(R.id.password)).getText().toString().trim();
        if (!InputValidator.isValidPhone(phone)) {
            ToastUtils.show(R.string.phone_number_error);
            return;
        }
        if (!InputValidator.isValidCode(code)) {
            ToastUtils.show(R.string.verification_code_error);
            return;
        }
        if (!InputValidator.isValidPassword(password)) {
            ToastUtils.showLong(R.string.password_wrong_format_tips);
            return;
        }
        if (((CheckBox) layoutPhone.findViewById(R.id.privacyBox)).isChecked()) {
            presenter.registerWithPhone(phone, code, password);
        } else {
            // Unlike the email page, an unticked box opens the confirm dialog here without a toast
            // first.
            showRegisterConfirmDialog(phone, code, password, true);
        }
    }
}
