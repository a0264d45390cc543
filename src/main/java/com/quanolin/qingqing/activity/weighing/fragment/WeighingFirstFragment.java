/*
 * Shows the step that guides the user onto the scale. It reads a profile from its arguments and
 * builds a list of rotating tips from Bluetooth and weigh-mode state. It then fills the avatar,
 * name, tip text and marquee. initData has to run before initView, because initView reads mProfile
 * and feeds mTipMessages to the marquee. onViewReady starts an endlessly pulsing alpha animation
 * on the tip light, and onDestroyView cancels it before the base class tears the view down.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseFragment;

import butterknife.BindView;

import com.sunfusheng.marqueeview.MarqueeView;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import util.Analytics;
import util.AvatarLoader;
import util.BabyUtils;
import util.BluetoothUtils;
import util.ClickBinder;

/**
 * 秤端上秤引导
 */
public class WeighingFirstFragment extends BaseFragment {
    public static final String TAG = "WeighingFirstFragment";
    /**
     * Key under which newInstance stores the profile and initData reads it back.
     */
    public static final String ARG_PROFILE = "profile";

    public ProfileEntity mProfile;
    public List<String> mTipMessages;

    /**
     * The argument is typed as any Parcelable, but initData assigns it to a ProfileEntity field,
     * so callers must pass that type.
     */
    public static WeighingFirstFragment newInstance(Parcelable profile) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROFILE, profile);
        WeighingFirstFragment fragment = new WeighingFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.user_avatar)
    public ImageView mUserAvatar;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.weighing_tip)
    public ImageView mWeighingTip;
    @BindView(R.id.weight_tip_text)
    public TextView mWeightTipText;
    @BindView(R.id.weighing_tip_light)
    public ImageView mWeighingTipLight;
    @BindView(R.id.weighing_using_help)
    public TextView mWeightUsingHelp;
    @BindView(R.id.marqueeView)
    public MarqueeView marqueeView;

    public ObjectAnimator mTipAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.layout_weighing_step_first;
    }

    @Override
    public void initData() {
        mProfile = getArguments().getParcelable(ARG_PROFILE);

        initTipMessages();
    }

    @Override
    public void onViewReady() {
        // Alpha runs from 0.25 to 1 in 1000 ms and then reverses back, so one full pulse lasts 2
        // s. The start value matches the 0.25 set in initView, so the light does not jump when the
        // animation begins.
        mTipAnimator = ObjectAnimator.ofFloat(mWeighingTipLight, "alpha", 0.25f, 1f).setDuration(1000);
        mTipAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        mTipAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        try {
            mTipAnimator.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // A missing profile is only logged, and the avatar and name keep whatever the layout
        // shows.
        if (mProfile != null) {
            AvatarLoader.loadAvatar(mProfile.getAvatar(), mProfile.getGender(), mUserAvatar);
            mUserName.setText(mProfile.getName());
        } else {
            Log.e(TAG, "initView:mProfile = null ");
        }
        //初始化灯的状态
        mWeighingTipLight.setAlpha(0.25f);
        // Weigh mode 1 selects the weighing tip. Any other mode value falls back to the foot tip.
        if (BabyUtils.getWeighMode() == 1) {
            mWeightTipText.setText(R.string.weighingTip);
        } else {
            mWeightTipText.setText(R.string.weightTipFoot);
        }
        marqueeView.startWithList(mTipMessages);
    }

    @Override
    public void initListener() {
        ClickBinder.bindClick(mWeightUsingHelp, o -> {
            HtmlActivity.start(mActivity, "", UrlConfig.getUsingHelpUrl(), true);
            Analytics.onEvent(Analytics.EVENT_USING_HELP);
        });
    }

    @Override
    public void onDestroyView() {
        cancelTipAnimator();

        super.onDestroyView();
    }

    /**
     * The list starts with at most one status line, then adds two mode-specific lines. The
     * nearby-permission notice takes precedence over the Bluetooth-enabled line, and if neither
     * applies no status line is added. The list therefore holds two or three entries; for example,
     * a missing permission gives three.
     */
    public final void initTipMessages() {
        mTipMessages = new ArrayList<>();
        if (BluetoothUtils.needNearbyPermission()) {
            mTipMessages.add(getString(R.string.permission_nearby));
        } else if (BluetoothUtils.isBluetoothEnabled()) {
            mTipMessages.add(getString(R.string.weightTipMessageOne));
        }

        if (BabyUtils.getWeighMode() == 1) {
            mTipMessages.add(getString(R.string.weightingTipMessageFour));
            mTipMessages.add(getString(R.string.weightingTip2));
        } else {
            mTipMessages.add(getString(R.string.weightTipMessageTwo));
            mTipMessages.add(getString(R.string.weightTipMessageThree));
        }
        String msg = "getTipMessages: " + mTipMessages;
    }

    /**
     * Only a running animator is cancelled and dropped. The null check makes repeated calls
     * harmless.
     */
    public final void cancelTipAnimator() {
        if (mTipAnimator != null && mTipAnimator.isRunning()) {
            mTipAnimator.cancel();
            mTipAnimator = null;
        }
    }
}
