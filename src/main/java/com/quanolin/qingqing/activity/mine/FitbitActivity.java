/*
 * Settings page for the Fitbit connection, with one switch that mirrors
 * FitbitManager.isConnected(). Turning the switch on starts FitbitManager.connect with this
 * activity as the FitbitAuthCallback, and turning it off disconnects. Either way the toggled value
 * is stored under "fitbit_status" and analytics events are sent. onAuthFinished and onRestart
 * bring the switch back in line with the real connection state. suppressToggle keeps those
 * code-driven setChecked calls from reaching connect or disconnect. onDestroy clears the auth
 * callback so that no result reaches a finished activity.
 */
package com.quanolin.qingqing.activity.mine;

import app.util.Analytics;
import app.util.PreferenceStore;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import logging.Logger;

import fitbit.FitbitAuthCallback;
import fitbit.FitbitManager;

import binding.BindView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fitbit.authentication.AuthenticationResult;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Fitbit连接设置
 */
public class FitbitActivity extends BaseActivity implements FitbitAuthCallback {

    @BindView(R.id.iv_title_icon)
    public ImageView titleIcon;
    @BindView(R.id.iv_back)
    public ImageView backButton;
    @BindView(R.id.tv_page_title)
    public TextView titleText;
    @BindView(R.id.iv_clear)
    public ImageView helpIcon;
    @BindView(R.id.iv_title_right)
    public ImageView titleRightIcon;
    @BindView(R.id.tv_title_right)
    public TextView titleRightText;
    @BindView(R.id.cl_root)
    public ConstraintLayout rootLayout;
    @BindView(R.id.iv_arrow)
    public ImageView fitbitIcon;
    @BindView(R.id.sw_fitbit)
    public SwitchCompat fitbitSwitch;

    //为false时忽略下一次由代码触发的开关变化
    public boolean suppressToggle = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, FitbitActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fitbit;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
        // The listener forwards every change, whether from a user or from code, to
        // onFitbitToggled, which uses suppressToggle to tell them apart.
        fitbitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFitbitToggled(buttonView, isChecked));
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText("Fitbit");
        titleIcon.setVisibility(View.VISIBLE);

        //设置显示开关
        fitbitSwitch.setChecked(FitbitManager.isConnected());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setupStatusBar(this, 0, rootLayout);
    }

    private void onBackClicked(View view) {
        goBack();
    }


    public final void onFitbitToggled(CompoundButton buttonView, boolean isChecked) {
        // When suppressToggle is false, the change came from code: nothing is done, and the flag
        // is set back to true.
        if (suppressToggle) {
            if (isChecked) {  //开启状态
                // Only an auth attempt starts here, and its result comes back through
                // onAuthFinished.
                FitbitManager.connect(this, this);
            } else {  //关闭状态
                // Turning the switch off reports the "取消" result before disconnecting.
                Map<String, String> attributes = new HashMap<>();
                attributes.put(Analytics.KEY_CATEGORY, Analytics.VALUE_CATEGORY);
                attributes.put("result", "取消");
                Analytics.track(Analytics.EVENT_NAME, attributes);
                FitbitManager.disconnect(this);
            }

            //保存Fitbit状态
            PreferenceStore.getInstance().putBoolean("fitbit_status", isChecked);
        } else {
            suppressToggle = true;
        }
    }


    //页面销毁时清除授权回调
    @Override
    public void onDestroy() {
        // The callback is cleared before super.onDestroy, so a late auth result is not delivered
        // here.
        FitbitManager.setAuthCallback(null);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger.log("onRestart %s", FitbitManager.isConnected());

        // setChecked calls the listener only when the state changes. Setting the flag back to true
        // right after also covers the case where the listener never ran.
        suppressToggle = false;
        fitbitSwitch.setChecked(FitbitManager.isConnected());
        suppressToggle = true;
    }

    //授权结果返回，同步开关状态并上报结果
    @Override
    public void onAuthFinished(AuthenticationResult result) {
        Logger.log("onAuthFinished %s", result.isSuccessful());

        // The switch is updated quietly on success, so onFitbitToggled does not call connect a
        // second time.
        boolean isConnected = result.isSuccessful();
        if (isConnected) {
            suppressToggle = false;
            fitbitSwitch.setChecked(true);
            suppressToggle = true;

            Map<String, String> attributes = new HashMap<>();
            attributes.put(Analytics.KEY_CATEGORY, Analytics.VALUE_CATEGORY);
            attributes.put("result", "成功");
            Analytics.track(Analytics.EVENT_NAME, attributes);
        } else {
            boolean connected = FitbitManager.isConnected();
            boolean toggled = fitbitSwitch.isChecked();
            Map<String, String> attributes = new HashMap<>();
            attributes.put(Analytics.KEY_CATEGORY, Analytics.VALUE_CATEGORY);
            attributes.put("result", "失败");
            Analytics.track(Analytics.EVENT_NAME, attributes);
            // On failure the switch is corrected only when it differs from the manager. For
            // example, the switch was turned on, auth failed and isConnected is false: the switch
            // is set off quietly and false is stored.
            if (connected != toggled) {
                suppressToggle = false;
                fitbitSwitch.setChecked(FitbitManager.isConnected());
                suppressToggle = true;
                PreferenceStore.getInstance().putBoolean("fitbit_status", FitbitManager.isConnected());
            }
        }
    }

    public void goBack() {
        finish();
    }
}
