/*
 * Runs a two-page community screen: a ViewPager with two FindFragment lists ("follow" and "all")
 * and matching header tabs, plus post and message buttons that are shown only while BabyUtils
 * reports a forum id other than -1. Button visibility is set in initView, in onVisible and on each
 * UserStateEvent from RxBus, and the RxBus subscriptions end at DESTROY_VIEW. A forum change opens
 * a dialog that cannot be cancelled, and its confirm button asks the presenter to switch forum. A
 * successful post result selects the second page and sends the returned article out again as an
 * ArticleEvent.
 */
package com.quanolin.qingqing.activity.fragments;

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

import butterknife.BindView;

import cd.ForumNames;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.adapter.PagerFragmentAdapter;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.activity.community.RecommendUserActivity;
import com.quanolin.qingqing.activity.community.fragment.FindFragment;
import com.quanolin.qingqing.activity.msg.MsgCenterActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.community.MsgEntity;
import com.quanolin.qingqing.core.models.entities.community.RecommendUserEntity;

import d9.FragmentEvent;

import fe.NonNull;

import logging.Logger;

import hc.ArticleEvent;
import hc.ClearCommunityEvent;
import hc.ForumChangeEvent;
import hc.UserStateEvent;

import java.util.List;

import jb.FragmentComponent;

import kc.CommunityPresenter;

import ma.BaseFragment;

import je.Consumer;

import bus.RxBus;

import zc.BabyUtils;
import zc.ClickBinder;
import zc.StatusBarHelper;
import zc.TrackHelper;

public class CommunityFragment extends BaseFragment<CommunityPresenter> {
    /**
     * Request code that openMsgSend passes to MsgSendActivity; onActivityResult ignores results
     * that carry any other code.
     */
    public static final int REQUEST_SEND_MSG = 1001;

    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.tab_attention)
    public RelativeLayout mTabAttention;
    @BindView(R.id.tab_find)
    public RelativeLayout mTabFind;
    @BindView(R.id.right_btn)
    public FrameLayout mRightBtn;
    @BindView(R.id.msg_red_point)
    public ImageView mMsgRedPoint;
    @BindView(R.id.title_layout_wrapper)
    public RelativeLayout mTitleLayoutWrapper;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.create_msg_btn)
    public ImageView mCreateMsgBtn;

    /**
     * Built in initView: page 0 is the "follow" list and page 1 is the "all" list, matching tab
     * indices 0 and 1 in selectTab.
     */
    public PagerFragmentAdapter pagerAdapter;
    /**
     * Latest message summary, set by setMsgEntity. Until then it is null, so the red point stays
     * hidden and the message center is opened with null.
     */
    public MsgEntity msgEntity;

    /**
     * The bundle is empty but is still attached, so getArguments returns a non-null object.
     */
    public static CommunityFragment newInstance(){
        Bundle args = new Bundle();

        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPageShown() {
        // Pads the title wrapper by the status bar height each time the page is shown.
        StatusBarHelper.setStatusBarPadding(mActivity, 0, mTitleLayoutWrapper);
    }

    /**
     * Both handlers touch bound views, so each subscription is bound to DESTROY_VIEW and dropped
     * together with the view.
     */
    @Override
    public void onInitCompleted() {
        //已选圈子时显示发帖和消息按钮
        RxBus.get().toObservable(UserStateEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<UserStateEvent>() {
                    @Override
                    public void accept(@NonNull UserStateEvent userStateEvent) throws Exception {
                        // Shows the buttons while a forum is selected and hides them when it is
                        // cleared.
                        if (BabyUtils.getForumId() != -1) {
                            mCreateMsgBtn.setVisibility(View.VISIBLE);
                            mRightBtn.setVisibility(View.VISIBLE);
                        } else {
                            mCreateMsgBtn.setVisibility(View.GONE);
                            mRightBtn.setVisibility(View.GONE);
                        }
                    }
                });
        //收到换称通知时,页面可见则弹出提示
        RxBus.get().toObservable(ForumChangeEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ForumChangeEvent>() {
                    @Override
                    public void accept(@NonNull ForumChangeEvent forumChangeEvent) throws Exception {
                        // Logs at error level for every event, whether or not a dialog follows.
                        Logger.e("收到换称通知 %s", isPageVisible());
                        // A hidden page drops the event here. onVisible later shows the dialog
                        // only if BabyUtils.isForumChangeNeeded() is true.
                        if (isPageVisible()) {
                            showChangeForumDialog(BabyUtils.getForumPosition());
                        }
                    }
                });
    }

    @Override
    public void initListener() {

        //监听viewPager
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the "all" list. Reaching it by swipe, or by a tab tap that changes the
                // page, records a PAGE_FIND track event.
                if (position == 1) {
                    TrackHelper.track(TrackHelper.PAGE_FIND);
                }
                // Keeps the tab highlight in step with swipes as well as taps.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ClickBinder.bindClick(mTabAttention, (View v) -> {
            // The tab is highlighted at once, before the smooth scroll ends; onPageSelected then
            // selects the same index again, with no further effect.
            selectTab(0);
            mViewPager.setCurrentItem(0, true);
        });
        ClickBinder.bindClick(mTabFind, (View v) -> {
            selectTab(1);
            mViewPager.setCurrentItem(1, true);
        });
        ClickBinder.bindClick(mRightBtn, (View v) -> {openMsgCenter(v);});
        ClickBinder.bindClick(mCreateMsgBtn, (View v) -> {openMsgSend(v);});
    }

    @Override
    public void initView() {
        mTitleBg.setVisibility(View.VISIBLE);

        selectTab(0);
        // The child fragment manager ties both pages' lifecycles to this fragment.
        pagerAdapter = new PagerFragmentAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(FindFragment.newInstance("follow"));
        pagerAdapter.addFragment(FindFragment.newInstance("all"));
        mViewPager.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 2 keeps both alive, and switching tabs never
        // recreates either list.
        mViewPager.setOffscreenPageLimit(2);

        // initView and UserStateEvent hide the buttons. onVisible and UserStateEvent show them
        // again once a forum id is set.
        if (BabyUtils.getForumId() == -1) {
            mCreateMsgBtn.setVisibility(View.GONE);
            mRightBtn.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEND_MSG) {
            // Runs 500 ms later. The article extra is read inside the runnable, and if the extra
            // is absent, null is posted in the event.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Switches to the "all" page before the article event is sent.
                    mViewPager.setCurrentItem(1);
                    ArticleEntity articleEntity = data.getParcelableExtra("result");
                    RxBus.get().post(new ArticleEvent(articleEntity));
                }
            }, 500);

        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time the page becomes visible with a forum set, the forums are refreshed and both
        // buttons are shown again.
        if (BabyUtils.getForumId() != -1) {
            mPresenter.refreshForums();
            mCreateMsgBtn.setVisibility(View.VISIBLE);
            mRightBtn.setVisibility(View.VISIBLE);
        }
        //需要换称时弹出提示
        if (BabyUtils.isForumChangeNeeded()) {
            showChangeForumDialog(BabyUtils.getForumPosition());
        }
        else {
            // Reached only when no forum-change dialog is shown in this pass.
            mPresenter.hideRedPoint();
        }
        if (BabyUtils.isGuideNeeded()) {
            mPresenter.showGuide();
        }
    }


    /**
     * Any index other than 0 or 1 leaves both tabs unselected.
     */
    public final void selectTab(int index) {
        mTabAttention.setSelected(index == 0);
        mTabFind.setSelected(index == 1);
    }

    /**
     * Marks the recommendation as shown, tells RxBus listeners to clear community data, then
     * reloads the forums.
     */
    public void clearCommunityState() {
        BabyUtils.setRecommendShown(true);
        RxBus.get().post(new ClearCommunityEvent());
        mPresenter.refreshForums();
    }

    public boolean isForumSelected() {
        return BabyUtils.getForumId() != -1;
    }

    /**
     * Kept so that a newer dialog can dismiss an older one still on screen; every call to
     * showChangeForumDialog replaces it.
     */
    public AlertDialog changeTitleDialog;

    public final void showChangeForumDialog(int tabIndex) {
        // Dismissing first means repeated events leave at most one such dialog showing.
        if (changeTitleDialog != null && changeTitleDialog.isShowing()) {
            changeTitleDialog.dismiss();
        }
        String forum = ForumNames.getForumName(mContext, tabIndex);
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the positive button does.
        changeTitleDialog = new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.changeForumTitle, forum))
                .setCancelable(false)
                .setPositiveButton(R.string.sure, (DialogInterface dialog, int which) -> onForumDialogConfirm(tabIndex, dialog, which))
                .create();
        changeTitleDialog.show();
    }


    private void openMsgCenter(View v) {
        // Passes the current msgEntity, which is null if setMsgEntity has not run yet.
        MsgCenterActivity.start(mContext, msgEntity);
    }

    private void openMsgSend(View v) {
        MsgSendActivity.startForResult(this, REQUEST_SEND_MSG);
    }

    private void onForumDialogConfirm(int tabIndex, DialogInterface dialog, int which) {
        // Only tabIndex is forwarded to the presenter.
        mPresenter.switchForum(tabIndex);
    }


    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
        refreshMsgRedPoint();
    }

    public final void refreshMsgRedPoint() {
        // The red point is visible only when an entity exists and reports unread; a null entity
        // hides it.
        mMsgRedPoint.setVisibility(msgEntity != null && msgEntity.isUnread() ? View.VISIBLE : View.GONE);
    }

    public void openRecommendUsers(List<RecommendUserEntity> list) {
        // A null or empty list opens nothing and leaves the recommend flag as it was.
        if (list != null && list.size() > 0) {
            BabyUtils.setRecommendShown(false);
            RecommendUserActivity.start(mContext, list);
        }
    }

    public void handleForumChange(Integer pos) {
        // The comparison unboxes pos, so pos must not be null. -1 is skipped; any other value is
        // stored as the forum id and also passed as the dialog's index.
        if (pos != -1) {
            BabyUtils.setForumId(pos);
            showChangeForumDialog(pos);
        }
    }

    /**
     * Static forwarders that let holders of a fragment reference call the final tab and dialog
     * methods.
     */
    public static void selectTabOf(CommunityFragment communityFragment, int position) {
        communityFragment.selectTab(position);
    }

    public static void showChangeForumDialogOf(CommunityFragment communityFragment, int position) {
        communityFragment.showChangeForumDialog(position);
    }
}
