/*
 * Drives the user's own account tab. It shows the profile header, the praise/follow/fans counts,
 * two grids of menu shortcuts, a unit picker and, in partner regions, an ad banner, and it routes
 * each tap to another screen or to the presenter. initView builds the picker and both grids.
 * initListener then wires taps onto those adapters and views, so it depends on initView's work.
 * onProcessLogic asks the presenter for the profile, the stats and the ad, while updateProfile,
 * updateUserStats and updateAd are the public entry points that fill the views with loaded data.
 * Most taps do nothing until userStats is stored, and NicknameEvents on RxBus trigger profile
 * refreshes until the view is destroyed.
 */
package com.quanolin.qingqing.activity.fragments;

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

import butterknife.BindView;

import cd.RegionUtils;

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
import com.quanolin.qingqing.activity.mine.adapter.MineGridAdapter;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import d9.LifecycleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nb.AdInfo;

import pc.MinePresenter;

import wa.MineMenuItem;
import zc.AppConfig;
import zc.BabyUtils;
import zc.ClickBinder;
import app.util.DensityUtils;
import zc.StatusBarHelper;
import zc.AvatarLoader;
import zb.UserStats;
import ea.OptionPicker;
import aa.PickerBuilder;
import ec.TargetEntity;
import jb.FragmentComponent;
import ma.BaseFragment;
import bus.RxBus;
import hc.NicknameEvent;
import je.Consumer;
import logging.Logger;

/**
 * @描述： @我的
 */

public class MineFragment extends BaseFragment<MinePresenter> {
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.avatar)
    public ImageView mAvatar;
    @BindView(R.id.nickname)
    public TextView mNickname;
    @BindView(R.id.img_baby_tag)
    public ImageView mImgBabyTag;
    @BindView(R.id.sex)
    public ImageView mSex;
    @BindView(R.id.user_box)
    public LinearLayout mUserBox;
    /**
     * The two icon grids; initGridData gives each one a four-column GridLayoutManager and its own
     * MineGridAdapter.
     */
    @BindView(R.id.mine_grid_1)
    public RecyclerView grid1;
    @BindView(R.id.mine_grid_2)
    public RecyclerView grid2;
    @BindView(R.id.praise_count)
    public TextView mPraiseCount;
    @BindView(R.id.follow_count)
    public TextView mFollowCount;
    @BindView(R.id.fans_count)
    public TextView mFansCount;
    @BindView(R.id.user_praise_box)
    public LinearLayout mUserPraiseBox;
    @BindView(R.id.user_follow_box)
    public LinearLayout mUserFollowBox;
    @BindView(R.id.user_fans_box)
    public LinearLayout mUserFansBox;
    @BindView(R.id.member_box)
    public LinearLayout mMemberBox;
    @BindView(R.id.setting_box)
    public LinearLayout mSettingBox;
    @BindView(R.id.google_fit_box)
    public LinearLayout mGoogleFitBox;
    @BindView(R.id.fit_bit_box)
    public LinearLayout mFitBitBox;
    @BindView(R.id.notice_box)
    public LinearLayout mNoticeBox;
    @BindView(R.id.trd_box)
    public LinearLayout mTrdBox;
    @BindView(R.id.unit_text)
    public TextView mUnitText;
    @BindView(R.id.unit_box)
    public LinearLayout mUnitBox;
    @BindView(R.id.target_box)
    public LinearLayout mTargetBox;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.desc)
    public TextView mDesc;
    @BindView(R.id.about_box)
    public LinearLayout mAboutBox;
    @BindView(R.id.help_box)
    public LinearLayout mHelpBox;
    @BindView(R.id.feedback_box)
    public LinearLayout mFeedbackBox;
    @BindView(R.id.extra_box)
    public LinearLayout mExtraBox;



    @BindView(R.id.link_text_view)
    public TextView mLinkTextView;
    @BindView(R.id.slogon_text_view)
    public TextView mSlogonTextView;

    /**
     * Ad container. updateAd shows it only for a non-null ad in a partner region and hides it in
     * every other case; once shown, tapping the whole box opens the ad link.
     */
    @BindView(R.id.mine_ad_box)
    public LinearLayout mMineAdBox;

    @BindView(R.id.banner_img_view)
    public ImageView mBannerImgView;

    /**
     * The voice row and its divider line, both hidden in initView when AppConfig reports voice as
     * disabled.
     */
    @BindView(R.id.voice_box)
    public LinearLayout mVoiceBox;
    @BindView(R.id.voice_box_line)
    public View mVoiceBoxLine;

    /**
     * Wrapper around the fitness-service rows, visible only outside the Chinese edition.
     */
    @BindView(R.id.google_fit_wrapper)
    public LinearLayout mGoogleFitWrapper;

    /**
     * Unit picker built in initUnitPicker. Its option order matches unitNames, so an option index
     * is also the unit code sent to the presenter.
     */
    public OptionPicker unitPicker;

    /**
     * Last stats passed to updateUserStats. While it is still null, most tap handlers return
     * without acting, so those actions stay off until the stats have loaded.
     */
    public UserStats userStats;

    /**
     * Lists backing the grids. updateProfile adds or drops the fitItems entries in grid2Items, and
     * fitItems stays empty when fitness is disabled in AppConfig.
     */
    public List<MineMenuItem> grid1Items;
    public List<MineMenuItem> grid2Items;
    public List<MineMenuItem> fitItems;

    /**
     * Keys that identify menu items. handleGrid1Click and handleGrid2Click switch on these same
     * values, so a key changed here changes which branch the matching MineMenuItem from
     * initGridData reaches.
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

    /**
     * Set together with profile in updateProfile, so a non-empty userId means profile is non-null
     * too. onUserBoxClick relies on this by checking userId before reading profile.
     */
    public String userId;

    public MineGridAdapter grid1Adapter;
    public MineGridAdapter grid2Adapter;

    public ProfileEntity profile;

    /**
     * Display names indexed by unit code: four entries outside the Chinese edition and five inside
     * it.
     */
    public List<String> unitNames;

    /**
     * Set by a NicknameEvent; onVisible clears it and refreshes the profile once.
     */
    public boolean needsRefresh;

    /**
     * Last ad shown. The about handlers read its about data and fall back to the plain about
     * screen while it is null.
     */
    public AdInfo adInfo;

    public MineFragment() {
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MineFragment newInstance() {
        Bundle arg = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Builds the three menu lists and attaches both grids. grid1 always has four items, so it
     * fills exactly one row of four columns. grid2 starts with feedback, notice, voice when
     * enabled, and about, and updateProfile may later insert the two fitness items.
     */
    public final void initGridData() {
        grid1Items = new ArrayList<>();
        grid1Items.add(new MineMenuItem(helpKey, R.mipmap.icon_mine_help, R.string.userOptionHelper));
        grid1Items.add(new MineMenuItem(memberKey, R.mipmap.icon_mine_member, R.string.userOptionMember));
        grid1Items.add(new MineMenuItem(unitKey, R.mipmap.icon_mine_unit, R.string.userOptionUnit));
        grid1Items.add(new MineMenuItem(targetKey, R.mipmap.icon_mine_target, R.string.userOptionTarget));
        grid2Items = new ArrayList<>();
        grid2Items.add(new MineMenuItem(feedbackKey, R.mipmap.icon_mine_feedback, R.string.userOptionFeedback));
        grid2Items.add(new MineMenuItem(noticeKey, R.mipmap.icon_mine_notice, R.string.userOptionNotice));
        if (AppConfig.isVoiceEnabled()) {
            grid2Items.add(new MineMenuItem(voiceKey, R.mipmap.icon_mine_voice, R.string.userOptionVoice));
        }

        grid2Items.add(new MineMenuItem(aboutKey, R.mipmap.icon_mine_about, R.string.userOptionAbout));
        fitItems = new ArrayList<>();
        if (!AppConfig.isFitDisabled()) {
            fitItems.add(new MineMenuItem(googleFitKey, R.mipmap.icon_mine_google_fit, R.string.AuthorizedGoogleBit));
            fitItems.add(new MineMenuItem(fitbitKey, R.mipmap.icon_mine_fit_bit, R.string.AuthorizedFitBit));
        }
        // One HorizontalDividerItemDecoration instance is shared by both grids and is configured
        // with R.dimen.size25 and R.color.transparent.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .v(R.dimen.size25)
                .l(R.color.transparent)
                .build();

        grid1Adapter = new MineGridAdapter(grid1Items);
        grid1.addItemDecoration(itemDecoration);
        grid1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        grid1.setAdapter(grid1Adapter);

        grid2Adapter = new MineGridAdapter(grid2Items);
        grid2.addItemDecoration(itemDecoration);
        grid2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        grid2.setAdapter(grid2Adapter);

    }

    /**
     * Fills unitNames and builds the picker. Both branches add StLb as the fourth name, and the
     * Chinese edition adds Jin as a fifth. Valid codes are therefore 0 to 4 in that edition and 0
     * to 3 elsewhere, which updateProfile relies on.
     */
    public final void initUnitPicker() {
        unitNames = new ArrayList<>();
        unitNames.add(getString(R.string.userUnitKg));
        unitNames.add(getString(R.string.userUnitPang));
        unitNames.add(getString(R.string.userUnitStone));
        if (AppConfig.isChineseEdition()) {
            unitNames.add(getString(R.string.userUnitStLb));
            unitNames.add(getString(R.string.userUnitJin));
        } else {
            unitNames.add(getString(R.string.userUnitStLb));
        }
        // The selection callback forwards only the first option index to onUnitSelected, since
        // linkage is off and the other indexes go unused. The custom layout is handed to
        // bindUnitPickerView, which wires its cancel and confirm buttons.
        unitPicker = new PickerBuilder(context, (v1, v2, v3, v) ->
                onUnitSelected(v1, v2, v3, v))
                .setCustomLayout(R.layout.layout_custom_option_picker, this::bindUnitPickerView)
                .setTextSize(22)
                .setCyclic(false)
                .setLinkage(false, false, false)
                .setCancelable(true)
                .setSameWidth(false)
                .build();
        unitPicker.setPickerData(unitNames);
    }

    /**
     * Maps grid item taps by key, and each box view to its handler. It dereferences grid1Adapter
     * and grid2Adapter, so initGridData must have run first or this throws a NullPointerException.
     */
    @Override
    public void initListener() {
        grid1Adapter.setOnItemClickListener(this::handleGrid1Click);
        grid2Adapter.setOnItemClickListener(this::handleGrid2Click);
        ClickBinder.bindClick(mUserBox, this::onUserBoxClick);
        ClickBinder.bindClick(mTitleRightImg, this::onTitleRightImgClick);
        ClickBinder.bindClick(mUserPraiseBox, this::onUserPraiseClick);
        ClickBinder.bindClick(mUserFollowBox, this::onUserFollowClick);
        ClickBinder.bindClick(mUserFansBox, this::onUserFansClick);
        ClickBinder.bindClick(mMemberBox, this::onMemberBoxClick);
        ClickBinder.bindClick(mUnitBox, this::onUnitBoxClick);
        ClickBinder.bindClick(mNoticeBox, this::onNoticeBoxClick);
        ClickBinder.bindClick(mVoiceBox, this::onVoiceBoxClick);
        ClickBinder.bindClick(mTargetBox, this::onTargetBoxClick);
        ClickBinder.bindClick(mSettingBox, this::onSettingBoxClick);
        ClickBinder.bindClick(mGoogleFitBox, this::onGoogleFitBoxClick);
        ClickBinder.bindClick(mFitBitBox, this::onFitbitBoxClick);
        ClickBinder.bindClick(mAboutBox, this::onAboutBoxClick);
        ClickBinder.bindClick(mHelpBox, this::onHelpBoxClick);
        ClickBinder.bindClick(mFeedbackBox, this::onFeedbackBoxClick);
    }

    @Override
    public void initData() {
    }

    /**
     * Sets up the title bar with no back button and a settings icon on the right. It hides the
     * voice and fitness rows according to AppConfig, then builds the picker and the grids.
     */
    @Override
    public void initView() {
        mTitle.setText(R.string.tabMine);
        mBack.setVisibility(View.GONE);
        mTitleBg.setVisibility(View.VISIBLE);

        mTitleRightImg.setImageResource(R.mipmap.icon_mine_setting);
        mTitleRightImg.setVisibility(View.VISIBLE);
        // Forces the settings icon to a 20dp square, converted to pixels by DensityUtils.
        // CENTER_INSIDE scales a larger image down to fit and never enlarges a smaller one.
        ViewGroup.LayoutParams layoutParams = mTitleRightImg.getLayoutParams();
        layoutParams.width = DensityUtils.dp(20);
        layoutParams.height = DensityUtils.dp(20);
        mTitleRightImg.setLayoutParams(layoutParams);
        mTitleRightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        if (!AppConfig.isVoiceEnabled()) {
            mVoiceBox.setVisibility(View.GONE);
            mVoiceBoxLine.setVisibility(View.GONE);
        }
        mGoogleFitWrapper.setVisibility(!AppConfig.isChineseEdition() ? View.VISIBLE : View.GONE);
        // The picker must exist before updateProfile runs, because that method reads unitNames and
        // calls unitPicker.setSelection.
        initUnitPicker();
        initGridData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initInjector(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void adjustTitleBar() {
        StatusBarHelper.applyStatusBarOffset(activity, 0, mTitleLayoutWrapper);
    }

    /**
     * Shows the banner only when adInfo is non-null and the stored region is a partner region. In
     * every other case the box is hidden and this.adInfo keeps its previous value. A failing
     * getSlogon is caught and printed, leaving an empty slogan, so the banner still shows and
     * still opens its link.
     */
    public void updateAd(AdInfo adInfo) {
        if (null != adInfo) {
            if (RegionUtils.isPartnerRegion(BabyUtils.getRegion())) {
                mMineAdBox.setVisibility(View.VISIBLE);
                this.adInfo = adInfo;
                AdInfo.Content.Banner banner = adInfo.getContent().getBanner();
                String bannerImg = banner.getImage();
                String link = banner.getLink();
                String slogon = "";
                try {
                    slogon = banner.getSlogon();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AvatarLoader.loadImage(bannerImg, mBannerImgView);
                mSlogonTextView.setText(slogon);
                // Copied into an effectively final local so the click lambda can capture it; the
                // tap passes the slogan and link to openAdLink.
                String finalSlogon = slogon;
                ClickBinder.bindClick(mMineAdBox, v -> openAdLink(finalSlogon, link, v));
            } else {
                mMineAdBox.setVisibility(View.GONE);
            }
        } else {
            mMineAdBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // The flag is cleared before the refresh call, so any number of nickname events between
        // two visits cost a single refresh here.
        if (needsRefresh) {
            needsRefresh = false;
            presenter.refreshProfile();
        }
    }

    /**
     * Stores the profile, fills the header, sets the unit text and picker selection, then syncs
     * the fitness items in grid2. Outside the Chinese edition the code is reduced modulo 4 to fit
     * the four-name list: a stored 4 becomes 0, the first name, and 3 stays 3. In the Chinese
     * edition the code is used directly, so it must be 0 to 4 or unitNames.get throws.
     */
    public void updateProfile(ProfileEntity profileEntity) {
        int unit;
        if (AppConfig.isChineseEdition()) {
            unit = profileEntity.getUnit();
        } else {
            unit = profileEntity.getUnit() % 4;
        }
        this.userId = profileEntity.getUserId();
        this.profile = profileEntity;

        AvatarLoader.loadAvatar(profileEntity.getAvatar(), profileEntity.getGender(), mAvatar);
        AvatarLoader.loadBabyTag(profileEntity.getGender(), mImgBabyTag);
        mNickname.setText(profileEntity.getNickname());
        AvatarLoader.loadSexIcon(profileEntity.getGender(), mSex);
        mUnitText.setText(unitNames.get(unit));
        unitPicker.setSelection(unit);

        // Only the main user sees the fitness items, inserted just before the last entry, about.
        // With voice on, [feedback, notice, voice, about] becomes [feedback, notice, voice,
        // googleFit, fitbit, about]. The containsAll checks stop repeated calls from adding them
        // twice, and with fitItems empty, containsAll is true so nothing changes.
        if (profileEntity.isMainUser()) {
            if (!grid2Items.containsAll(fitItems)) {
                grid2Items.addAll(grid2Items.size() - 1, fitItems);
            }
        } else {
            if (grid2Items.containsAll(fitItems)) {
                grid2Items.removeAll(fitItems);
            }
        }

        // A full refresh, because the list may have grown or shrunk by two entries.
        grid2Adapter.notifyDataSetChanged();
    }

    /**
     * Locale.US keeps the counts in ASCII digits whatever the device locale. Storing userStats
     * also enables every tap handler guarded on it.
     */
    public void updateUserStats(UserStats userStats) {
        this.userStats = userStats;
        mPraiseCount.setText(String.format(Locale.US, "%d", userStats.getPraiseCount()));
        mFollowCount.setText(String.format(Locale.US, "%d", userStats.getFollowCount()));
        mFansCount.setText(String.format(Locale.US, "%d", userStats.getFansCount()));
    }

    /**
     * Starts the profile and stats loads, and loads the ad only in a partner region, matching the
     * region check in updateAd.
     */
    @Override
    public void onProcessLogic() {
        presenter.loadProfile();
        presenter.loadUserStats();
        if (RegionUtils.isPartnerRegion(BabyUtils.getRegion())) {
            presenter.loadAd();
        }
        // 添加基于RxBus的订阅者：收到通知后，下次可见时刷新
        RxBus.getInstance().observe(NicknameEvent.class)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY_VIEW))
                .subscribe(new Consumer<NicknameEvent>() {
                    // Both subscriptions end at DESTROY_VIEW through bindUntilEvent, and each
                    // NicknameEvent reaches both of them. This one only marks needsRefresh for the
                    // next onVisible.
                    @Override
                    public void accept(final NicknameEvent event) throws
                            Exception {
                        needsRefresh = true;
                    }
                });

        // 收到换称通知后立即刷新
        RxBus.getInstance().observe(NicknameEvent.class)
                .compose(bindUntilEvent(LifecycleEvent.DESTROY_VIEW))
                .subscribe(
                        (NicknameEvent e) -> {
                            // This one refreshes at once. An event therefore both refreshes now
                            // and leaves needsRefresh set, so one more refresh follows when the
                            // fragment next becomes visible.
                            Logger.e("收到换称通知 %s", getUserName());
                            presenter.refreshProfile();
                        }
                );
    }

    public void openTarget(String content, TargetEntity targetEntity) {
        // Passes the content string and only the entity's value to TargetActivity.
        TargetActivity.start(context, content, targetEntity.getValue());
    }

    public void openHtml(String url) {
        // Opens the URL with an empty first string argument.
        HtmlActivity.start(context, "", url);
    }

    /**
     * Opens UserActivity for the main user and ModifyUserActivity for any other user. Nothing
     * happens before stats load or while userId is empty.
     */
    private void onUserBoxClick(View view) {
        if (null == userStats) {
            return;
        }
        if (!TextUtils.isEmpty(userId)) {
            if (profile.isMainUser()) {
                UserActivity.start(context, userId);
            } else {
                ModifyUserActivity.start(context, userId);
            }
        }
    }


    private void onNoticeBoxClick(View view) {
        if (null == userStats) {
            return;
        }
        NoticeActivity.start(context);
    }

    private void onUserPraiseClick(View view) {
        if (null == userStats) {
            return;
        }
        UserRelationShipActivity.start(context, "praise", null, userStats.getUserId());
    }

    private void onUserFollowClick(View view) {
        if (null == userStats) {
            return;
        }
        UserRelationShipActivity.start(context, "follow", null, userStats.getUserId());
    }

    private void onUserFansClick(View view) {
        if (null == userStats) {
            return;
        }
        UserRelationShipActivity.start(context, "fans", null, userStats.getUserId());
    }

    private void onMemberBoxClick(View view) {
        if (null == userStats) {
            return;
        }
        MembersActivity.start(context);
    }

    /**
     * Opens no screen itself; it asks the presenter to load the target for userId.
     */
    private void onTargetBoxClick(View view) {
        if (null == userStats) {
            return;
        }
        if (!TextUtils.isEmpty(userId)) {
            presenter.loadTarget(userId);
        }
    }


    private void onVoiceBoxClick(View view) {
        if (null == userStats) {
            return;
        }
        VoiceSettingActivity.start(context);
    }

    /**
     * In a partner region with an ad loaded, opens the about screen that takes the ad's about
     * image and link; otherwise opens the plain AboutUsActivity. The aboutKey case in
     * handleGrid2Click makes the same choice.
     */
    private void onAboutBoxClick(View view) {
        String region = BabyUtils.getRegion();
        if (RegionUtils.isPartnerRegion(BabyUtils.getRegion())) {
            if (adInfo != null) {
                AdInfo.Content.Data data = adInfo.getContent().getAbout();
                String link = data.getLink();
                String image = data.getImage();
                AboutUsForMeilenActivity.start(context, image, link);
            } else {
                AboutUsActivity.start(context);
            }

        } else {
            AboutUsActivity.start(context);
        }
    }

    /**
     * Settings opens from both the settings row and the title bar icon, with no stats guard on
     * either.
     */
    private void onSettingBoxClick(View view) {
        SettingActivity.start(context);
    }

    private void onGoogleFitBoxClick(View view) {
        GoogleFitActivity.start(context);
    }

    private void onFitbitBoxClick(View view) {
        FitbitActivity.start(context);
    }

    private void onHelpBoxClick(View view) {
        HelpActivity.start(context);
    }

    private void onFeedbackBoxClick(View view) {
        FeedBackActivity.start(context);
    }

    private void onTitleRightImgClick(View view) {
        SettingActivity.start(context);
    }


    /**
     * The picker opens only once stats have loaded.
     */
    private void onUnitBoxClick(View view) {
        if (null == userStats) {
            return;
        }
        unitPicker.show();
    }

    private void onUnitSelected(int v1, int v2, int v3, View v) {
        // v1 is the chosen index into unitNames and is sent as the unit code. userId may still be
        // null here, since showing the picker checks only userStats.
        presenter.updateUnit(userId, v1);
    }

    private void onPickerCancelClick(View v) {
        unitPicker.dismiss();
    }

    /**
     * Confirms the current option while the picker is still open, then closes it.
     */
    private void onPickerSureClick(View v) {
        unitPicker.confirmSelection();
        unitPicker.dismiss();
    }

    /**
     * Sets the custom picker layout's title to the unit option text and hooks up its cancel and
     * confirm icons.
     */
    private void bindUnitPickerView(View v) {
        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
        ImageView ivSure = v.findViewById(R.id.iv_sure);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.userOptionUnit);

        ClickBinder.bindClick(ivCancel, this::onPickerCancelClick);
        ClickBinder.bindClick(ivSure, this::onPickerSureClick);
    }

    /**
     * member, target and unit need loaded stats first. When BabyUtils reports no profile, they
     * open ProfileActivity instead, passing the third-party extra for third-party or social logins
     * and null otherwise. help is never guarded, and unknown keys do nothing.
     */
    private void handleGrid1Click(String key) {
        switch (key) {
            case memberKey:
                if (null == userStats) {
                    return;
                }
                if (!BabyUtils.hasProfile()) {
                    ThirdPartLoginEntity.ExtraBean extraBean = null;
                    if (BabyUtils.isThirdPartLogin() || BabyUtils.isSocialLogin()) {
                        extraBean = BabyUtils.getThirdPartExtra();
                    }
                    ProfileActivity.start(getActivity(), extraBean, "");
                    return;
                }
                MembersActivity.start(context);
                break;
            case targetKey:
                if (null == userStats) {
                    return;
                }
                if (!BabyUtils.hasProfile()) {
                    ThirdPartLoginEntity.ExtraBean extraBean = null;
                    if (BabyUtils.isThirdPartLogin() || BabyUtils.isSocialLogin()) {
                        extraBean = BabyUtils.getThirdPartExtra();
                    }
                    ProfileActivity.start(getActivity(), extraBean, "");
                    return;
                }
                if (!TextUtils.isEmpty(userId)) {
                    presenter.loadTarget(userId);
                }
                break;
            case helpKey:
                HelpActivity.start(context);
                break;
            // unit also needs a userId and opens UnitActivity with the stored profile, whereas the
            // unit row shows the picker instead.
            case unitKey:
                if (null == userStats) {
                    return;
                }
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                if (!BabyUtils.hasProfile()) {
                    ThirdPartLoginEntity.ExtraBean extraBean = null;
                    if (BabyUtils.isThirdPartLogin() || BabyUtils.isSocialLogin()) {
                        extraBean = BabyUtils.getThirdPartExtra();
                    }
                    ProfileActivity.start(getActivity(), extraBean, "");
                    return;
                }
                UnitActivity.start(context, profile);
                break;
        }
    }

    /**
     * feedback, about and both fitness keys open without a stats check, while notice and voice
     * wait for stats. Unknown keys do nothing.
     */
    private void handleGrid2Click(String key) {
        switch (key) {
            case feedbackKey:
                FeedBackActivity.start(context);
                break;
            case noticeKey:
                if (null == userStats) {
                    return;
                }
                NoticeActivity.start(context);
                break;
            case voiceKey:
                if (null == userStats) {
                    return;
                }
                VoiceSettingActivity.start(context);
                break;
            case aboutKey:
                if (RegionUtils.isPartnerRegion(BabyUtils.getRegion())) {
                    if (adInfo != null) {
                        AdInfo.Content.Data data = adInfo.getContent().getAbout();
                        String link = data.getLink();
                        String image = data.getImage();
                        AboutUsForMeilenActivity.start(context, image, link);

                    } else {
                        AboutUsActivity.start(context);
                    }
                } else {
                    AboutUsActivity.start(context);
                }
                break;
            case googleFitKey:
                GoogleFitActivity.start(context);
                break;
            case fitbitKey:
                FitbitActivity.start(context);
                break;
        }
    }

    private void openAdLink(String slogon, String link, View v) {
        // Passes the ad slogan and link straight to HtmlActivity.
        HtmlActivity.start(context, slogon, link);
    }
}
