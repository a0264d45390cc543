/*
 * Offers one switch that turns Google Fit sync on or off. When the page opens, checkPlayServices
 * tests Google Play services. If they are available, the switch shows on only when sync is enabled
 * and the Fit permissions are held. If they are not, a resolvable error shows a dialog whose
 * dismissal closes the page. Turning the switch on asks for the Fit permissions through
 * GoogleSignIn, and either the permissions already held or a successful result in onActivityResult
 * lead to saveAuthorization. Turning it off disables sync directly. skipSwitchCallback lets
 * onActivityResult uncheck the switch after a refused sign-in without that change being taken as
 * the user turning sync off.
 */
package com.quanolin.qingqing.activity.mine;

import playservices.PlayServicesHelper;
import app.util.Analytics;
import app.util.HealthSyncHelper;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import binding.BindView;

public class GoogleFitActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult-style flows. onActivityResult acts only on
     * REQUEST_SIGN_IN; the error dialog's code is passed along but not handled here.
     */
    public static final int REQUEST_SIGN_IN = 1001;
    public static final int REQUEST_PLAY_SERVICES_ERROR = 1002;
    @BindView(R.id.title_icon)
    public ImageView titleIcon;
    @BindView(R.id.back_btn)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.title_bar)
    public ConstraintLayout titleBar;
    @BindView(R.id.title_left)
    public ImageView titleLeft2;
    @BindView(R.id.title_second_icon)
    public ImageView titleSecondIcon2;
    @BindView(R.id.title_main)
    public TextView titleMain2;
    @BindView(R.id.icon_google_fit)
    public ImageView iconImage;
    @BindView(R.id.permission_switch)
    public SwitchCompat consentSwitch;
    /** False while the switch is reset from code; that one change is then ignored. */
    public boolean skipSwitchCallback = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GoogleFitActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_google_fit;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
        consentSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText("Google fit");
        titleIcon.setVisibility(View.VISIBLE);

        if(checkPlayServices()) {
            // When Play services are missing, this line is skipped and the switch keeps its layout
            // default.
            consentSwitch.setChecked(HealthSyncHelper.isSyncEnabled() && HealthSyncHelper.hasGoogleFitPermissions());
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarPadding(this, 0, titleBar);
    }

    private void onBackClicked(View view) {
        closePage();
    }

    private void onSwitchChanged(CompoundButton button, boolean checked) {
        // A true flag means the user moved the switch. A false flag means onActivityResult is
        // unchecking it in code. That one change is swallowed, and the flag is reset so the next
        // real toggle is handled again.
        if (skipSwitchCallback) {
            if(checked){
                requestGoogleSignIn();
            }else {
                HealthSyncHelper.setSyncEnabled(false);
                // Turning sync off logs the switch action with the same result tag that the
                // refused sign-in path uses.
                Map<String, String> params = new HashMap<>();
                params.put(Analytics.KEY_ACTION, Analytics.ACTION_SWITCH);
                params.put("result", "取消");
                Analytics.logEventWithParams(Analytics.EVENT_GOOGLE_FIT, params);
            }
        } else {
            skipSwitchCallback = true;
        }
    }

    public final boolean checkPlayServices() {
        PlayServicesHelper helper = PlayServicesHelper.getInstance();
        int resultCode = helper.getAvailability(this);
        // Any non-zero availability code counts as unavailable.
        if (resultCode != 0) {
            if (helper.isUserResolvable(resultCode)) {
                final Dialog dialog = helper.getErrorDialog(
                        this, resultCode, REQUEST_PLAY_SERVICES_ERROR);
                // Dismissing the error dialog closes the page, so the switch cannot be used while
                // Play services need fixing.
                dialog.setOnDismissListener(this::onErrorDialogDismissed);
                dialog.show();
            }
            // This returns false for both resolvable and unresolvable codes. Only resolvable ones
            // show a dialog; otherwise the page stays open with the switch unchanged.
            return false;
        }
        return true;
    }

    public final void onErrorDialogDismissed(DialogInterface dialog) {
        closePage();
    }

    public final void requestGoogleSignIn() {
        // The last signed-in account can be null when no one has signed in, and hasPermissions
        // then reports the permissions as missing. When they are already held, sync is enabled
        // without showing the consent flow.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this),
                HealthSyncHelper.getFitnessOptions())) {
            GoogleSignIn.requestPermissions(this, REQUEST_SIGN_IN,
                    GoogleSignIn.getLastSignedInAccount(this),
                    HealthSyncHelper.getFitnessOptions());
        } else {
            saveAuthorization();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK for the sign-in request is treated as a refusal.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SIGN_IN) {
                saveAuthorization();
            }
        }else {
            if(requestCode == REQUEST_SIGN_IN){
                // This must come before setChecked(false). Otherwise onSwitchChanged would treat
                // the uncheck as a user action, call setSyncEnabled(false) and log a second event.
                skipSwitchCallback = false;
                Map<String,String> params = new HashMap<>();
                params.put(Analytics.KEY_ACTION, Analytics.ACTION_AUTH_CANCEL);
                params.put("result", "取消");
                Analytics.logEventWithParams(Analytics.EVENT_GOOGLE_FIT, params);
                consentSwitch.setChecked(false);
            }
        }
    }


    /**
     * Shared by both paths that end with the permissions held: ones granted earlier and ones just
     * granted in onActivityResult.
     */
    public final void saveAuthorization(){
        HealthSyncHelper.setSyncEnabled(true);
        Map<String, String> params = new HashMap<>();
        params.put(Analytics.KEY_ACTION, Analytics.ACTION_SWITCH);
        params.put("result", "成功");
        Analytics.logEventWithParams(Analytics.EVENT_GOOGLE_FIT, params);
    }

    public void closePage() {
        finish();
    }
}
