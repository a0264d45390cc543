/*
 * Shows one profile's header and, for a profile whose isMain() is true, a paged list of that
 * user's articles, keeping the rows in step with article events posted on RxBus. initViews reads
 * the profile id, initFromBundle builds the adapter and list, and initListeners asks the presenter
 * for the profile and subscribes to change and delete events until destroy. Public methods such as
 * bindProfile, onUserInfoLoaded, onArticlesLoaded, updateArticle and openReport take in results;
 * articles are requested only with the userId stored in onUserInfoLoaded. Refresh and load-more
 * are switched off around each request and back on in finishRefresh, and the app bar offset drives
 * the header colour and, on the own profile, whether pull-to-refresh is allowed.
 */
package com.quanolin.qingqing.activity.mine;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import app.component.ActivityInjector;
import app.presenter.UserPresenter;
import app.util.AvatarLoader;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.activity.community.adapter.ArticleAdapter;
import com.quanolin.qingqing.activity.user.ModifyUserActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.dialog.CommunityShareDialog;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.quanolin.qingqing.widget.skins.NoSkinConstraintLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.callback.ShareCallback;

import response.PageResult;

import bus.RxBus;
import rx.RxSchedulers;

import androidx.annotation.Nullable;

import logging.Logger;

import app.model.UserInfo;

import com.trello.rxlifecycle2.android.ActivityEvent;

import binding.BindView;

import app.event.ArticleChangeEvent;
import app.event.ArticleDeletedEvent;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

import color.ColorUtils;

import java.util.ArrayList;

/**
 * Profile page for one user, with a header and that user's articles. Header and status-bar colours
 * follow the app bar's collapse offset through onOffsetChanged().
 */
public class UserActivity extends BaseActivity<UserPresenter> implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Key for the profile id string that start() writes and initViews reads.
     */
    public static final String EXTRA_PROFILE_ID = "profileId";

    @BindView(R.id.avatar_image)
    public ImageView avatarImage;
    @BindView(R.id.badge_image)
    public ImageView badgeImage;
    @BindView(R.id.name_text)
    public TextView nameText;
    @BindView(R.id.level_image)
    public ImageView levelImage;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.edit_text)
    public TextView editText;

    @BindView(R.id.header_layout)
    public NoSkinConstraintLayout headerLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.article_list)
    public RecyclerView articleList;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Created in initFromBundle; initListeners and initData dereference it, so both depend on that
     * having run.
     */
    public ArticleAdapter articleAdapter;

    public String profileId;
    public boolean isSelf = false;  //是否属于本人

    /**
     * Last page shown; onLoadMore asks for pageIndex + 1, and onArticlesLoaded stores the page it
     * received.
     */
    public int pageIndex = 1;

    /**
     * Set only in onUserInfoLoaded; onRefresh and onLoadMore request articles for this id.
     */
    public String userId;

    public static void start(Context context, String profileId) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(EXTRA_PROFILE_ID, profileId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initListeners() {
        presenter.loadProfile(profileId);
        ActivityEvent destroyEvent = ActivityEvent.DESTROY;

        //改变事件
        RxBus.getDefault().toObservable(ArticleChangeEvent.class)
                .compose(bindUntilEvent(destroyEvent))
                .subscribe(new Consumer<ArticleChangeEvent>() {
                    @Override
                    public void accept(@NonNull ArticleChangeEvent event) throws Exception {
                        // Walks the adapter's live list; the consumer below edits entities in
                        // place and adds or removes none.
                        Observable.fromIterable(articleAdapter.getData())

                                .filter(new Predicate<ArticleEntity>() {
                                    @Override
                                    public boolean test(@NonNull ArticleEntity entity) throws Exception {
                                        return entity.getArticleId().equals(event.getArticleId());
                                    }
                                })
                                .compose(bindUntilEvent(destroyEvent))

                                .subscribe(new Consumer<ArticleEntity>() {
                                    @Override
                                    public void accept(@NonNull ArticleEntity entity) throws Exception {
                                        // Type 2 carries a comment count and type 1 the praise
                                        // state; any other type changes no field, but the row is
                                        // still redrawn.
                                        switch (event.getType()) {
                                            case 2:
                                                entity.setCommented(event.getCommentCount());
                                                break;

                                            case 1:
                                                entity.setThumbUp(event.isThumbUp());
                                                entity.setPraised(event.getPraised());
                                                entity.setPraiseList(event.getPraiseList());
                                                break;
                                        }
                                        // Adapter positions count header rows, so the list index
                                        // is shifted by getHeaderCount(): index 0 with one header
                                        // is adapter position 1.
                                        int pos = articleAdapter.getData().indexOf(entity);
                                        articleAdapter.notifyItemChanged(pos+articleAdapter.getHeaderCount(),
                                                "change");
                                    }
                                });
                    }
                });

        //删除事件
        RxBus.getDefault().toObservable(ArticleDeletedEvent.class)
                .compose(bindUntilEvent(destroyEvent))
                .subscribe(new Consumer<ArticleDeletedEvent>() {
                    @Override
                    public void accept(@NonNull ArticleDeletedEvent deletedEvent) throws Exception {
                        final String articleId = deletedEvent.getArticleId();

                        // Iterates a copy, so the walk runs over a fixed list while rows are
                        // removed from the adapter below.
                        Observable.fromIterable(new ArrayList<>(articleAdapter.getData()))

                                .filter(new Predicate<ArticleEntity>() {
                                    @Override
                                    public boolean test(@NonNull ArticleEntity entity) throws Exception {
                                        return entity.getArticleId().equals(articleId);
                                    }
                                })

                                .compose(bindUntilEvent(destroyEvent))
                                .compose(RxSchedulers.<ArticleEntity> mainThread())

                                .subscribe(new Consumer<ArticleEntity>() {
                                    @Override
                                    public void accept(@NonNull ArticleEntity entity) throws Exception {
                                        // The index is looked up at delivery time, after the
                                        // scheduler hop, so rows removed earlier do not leave it
                                        // stale.
                                        int position = articleAdapter.getData().indexOf(entity);
                                        articleAdapter.remove(position);
                                    }
                                });
                    }
                });
    }

    @Override
    public void initViews() {
        profileId = getIntent().getStringExtra(EXTRA_PROFILE_ID);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(editText, this::onEditClick);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Load-more is wired here but stays disabled until finishRefresh turns it on.
        articleAdapter.setOnLoadMoreListener(this::onLoadMore, articleList);

        articleAdapter.setListener(new ArticleAdapter.ArticleListener() {
            @Override
            public void onUserClick(ArticleEntity article) {

            }

            @Override
            public void onItemClick(ArticleEntity article) {
                DetailActivity.start(context, article);
            }

            // Sends the opposite of the current thumb-up state; updateArticle copies a returned
            // version's praise fields into the row.
            @Override
            public void onLikeClick(ArticleEntity article) {
                //对文章的点赞
                presenter.praiseArticle(article, !article.isThumbUp());
            }

            @Override
            public void onCommentClick(ArticleEntity article) {
                DetailActivity.start(context, article);
            }

            @Override
            public void onShareClick(ArticleEntity article) {
                //1.分享
                CommunityShareDialog dialog = new CommunityShareDialog(context, 0);
                // Whatever channel is picked in the dialog goes to onShareChannel together with
                // this article.
                dialog.setOnShareItemClickListener(channel -> onShareChannel(article, channel)).show();
            }

            @Override
            public void onImageClick(ArticleEntity article, int position) {
                // The cast requires getPictures() to hold an ArrayList at runtime; position is the
                // index of the tapped picture.
                ImagePreviewActivity.start(context, (ArrayList<String>) article.getPictures(), position);
            }

            @Override
            public void onQuoteClick(String reportId) {
                //加载Report
                presenter.loadReport(reportId);
            }

            private void onShareChannel(ArticleEntity article, String channel) {

                // The "report" item calls deleteArticle with the article's id, the listed social
                // channels share the article, and any other channel string does nothing.
                switch (channel) {
                    case "report":
                        presenter.deleteArticle(article.getArticleId());
                        break;

                    case "facebook":
                    case "whatsapp":
                    case "twitter":
                    case "instagram":
                    case "wechat":
                    case "moments":
                    case "qq":
                    case "qZone": {
                        String articleId = article.getArticleId();
                        String text = article.getText();

                        // Only the first picture is shared, or null when the article has none.
                        String imagePath = article.getPictures().isEmpty() ? null
                                : article.getPictures().get(0);

                        shareArticle(channel, articleId, text, imagePath);
                    }
                    break;

                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void shareArticle(final String channel, final String articleId,
                              String text, String imagePath) {

        doShare(channel, articleId, text, imagePath);
    }

    private void doShare(final String channel, final String articleId,
                         String text, final String imagePath) {

        // The callback only logs the outcome with the channel; nothing on screen changes on
        // success or error.
        ShareUtils.share(this, channel, articleId, text, imagePath, new ShareCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                Logger.info("分享成功 %s", channel);
            }

            @Override
            public void onError(Exception e) {
                Logger.info("分享失败 %s", channel);
            }
        });
    }

    //加载文章
    public void onArticlesLoaded(int pageIndex, PageResult<ArticleEntity> result) {

        //加载数据
        this.pageIndex = pageIndex;

        // Page 1 replaces the whole list, as on first load or pull-to-refresh; later pages append.
        if (pageIndex == 1) {
            articleAdapter.setData(result.getData());

        } else {
            articleAdapter.addData(result.getData());
        }

        // An empty error string counts as success and keeps load-more open; any error text ends
        // paging through loadMoreEnd().
        finishRefresh(false, TextUtils.isEmpty(result.getError()));
    }

    /**
     * Undoes the disabling done by onRefresh and onLoadMore and stops the spinner; isLoadMore true
     * marks the load-more page as failed, otherwise hasMore chooses between loadMoreComplete and
     * loadMoreEnd.
     */
    public void finishRefresh(boolean isLoadMore, boolean hasMore) {

        refreshLayout.setEnabled(true);
        articleAdapter.setLoadMoreEnabled(true);
        refreshLayout.setRefreshing(false);

        if (isLoadMore) {
            articleAdapter.loadMoreFail();

        } else {
            if (hasMore) {
                articleAdapter.loadMoreComplete();
            } else {
                articleAdapter.loadMoreEnd();
            }
        }
    }

    private void onRefresh() {
        // Load-more is turned off so a next page is not requested while page 1 reloads;
        // finishRefresh turns it back on.
        articleAdapter.setLoadMoreEnabled(false);
        presenter.loadUserArticles(userId, 1, false);
    }

    private void onLoadMore() {
        // Pull-to-refresh is likewise off while the next page loads; e.g. with pageIndex 3 this
        // asks for page 4.
        refreshLayout.setEnabled(false);
        presenter.loadUserArticles(userId, pageIndex + 1, false);
    }

    /**
     * Copies only the praise fields from newVersion into the entity the adapter holds, then
     * redraws that row with the "praise" payload at its list index plus getHeaderCount().
     */
    public void updateArticle(ArticleEntity article, ArticleEntity newVersion) {
        article.setPraiseList(newVersion.getPraiseList());
        article.setPraised(newVersion.getPraised());
        article.setThumbUp(newVersion.isThumbUp());

        int position = articleAdapter.getData().indexOf(article) + articleAdapter.getHeaderCount();
        articleAdapter.notifyItemChanged(position, "praise");
    }

    public void bindProfile(ProfileEntity profile) {
        AvatarLoader.loadAvatar(profile.getAvatar(), profile.getGender(), avatarImage);
        AvatarLoader.loadBadge(profile.getGender(), badgeImage);
        AvatarLoader.loadLevel(profile.getGender(), levelImage);

        //昵称
        nameText.setText(profile.getNickname());

        // Pull-to-refresh stays off until onUserInfoLoaded has a user id; on another user's page
        // onOffsetChanged leaves it alone because isSelf is false.
        refreshLayout.setEnabled(false);

        // Only the owner's page lets the app bar offset toggle pull-to-refresh in
        // onOffsetChanged().
        isSelf = profile.isMain();

        // Articles are requested from onUserInfoLoaded, which needs the user info requested here.
        if (profile.isMain()) {
            presenter.loadUserInfo();
        }
    }

    public void onUserInfoLoaded(UserInfo user) {
        //用户ID
        userId = user.getUserId();
        refreshLayout.setEnabled(true);
        // The first page is requested with true as the last argument, where refresh and load-more
        // pass false.
        presenter.loadUserArticles(userId, 1, true);
    }

    private void onBackClick(View view) {
        back();
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        //修改
        editText.setText(R.string.btn_modify);
        editText.setVisibility(View.VISIBLE);

        //加载文章
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.colorPrimaryDark));
        articleAdapter = new ArticleAdapter();

        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(context);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.bg_activity)
                .sizeResId(R.dimen.divider_article)
                .build();

        articleList.setLayoutManager(lm);
        articleList.addItemDecoration(divider);

        // Refresh and load-more both start disabled; onUserInfoLoaded and finishRefresh enable
        // them.
        refreshLayout.setEnabled(false);
        articleAdapter.setLoadMoreEnabled(false);
        articleList.setAdapter(articleAdapter);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectUserActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBar(this, Color.TRANSPARENT, toolbar);
    }

    /**
     * AppBarLayout reports 0 when fully expanded and a more negative offset as it collapses, down
     * to minus getTotalScrollRange().
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0 or above),
        // and is left unchanged while refreshLayout.isRefreshing() holds.
        if (isSelf) {
            if (verticalOffset >= 0) {
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(true);
                }

            } else {
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setEnabled(false);
                }
            }
        }

        // Fully expanded: header and status bar take bg_activity.
        if (verticalOffset == 0) {
            headerLayout.setBackgroundResource(R.color.bg_activity);
            StatusBarUtils.setStatusBarColor(this,
                    getResources().getColor(R.color.bg_activity), 0);
        } else {
            // Fully collapsed: solid colorPrimary.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                int color = ColorUtils.getColor(context, R.color.colorPrimary);
                headerLayout.setBackgroundColor(color);

                StatusBarUtils.setStatusBarColor(this, color, 0);

            } else {
                // In between, alpha follows the collapsed fraction: range 200 and offset -50 give
                // 0.25, so alpha (int)(0.25 * 255) = 63 over colorPrimary's RGB.
                double opacity = Math.abs(verticalOffset) / (double) appBarLayout.getTotalScrollRange();

                int color = ColorUtils.getColor(context, R.color.colorPrimary);

                int argb = Color.argb((int) (opacity * 255),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color));

                headerLayout.setBackgroundColor(argb);
                StatusBarUtils.setStatusBarColor(this, argb, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is attached only while the activity is resumed, so header colour and
        // refresh toggling are not updated while it is paused.
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Posts a delete event on RxBus; this activity's own subscription from initListeners also
     * receives it and removes the matching row.
     */
    public void postArticleEvent(String articleId) {
        RxBus.getDefault().post(new ArticleDeletedEvent(articleId));
    }

    private void onEditClick(View view) {
        // Passes the profile id this page was opened with, not userId.
        ModifyUserActivity.start(context, profileId);
    }

    public void openReport(ReportEntity report) {
        // Opens the report with false as the source flag.
        ReportActivity.startWithSource(context, report, false);
    }

    public void back() {
        finish();
    }
}
