/*
 * Hosts CurrentPhoneFragment for a given phone number and source code, both passed in through the
 * intent that start builds; the screen's own layout is only an empty container.
 */
package com.quanolin.qingqing.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

import ui.fragment.CurrentPhoneFragment;

public class PhoneActivity extends BaseActivity {
    public static final String CURRENT_PHONE_KEY = "currentPhone";
    public static final String SOURCE_KEY = "source";
    public String currentPhone;
    public int source;

    public static void start(Context context, String currentPhone, int source) {
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtra(CURRENT_PHONE_KEY, currentPhone);
        intent.putExtra(SOURCE_KEY, source);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blank;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // source defaults to 0 when the extra is absent, and currentPhone is then null.
        currentPhone = getIntent().getStringExtra(CURRENT_PHONE_KEY);
        source = getIntent().getIntExtra(SOURCE_KEY, 0);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        // Uses the values read in initViews, so those fields must be filled before this runs.
        loadRootFragment(R.id.content_container,CurrentPhoneFragment.newInstance(currentPhone,source));
    }

    @Override
    public void setStatusBar() {

    }
}
