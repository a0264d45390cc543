/*
 * Paged list of follower messages with pull-to-refresh and load-more, driven by MsgFansPresenter.
 * initFromBundle creates the adapter and empty view, initData attaches the back, refresh,
 * load-more and tap listeners, and initListeners requests page 1. The presenter answers through
 * onDataLoaded, which replaces or appends items by page number and then calls finishLoading to
 * restore both gestures. A tap on any row opens the sending user's profile.
 */
package com.quanolin.qingqing.activity.msg;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;
import app.component.ActivityInjector;
import app.community.MsgFansPresenter;
import community.model.Message2;
import response.PageResult;
import ui.adapter.SingleClickAdapter;

import binding.BindView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import androidx.annotation.Nullable;

import color.ColorUtils;

public class MsgFansActivity extends BaseActivity<MsgFansPresenter> {
    public SingleClickAdapter adapter;
    /**
     * Items requested per page on every presenter call.
     */
    public final int pageSize = 20;
    /**
     * Last page received; load-more requests the page after it.
     */
    public int page = 1;

    @BindView(R.id.btn_back)
    public ImageView backButton;
    @BindView(R.id.text_title)
    public TextView titleText;
    @BindView(R.id.icon_title)
    public ImageView titleIcon;

    @BindView(R.id.icon)
    public ImageView headerIcon;
    @BindView(R.id.title_avatar)
    public ImageView headerAvatar;
    @BindView(R.id.text_description)
    public TextView headerText;
    @BindView(R.id.firstView)
    public ConstraintLayout rootLayout;

    @BindView(R.id.recycler_view)
    public HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initListeners() {
        // Only this initial request passes true as the third argument.
        presenter.loadFanItems(1, pageSize, true);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClick(view));
        refreshLayout.setOnRefreshListener(() -> onRefresh());
        // Scrolling this recycler view triggers onLoadMore once finishLoading has enabled
        // load-more.
        adapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView);
        // Every row tap goes to openUserProfile with the tapped message.
        adapter.setListener(item -> openUserProfile(item));
    }

    @Override
    public void injectComponent(ActivityInjector inejctor) {
        inejctor.injectMsgFansActivity(this);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleText.setText(R.string.my_fans);
        titleIcon.setVisibility(View.VISIBLE);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.main_color));

        adapter = new SingleClickAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before its empty view is set; isUseEmpty(false) below keeps that
        // view hidden until the first result.
        recyclerView.setAdapter(adapter);

        // empty view
        View emptyView = LayoutInflater.from(context).inflate(R.layout.item_common_list_empty, (ViewGroup) recyclerView.getParent(), false);
        ImageView imageView = emptyView.findViewById(R.id.image);
        TextView textView = emptyView.findViewById(R.id.text);
        imageView.setImageResource(R.mipmap.community_empty_userfollow);
        textView.setText(R.string.community_msg_tip6);
        adapter.setEmptyView(emptyView);
        // Load-more starts off so no page 2 request can fire before page 1 arrives.
        adapter.setEnableLoadMore(false);
        adapter.isUseEmpty(false);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.applyStatusBar(this, Color.TRANSPARENT, rootLayout);
    }

    private void onBackClick(View v) {
        goBack();
    }

    public final void openUserProfile(Message2 item) {
        // Opens the profile of the message's sender by fromUserId.
        UserProfileActivity.launch(context, item.getFromUserId());
    }

    private void onRefresh() {
        // Prevents a load-more request while page 1 is being fetched again.
        adapter.setEnableLoadMore(false);
        presenter.loadFanItems(1, pageSize, false);
    }

    private void onLoadMore() {
        // Refresh stays disabled until finishLoading, so the two requests cannot run together.
        refreshLayout.setEnabled(false);
        // Asks for the page after the last one received; from page 2 this requests page 3.
        presenter.loadFanItems(page + 1, pageSize, false);
    }

    /**
     * Checked in order: noFooter true fails load-more, then noItem true ends it, otherwise it
     * completes and can fire again.
     */
    public void finishLoading(boolean noFooter, boolean noItem) {
        // Allows the empty view from now on, so an empty result shows the follower placeholder.
        adapter.isUseEmpty(true);
        refreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
        refreshLayout.setRefreshing(false);
        if (noFooter) {
            adapter.loadMoreFail();
        } else if (noItem) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void onDataLoaded(int page, PageResult<Message2> result) {
        this.page = page;
        // Page 1 replaces the adapter's items, both on the first load and after a refresh; any
        // other page appends.
        if (page == 1) {
            adapter.setNewData(result.getItems());
        } else {
            adapter.addData(result.getItems());
        }
        // A result whose error message is empty or null passes noItem true and so ends load-more;
        // a result with a message completes it instead.
        finishLoading(false, TextUtils.isEmpty(result.getErrorMessage()));
    }

    /**
     * Opened from the message center with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgFansActivity.class));
    }
}
