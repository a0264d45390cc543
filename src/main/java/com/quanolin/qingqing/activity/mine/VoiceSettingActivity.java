/*
 * Shows and changes a voice setting kept as a mode 0 to 3, read and written through the presenter.
 * The switch holds the on/off half and the two mode rows the choice within it: mode 0 is off with
 * the first row marked, 1 is on with the second, 2 is on with the first and 3 is off with the
 * second, and detailLayout is shown only for 1 and 2. User actions call presenter.setVoiceSetting,
 * setMode stores a mode and redraws the rows, and syncModeView puts the views back to the stored
 * mode without the switch listener reacting.
 */
package com.quanolin.qingqing.activity.mine;

import app.component.ActivityInjector;
import app.presenter.VoiceSettingPresenter;
import app.util.Analytics;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

import binding.BindView;

public class VoiceSettingActivity extends BaseActivity<VoiceSettingPresenter> {
    @BindView(R.id.load_icon)
    public ImageView loadIcon;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.header_layout)
    public ConstraintLayout rootLayout;

    @BindView(R.id.voice_switch)
    public SwitchCompat voiceSwitch;
    @BindView(R.id.state_on_icon)
    public ImageView stateOnIcon;
    @BindView(R.id.state_off_icon)
    public ImageView stateOffIcon;
    @BindView(R.id.edit_text)
    public TextView editText;
    @BindView(R.id.icon_one)
    public ImageView iconOne;
    @BindView(R.id.icon_two)
    public ImageView iconTwo;

    @BindView(R.id.first_mode_layout)
    public LinearLayout firstModeLayout;
    @BindView(R.id.second_mode_layout)
    public LinearLayout secondModeLayout;
    @BindView(R.id.detail_layout)
    public LinearLayout detailLayout;


    /**
     * Stored mode 0 to 3; changed only in initFromBundle and setMode, and read by
     * onVoiceSwitchChanged and syncModeView.
     */
    public int mode;

    /**
     * True means switch changes come from the user and are acted on; syncModeView lowers it before
     * its own setChecked, and the listener consumes that one change by raising it again.
     */
    public boolean ignoreChange = true;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VoiceSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_setting;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        voiceSwitch.setOnCheckedChangeListener(this::onVoiceSwitchChanged);
        ViewClickUtils.setClickListener(firstModeLayout, this::onFirstModeClick);
        ViewClickUtils.setClickListener(secondModeLayout, this::onSecondModeClick);
    }

    private void onBackClick(View view) {
        back();
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleText.setText(R.string.title_voice_setting);
        loadIcon.setVisibility(View.VISIBLE);

        // Switch, row icons and detailLayout are set from the stored mode; a value outside 0 to 3
        // leaves them as laid out.
        mode = presenter.getVoiceSetting();
        switch (mode) {
            case 0:
                voiceSwitch.setChecked(false);
                stateOnIcon.setVisibility(View.VISIBLE);
                stateOffIcon.setVisibility(View.INVISIBLE);
                detailLayout.setVisibility(View.GONE);
                break;

            case 1:
                voiceSwitch.setChecked(true);
                stateOnIcon.setVisibility(View.INVISIBLE);
                stateOffIcon.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                voiceSwitch.setChecked(true);
                stateOnIcon.setVisibility(View.VISIBLE);
                stateOffIcon.setVisibility(View.INVISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                break;

            case 3:
                voiceSwitch.setChecked(false);
                stateOnIcon.setVisibility(View.INVISIBLE);
                stateOffIcon.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectVoiceSettingActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, rootLayout);
    }

    /**
     * Turning on keeps the row choice: mode 0 becomes 2 and any other mode 1; turning off maps
     * mode 1 to 3 and any other to 0. E.g. from mode 3, switching on sends 1.
     */
    private void onVoiceSwitchChanged(CompoundButton button, boolean isCheck) {

        if (ignoreChange) {
            // Logged for each toggle that reaches this branch, so switch moves made by
            // syncModeView are not counted.
            Analytics.logEvent(Analytics.EVENT_CATEGORY,
                    isCheck ? Analytics.VOICE_ON : Analytics.VOICE_OFF);

            if (isCheck) {
                //开启
                presenter.setVoiceSetting(mode == 0
                        ? 2
                        : 1);

            } else {
                //关闭
                presenter.setVoiceSetting(mode == 1
                        ? 3
                        : 0);
            }

        } else {
            ignoreChange = true;
        }
    }

    private void onFirstModeClick(View view) {
        // Marks the first row at once and sends 2 with the switch on, else 0; this.mode itself is
        // not changed here.
        if (voiceSwitch.isChecked()) {
            stateOnIcon.setVisibility(View.VISIBLE);
            stateOffIcon.setVisibility(View.INVISIBLE);

            presenter.setVoiceSetting(2);

        } else {
            stateOnIcon.setVisibility(View.VISIBLE);
            stateOffIcon.setVisibility(View.INVISIBLE);
            presenter.setVoiceSetting(0);
        }
    }

    private void onSecondModeClick(View view) {
        // The second row sends 1 with the switch on and 3 with it off.
        if (voiceSwitch.isChecked()) {
            stateOnIcon.setVisibility(View.INVISIBLE);
            stateOffIcon.setVisibility(View.VISIBLE);
            presenter.setVoiceSetting(1);

        } else {
            stateOnIcon.setVisibility(View.INVISIBLE);
            stateOffIcon.setVisibility(View.VISIBLE);
            presenter.setVoiceSetting(3);
        }
    }

    //恢复为当前保存的模式
    public void syncModeView(int mode) {
        // Reads the field this.mode; each case lowers ignoreChange first so that its own
        // setChecked, if it flips the switch, is swallowed by onVoiceSwitchChanged instead of
        // reaching the presenter.
        switch (this.mode) {
            case 0:
                ignoreChange = false;
                voiceSwitch.setChecked(false);
                stateOnIcon.setVisibility(View.VISIBLE);
                stateOffIcon.setVisibility(View.INVISIBLE);
                detailLayout.setVisibility(View.GONE);
                break;

            case 1:
                ignoreChange = false;
                voiceSwitch.setChecked(true);
                stateOnIcon.setVisibility(View.INVISIBLE);
                stateOffIcon.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                ignoreChange = false;
                voiceSwitch.setChecked(true);
                stateOnIcon.setVisibility(View.VISIBLE);
                stateOffIcon.setVisibility(View.INVISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                break;

            case 3:
                ignoreChange = false;
                voiceSwitch.setChecked(false);
                stateOnIcon.setVisibility(View.INVISIBLE);
                stateOffIcon.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                break;
        }
        // setChecked fires no change event when the switch already shows the state.
        ignoreChange = true;
    }

    /**
     * Stores the mode and redraws the row icons and detailLayout but leaves the switch as it is;
     * e.g. mode 3 shows stateOffIcon and hides detailLayout.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                stateOnIcon.setVisibility(View.VISIBLE);
                stateOffIcon.setVisibility(View.INVISIBLE);
                break;

            case 1:
                stateOnIcon.setVisibility(View.INVISIBLE);
                stateOffIcon.setVisibility(View.VISIBLE);
                break;

            case 2:
                stateOnIcon.setVisibility(View.VISIBLE);
                stateOffIcon.setVisibility(View.INVISIBLE);
                break;

            case 3:
                stateOnIcon.setVisibility(View.INVISIBLE);
                stateOffIcon.setVisibility(View.VISIBLE);
                break;
        }

        detailLayout.setVisibility(mode == 0
                || mode == 3
                ? View.GONE : View.VISIBLE);
    }

    public void back() {
        finish();
    }
}
