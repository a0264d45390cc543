/*
 * Runs the sign-in screen, which holds two panels in one layout: a phone-number panel
 * (loginLayout) and an email panel (registerLayout), swapped with a 3D flip. initFromBundle picks
 * the starting panel by locale, hides WeChat and QQ icons whose platform is unavailable, and
 * prefills the name saved by the last password login. initData wires every click handler and
 * builds authListener, which turns a WeChat or QQ authorization result into a presenter request.
 * Every login action first needs its own panel's agreement box checked. onLoginSuccess and
 * onThirdPartLoginSuccess store the returned user and open MainActivity, or ProfileActivity when
 * the profile is incomplete.
 */
package com.quanolin.qingqing.activity.login;

import app.util.Analytics;
import app.util.InputValidator;
import app.util.LocaleUtils;
import app.util.PreferenceStore;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;
import app.account.LoginPresenter;
import app.component.ActivityInjector;
import app.config.AppConfig;
import app.config.FaqUrls;
import app.share.ShareLauncher;

import body.ThirdPartLoginBody;
import app.login.LoginListener;
import app.login.LoginResult;
import app.snsinfo.QqUserInfo;
import app.snsinfo.WxUserInfo;
import logging.Logger;
import binding.BindView;
import app.model.UserInfo;
import share.util.SocialShareUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.util.permission.SpanUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> {
    @BindView(R.id.login_layout)
    public ConstraintLayout loginLayout;
    @BindView(R.id.register_layout)
    public ConstraintLayout registerLayout;
    @BindView(R.id.login_agree)
    public CheckBox loginAgreeCheckBox;
    @BindView(R.id.register_agree)
    public CheckBox registerAgreeCheckBox;
    @BindView(R.id.wechat_login_icon)
    public ImageView wechatLoginIcon;
    @BindView(R.id.wechat_register_icon)
    public ImageView wechatRegisterIcon;
    @BindView(R.id.qq_login_icon)
    public ImageView qqLoginIcon;
    @BindView(R.id.qq_register_icon)
    public ImageView qqRegisterIcon;
    @BindView(R.id.agreement_text_view)
    public TextView loginAgreementText;
    @BindView(R.id.agreement_text_view_2)
    public TextView registerAgreementText;
    /**
     * Shared by all four social buttons and by authorizeAfterConfirm; it stays null until initData
     * assigns it, so those handlers rely on initData having run first.
     */
    public LoginListener authListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Handles a password login. The login name is kept so initFromBundle can prefill it next time,
     * routing it by format to the phone or email panel. A user with full info goes to MainActivity
     * and this screen finishes; otherwise ProfileActivity opens with a null extra and this
     * activity is not finished.
     */
    public void onLoginSuccess(UserInfo userInfo) {
        UserHelper.setLoginName(userInfo.getLoginName());
        UserHelper.saveUserInfo(userInfo);
        if (userInfo.isFullInfo()) {
            MainActivity.start(context);
            this.finish();
        } else {
            ProfileActivity.navigateToProfile(context, null, "login");
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Third-party counterpart of onLoginSuccess: besides the user it stores the platform extra and
     * clears any saved login name, so the next visit starts with empty username fields. The same
     * extra is handed to ProfileActivity when the info is incomplete.
     */
    public void onThirdPartLoginSuccess(ThirdPartLoginEntity thirdPartLoginEntity) {
        UserHelper.saveUserInfo(thirdPartLoginEntity.getUser());
        UserHelper.saveThirdPartLogin(thirdPartLoginEntity.getExtra());
        UserHelper.clearLoginName();
        if (thirdPartLoginEntity.getUser().isFullInfo()) {
            MainActivity.start(context);
            this.finish();
        } else {
            ProfileActivity.navigateToProfile(context, thirdPartLoginEntity.getExtra(), "login");
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The key defaults to true, so on a fresh install both agreement boxes start unchecked;
        // only a stored false pre-checks them, and nothing in this class writes the key.
        boolean isFirst = PreferenceStore.getInstance().getBoolean("login_first", true);
        if (!isFirst) {
            loginAgreeCheckBox.setChecked(true);
            registerAgreeCheckBox.setChecked(true);
        }
        // Both panels reuse the same view ids, so each lookup is scoped to its panel's layout;
        // btn_register on each panel flips to the other one.
        ViewClickUtils.setClickListener(loginLayout.findViewById(R.id.btn_register), this::flipToRegister);
        ViewClickUtils.setClickListener(registerLayout.findViewById(R.id.btn_register), this::flipToLogin);
        ViewClickUtils.setClickListener(loginLayout.findViewById(R.id.btn_login), this::submitLogin);
        ViewClickUtils.setClickListener(loginLayout.findViewById(R.id.login_register_button), this::navigateToRegister);
        ViewClickUtils.setClickListener(loginLayout.findViewById(R.id.forget_button), this::navigateToForgotPassword);
        ViewClickUtils.setClickListener(loginLayout.findViewById(R.id.button_open_agreement), this::openAgreement);
        ViewClickUtils.setClickListener(wechatLoginIcon, this::loginWithWeChat);
        ViewClickUtils.setClickListener(wechatRegisterIcon, this::registerWithWeChat);
        ViewClickUtils.setClickListener(qqLoginIcon, this::loginWithQq);
        ViewClickUtils.setClickListener(qqRegisterIcon, this::registerWithQq);
        authListener = new LoginListener() {

            @Override
            public void onCancel(int platform) {
                Logger.info("授权取消");
            }

            @Override
            public void onError(int platform, Exception t) {
                Logger.info("授权失败 reason %s", t.getMessage());
            }

            @Override
            public void onComplete(LoginResult authResult) {
                ThirdPartLoginBody loginInfo = new ThirdPartLoginBody();
                // Stays 0 for any result type other than the two cases below, and the body is then
                // sent with no fields set.
                int loginType = 0;
                // 3 = WeChat, 1 = QQ
                switch (authResult.getType()) {
                    case 3:
                        WxUserInfo wxUserInfo = authResult.getWxUserInfo();
                        Logger.debug("wx userInfo：%s", wxUserInfo.toString());
                        loginInfo.setType("wechat");
                        loginInfo.setNickname(wxUserInfo.getNickname());
                        loginInfo.setOpenId(wxUserInfo.getOpenId());
                        loginType = 3;
                        break;
                    case 1:
                        QqUserInfo qqUserInfo = (QqUserInfo) authResult.getQqUserInfo();
                        Logger.debug("qq userInfo：%s", qqUserInfo.toString());
                        loginInfo.setType("qq");
                        loginInfo.setName(qqUserInfo.getNickname());
                        loginInfo.setAvatarUrl(qqUserInfo.getAvatarUrl());
                        // QQ gender 2 is sent as 1 and every other value as 0.
                        loginInfo.setGender(qqUserInfo.getGender() == 2 ? 1 : 0);
                        loginInfo.setOpenId(qqUserInfo.getOpenId());
                        // The presenter gets 4 for QQ, not the platform id 1 used to start QQ
                        // authorization, while WeChat keeps 3.
                        loginType = 4;
                        break;
                    default:
                        break;
                }
                presenter.loginWithThirdParty(loginInfo, loginType);
            }
        };
        // Email panel handlers; they pass 2 where the phone panel's handlers pass 1 to
        // RegisterActivity and ForgotPasswordActivity.
        ViewClickUtils.setClickListener(registerLayout.findViewById(R.id.btn_login), this::submitRegisterLogin);
        ViewClickUtils.setClickListener(registerLayout.findViewById(R.id.login_register_button), this::navigateToRegisterFromRegisterPanel);
        ViewClickUtils.setClickListener(registerLayout.findViewById(R.id.forget_button), this::navigateToForgotPasswordFromRegisterPanel);
        ViewClickUtils.setClickListener(registerLayout.findViewById(R.id.button_open_agreement), this::openAgreementFromRegisterPanel);
    }

    /**
     * Moves the camera back so the Y rotation in flipViews keeps a mild perspective. The distance
     * is scaled by screen density: at density 3.0 it is 16000 × 3.0 = 48000 pixels.
     */
    public final void applyCameraDistance(View loginView, View registerView) {
        int distance = 16000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        loginView.setCameraDistance(scale);
        registerView.setCameraDistance(scale);
    }

    /**
     * 注册与登录界面协议使用统一规则
     */
    public final void setupAgreementText(TextView tv) {
        // Builds one text from five strings; the policy and user agreement pieces each carry a
        // click span opening HtmlActivity with the matching AppConfig URL. Both panels use this so
        // their wording and links match.
        SpanUtils.with(tv)
                .append(getString(R.string.login_agreement))
                .append(getString(R.string.policy_1))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HtmlActivity.start(context, getString(R.string.user_policy), AppConfig.getPolicyUrl());
                    }
                })
                .append(getString(R.string.and))
                .append(getString(R.string.user_agreement))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HtmlActivity.start(context, getString(R.string.user_policy_title), AppConfig.getUserAgreementUrl());
                    }
                })
                .create();
    }

    @Override
    public void initFromBundle(@Nullable Bundle p) {
        // Needs to happen before any flip, since flipViews rotates these two layouts.
        applyCameraDistance(loginLayout, registerLayout);

        //微信icon
        boolean wechatInstalled = SocialShareUtils.isPlatformAvailable(3);
        // INVISIBLE rather than GONE, so the layout keeps the icon's space.
        wechatLoginIcon.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);
        wechatRegisterIcon.setVisibility(wechatInstalled ? View.VISIBLE : View.INVISIBLE);
        //qq icon
        boolean qqInstalled = SocialShareUtils.isPlatformAvailable(1);
        qqLoginIcon.setVisibility(qqInstalled ? View.VISIBLE : View.INVISIBLE);
        qqRegisterIcon.setVisibility(qqInstalled ? View.VISIBLE : View.INVISIBLE);

        // With no saved name the panel is chosen by locale; a saved phone number fills the phone
        // panel, a saved email fills the email panel, and any other value is ignored.
        String loginName = UserHelper.getLoginName();
        if (TextUtils.isEmpty(loginName)) {
            if (LocaleUtils.isSimplifiedChinese()) {
                loginLayout.setVisibility(View.VISIBLE);
                registerLayout.setVisibility(View.GONE);
            } else {
                loginLayout.setVisibility(View.GONE);
                registerLayout.setVisibility(View.VISIBLE);
            }

        } else {
            if (InputValidator.isPhoneNumber(loginName)) {
                ((EditText) loginLayout.findViewById(R.id.et_login_username)).setText(loginName);
            } else if (InputValidator.isEmail(loginName)) {
                ((EditText) registerLayout.findViewById(R.id.et_login_username)).setText(loginName);
            }
        }

        //语言切换
        if (!LocaleUtils.isSimplifiedChinese()) {
            // This block runs last, so it decides the visible panel in every case. Outside
            // Simplified Chinese only the email panel shows and both flip buttons are hidden and
            // disabled, leaving no way to reach the phone panel.
            loginLayout.findViewById(R.id.btn_register).setVisibility(View.INVISIBLE);
            loginLayout.findViewById(R.id.btn_register).setEnabled(false);

            registerLayout.findViewById(R.id.btn_register).setVisibility(View.INVISIBLE);
            registerLayout.findViewById(R.id.btn_register).setEnabled(false);

            loginLayout.setVisibility(View.GONE);
            registerLayout.setVisibility(View.VISIBLE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.GONE);
        }

        setupAgreementText(loginAgreementText);
        setupAgreementText(registerAgreementText);
    }

    /**
     * Rotates viewOut from 0 to from degrees, then viewIn from to back to 0. The visibility swap
     * waits for the end of the first half, so the incoming panel appears only once the outgoing
     * one is edge-on. AnimatorSet.setDuration gives each child 500 ms, so a flip lasts about one
     * second; for flipToRegister, login turns 0→90, then register turns -90→0.
     */
    public final void flipViews(final View viewIn, final View viewOut, float from, float to) {
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(viewOut, "rotationY", 0.0f, from);
        ObjectAnimator animatorB = ObjectAnimator.ofFloat(viewIn, "rotationY", to, 0.0f);

        animatorA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationStart(animation);
                viewIn.setVisibility(View.VISIBLE);
                viewOut.setVisibility(View.GONE);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animatorA, animatorB);
        set.setDuration(500);
        set.start();
    }

    private void flipToRegister(View p) {
        flipViews(registerLayout, loginLayout, 90.0f, -90.0f);
    }

    private void flipToLogin(View p) {
        flipViews(loginLayout, registerLayout, -90.0f, 90.0f);
    }

    /**
     * Email panel submit: the username must be an email and this panel's box checked before the
     * presenter is called with 2; the password is only trimmed, not validated here.
     */
    private void submitRegisterLogin(View p) {
        String username = ((EditText) registerLayout.findViewById(R.id.et_login_username)).getText().toString().trim();
        String password = ((EditText) registerLayout.findViewById(R.id.et_password)).getText().toString().trim();
        if (!InputValidator.isEmail(username)) {
            ToastUtils.showToast(R.string.warning_input_email);
            return;
        }
        if (!registerAgreeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.login_policy_check_warning);
            return;
        }
        presenter.loginWithPassword(username, password, 2);
    }

    private void navigateToRegisterFromRegisterPanel(View p) {
        RegisterActivity.start(this.context, 2);
    }

    private void navigateToForgotPasswordFromRegisterPanel(View p) {
        ForgotPasswordActivity.start(context, 2);
    }

    private void openAgreementFromRegisterPanel(View p) {
        // Both panels open the same FAQ page and log the same event.
        HtmlActivity.start(context, "", FaqUrls.getAllFaqUrl(), true);
        Analytics.logEvent(Analytics.AGREEMENT_CLICK);
    }

    /**
     * Phone panel submit, with the same order of checks but requiring a phone number and passing
     * 1.
     */
    private void submitLogin(View p) {
        String username = ((EditText) loginLayout.findViewById(R.id.et_login_username)).getText().toString().trim();
        String password = ((EditText) loginLayout.findViewById(R.id.et_password)).getText().toString().trim();
        if (!InputValidator.isPhoneNumber(username)) {
            ToastUtils.showToast(R.string.warning_input_phone_number);
            return;
        }
        if (!loginAgreeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.login_policy_check_warning);
            return;
        }
        presenter.loginWithPassword(username, password, 1);
    }

    private void navigateToRegister(View p) {
        RegisterActivity.start(this.context, 1);
    }

    private void navigateToForgotPassword(View p) {
        ForgotPasswordActivity.start(context, 1);
    }

    private void openAgreement(View p) {
        HtmlActivity.start(context, "", FaqUrls.getAllFaqUrl(), true);
        Analytics.logEvent(Analytics.AGREEMENT_CLICK);
    }

    //wechat login in
    private void loginWithWeChat(View p) {
        // Each social button checks only its own panel's agreement box; WeChat is platform 3 and
        // QQ is 1, matching the cases in authListener.
        if (!loginAgreeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.login_policy_check_warning);
            return;
        }
        ShareLauncher.login(context, 3, authListener);
    }

    private void registerWithWeChat(View p) {
        if (!registerAgreeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.login_policy_check_warning);
            return;
        }
        ShareLauncher.login(context, 3, authListener);
    }

    //qq login in
    private void loginWithQq(View p) {
        if (!loginAgreeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.login_policy_check_warning);
            return;
        }
        ShareLauncher.login(context, 1, authListener);
    }

    private void registerWithQq(View p) {
        if (!registerAgreeCheckBox.isChecked()) {
            ToastUtils.showToast(R.string.login_policy_check_warning);
            return;
        }
        ShareLauncher.login(context, 1, authListener);
    }

    /**
     * sns platform authorize confirm
     *
     * @param confirmDialog auth confirm dialog
     * @param platform      sns platform
     * @param v             click view
     */
    public final void authorizeAfterConfirm(AlertDialog confirmDialog, int platform, View v) {
        // Closes the dialog, then starts authorization with the shared authListener.
        confirmDialog.dismiss();
        ShareLauncher.login(context, platform, authListener);
    }

    /**
     * 第三方登录确认弹框
     *
     * @param confirmDialog auth confirm dialog
     * @param v             click view
     */
    public static void dismissDialog(AlertDialog confirmDialog, View v) {
        confirmDialog.dismiss();
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectLoginActivity(this);
    }

    /**
     * Starts the screen with no extras.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, null);
    }

    @Override
    public void onBackClick() {
        // Each back press pops one fragment from the back stack before the activity itself
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            this.finish();
        }
    }

    public final void showAuthDialog(int platform) {
        // Not cancelable, so only the agree or disagree button closes it. The content view is set
        // after show(), because AlertDialog builds its own content when first shown and this call
        // replaces it. The window is then stretched to full screen with a transparent background
        // and no padding.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_auth_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        WebView myWebView = dialog.findViewById(R.id.content);
        // Shows the same policy URL as the policy link in the agreement text; agreeing starts
        // authorization for the given platform.
        myWebView.loadUrl(AppConfig.getPolicyUrl());
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.agree_auth), v -> authorizeAfterConfirm(dialog, platform, v));
        ViewClickUtils.setClickListener(dialog.findViewById(R.id.disagree_auth), v -> dismissDialog(dialog, v));
    }
}
