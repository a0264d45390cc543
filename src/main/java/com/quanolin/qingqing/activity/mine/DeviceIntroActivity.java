/*
 * Screen that shows one piece of text passed in through the intent. start puts the text under
 * EXTRA_INTRO, initViews reads it into introContent, and initFromBundle puts it under the privacy
 * title. The back button closes the screen.
 */
package com.quanolin.qingqing.activity.mine;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import binding.BindView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

/**
 *
 * @ClassName: DeviceIntroActivity
 * @Description: Shows the intro text passed in the intent
 */
public class DeviceIntroActivity extends BaseActivity {

    /**
     * Key shared by start and initViews.
     */
    public static final String EXTRA_INTRO = "intro";

    @BindView(R.id.iv_title_icon)
    public ImageView titleIcon;
    @BindView(R.id.iv_back)
    public ImageView backButton;
    @BindView(R.id.tv_page_title)
    public TextView titleText;
    @BindView(R.id.iv_clear)
    public ImageView shareIcon;
    @BindView(R.id.iv_title_right)
    public ImageView titleRightIcon;
    @BindView(R.id.tv_title_right)
    public TextView titleRightText;
    @BindView(R.id.cl_root)
    public ConstraintLayout rootLayout;
    @BindView(R.id.tv_intro)
    public TextView introText;
    public String introContent;

    /**
     * Any String can be passed, and AboutUsForMeilenActivity passes its link here.
     */
    public static void start(Context context, String intro) {
        Intent intent = new Intent(context, DeviceIntroActivity.class);
        intent.putExtra(EXTRA_INTRO, intro);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_intro;
    }

    @Override
    public void initViews() {

        // A missing extra leaves introContent null.
        introContent = getIntent().getStringExtra(EXTRA_INTRO);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
    }

    @Override
    public void initFromBundle(@Nullable Bundle data) {
        // The back button is made visible explicitly before the title is set.
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.privacy);
        titleIcon.setVisibility(View.VISIBLE);
        // The text is shown exactly as it was passed in.
        introText.setText(introContent);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setupStatusBar(this, 0, rootLayout);
    }


    /**
     * Closing only finishes this activity.
     */
    private void onBackClicked(View view) {
        finish();
    }

}
