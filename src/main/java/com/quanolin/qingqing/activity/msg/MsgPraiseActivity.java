/*
 * Shows praise messages as a paged list with pull-to-refresh and load-more, and opens the sending
 * user's profile or the praised article on tap. Each load goes to the presenter as a page number
 * and pageSize. Results come back through onLoadResult or finishLoading, which replace or append
 * adapter data and then reset the refresh and load-more states. initFromBundle must run before
 * initData, because it creates the adapter that the listeners attach to. A refresh and a load-more
 * each switch the other off until finishLoading turns both back on.
 */
package com.quanolin.qingqing.activity.msg;

import binding.BindView;
import color.ColorUtils;
import app.community.MsgPraisePresenter;
import app.component.ActivityInjector;
import community.model.Message2;
import androidx.annotation.Nullable;
import response.PageResult;
import ui.adapter.PrizeRecordAdapter;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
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
import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

public class MsgPraiseActivity extends BaseActivity<MsgPraisePresenter> {

    @BindView(R.id.back_button)
    public ImageView backButton;

    @BindView(R.id.title_text)
    public TextView titleText;

    @BindView(R.id.header_icon)
    public ImageView headerIcon;

    @BindView(R.id.right_icon)
    public ImageView rightIcon;

    @BindView(R.id.action_icon)
    public ImageView actionIcon;

    @BindView(R.id.subtitle_text)
    public TextView subtitleText;

    @BindView(R.id.root)
    public ConstraintLayout rootLayout;

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    public HeaderAndFooterRecyclerView recyclerView;

    public PrizeRecordAdapter adapter;

    /**
     * The last page shown. Load-more asks for pageNum + 1, so after pages 1 and 2 the next request
     * is page 3, and any page-1 result resets it to 1.
     */
    public int pageNum = 1;
    /**
     * A fixed page size, sent with every request, including refreshes.
     */
    public final int pageSize = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgPraiseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_praise;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectMsgPraiseActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setup(this, 0, rootLayout);
    }

    @Override
    public void initFromBundle(@Nullable Bundle intentExtras) {
        titleText.setText(R.string.msg_category_like);

        headerIcon.setVisibility(View.VISIBLE);

        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.colorAccent));

        adapter = new PrizeRecordAdapter(2);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Inflated against the list's parent without attaching, so the adapter alone decides when
        // the empty view appears.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, (ViewGroup) recyclerView.getParent(), false);
        ImageView emptyIcon = emptyView.findViewById(R.id.empty_icon);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyIcon.setImageResource(R.drawable.icon_noresult);
        emptyText.setText(R.string.msg_like_empty);

        adapter.setEmptyView(emptyView);

        // Load-more stays off until the first result arrives; finishLoading turns it on.
        adapter.setEnableLoadMore(false);

        // Hides the empty view during the first load so the list does not show the empty state
        // before any data arrives; finishLoading switches it back on.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initListeners() {
        // Requests the first page. The final argument is true only for this opening load and false
        // for refresh and load-more.
        presenter.loadPraiseMessages(1, pageSize, true);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);

        adapter.setListener(new PrizeRecordAdapter.ActionListener() {
            @Override
            public void onIconClick(Message2 item) {
                UserProfileActivity.launch(context, item.getFromUserId());
            }

            @Override
            public void onItemClick(Message2 item) {
                // A message without an article id does nothing on tap; otherwise the presenter
                // fetches the article by that id.
                if (!TextUtils.isEmpty(item.getContent().getArticleId())) {
                    presenter.loadArticleDetail(item.getContent().getArticleId());
                }
            }
        });
    }

    /**
     * Opens the detail screen for an article entity that has already been loaded.
     */
    public void openDetail(ArticleEntity item) {
        DetailActivity.start(context, item);
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onRefresh() {
        // Turned off so a load-more cannot append rows while page 1 is replacing the list.
        adapter.setEnableLoadMore(false);
        presenter.loadPraiseMessages(1, pageSize, false);
    }

    private void onLoadMore() {
        // Swipe refresh is blocked during a load-more; finishLoading enables it again.
        refreshLayout.setEnabled(false);
        presenter.loadPraiseMessages(pageNum + 1, pageSize, false);
    }

    public void onLoadResult(int currentPageNum, PageResult<Message2> pageData) {
        pageNum = currentPageNum;

        // Page 1, from the initial load or a refresh, replaces the list; any other page is
        // appended.
        if (currentPageNum == 1) {
            adapter.setNewData(pageData.getList());
        } else {
            adapter.addData(pageData.getList());
        }

        // True when the page carries no error message, which sends finishLoading down the
        // loadMoreEnd branch.
        boolean serverError = TextUtils.isEmpty(pageData.getErrorMessage());

        finishLoading(false, serverError);
    }

    /**
     * Ends any refresh or load-more in progress, then picks the load-more footer state.
     * networkError takes precedence and marks the load as failed, serverError ends load-more, and
     * with neither the adapter is told the load completed.
     */
    public void finishLoading(boolean networkError, boolean serverError) {
        adapter.isUseEmpty(true);

        refreshLayout.setEnabled(true);

        adapter.setEnableLoadMore(true);

        refreshLayout.setRefreshing(false);

        if (networkError) {
            adapter.loadMoreFail();
        } else if (serverError) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
