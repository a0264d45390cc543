/*
 * Shows the waiting-to-weigh screen: the user's avatar and nickname, a pulsing icon, a tip text, a
 * scrolling marquee of tips and a button that opens the weighing FAQ page. initData reads the
 * profile argument and builds tipMessages, which initView then hands to the marquee, so initData
 * has to run first. initAfterViews starts an endlessly reversing alpha animation on the pulse
 * icon. onDestroyView cancels that animation through showLoading.
 */
package app.weighing.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

import app.util.Analytics;
import app.util.AppUtils;
import app.util.AvatarLoader;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.config.FaqUrls;

import binding.BindView;

/***
 * 称重|等待称重动画（加载动画）
 */
public class WeighingFirstFragment extends BaseFragment {

  public static final String TAG = "WeighingFirstFragment";
  public static final String PROFILE_KEY = "profile";

  //脉冲图标的透明度动画
  public ObjectAnimator animator;

  //用户数据
  public ProfileEntity profile;

  //头像
  @BindView(R.id.avatar_image)
  public ImageView avatarImage;

  //昵称
  @BindView(R.id.name_text)
  public TextView nameText;

  //提示图标
  @BindView(R.id.tip_icon)
  public ImageView tipIcon;

  @BindView(R.id.pulse_icon)
  public ImageView pulseIcon;

  //提示文本
  @BindView(R.id.tip_text)
  public TextView tipText;

  //下一步，只是点击查看FAQ
  @BindView(R.id.faq_button)
  public TextView nextButton;

  //提示信息
  @BindView(R.id.tip_marquee)
  public MarqueeView tipMarquee;

  public List<String> tipMessages;

  public static WeighingFirstFragment newInstance(Parcelable profile) {
    Bundle args = new Bundle();
    args.putParcelable(PROFILE_KEY, profile);
    WeighingFirstFragment fragment = new WeighingFirstFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Cancels the pulse animator only if it is currently running, and then clears the field. An
   * animator that is not running keeps its reference.
   */
  private void showLoading() {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
      animator = null;
    }
  }

  /**
   * Builds a fresh list on each call. It adds at most one permission tip chosen by OS level: the
   * location tip on Android 12 and later, A16 on Android 6 to 11, and none below that. It then
   * adds two tips picked by report type. For example, Android 13 with report type 1 gives three
   * tips: location, A39, A38.
   */
  public final void loadTipMessages() {
    tipMessages = new ArrayList<>();

    if (AppUtils.isAndroid12OrLater()) {
      tipMessages.add(getString(R.string.weighing_tip_location));
    } else if (AppUtils.isAndroid6OrLater()) {
      tipMessages.add(getString(R.string.A16));
    }

    if (UserHelper.getUserReportType() == 1){
      tipMessages.add(getString(R.string.A39));
      tipMessages.add(getString(R.string.A38));
    }else {
      tipMessages.add(getString(R.string.A15));
      tipMessages.add(getString(R.string.A14));
    }

  }

  @Override
  public void initData() {
    // profile is null when the argument is missing. initView then logs an error and leaves the
    // avatar and name unset.
    profile = getArguments().getParcelable(PROFILE_KEY);
    loadTipMessages();
  }

  @Override
  public void initListener() {
    ViewClickUtils.setClickListener(nextButton, v -> {
      // Each tap opens the FAQ page with an empty title and logs an analytics event.
      HtmlActivity.start(context,"", FaqUrls.getWeighingFaqUrl(),true);
      Analytics.logEvent(Analytics.EVENT_WEIGHING_FAQ);
    });
  }

  @Override
  public void initView() {
    if (profile != null) {
      AvatarLoader.load(profile.getAvatar(), profile.getGender(), avatarImage);
      nameText.setText(profile.getNickname());
    } else {
      Log.e(TAG, "initView:mProfile = null ");
    }

    // Matches the animator's start value, so the first frame does not jump.
    pulseIcon.setAlpha(0.25f);

    //提示文本
    if (UserHelper.getUserReportType() == 1){
      tipText.setText(R.string.A40);
    }else {
      tipText.setText(R.string.A18);
    }
    // tipMessages must already be filled by initData, or the marquee receives null.
    tipMarquee.startWithList(tipMessages);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_weighing_first;
  }

  @Override
  public void initAfterViews() {
    // The pulse runs from alpha 0.25 to 1.0 over 1000 ms and back, repeating until onDestroyView
    // cancels it.
    animator = ObjectAnimator
        .ofFloat(pulseIcon, "alpha", 0.25f, 1.0f)
        .setDuration(1000);
    animator.setRepeatMode(ObjectAnimator.REVERSE);
    animator.setRepeatCount(ObjectAnimator.INFINITE);
    try {
      animator.start();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onDestroyView() {
    showLoading();
    super.onDestroyView();
  }
}
