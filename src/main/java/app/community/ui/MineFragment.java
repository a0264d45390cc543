/*
 * Drives the "me" tab: it binds header, profile, counter and menu views, builds two four-column
 * icon grids and a weight-unit picker, and routes taps either to other screens or to the
 * presenter. Data arrives through the public showProfile, showCounts and showBanner methods, which
 * fill profile, userId, userInfo and banner; most tap handlers check these fields before acting.
 * initView creates the picker, the item lists and the adapters that initListener and showProfile
 * later dereference. RxBus ClearEvent subscriptions, bound to the view's lifetime, mark user info
 * for a refetch on the next onSupportVisible and refetch mall info.
 */
package app.community.ui;

import app.body.composition.ReportIconUtil;
import app.util.AvatarLoader;
import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.component.LoginComponent;

import app.sharemodel.ShareContent;

import app.base.BaseFragment;

import app.presenter.ProfilePresenter;

import model.LabeledRange;

import com.quanolin.qingqing.activity.mine.adapter.MineGridAdapter;

import app.model.UserInfo;

import model3.CurrentReading;

import io.reactivex.functions.Consumer;

import bus.RxBus;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.event.ClearEvent;

import logging.Logger;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import binding.BindView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.mine.AboutUsActivity;
import com.quanolin.qingqing.activity.mine.AboutUsForMeilenActivity;
import com.quanolin.qingqing.activity.mine.FitbitActivity;
import com.quanolin.qingqing.activity.mine.GoogleFitActivity;
import com.quanolin.qingqing.activity.mine.HelpActivity;
import com.quanolin.qingqing.activity.mine.MembersActivity;
import com.quanolin.qingqing.activity.mine.NoticeActivity;
import com.quanolin.qingqing.activity.mine.SettingActivity;
import com.quanolin.qingqing.activity.mine.TargetActivity;
import com.quanolin.qingqing.activity.mine.UnitActivity;
import com.quanolin.qingqing.activity.mine.UserActivity;
import com.quanolin.qingqing.activity.mine.VoiceSettingActivity;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 「我」tab
 */
public class MineFragment extends BaseFragment<ProfilePresenter> {
  @BindView(R.id.top_recycler) public RecyclerView topRecycler;
  @BindView(R.id.bottom_recycler) public RecyclerView bottomRecycler;
  public MineGridAdapter topAdapter;
  public MineGridAdapter bottomAdapter;
  /**
   * Weight-unit picker whose option index matches positions in levelNames; it is built in
   * initLevelPicker and shown from the target card.
   */
  public OptionsPickerView<String> levelPicker;

  @BindView(R.id.bg_image) public ImageView bgImage;
  @BindView(R.id.settings_icon) public ImageView settingsIcon;
  @BindView(R.id.setting_activity_title_tv) public TextView titleText;
  @BindView(R.id.title_text_placeholder_unused) public TextView titleTextPlaceholderUnused;
  @BindView(R.id.settings_button) public ImageView settingsButton;
  @BindView(R.id.header_layout) public ConstraintLayout headerLayout;
  @BindView(R.id.logo_view) public ImageView extraIcon;
  @BindView(R.id.extra_text) public TextView extraText;

  //用户信息
  @BindView(R.id.avatar_image) public ImageView avatarImage;
  @BindView(R.id.gender_icon) public ImageView genderIcon;
  @BindView(R.id.username_text) public TextView usernameText;
  @BindView(R.id.level_icon) public ImageView levelIcon;
  @BindView(R.id.level_text) public TextView levelText;
  @BindView(R.id.user_info_layout) public LinearLayout userInfoLayout;
  //点赞数，关注数，粉丝数
  @BindView(R.id.fans_count_text) public TextView fansCountText;
  @BindView(R.id.follow_count_text) public TextView followCountText;
  @BindView(R.id.praise_count_text) public TextView praiseCountText;
  //点赞，关注，粉丝
  @BindView(R.id.praise_layout) public LinearLayout praiseLayout;
  @BindView(R.id.follow_layout) public LinearLayout followLayout;
  @BindView(R.id.fans_layout) public LinearLayout fansLayout;

  //会员入口
  @BindView(R.id.members_layout) public LinearLayout membersLayout;

  //目标体重 目标计量单位
  @BindView(R.id.target_layout) public LinearLayout targetLayout;

  @BindView(R.id.notice_layout) public LinearLayout noticeLayout;
  //铃声
  @BindView(R.id.voice_layout) public LinearLayout voiceLayout;
  @BindView(R.id.voice_divider) public View voiceDivider;
  @BindView(R.id.feedback_layout) public LinearLayout feedbackLayout;
  @BindView(R.id.setting_layout) public LinearLayout settingLayout;

  //google fit入口
  @BindView(R.id.google_fit_layout) public LinearLayout googleFitLayout;

  @BindView(R.id.fitbit_layout) public LinearLayout fitbitLayout;
  @BindView(R.id.support_layout) public LinearLayout aboutLayout;

  @BindView(R.id.banner_layout) public LinearLayout bannerLayout;
  @BindView(R.id.banner_icon) public ImageView bannerIcon;
  @BindView(R.id.banner_text) public TextView bannerText;

  @BindView(R.id.unit_layout) public LinearLayout unitLayout;

  @BindView(R.id.feed_layout) public LinearLayout feedLayout;
  @BindView(R.id.extra_layout) public LinearLayout extraLayout;
  @BindView(R.id.feed_layout2) public LinearLayout feedLayoutTwo;
  @BindView(R.id.feedback_card_layout) public LinearLayout feedbackCardLayout;

  /**
   * Unit labels in the order of the stored weight-unit code: four entries, or five when the locale
   * is Chinese. showProfile indexes this list directly.
   */
  public List<String> levelNames;
  /**
   * Assigned only in showProfile, together with profile, so a non-empty userId means profile is
   * non-null too.
   */
  public String userId;
  /**
   * Set by a ClearEvent and cleared in onSupportVisible, so several events before the tab shows
   * lead to a single fetchUserInfo.
   */
  public boolean needRefresh;
  public ProfileEntity profile;
  /**
   * Set by showCounts; until then every handler that checks it ignores taps.
   */
  public UserInfo userInfo;
  /**
   * Last non-null content passed to showBanner; when present for a weight-type vendor, the about
   * entry opens its image page instead of the plain about screen.
   */
  public ShareContent banner;

  public List<LabeledRange> topItems;
  public List<LabeledRange> bottomItems;
  /**
   * Google Fit and Fitbit entries, left empty in Simplified Chinese; showProfile inserts them into
   * bottomItems for the main profile and removes them otherwise.
   */
  public List<LabeledRange> optionalItems;

  /**
   * Keys shared by the grid items and the click switches; as final fields set from literals they
   * are constant expressions, which lets initListener use them as case labels.
   */
  public final String helpKey = "help";
  public final String memberKey = "member";
  public final String unitKey = "unit";
  public final String targetKey = "target";
  public final String feedbackKey = "feedback";
  public final String noticeKey = "notice";
  public final String voiceKey = "voice";
  public final String googleFitKey = "GOOGLE_FIT";
  public final String fitbitKey = "fitbit";
  public final String aboutKey = "about";

  public static MineFragment newInstance() {
    Bundle args = new Bundle();
    MineFragment fragment = new MineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void initData() {
  }

  //点赞
  private void onPraiseClick(View view) {
    if (userInfo == null) {
      return;
    }
    UserRelationShipActivity.launchWithExtras(context, "praise",
        null, userInfo.getUserId());
  }

  //关注
  private void onFollowClick(View view) {
    if (userInfo == null) {
      return;
    }
    UserRelationShipActivity.launchWithExtras(context, "follow",
        null, userInfo.getUserId());
  }

  //粉丝
  private void onFansClick(View view) {
    if (userInfo == null) {
      return;
    }
    UserRelationShipActivity.launchWithExtras(context, "fans",
        null, userInfo.getUserId());
  }

  //会员
  public final void onMembersClick(View view) {
    if (userInfo == null) {
      return;
    }
    MembersActivity.launch(context);
  }

  /**
   * The target card opens the unit picker rather than a target screen; a choice then goes through
   * onLevelSelected to updateProfile.
   */
  public final void onTargetCardClick(View view) {
    if (userInfo == null) {
      return;
    }
    levelPicker.show();
  }

  //通知中心
  private void onNoticeClick(View v) {
    if (userInfo == null) {
      return;
    }
    NoticeActivity.start(context);
  }

  private void onVoiceClick(View view) {
    if (userInfo == null) {
      return;
    }
    VoiceSettingActivity.start(context);
  }

  /**
   * Bound to feedbackLayout in initListener; with user info and a non-empty id it asks the
   * presenter for the current weight, the same request onTargetWeightLayoutClick makes.
   */
  private void onCopyUserId(View v) {
    if (userInfo == null) {
      return;
    }
    if (!TextUtils.isEmpty(userId)) {
      presenter.fetchCurrentWeight(userId);
    }
  }

  /**
   * Needs initGridLists to have created both adapters first. Grid taps arrive as the item key and
   * are dispatched by a switch, while the fixed layouts get direct handlers.
   */
  @Override public void initListener() {
    topAdapter.setOnItemClickListener(item -> {
      switch (item) {
        case memberKey:
          if (userInfo == null) {
            return;
          }
          //判断界面补完整
          if (!UserHelper.isFullInfo()) {
            // An incomplete profile sends the user to the profile form first; third-party login
            // info is passed only for login type 4 or other third-party logins, otherwise null.
            ProfileActivity.navigateToProfile(getActivity(),
                UserHelper.isLoginType4() || UserHelper.isOtherThirdPartLogin()
                    ? UserHelper.getThirdPartLoginInfo() : null, "");
            break;
          }
          MembersActivity.launch(context);
          break;
        case unitKey:
          onUnitClick(null);
          break;
        case targetKey:
          onTargetWeightLayoutClick(null);
          break;
        case helpKey:
          onHelpClick(null);
          break;
        default:
          break;
      }
    });

    // No default branch, so keys not listed here are ignored.
    bottomAdapter.setOnItemClickListener(item -> {
      switch (item) {
        case feedbackKey:
          onFeedbackClick(null);
          break;
        case noticeKey:
          onNoticeClick(null);
          break;
        case voiceKey:
          onVoiceClick(null);
          break;
        case aboutKey:
          // Same rule as onAboutClick: the banner's image caption and url are used only for a
          // weight-type vendor once showBanner has stored content.
          if (ReportIconUtil.isWeightType(UserHelper.getCurrentVendor()) && banner != null) {
            ShareContent.ShareExtras.ShareImage shareImage = banner.getExtras().getImage();
            String title = shareImage.getCaption();
            String url = shareImage.getUrl();
            AboutUsForMeilenActivity.start(context, url, title);
            break;
          }
          AboutUsActivity.start(context);
          break;
        case googleFitKey:
          onGoogleFitClick(null);
          break;
        case fitbitKey:
          onFitbitClick(null);
          break;
      }
    });
    // Several layouts share handlers with grid entries; feedbackLayout goes to onCopyUserId while
    // feedbackCardLayout opens feedback.
    ViewClickUtils.setClickListener(userInfoLayout, this::onUserInfoClick);
    ViewClickUtils.setClickListener(settingsButton, this::onSettingsIconClick);
    ViewClickUtils.setClickListener(praiseLayout, this::onPraiseClick);
    ViewClickUtils.setClickListener(followLayout, this::onFollowClick);
    ViewClickUtils.setClickListener(fansLayout, this::onFansClick);
    ViewClickUtils.setClickListener(membersLayout, this::onMembersClick);
    ViewClickUtils.setClickListener(targetLayout, this::onTargetCardClick);
    ViewClickUtils.setClickListener(noticeLayout, this::onNoticeClick);
    ViewClickUtils.setClickListener(voiceLayout, this::onVoiceClick);
    ViewClickUtils.setClickListener(feedbackLayout, this::onCopyUserId);
    ViewClickUtils.setClickListener(settingLayout, this::onSettingClick);
    ViewClickUtils.setClickListener(googleFitLayout, this::onGoogleFitClick);
    ViewClickUtils.setClickListener(fitbitLayout, this::onFitbitClick);
    ViewClickUtils.setClickListener(aboutLayout, this::onAboutClick);
    ViewClickUtils.setClickListener(feedLayoutTwo, this::onHelpClick);
    ViewClickUtils.setClickListener(feedbackCardLayout, this::onFeedbackClick);
  }

  public final void onHelpClick(View view) {
    HelpActivity.launch(context);
  }

  public final void onFeedbackClick(View view) {
    FeedBackActivity.start(context);
  }

  @Override public void initView() {
    titleText.setText(R.string.title_activity_me);
    settingsIcon.setVisibility(View.GONE);
    bgImage.setVisibility(View.VISIBLE);
    settingsButton.setImageResource(R.drawable.ic_info_normal);
    settingsButton.setVisibility(View.VISIBLE);
    // The info icon is forced to a 20 dp square and centred inside, whatever size the layout gives
    // it.
    ViewGroup.LayoutParams settingsButtonLayoutParams = settingsButton.getLayoutParams();
    settingsButtonLayoutParams.width = DensityUtils.dp2px(20f);
    settingsButtonLayoutParams.height = DensityUtils.dp2px(20f);
    settingsButton.setLayoutParams(settingsButtonLayoutParams);
    settingsButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    //铃声控制
    if (!LocaleUtils.isChineseOrEnglish()) {
      // Matches initGridLists, which adds the ringtone item only for Chinese or English.
      voiceLayout.setVisibility(View.GONE);
      voiceDivider.setVisibility(View.GONE);
    }

    //单位更改控制
    unitLayout.setVisibility(LocaleUtils.isChinese() ? View.GONE : View.VISIBLE);

    // Creates the picker, lists and adapters that initListener and showProfile dereference.
    initLevelPicker();
    initGridLists();
  }

  public final void initLevelPicker() {
    // Each label's position is the weight-unit code: choosing the second row calls updateProfile
    // with 1, and a stored unit of 1 shows the lbs label.
    levelNames = new ArrayList<>();
    levelNames.add(getString(R.string.level_unit_kg));
    levelNames.add(getString(R.string.level_unit_lbs));
    levelNames.add(getString(R.string.level_unit_jin));
    // Chinese locales get a fifth entry, so indices run 0 to 4 there and 0 to 3 elsewhere.
    if (LocaleUtils.isChinese()) {
      levelNames.add(getString(R.string.level_unit_st_lbs));
      levelNames.add(getString(R.string.level_unit_japan));
    } else {
      levelNames.add(getString(R.string.level_unit_st_lbs));
    }

        // The custom title layout replaces the library's default buttons, and bindPickerView wires
        // its cancel and confirm icons; the wheel is non-cyclic and a tap outside dismisses it.
        levelPicker =
            new OptionsPickerBuilder(context, this::onLevelSelected).setLayoutRes(R.layout.layout_picker_title,
                this::bindPickerView).setContentTextSize(22).isCenterLabel(false).setCyclic(false, false, false).setOutSideCancelable(true).isDialog(false)
                .build();

        levelPicker.setPicker(levelNames);
  }

  public final void initGridLists() {
    topItems = new ArrayList<>();
    topItems.add(new LabeledRange(helpKey, R.drawable.ic_help_normal, R.string.help));
    topItems.add(new LabeledRange(memberKey, R.drawable.ic_member_normal, R.string.member));
    topItems.add(new LabeledRange(unitKey, R.drawable.ic_unit_normal, R.string.unit));
    topItems.add(new LabeledRange(targetKey, R.drawable.ic_goal_normal, R.string.target));

    bottomItems = new ArrayList<>();
    bottomItems.add(new LabeledRange(feedbackKey, R.drawable.ic_me_feedback_normal, R.string.feedback));
    bottomItems.add(new LabeledRange(noticeKey, R.drawable.ic_me_subscribe_normal, R.string.notice));

    if (LocaleUtils.isChineseOrEnglish()) {
      bottomItems.add(new LabeledRange(voiceKey, R.drawable.ic_me_ring_normal, R.string.ringtone));
    }

    // About is appended last; showProfile relies on that position to insert the optional entries
    // just before it.
    bottomItems.add(new LabeledRange(aboutKey, R.drawable.ic_me_about_normal, R.string.about));

    optionalItems = new ArrayList<>();

    // Outside Simplified Chinese the list holds two entries; otherwise it stays empty, which turns
    // showProfile's insert and remove into no-ops.
    if (!LocaleUtils.isSimplifiedChinese()) {
      optionalItems.add(
          new LabeledRange(googleFitKey, R.drawable.ic_me_googlefit_normal, R.string.google_fit));
      optionalItems.add(new LabeledRange(fitbitKey, R.drawable.ic_me_fitbit_normal, R.string.fitbit));
    }

    HorizontalDividerItemDecoration.Builder decorBuild =
        new HorizontalDividerItemDecoration.Builder(context).sizeResId(R.dimen.divider)
            .colorResId(R.color.colorBgGray);
    // One divider instance is shared by both grids.
    HorizontalDividerItemDecoration decor = decorBuild.build();

    topAdapter = new MineGridAdapter(topItems);
    topRecycler.addItemDecoration(decor);
    // Four columns, so the four top items fill exactly one row.
    topRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    topRecycler.setAdapter(topAdapter);

    bottomAdapter = new MineGridAdapter(bottomItems);
    bottomRecycler.addItemDecoration(decor);
    bottomRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    bottomRecycler.setAdapter(bottomAdapter);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_me;
  }

  @Override public void initAfterViews() {
    presenter.listenProfile();
    presenter.listenScales();

    // Mall info is requested up front only for weight-type vendors.
    if (ReportIconUtil.isWeightType(UserHelper.getCurrentVendor())) {
      presenter.fetchMallInfo();
    }

    // Both subscriptions are bound to DESTROY_VIEW so they stop with the view; every ClearEvent
    // reaches both, one flagging a user-info refresh and the other refetching mall info for any
    // vendor.
    RxBus.getDefault()
        .toObservable(ClearEvent.class)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new Consumer<ClearEvent>() {
          @Override public void accept(ClearEvent event) throws Exception {
            needRefresh = true;
          }
        });

    RxBus.getDefault()
        .toObservable(ClearEvent.class)
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new Consumer<ClearEvent>() {
          @Override public void accept(@NonNull ClearEvent event) throws Exception {
            Logger.log("收到换称通知 %s", getLogTag());
            presenter.fetchMallInfo();
          }
        });
  }

  //启动Google fit
  private void onGoogleFitClick(View view) {
    GoogleFitActivity.launch(context);
  }

  public final void onFitbitClick(View view) {
    FitbitActivity.start(context);
  }

  private void onSettingsIconClick(View view) {
    SettingActivity.start(context);
  }

  private void onSettingClick(View view) {
    SettingActivity.start(context);
  }

  private void onUserInfoClick(View view) {
    if (userInfo == null) {
      return;
    }
    if (!TextUtils.isEmpty(userId)) {
      // profile is non-null here because userId is assigned only alongside it in showProfile. The
      // main profile opens the user screen, and any other profile opens the edit screen.
      if (profile.isMain()) {
        UserActivity.start(context, userId);
      } else {
        ModifyUserActivity.start(context, userId);
      }
    }
  }

  @Override public void setupComponent(LoginComponent loginComponent) {
    loginComponent.inject(this);
  }

  @Override public void onProgressDismissed() {
    StatusBarUtils.setTranslucentForView(activity, 0, headerLayout);
  }

  /**
   * Only the first wheel is used; its index is the unit code sent to updateProfile for the current
   * userId.
   */
  public final void onLevelSelected(int option1,int option2, int option3, View v) {
    presenter.updateProfile(userId, option1);
  }

  public final void onPickerCancel(View view) {
    levelPicker.dismiss();
  }

  public final void onPickerConfirm(View view) {
    // returnData reports the current wheel position to onLevelSelected before the picker closes.
    levelPicker.returnData();
    levelPicker.dismiss();
  }
  //单位换算方案
  public final void bindPickerView(View v) {
    // The picker builder calls this with the inflated custom layout, so these three views have to
    // exist in layout_picker_title.
    ImageView btnCancel = (ImageView) v.findViewById(R.id.cancel_icon);
    ImageView btnConfirm = (ImageView) v.findViewById(R.id.confirm_icon);
    TextView tvTitle = (TextView) v.findViewById(R.id.title_text);

    tvTitle.setText(R.string.unit);

    ViewClickUtils.setClickListener(btnCancel, this::onPickerCancel);
    ViewClickUtils.setClickListener(btnConfirm, this::onPickerConfirm);
  }
  //单位转换
  private void onUnitClick(View view) {
    // Unlike the other gated handlers, this one also needs a non-empty userId, because
    // UnitActivity receives the profile loaded together with it.
    if (userInfo == null || TextUtils.isEmpty(userId)) {
      return;
    }
    //判断界面补完整
    if (!UserHelper.isFullInfo()) {
      ProfileActivity.navigateToProfile(getActivity(),
          UserHelper.isLoginType4() || UserHelper.isOtherThirdPartLogin()
              ? UserHelper.getThirdPartLoginInfo() : null, "");
    } else {
      UnitActivity.start(context, profile);
    }
  }
  //进入体重目标界面
  private void onTargetWeightLayoutClick(View view) {
    if (userInfo == null) {
      return;
    }
    //判断界面补完整
    if (!UserHelper.isFullInfo()) {
      ProfileActivity.navigateToProfile(getActivity(),
          UserHelper.isLoginType4() || UserHelper.isOtherThirdPartLogin()
              ? UserHelper.getThirdPartLoginInfo() : null, "");
    } else {
      if (!TextUtils.isEmpty(userId)) {
        presenter.fetchCurrentWeight(userId);
      }
    }
  }

  public final void onAboutClick(View view) {
    UserHelper.getCurrentVendor();
    // Falls back to the plain about screen unless the vendor is a weight type and showBanner has
    // stored content.
    if (!ReportIconUtil.isWeightType(UserHelper.getCurrentVendor()) || banner == null) {
      AboutUsActivity.start(context);
    } else {
      ShareContent.ShareExtras.ShareImage shareImage = banner.getExtras().getImage();
      String title = shareImage.getCaption();
      String url = shareImage.getUrl();
      AboutUsForMeilenActivity.start(context, url, title);
    }
  }

  public void showProfile(ProfileEntity entity) {
    // The stored code indexes levelNames; outside Chinese locales it is reduced modulo 4 to fit
    // the four-entry list, so code 4 becomes 0 (kg) while 3 stays 3.
    int localeUnitIndex = entity.getWeightUnit();
    if (!LocaleUtils.isChinese()) {
      localeUnitIndex %= 4;
    }

    userId = entity.getId();
    profile = entity;
    AvatarLoader.loadAvatar(entity.getAvatar(), entity.getGender(), avatarImage);

    AvatarLoader.loadGenderIcon(entity.getGender(), genderIcon);
    usernameText.setText(entity.getNickname());
    AvatarLoader.loadLevelIcon(entity.getGender(), levelIcon);
    levelText.setText(levelNames.get(localeUnitIndex));
    // Pre-selects the stored unit, so opening the picker shows the current choice.
    levelPicker.setSelectOptions(localeUnitIndex);
    //主账号才显示 Google Fit、Fitbit 入口（插在「关于」之前）
    if (entity.isMain()) {
      // The guard stops repeated showProfile calls from inserting twice. Inserting at size minus
      // one turns feedback, notice, ringtone, about into feedback, notice, ringtone, Google Fit,
      // Fitbit, about.
      if (!bottomItems.containsAll(optionalItems)) {
        bottomItems.addAll(bottomItems.size() - 1, optionalItems);
      }
    } else {
      if (bottomItems.containsAll(optionalItems)) {
        bottomItems.removeAll(optionalItems);
      }
    }
    // Refreshes the bottom grid whether or not the list changed.
    bottomAdapter.notifyDataSetChanged();
  }

  public void showCounts(UserInfo userInfo) {
    // Setting userInfo here enables the handlers that return early while it is null.
    this.userInfo = userInfo;
    // Locale.US keeps the counts in Western digits on any device locale.
    fansCountText.setText(String.format(Locale.US, "%d", userInfo.getFansCount()));
    followCountText.setText(String.format(Locale.US, "%d", userInfo.getFollowCount()));
    praiseCountText.setText(String.format(Locale.US, "%d", userInfo.getPraiseCount()));
  }

  public final void onBannerClick(String title, String url, View v) {
    HtmlActivity.start(context, title, url);
  }

  @Override public void onSupportVisible() {
    super.onSupportVisible();
    // Refetches user info once per batch of ClearEvents, then clears the flag so later visits skip
    // the fetch.
    if (needRefresh) {
      needRefresh = false;
      presenter.fetchUserInfo();
    }
  }

  public void showBanner(ShareContent content) {
    // Null content or a non-weight vendor hides the banner; banner keeps its previous value in
    // that case.
    if (content == null || !ReportIconUtil.isWeightType(UserHelper.getCurrentVendor())) {
      bannerLayout.setVisibility(View.GONE);
      return;
    }
    bannerLayout.setVisibility(View.VISIBLE);
    banner = content;
    ShareContent.ShareExtras.ShareLink link = content.getExtras().getLink();
    String imgUrl = link.getName();
    String title = link.getDescription();
    String tag = "";
    // A failing getTag leaves the tag empty instead of aborting the banner.
    try {
      tag = link.getTag();
    } catch (Exception e) {
      e.printStackTrace();
    }
    AvatarLoader.loadImage(imgUrl, bannerIcon);
    bannerText.setText(tag);
    // A copy is needed because tag is reassigned above and the lambda needs an effectively final
    // variable. The click passes the tag and the link description, which onBannerClick hands to
    // HtmlActivity as title and url.
    String bannerTag = tag;
    ViewClickUtils.setClickListener(bannerLayout, v -> onBannerClick(bannerTag, title, v));
  }

  public void openHtml(String url) {
    HtmlActivity.start(context, "", url);
  }

  public void openTarget(String userId, CurrentReading currentReading) {
    // Opens the target screen with the current reading's value; currentReading must be non-null.
    TargetActivity.start(context, userId, currentReading.getCurrent());
  }

  public String getLogTag() {
    // The class's simple name, used as the tag in the ClearEvent log line.
    return getClass().getSimpleName();
  }
}
