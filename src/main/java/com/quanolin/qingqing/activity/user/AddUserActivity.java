/*
 * Screen that hosts the profile gender step in its fragment container and is opened through start
 * or startWithFlag. The launch flag travels as an Intent extra, is read back in initViews and
 * exposed through isShouldActivate.
 */
package com.quanolin.qingqing.activity.user;

import app.profile2.ProfileGenderFragment;
import app.util.StatusBarUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;

import androidx.annotation.NonNull;

public class AddUserActivity extends BaseActivity {
    public boolean shouldActivate;

    public static void start(Context context) {
        startWithFlag(context, false);
    }

    public static void startWithFlag(Context context, boolean shouldActivate) {
        Intent intent = new Intent(context, AddUserActivity.class);
        // The key must match the one read in initViews; a launch without it reads as false.
        intent.putExtra("shouldActive", shouldActivate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_user_activity;
    }

    @Override
    public void initListeners() {
        // The fragment starts from a new, empty UpdateUserProfileBody with null as its first
        // argument.
        loadRootFragment(R.id.fragment_container, ProfileGenderFragment.newInstance(null,new UpdateUserProfileBody(), false));
    }

    @Override
    public void initViews() {
        shouldActivate = getIntent().getBooleanExtra("shouldActive", false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initFromBundle(@NonNull Bundle bundle) {

    }

    @Override
    public void setStatusBar() {
        // Sets a transparent status bar, passing the fragment container view along.
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, findViewById(R.id.fragment_container));
    }

    public boolean isShouldActivate() {
        return shouldActivate;
    }
}
