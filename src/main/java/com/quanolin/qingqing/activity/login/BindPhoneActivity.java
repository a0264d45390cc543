/*
 * Hosts a VerifyCodeFragment for binding a phone number. It passes the fragment false and a flag
 * saying whether the screen was opened from registration.
 */
package com.quanolin.qingqing.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.profile2.VerifyCodeFragment;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

public class BindPhoneActivity extends BaseActivity {
    public static final String FROM_REGISTER_KEY = "fromRegister";

    public boolean fromRegister;  // 从注册入口进入

    /**
     * Default entry, which marks the screen as not reached from registration.
     */
    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean fromRegister) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(FROM_REGISTER_KEY, fromRegister);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initListeners() {
        // The flag must already have been read by initViews; the first fragment argument is fixed
        // at false here.
        loadRootFragment(R.id.fragmentContainer, VerifyCodeFragment.newInstance(false, fromRegister));
    }

    @Override
    public void initViews() {
        // When the extra is absent this is false, the same as the one-argument start.
        fromRegister = getIntent().getBooleanExtra(FROM_REGISTER_KEY, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setStatusBar() {

    }
}
