/*
 * Login screen fragment that checks a phone number or email (chosen by whether
 * LanguageUtils.isChinese() is true) and sends it with the password to the injected
 * LoginPresenter. It also starts QQ and WeChat sign-in through the UMeng SDK. The QQ path is
 * handled by the shared authListener, and WeChat results arrive as WechatAuthEvent on RxBus. Both
 * feed presenter.thirdPartLogin. The presenter reports back through handleLoginResult or
 * handleThirdPartLogin. These save the result and either open MainActivity or send the user to
 * ProfileActivity to finish their profile.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.content.Context;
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
import com.quanolin.qingqing.core.presenter.login.LoginPresenter;
import bus.RxBus;
import com.quanolin.qingqing.core.models.bodies.login.ThirdPartLoginBody;
import com.quanolin.qingqing.core.models.entities.login.LoginResult;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.core.models.event.WechatAuthEvent;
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

public class LoginFragment extends BaseFragmentNotSupport<LoginPresenter> {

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

    //    ,,第三方登录回调
    private UMAuthListener authListener;

    /**
     * Sets an empty argument Bundle, which fits readArguments having nothing to read.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void initViews() {
        // Outside the Chinese locale, the social buttons are made INVISIBLE so they keep their
        // layout space, and disabled so they cannot be clicked. The account field then switches to
        // an email icon and hint.
        if (!LanguageUtils.isChinese()) { // 不是简体中文情况下
            c_2.e("不是简体中文");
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
    protected void initListener() {
        // Both inputs are trimmed. Only the account is validated, so an empty password still
        // reaches the presenter. For example, in a non-Chinese locale the account "abc" fails
        // isEmail, shows emailErr and returns before login is called.
        ViewUtils.setOnClickListener(mLoginBtn, v -> {
            String strAccount = mEdtPhone.getText().toString().trim();
            String strPassword = mEdtPassword.getText().toString().trim();
            if (LanguageUtils.isChinese()) {
                if (!ValidateUtils.isPhone(strAccount)) {
                    ToastUtils.showToast(R.string.phoneErr);
                    return;
                }
            } else {
                if (!ValidateUtils.isEmail(strAccount)) {
                    ToastUtils.showToast(R.string.emailErr);
                    return;
                }
            }
            presenter.login(strAccount, strPassword);
        });
        ViewUtils.setOnClickListener(mGotoRegister, v -> {
            // 1 matches the phone flow used when isChinese() is true; 2 matches the email flow.
            int type = LanguageUtils.isChinese() ? 1 : 2;
            RegisterActivity.start(mContext, type);
        });
        ViewUtils.setOnClickListener(mForgotPassword, v -> {
            ForgotPasswordActivity.start(mContext, LanguageUtils.isChinese() ? 1 : 2);
        });
        ViewUtils.setOnClickListener(mMoreOptions, this::goToSecondFragment);

        //友盟_qq_授权
        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                c_2.e("开始授权");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // 0: 授权, 2: 获取用户资料
                if (i == 0 || i == 2) {
                    // Drops the SDK's stored authorization for this platform before building the
                    // request body from the returned map.
                    UMShareAPI.get(mContext).deleteOauth(mActivity, share_media, null);
                    c_2.e("授权成功 %s", map);
                    ThirdPartLoginBody body = new ThirdPartLoginBody();
                    body.setType("qq");
                    body.setOpenId(map.get("openid"));
                    body.setNickname(map.get("name"));
                    c_2.e("gender %s %s", map.get("gender"), "男".equals(map.get("gender")));
                    // A missing gender or the value "男" maps to 0; any other string maps to 1.
                    body.setGender(map.get("gender") == null || map.get("gender").equals("男") ? 0 : 1);
                    body.setAvatarUrl(map.get("iconurl"));
                    presenter.thirdPartLogin(body);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Failures and cancellations are only logged; the user gets no message and no
                // presenter call is made.
                throwable.printStackTrace();
                c_2.e("授权失败 code %s reason %s", i, throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                c_2.e("授权取消");
            }
        };

        ViewUtils.setOnClickListener(mLoginWechat, this::onWeChatLoginClick);
        ViewUtils.setOnClickListener(mLoginQq,this::onQqLoginClick);
    }

    /**
     * Replaces the container with LoginSecondFragment. The last two animators run when the back
     * stack pops, and addToBackStack(null) lets Back return to this fragment.
     */
    private void goToSecondFragment(View view) {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.animator.fragment_3d_reversal_enter,
                        R.animator.fragment_3d_reversal_exit,
                        R.animator.fragment_second_3d_reversal_enter,
                        R.animator.fragment_second_3d_reversal_exit
                )
                .replace(R.id.container, LoginSecondFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }

    private void onWeChatLoginClick(View view) {
        UMShareAPI.get(mContext).doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, authListener);
    }

    private void onQqLoginClick(View view) {
        UMShareAPI.get(mContext).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    protected void observeWechatLogin() {
        // The subscription is disposed at DESTROY_VIEW, so WeChat events that arrive after the
        // bound views are cleared never reach the presenter from this fragment.
        RxBus.getInstance().toObservable(WechatAuthEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<WechatAuthEvent>() {
            @Override
            public void accept(@NonNull WechatAuthEvent wechatAuthEvent) throws Exception {
                // 0: 成功, -2: 用户取消
                if (wechatAuthEvent.getErrCode() == 0) {
                    String code = wechatAuthEvent.getCode();
                    c_2.e("微信登录 code %s", code);
                    ThirdPartLoginBody body = new ThirdPartLoginBody();
                    body.setType("wechat");
                    body.setCode(code);
                    presenter.thirdPartLogin(body);
                } else if (wechatAuthEvent.getErrCode() == -2) {
                    c_2.e("用户取消登录");
                } else {
                    c_2.e("登录出错 %s", wechatAuthEvent.getErrorMessage());
                }

            }
        });
    }

    /**
     * Saves the result first, so it is stored whichever screen follows. A completed profile opens
     * MainActivity and finishes the host activity, so Back cannot return to login. Otherwise
     * ProfileActivity opens with no user info and the login activity stays underneath.
     */
    public void handleLoginResult(LoginResult loginResult) {
        UserUtil.saveLoginResult(loginResult);
        if (loginResult.isProfileCompleted()) {
            MainActivity.start(mContext);
            mActivity.finish();
        } else {
            ProfileActivity.start(mContext, null);
        }
    }

    /**
     * Same branching as handleLoginResult. For an incomplete profile, it passes the third-party
     * user info to ProfileActivity instead of null.
     */
    public void handleThirdPartLogin(ThirdPartLoginEntity thirdPartLoginEntity) {
        UserUtil.saveLoginResult(thirdPartLoginEntity.getLoginResult());
        if (thirdPartLoginEntity.getLoginResult().isProfileCompleted()) {
            MainActivity.start(mContext);
            mActivity.finish();
        } else {
            ProfileActivity.start(mContext, thirdPartLoginEntity.getUserInfo());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so the social SDK can save its own state along with the fragment's.
        UMShareAPI.get(mContext).onSaveInstanceState(outState);
    }

    @Override
    protected void applyTitleBarPadding() {
        StatusBarUtils.setStatusBarPadding(mActivity, 0, null);
    }

    @Override
    public void onDestroyView() {
        c_2.e("LoginFragment onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        c_2.e("LoginFragment onDestroy");
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        c_2.e("LoginFragment onAttach");
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        c_2.e("LoginFragment onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        c_2.e("LoginFragment onResume");
        // Re-attaches this view to the presenter on every resume, before the superclass runs. The
        // null check covers resumes where no presenter has been injected.
        if (presenter != null) {
            presenter.attachView(this);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        c_2.e("LoginFragment onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        c_2.e("LoginFragment onStop");
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void injectComponent(FragmentComponent fragmentComponent) {
        // Fills the presenter and any other injected members of this fragment from the given
        // component.
        fragmentComponent.inject(this);
    }

}
