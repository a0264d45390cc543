/*
 * Launch screen: initData either goes straight on when consent was already recorded, or shows the
 * protocol dialog, whose answer either continues or closes the splash. goOn then picks the next
 * screen from the stored sign-in state and finishes the splash.
 */
package com.quanolin.qingqing.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.login.LoginActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.dialog.ProtocolDialog;

import app.component.ActivityInjector;
import app.util.PreferenceStore;
import app.util.UserHelper;
import binding.BindView;
import splash.SplashPresenter;

/**
 * First screen: shows the logo and name, asks for consent to the privacy policy on first launch,
 * then opens login, the profile wizard or the main screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> {
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.splash_icon)
    ImageView mSplashIcon;
    @BindView(R.id.splash_name)
    TextView mSplashName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectSplashActivity(this);
    }

    @Override
    public void initViews() {
        mSplashName.setText(R.string.app_name);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // A missing flag counts as false, so a first launch always shows the dialog.
        if (PreferenceStore.getInstance("appAuthLauncherName").getBoolean("appAuthLauncherKey", false)) {
            goOn();
            return;
        }
        ProtocolDialog dialog = ProtocolDialog.newInstance();
        dialog.setLister(agreed -> {
            if (agreed) {
                goOn();
            } else {
                // Declining closes the splash without opening any other screen.
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "protocol");
    }

    @Override
    public void initListeners() {
    }

    /**
     * Checks in order: not signed in goes to login, signed in without a full profile goes to the
     * wizard, otherwise the main screen.
     */
    private void goOn() {
        if (!UserHelper.isLoggedIn()) {
            LoginActivity.startLoginActivity(this);
        } else if (!UserHelper.isFullInfo()) {
            ProfileActivity.navigateToProfile(this, null, "splash");
        } else {
            MainActivity.start(this);
        }
        // Finishing here keeps the splash out of the back stack in every branch.
        finish();
    }
}
