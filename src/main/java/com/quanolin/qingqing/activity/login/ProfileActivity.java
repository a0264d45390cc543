/*
 * Hosts ProfileDetailFragment for a user whose profile is still incomplete after login. The intent
 * carries an optional third-party extra and a from tag. initViews reads both, initListeners hands
 * the extra to the fragment, and a back press ends in navigateAfterFlow.
 */
package com.quanolin.qingqing.activity.login;

import app.profile2.ProfileDetailFragment;
import app.util.EventBus;
import app.util.StatusBarUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.MainActivity;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import androidx.annotation.Nullable;

public class ProfileActivity extends BaseActivity {
    public static final String EXTRA_KEY = "extra";
    public static final String FROM_KEY = "from";
    /**
     * Null for password logins, which pass no extra.
     */
    public ThirdPartLoginEntity.ExtraBean extraBean;
    public String from = "";

    public static void navigateToProfile(Context context, ThirdPartLoginEntity.ExtraBean extraBean, String from) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_KEY, extraBean);
        intent.putExtra(FROM_KEY, from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_layout;
    }

    @Override
    public void initListeners() {
        // Reads extraBean, so initViews must have filled it before this runs or the fragment
        // receives null.
        loadRootFragment(R.id.fragment_container, ProfileDetailFragment.newInstance(this.extraBean, true));
    }

    @Override
    public void initViews() {
        // With no extras at all, both fields keep their defaults, null and empty.
        if (null != getIntent().getExtras()) {
            this.extraBean = getIntent().getParcelableExtra(EXTRA_KEY);
            this.from = getIntent().getStringExtra(FROM_KEY);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initFromBundle(@Nullable Bundle p) {

    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, findViewById(R.id.fragment_container));
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        navigateAfterFlow();
    }

    public void navigateAfterFlow() {
        // From login or register, back leads on to MainActivity after a refresh event; any other
        // or empty tag just finishes.
        if ("register".equals(this.from) || "login".equals(this.from)) {
            EventBus.getInstance().refresh();
            MainActivity.start(context);
        } else {
            this.finish();
        }
    }
}
