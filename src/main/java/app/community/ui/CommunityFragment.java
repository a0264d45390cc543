/*
 * Hosts the community screen: a two-page pager of article lists, follow at index 0 and all at
 * index 1, with matching tab headers plus icons for search, the message center and posting. The
 * posting controls are shown or hidden by UserHelper.getInitVendor(), where -1 hides them; this is
 * checked in initView, onSupportVisible and on each DestroyEvent. ForumPresenter loads messages,
 * forum counts and recommended users, and the results come back through setMessage,
 * showRecommendUsers and onUserSwitched. Forum changes go through one non-cancelable dialog whose
 * OK button calls presenter.changeForum.
 */
package app.community.ui;

import logging.Logger;

import app.body.composition.ReportIconUtil;

import app.util.Analytics;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.component.LoginComponent;

import bus.RxBus;

import app.event.ArticleSelectedEvent;
import app.event.ClearEvent;
import app.event.DestroyEvent;
import app.event.NameChangedEvent;

import app.base.BaseFragment;

import app.article.ArticleListFragment;

import app.community.ForumPresenter;

import app.profile.ui.FragmentPageAdapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.activity.community.RecommendUserActivity;
import com.quanolin.qingqing.activity.community.UserSearchActivity;
import com.quanolin.qingqing.activity.msg.MsgCenterActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;

import java.util.List;

public class CommunityFragment extends BaseFragment<ForumPresenter> {

    @binding.BindView(R.id.ib_search_comments)
    public ImageView searchIcon;

    @binding.BindView(R.id.iv_add)
    public ImageView addIcon;

    @binding.BindView(R.id.view_pager)
    public ViewPager viewPager;

    @binding.BindView(R.id.layout_send_bar)
    public RelativeLayout sendBar;

    @binding.BindView(R.id.tab_attention)
    public RelativeLayout followTab;

    @binding.BindView(R.id.tab_all)
    public RelativeLayout allTab;

    @binding.BindView(R.id.fl_ads)
    public FrameLayout adsContainer;

    @binding.BindView(R.id.iv_msg)
    public ImageView msgIcon;

    @binding.BindView(R.id.iv_send)
    public ImageView sendIcon;

    /**
     * Request code that onActivityResult matches to recognise the result of the MsgSendActivity
     * started by openMsgSend.
     */
    public static final int REQUEST_SEND = 1001;

    /**
     * Latest message state from the presenter, set by setMessage; it is null until then, which
     * keeps msgIcon hidden.
     */
    public MsgEntity message;

    public FragmentPageAdapter pagerAdapter;
    /**
     * Holds at most one forum-switch dialog: showSwitchDialog replaces it and onDestroyView
     * dismisses and clears it.
     */
    public AlertDialog switchDialog;

    public final void updateMsgDot(){
        // The icon is visible only when a message exists and its notice switch is on; a null
        // message hides it instead of throwing.
        msgIcon.setVisibility(message != null && message.isNoticeSwitch() ? View.VISIBLE : View.GONE);
    }

    public boolean isLoggedIn() {
        return UserHelper.getInitVendor() != -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_home;
    }

    @Override
    public void initAfterViews() {
        // Both subscriptions are bound to DESTROY_VIEW, so they are disposed with the view and
        // their handlers stop touching its widgets.
        RxBus.getDefault().toObservable(DestroyEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new io.reactivex.functions.Consumer<DestroyEvent>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull DestroyEvent destroyEvent) throws Exception {
                        // A DestroyEvent shows the posting controls again when the vendor isn't
                        // -1; this handler never hides them.
                        if (UserHelper.getInitVendor() != -1) {
                            sendIcon.setVisibility(View.VISIBLE);
                            adsContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });

        RxBus.getDefault().toObservable(NameChangedEvent.class)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW))
                .subscribe(new io.reactivex.functions.Consumer<NameChangedEvent>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull NameChangedEvent nameChangedEvent) throws Exception {
                        Logger.d("收到换称通知 %s", isSupportVisible());
                        // The dialog opens only while the fragment is visible to the user; an
                        // event that arrives in the background is logged and then dropped.
                        if (isSupportVisible()) {
                            showSwitchDialog(UserHelper.getForum());
                        }
                    }
                });


    }

    /**
     * Passes the current message, which is still null if setMessage has not run yet.
     */
    public final void openMsgCenter(View v) {
        MsgCenterActivity.start(context, message);
    }

    public final void openMsgSend(View v) {
        MsgSendActivity.startForResult(this, REQUEST_SEND);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, and any request code other than REQUEST_SEND, is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEND:
                    // Runs 500 ms later on the pager's queue: it switches to page 1, the all list,
                    // then posts the article read from the "result" extra as an
                    // ArticleSelectedEvent.
                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(1);
                            ArticleEntity article = data.getParcelableExtra("result");
                            RxBus.getDefault().post(new ArticleSelectedEvent(article));
                        }
                    }, 500);

                    break;
            }
        }
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int value) {
            }

            @Override
            public void onPageSelected(int index) {
                // Selecting page 1 is tracked as ALL_TAB; selecting page 0 is not tracked.
                if (index == 1){
                    Analytics.track(Analytics.ALL_TAB);
                }
                // Keeps the tab headers in step with swipes as well as clicks.
                selectTab(index);
            }
        });
        ViewClickUtils.setClickListener(followTab, new ViewClickUtils.OnViewClickListener() {
            @Override
            public void onClick(View v) {
                // A click updates the headers at once and then smooth-scrolls; onPageSelected then
                // calls selectTab again with the same index.
                selectTab(0);
                viewPager.setCurrentItem(0, true);
            }
        });

        ViewClickUtils.setClickListener(allTab, new ViewClickUtils.OnViewClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                viewPager.setCurrentItem(1, true);

            }
        });

        // Clicking the ads container opens the message center, through the same method that the
        // icon handlers use.
        ViewClickUtils.setClickListener(adsContainer, this::openMsgCenter);
        ViewClickUtils.setClickListener(sendIcon, this::openMsgSend);
        ViewClickUtils.setClickListener(searchIcon, v -> UserSearchActivity.start(context));
    }

    /**
     * Index 0 selects the follow tab and 1 selects the all tab; any other index leaves both
     * deselected.
     */
    public final void selectTab(int index){
        followTab.setSelected(index == 0);
        allTab.setSelected(index == 1);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible it reloads messages and shows the posting
        // controls, as long as the vendor isn't -1.
        if (UserHelper.getInitVendor() != -1) {
            presenter.loadMessages();
            sendIcon.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.VISIBLE);

        }
        // When an update is needed, the switch dialog is shown instead of loading the forum count,
        // so one visit never does both.
        if (UserHelper.isNeedUpdate()) {
            showSwitchDialog(UserHelper.getForum());
        } else {
            presenter.loadForumCount();
        }
        // Recommended users are fetched only under the V2 flag; the result arrives in
        // showRecommendUsers.
        if (UserHelper.isRecommendUserV2()) {
            presenter.loadRecommendUsers();
        }
    }

    @Override
    public void initView() {
        searchIcon.setVisibility(View.VISIBLE);
        // The page order below fixes the indexes used by selectTab, the tab click handlers and
        // onActivityResult: follow at 0, all at 1.
        selectTab(0);
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager());

        /*0*/pagerAdapter.addFragment(ArticleListFragment.newInstance("follow"));
        /*1*/pagerAdapter.addFragment(ArticleListFragment.newInstance("all"));
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither list fragment is torn down while the other
        // page is showing.
        viewPager.setOffscreenPageLimit(2);

        // At vendor -1 the posting controls start hidden; onSupportVisible or a DestroyEvent shows
        // them later.
        if (UserHelper.getInitVendor() == -1) {
            sendIcon.setVisibility(View.GONE);
            adsContainer.setVisibility(View.GONE);

        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setupComponent(LoginComponent appComponent) {
        appComponent.inject(this);
    }

    public static CommunityFragment newInstance() {
        // The bundle is empty; this fragment reads no arguments.
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setMessage(MsgEntity message) {
        this.message = message;
        updateMsgDot();
    }

    public void showRecommendUsers(List<RecommendUserEntity> list) {
        // A null or empty list is ignored, so the show-recommend flag stays unchanged and no
        // activity starts.
        if (list == null || list.size() <= 0) {
            return;
        }
        // The show-recommend flag is cleared before launching; onLogout sets it back to true.
        UserHelper.setShowRecommend(false);
        RecommendUserActivity.start(context, list);
    }

    public void onLogout() {
        // Turns recommendations back on, broadcasts a ClearEvent to other subscribers and reloads
        // messages.
        UserHelper.setShowRecommend(true);
        RxBus.getDefault().post(new ClearEvent());
        presenter.loadMessages();
    }

    public void onUserSwitched(final Integer forum) {
        // A value of -1 is ignored. forum must be non-null, because unboxing it for this
        // comparison throws on null.
        if (forum != -1) {
            UserHelper.setForum(forum);
            //弹出提示框
            showSwitchDialog(forum);
        }
    }

    public final void showSwitchDialog(final int forum) {
        // Any dialog already showing is dismissed first, so no more than one forum-switch dialog
        // is on screen.
        if (switchDialog != null && switchDialog.isShowing()) {
            switchDialog.dismiss();
        }
        // Turns the forum value into the display text that is placed into the forum_switch
        // message.
        String forumName = ReportIconUtil.getTypeText(context, forum);
        // The dialog is non-cancelable, so back or an outside tap can't close it; only OK closes
        // it, and OK confirms the switch.
        switchDialog = new AlertDialog.Builder(context)
                .setMessage(getString(R.string.forum_switch, forumName))
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> onSwitchConfirm(forum, dialog, which))
                .create();
        switchDialog.show();
    }

    public final void onSwitchConfirm(int forum, DialogInterface dialog, int which) {
        // dialog and which are unused; only the forum value reaches the presenter.
        presenter.changeForum(forum);
    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setTranslucentForImageView(activity, 0, sendBar);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is destroyed, and the reference is dropped so
        // the next showSwitchDialog builds a new one.
        if (switchDialog != null && switchDialog.isShowing()) {
            switchDialog.dismiss();
        }
        switchDialog = null;
        super.onDestroyView();
    }
}
