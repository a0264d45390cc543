/*
 * Runs the phone-or-email login screen. It picks the input mode from the device language, checks
 * the typed credentials and passes them to the presenter. It also starts QQ and WeChat sign-in.
 * Both social buttons report through one auth listener, and WeChat auth codes also arrive as bus
 * events; either path becomes a third-party login body for the presenter. handleLoginResult and
 * handleThirdPartLogin save the outcome, then open the main screen or the profile screen depending
 * on whether the profile is complete.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.base.BaseFragmentNotSupport;
import com.quanolin.qingqing.activity.login.ForgotPasswordActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.login.RegisterActivity;
import com.quanolin.qingqing.core.di.component.FragmentComponent;
import com.quanolin.qingqing.core.mvp.presenter.LoginPresenter;
import bus.RxBus;
import com.quanolin.qingqing.core.models.bodies.login.ThirdPartLoginBody;
import com.quanolin.qingqing.core.models.entities.login.LoginResult;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.core.models.events.WechatAuthEvent;
import com.quanolin.qingqing.util.LanguageUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.quanolin.qingqing.util.UserUtil;
import com.quanolin.qingqing.util.ValidateUtils;
import com.quanolin.qingqing.util.ViewUtils;

import e.a.c_2;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class LoginSecondFragment extends BaseFragmentNotSupport<LoginPresenter> {

    @BindView(R.id.bg_img)
    ImageView mBgImg;
    @BindView(R.id.icon_phone)
    ImageView mIconPhone;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.login_wechat)
    ImageView mLoginWechat;
    @BindView(R.id.login_qq)
    ImageView mLoginQq;
    @BindView(R.id.forgot_password)
    TextView mForgotPassword;
    @BindView(R.id.goto_register)
    TextView mGotoRegister;
    @BindView(R.id.more_options)
    TextView mMoreOptions;

    /**
     * Built in initListener and shared by the WeChat and QQ buttons, so it stays null until
     * initListener has run.
     */
    private UMAuthListener authListener;

    /**
     * Returns a fragment with an empty argument bundle; the shown code reads nothing from it.
     */
    public static LoginSecondFragment newInstance() {

        Bundle args = new Bundle();

        LoginSecondFragment fragment = new LoginSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * In simplified Chinese the first field takes an email, and both social buttons are hidden and
     * disabled. In every other language it takes a phone number, and the social buttons keep their
     * layout state.
     */
    @Override
    protected void initViews() {
        // 中文界面开启邮箱登录
        if (LanguageUtils.isChineseSimplified()) {
            c_2.e("是简体中文");
            // 关闭第三方
            mLoginWechat.setVisibility(View.INVISIBLE);
            mLoginWechat.setEnabled(false);
            mLoginQq.setVisibility(View.INVISIBLE);
            mLoginQq.setEnabled(false);
            mIconPhone.setImageResource(R.mipmap.icon_code);
            mEdtPhone.setHint(R.string.loginEmailHint);
        } else {
            mEdtPhone.setHint(R.string.loginPhoneHint);
        }
    }


    @Override
    protected void initExtras() {


    }

    @Override
    protected void initListener() {

        // Both fields are trimmed before use, so surrounding spaces never reach validation or the
        // presenter.
        ViewUtils.setOnClickListener(mLoginBtn, view -> {
            String phone = mEdtPhone.getText().toString().trim();
            String password = mEdtPassword.getText().toString().trim();

            // Matches the mode chosen in initViews: a phone number outside simplified Chinese, an
            // email inside it. A failed check shows a toast and returns before any request. The
            // password is not checked here, so an empty one is passed on.
            if (!LanguageUtils.isChineseSimplified() && !ValidateUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast(R.string.phoneErr);
                return;
            } else if (LanguageUtils.isChineseSimplified() && !ValidateUtils.isEmail(phone)) {
                ToastUtils.showToast(R.string.emailErr);
                return;
            }
            presenter.login(phone, password);
        });

        // Passes 2 under simplified Chinese and 1 otherwise, the same language test that picks
        // email or phone input.
        ViewUtils.setOnClickListener(mGotoRegister, view -> RegisterActivity.start(mContext, LanguageUtils.isChineseSimplified() ? 2 : 1));
        ViewUtils.setOnClickListener(mForgotPassword, view -> ForgotPasswordActivity.start(mContext, LanguageUtils.isChineseSimplified() ? 2 : 1));
        // Pops the fragment back stack, returning to whatever fragment was shown before this one.
        ViewUtils.setOnClickListener(mMoreOptions, view -> onBackClick(view));


        // 第三方
        authListener = new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                c_2.e("开始授权");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only status codes 0 and 2 lead to a login; any other code is ignored without
                // feedback.
                if (i == 0 || i == 2) {
                    // Removes the SDK's stored authorization for this platform once its profile
                    // map has been read.
                    UMShareAPI.get(mContext).deleteOauth(mActivity, share_media, null);
                    c_2.e("授权成功 %s", map);
                    ThirdPartLoginBody body = new ThirdPartLoginBody();
                    body.setType("qq");
                    body.setOpenId(map.get("openid"));
                    body.setName(map.get("name"));
                    c_2.e("gender %s %s", map.get("gender"), "男".equals(map.get("gender")));
                    // A missing gender, or one equal to the literal checked above, maps to 0, and
                    // any other value maps to 1. For example, a null entry gives 0.
                    body.setGender(map.get("gender") == null || map.get("gender").equals("男") ? 0 : 1);
                    body.setIconUrl(map.get("iconurl"));
                    // The body carries the type "qq" plus the openid, name, gender and icon URL
                    // copied from the SDK map.
                    presenter.loginThirdPart(body);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Errors and cancellations are only logged; the user sees no message.
                throwable.printStackTrace();
                c_2.e("授权失败 code %s reason %s", i, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                c_2.e("授权取消");
            }
        };

        ViewUtils.setOnClickListener(mLoginWechat, this::onWechatLoginClick);
        ViewUtils.setOnClickListener(mLoginQq, this::onQqLoginClick);
    }

    private void onBackClick(View view) {
        getFragmentManager().popBackStack();
    }

    private void onWechatLoginClick(View view) {
        // WeChat goes through doOauthVerify, while QQ uses getPlatformInfo, which also fetches the
        // user profile into the listener's map.
        UMShareAPI.get(mContext).doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, authListener);
    }

    private void onQqLoginClick(View view) {
        UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    protected void subscribeEvents() {
        // The subscription is bound to DESTROY_VIEW, so it ends when the fragment's view is
        // destroyed.
        RxBus.getDefault()
                .toObservable(WechatAuthEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The consumer is declared over Object, so each value is cast back to the
                        // event type before handling.
                        handleEvent((WechatAuthEvent) o);
                    }

                    public void handleEvent(@NonNull WechatAuthEvent wechatAuthEvent) throws Exception {
                        // Error code 0 sends the WeChat code to the presenter with type "wechat".
                        // A code of -2 is logged as a user cancel, and every other code is logged
                        // as an error; neither is shown to the user.
                        if (wechatAuthEvent.getErrCode() == 0) {
                            // 授权成功
                            String code = wechatAuthEvent.getCode();
                            c_2.e("微信登录 code %s", code);
                            ThirdPartLoginBody body = new ThirdPartLoginBody();
                            body.setType("wechat");
                            body.setCode(code);
                            presenter.loginThirdPart(body);
                        } else if (wechatAuthEvent.getErrCode() == -2) {
                            c_2.e("用户取消登录");
                        } else {
                            c_2.e("登录出错 %s", wechatAuthEvent.getErrMsg());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_second;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColor(mActivity, 0, null);
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);

    }


    /**
     * Saves the result first. When the profile is complete, it opens the main screen and finishes
     * the host activity. Otherwise it opens the profile screen with no extra data and leaves this
     * screen underneath.
     */
    public void handleLoginResult(LoginResult loginResult) {
        UserUtil.saveLoginResult(loginResult);
        if (loginResult.isProfileCompleted()) {
            MainActivity.start(mContext);
            mActivity.finish();
        } else {
            // 资料未完善，跳转资料页
            ProfileActivity.start(mContext, null);
        }
    }

    /**
     * Same routing as handleLoginResult but using the nested login result, and the entity's extra
     * data is handed to the profile screen.
     */
    public void handleThirdPartLogin(ThirdPartLoginEntity thirdPartLoginEntity) {
        UserUtil.saveLoginResult(thirdPartLoginEntity.getLoginResult());
        if (thirdPartLoginEntity.getLoginResult().isProfileCompleted()) {
            MainActivity.start(mContext);
            mActivity.finish();
        } else {
            // 资料未完善，跳转资料页
            ProfileActivity.start(mContext, thirdPartLoginEntity.getExtra());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share SDK write its own state into the same bundle after the fragment's state.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }
}
