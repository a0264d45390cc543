/*
 * Lists users for one relation type: those a user follows, their fans, or those who praised an
 * article. The type, article id and user id come from the intent; the type picks the title, the
 * empty-view icon and text, and which presenter call runs. Praise with an article id loads praises
 * for that article, and every other case loads relations by type and user. The presenter hands
 * results back through onRelationsLoaded and finishLoading, which page the list the same way the
 * profile screen does.
 */
package com.quanolin.qingqing.activity.user;

import com.quanolin.qingqing.presenter.user.UserRelationShipPresenter;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import com.quanolin.qingqing.activity.user.adapter.RelationAdapter;

import binding.BindView;

import app.component.ActivityInjector;

import color.ColorUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import community.model.UserInfo;

import androidx.annotation.Nullable;

import response.PageResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserRelationShipActivity extends BaseActivity<UserRelationShipPresenter> {
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_FANS = "fans";
    public static final String TYPE_PRAISE = "praise";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ARTICLE = "article";
    public static final String EXTRA_USER = "user";
    /******************ui begin************************/
    @BindView(R.id.top_title_icon)
    public ImageView titleIcon;
    @BindView(R.id.top_back_btn)
    public ImageView backButton;
    @BindView(R.id.top_title_txt)
    public TextView titleView;
    @BindView(R.id.top_menu_btn)
    public ImageView menuIcon;
    @BindView(R.id.top_search_btn)
    public ImageView searchIcon;
    @BindView(R.id.community_constraint_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.community_recyclerview)
    public HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.community_sprl)
    public SwipeRefreshLayout refreshLayout;

    /******************ui end**************************/
    public RelationAdapter adapter;
    public String type;
    /**
     * Set only for article praise lists; when it is null the praise type falls back to
     * loadRelations by user.
     */
    public String articleId;
    public String userId;
    /**
     * Last page loaded; load-more asks for page + 1.
     */
    public int page = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface RelationTypeMarker {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_relation;
    }

    @Override
    public void initListeners() {
        // Both gestures stay off until the first page returns and finishLoading turns them back
        // on.
        refreshLayout.setEnabled(false);
        adapter.setLoadEnabled(false);
        // With TYPE_PRAISE and a null article id, as launched from a profile's praise counter,
        // this goes to loadRelations with type "praise" and the user id.
        if (type.equals(TYPE_PRAISE) && articleId != null) {
            presenter.loadPraises(articleId, 1, true);
        } else {
            presenter.loadRelations(type, userId, 1, true);
        }
    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra(EXTRA_TYPE);
        articleId = getIntent().getStringExtra(EXTRA_ARTICLE);
        userId = getIntent().getStringExtra(EXTRA_USER);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        adapter.setOnUserClickListener(this::openUserProfile);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleIcon.setVisibility(View.VISIBLE);
        // type must be set before this runs, since a switch on a null String throws; an unknown
        // type leaves the title unchanged.
        switch (type) {
            case TYPE_FOLLOW:
                titleView.setText(R.string.rm_my_follow);
                break;
            case TYPE_PRAISE:
                titleView.setText(R.string.rm_my_praise);
                break;
            case TYPE_FANS:
                titleView.setText(R.string.rm_my_fans);
                break;
        }
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.theme));
        // Created here, so this must run before initData and initListeners, which use the adapter.
        adapter = new RelationAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.line_normal)
                .sizeResId(R.dimen.margin_41)
                .build();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.attachRecyclerView(recyclerView);
        adapter.setEmptyLayout(R.layout.layout_emptyview_relation);
        // These lookups only work after setEmptyLayout has installed the empty view.
        ImageView iconView = adapter.getEmptyView().findViewById(R.id.empty_icon_img);
        TextView emptyTextView = adapter.getEmptyView().findViewById(R.id.empty_content_txt);
        iconView.setImageResource(getTypeIconRes());
        emptyTextView.setText(getTypeTitleRes());
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectUserRelationShipActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, rootLayout);
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onRefresh() {
        adapter.setLoadEnabled(false);
        // Refresh repeats the same branch choice as the first load, restarting at page 1 without
        // the first-load flag.
        if (type.equals(TYPE_PRAISE) && articleId != null) {
            presenter.loadPraises(articleId, 1, false);
        } else {
            presenter.loadRelations(type, userId, 1, false);
        }
    }

    private void onLoadMore() {
        refreshLayout.setEnabled(false);
        if (type.equals(TYPE_PRAISE) && articleId != null) {
            presenter.loadPraises(articleId, page + 1, false);
        } else {
            presenter.loadRelations(type, userId, page + 1, false);
        }
    }

    /**
     * Fans and any unlisted type share the follow icon.
     */
    public final int getTypeIconRes() {
        switch (type) {
            case TYPE_FOLLOW:
                return R.drawable.iconfont_empty_addfriends;
            case TYPE_PRAISE:
                return R.drawable.iconfont_view_nohot;
            default:
                return R.drawable.iconfont_empty_addfriends;
        }
    }

    /**
     * Any type other than follow or praise gets the fans hint.
     */
    public final int getTypeTitleRes() {
        switch (type) {
            case TYPE_FOLLOW:
                return R.string.rm_my_follow_tips;
            case TYPE_PRAISE:
                return R.string.rm_my_praise_tips;
            default:
                return R.string.rm_my_fans_tips;
        }
    }

    public final void openUserProfile(UserInfo user) {
        UserProfileActivity.launch(context, user.getId());
    }

    /**
     * Leaves both ids null, so the list loads by type with no user id.
     */
    public static void launch(Context context, String type) {
        launchWithExtras(context, type, null, null);
    }

    public static void launchWithExtras(Context context, String type, String articleId, String userId) {
        Intent intent = new Intent(context, UserRelationShipActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ARTICLE, articleId);
        intent.putExtra(EXTRA_USER, userId);
        context.startActivity(intent);
    }

    public void onRelationsLoaded(int page, PageResult<UserInfo> result) {
        this.page = page;
        // Page 1 replaces the list; later pages are appended. An empty or null next cursor marks
        // the last page.
        if (page == 1) {
            adapter.setData(result.getList());
        } else {
            adapter.addData(result.getList());
        }
        finishLoading(false, TextUtils.isEmpty(result.getNextCursor()));
    }

    /**
     * Same rules as in the profile screen: both gestures come back on, the spinner stops, and
     * load-more is marked failed, ended or complete.
     */
    public void finishLoading(boolean error, boolean lastPage) {
        refreshLayout.setEnabled(true);
        adapter.setLoadEnabled(true);
        refreshLayout.setRefreshing(false);
        if (error) {
            adapter.loadMoreFail();
        } else {
            if (lastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    public void goBack() {
        finish();
    }
}
