/*
 * Lets the user type a keyword, runs a paged user search through the injected presenter and lists
 * the matching users, and opens a user's profile when a row is tapped. A search starts from the
 * keyboard's search action, which stores the keyword and asks for page 1. Pull-to-refresh asks for
 * page 1 again, and the adapter's load-more asks for the page after the last one loaded. Each
 * request turns off refresh, load-more or both while it runs. onPageLoaded and finishRefresh take
 * the result, then turn both back on and stop the spinner.
 */
package com.quanolin.qingqing.activity.community;

import app.component.ActivityInjector;
import app.util.Analytics;
import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import search.UserSearchPresenter;

import binding.BindView;

import color.ColorUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import androidx.annotation.NonNull;

import app.search.UserResultAdapter;

import community.model.UserInfo;

import response.PageResult;

public class UserSearchActivity extends BaseActivity<UserSearchPresenter> {

    @BindView(R.id.icon_search)
    public ImageView searchIcon;

    @BindView(R.id.et_search)
    public EditText searchInput;

    @BindView(R.id.btn_search)
    public TextView searchButton;

    @BindView(R.id.root_search)
    public RelativeLayout rootLayout;

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.list_result)
    public RecyclerView resultList;

    /**
     * No-results message added to the adapter as a header; it starts hidden and is made visible
     * whenever page 1 is loaded.
     */
    public View emptyView;

    public UserResultAdapter resultAdapter;
    /**
     * Last page number passed to onPageLoaded; it starts at 1, and loadNextPage asks for page + 1.
     */
    public int page = 1;

    /**
     * Trimmed text of the last non-empty search; refresh and load-more reuse it, so it stays null
     * until the first search.
     */
    public String keyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Both gestures start off so neither can ask for results before a search has set keyword;
        // finishRefresh turns them back on.
        refreshLayout.setEnabled(false);
        resultAdapter.setLoadMoreEnabled(false);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(searchButton, this::onSearchClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The adapter needs the RecyclerView to attach its load-more trigger.
        resultAdapter.setOnLoadMoreListener(this::loadNextPage, resultList);
        resultAdapter.setOnItemClickListener(this::openProfile);
    }

    @Override
    public void initFromBundle(@NonNull Bundle bundle) {
        Analytics.trackEvent(Analytics.PAGE_USER_SEARCH);
        searchIcon.setVisibility(View.VISIBLE);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.primary_color));
        // The adapter is created here, so any step that touches resultAdapter has to run after
        // this method.
        resultAdapter = new UserResultAdapter();
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.article_pic_divider)
                .sizeResId(R.dimen.article_divider_size)
                .build();
        resultList.setLayoutManager(layoutManager);
        resultList.addItemDecoration(divider);
        resultList.setAdapter(resultAdapter);
        // The list's parent is passed only so the view gets layout params; false keeps it
        // unattached until the adapter adds it as a header.
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_text,
                (ViewGroup) resultList.getParent(), false);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.icon_empty);
        TextView textView = (TextView) emptyView.findViewById(R.id.text_info);
        imageView.setVisibility(View.GONE);
        textView.setText(R.string.search_no_result);
        resultAdapter.addHeaderView(emptyView);
        resultAdapter.setHeaderVisible(false);
        searchInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectUserSearchActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarTint(this, 0, rootLayout);
    }

    /**
     * Reloads page 1 of the current keyword, with load-more blocked until the result arrives so
     * the two requests don't overlap.
     */
    private void onRefresh() {
        resultAdapter.setLoadMoreEnabled(false);
        presenter.search(keyword, 1, false);
    }

    /**
     * Asks for the page after the last one loaded, e.g. page 2 after onPageLoaded(1, ...), with
     * refresh turned off meanwhile.
     */
    public final void loadNextPage() {
        refreshLayout.setEnabled(false);
        presenter.search(keyword, page + 1, false);
    }

    public final void openProfile(UserInfo user) {
        UserProfileActivity.launch(context, user.getId());
    }

    /**
     * Acts only on the keyboard's search action. It returns true for that action even when the
     * trimmed text is empty, so the keyboard is hidden and the action is consumed without a
     * search. Other actions return false and get default handling.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                keyword = key;
                refreshLayout.setEnabled(false);
                resultAdapter.setLoadMoreEnabled(false);
                presenter.search(key, 1, true);
            }
            KeyboardUtils.hideKeyboardForView(searchInput);
            return true;
        }
        return false;
    }

    /**
     * A failure shows the adapter's empty state. Otherwise a true second argument calls
     * loadMoreEnd and false calls loadMoreComplete; onPageLoaded passes true when the result has
     * no next page.
     */
    public void finishRefresh(boolean isFail, boolean hasNext) {
        refreshLayout.setEnabled(true);
        resultAdapter.setLoadMoreEnabled(true);
        refreshLayout.setRefreshing(false);
        if (isFail) {
            resultAdapter.showEmpty();
        } else if (hasNext) {
            resultAdapter.loadMoreEnd();
        } else {
            resultAdapter.loadMoreComplete();
        }
    }

    /**
     * Page 1 replaces the list and shows the header, and later pages are appended. A null or empty
     * getNextPage counts as the last page, e.g. page 3 with no next page ends load-more.
     */
    public void onPageLoaded(int page, PageResult<UserInfo> result) {
        this.page = page;
        if (page == 1) {
            resultAdapter.setData(result.getItems());
            resultAdapter.setHeaderVisible(true);
        } else {
            resultAdapter.addData(result.getItems());
        }
        boolean noMore = TextUtils.isEmpty(result.getNextPage());
        finishRefresh(false, noMore);
    }

    /**
     * The search button's click calls goBack rather than starting a search.
     */
    private void onSearchClick(View view) { goBack(); }
}
