/*
 * Shows one user's profile header and a paged list of that user's articles, with the user id taken
 * from the launching intent. Setup needs initViews to read the id and initFromBundle to build the
 * adapter before initData and initListeners use them. The presenter first loads the profile;
 * onProfileLoaded then binds the header and asks for page one of articles, and onArticlesLoaded
 * and finishLoading manage paging. Article changes and deletions arrive as RxBus events, and the
 * activity patches or removes the matching adapter rows until it is destroyed.
 */
package com.quanolin.qingqing.activity.user;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.quanolin.qingqing.presenter.user.UserProfilePresenter;

import bus.RxBus;
import rx.RxSchedulers;

import app.util.Analytics;
import app.util.AvatarLoader;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import binding.BindView;

import app.component.ActivityInjector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.activity.community.adapter.ArticleAdapter;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.dialog.ActionSheetDialog;
import com.quanolin.qingqing.dialog.CommunityShareDialog;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import community.model.UserInfo;

import androidx.annotation.Nullable;

import model3.UserFollow;

import java.util.ArrayList;

import app.event.ArticleChangeEvent;
import app.event.ArticleDeletedEvent;

import io.reactivex.Observable;

import response.PageResult;

import color.ColorUtils;

public class UserProfileActivity extends BaseActivity<UserProfilePresenter> {
    public static final String EXTRA_UID = "uid";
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
    @BindView(R.id.community_sprl)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.community_recyclerview)
    public RecyclerView recyclerView;

    // header
    public LinearLayout fansLayout;
    public TextView fansCountView;
    public LinearLayout followLayout;
    public TextView followCountView;
    public LinearLayout praiseLayout;
    public TextView praiseCountView;
    public ImageView avatarView;
    public ImageView genderIcon;
    public TextView nameView;
    public TextView bioView;
    public TextView followButton;
    public TextView levelView;
    public ImageView vipIcon;

    /******************ui end**************************/
    public ArticleAdapter articleAdapter;
    public UserFollow profile;
    /**
     * Last page number that was loaded successfully; load-more asks for page + 1, and a refresh
     * resets it to 1.
     */
    public int page = 1;
    public String userId;
    /**
     * Inflated once in initFromBundle but only added to the adapter in bindProfile, so its follow,
     * fans and praise controls cannot be tapped before profile is set.
     */
    public View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_profile;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh and load-more stay off until the first page arrives, when finishLoading
        // turns both back on.
        refreshLayout.setEnabled(false);
        articleAdapter.setLoadEnabled(false);
        // 加载个人资料
        presenter.loadProfile(userId);
        // 文章更新数据
        RxBus.getDefault().toObservable(ArticleChangeEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<ArticleChangeEvent>() {
            @Override
            public void accept(@androidx.annotation.NonNull final ArticleChangeEvent event) throws Exception {
                // Scans the adapter's rows for the changed article by id; each match is edited in
                // place and redrawn.
                Observable.fromIterable(articleAdapter.getData())
                        .filter(new Predicate<ArticleEntity>() {
                            @Override
                            public boolean test(@androidx.annotation.NonNull ArticleEntity adapterItem) throws Exception {
                                return adapterItem.getId().equals(event.getArticleId());
                            }
                        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<ArticleEntity>() {
                            @Override
                            public void accept(@androidx.annotation.NonNull ArticleEntity adapterItem) throws Exception {
                                // Type 1 copies the like state and the praise list, and type 2
                                // copies the comment count; any other type changes no fields but
                                // still redraws the row.
                                switch (event.getType()) {
                                    case 1:
                                        adapterItem.setThumbUp(event.isThumbUp());
                                        adapterItem.setPraised(event.getPraised());
                                        adapterItem.setPraiseList(event.getPraiseList());
                                        break;
                                    case 2:
                                        adapterItem.setCommentCount(event.getCommentCount());
                                        break;
                                }

                                int index = articleAdapter.getData().indexOf(adapterItem);
                                // Adapter positions count the header view, so the data index is
                                // shifted by the header count, e.g. data index 0 with one header
                                // becomes position 1; the "change" payload allows a partial
                                // rebind.
                                articleAdapter.notifyItemChanged(index + articleAdapter.getHeaderLayoutCount(), "change");
                            }
                        });
            }
        });
        // 文章删除
        RxBus.getDefault().toObservable(ArticleDeletedEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<ArticleDeletedEvent>() {
            @Override
            public void accept(@androidx.annotation.NonNull final ArticleDeletedEvent event) throws Exception {
                String articleId = event.getArticleId();
                // Iterates over a copy because the subscriber removes rows from the adapter's live
                // list, which must not change while it is being iterated.
                Observable.fromIterable(new ArrayList<>(articleAdapter.getData()))
                        .filter(new Predicate<ArticleEntity>() {
                            @Override
                            public boolean test(@androidx.annotation.NonNull ArticleEntity adapterItem) throws Exception {
                                return adapterItem.getId().equals(articleId);
                            }
                        })
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<ArticleEntity>() {
                            @Override
                            public void accept(@androidx.annotation.NonNull ArticleEntity adapterItem) throws Exception {
                                int index = articleAdapter.getData().indexOf(adapterItem);
                                // Removes by data index; shifting for the header is left to the
                                // adapter's remove method.
                                articleAdapter.remove(index);
                            }
                        });
            }
        });
    }

    @Override
    public void initViews() {
        // Must run before initListeners, which passes userId to the first profile request.
        userId = getIntent().getStringExtra(EXTRA_UID);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        // A null article id makes the relation screen load by user rather than by article, even
        // for the praise type.
        ViewClickUtils.setClickListener(praiseLayout, view -> UserRelationShipActivity.launchWithExtras(context, UserRelationShipActivity.TYPE_PRAISE, null, userId));
        ViewClickUtils.setClickListener(followLayout, view -> UserRelationShipActivity.launchWithExtras(context, UserRelationShipActivity.TYPE_FOLLOW, null, userId));
        ViewClickUtils.setClickListener(fansLayout, view -> UserRelationShipActivity.launchWithExtras(context, UserRelationShipActivity.TYPE_FANS, null, userId));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is bound to the recycler view here, but stays off until setLoadEnabled(true)
        // in finishLoading.
        articleAdapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
        ViewClickUtils.setClickListener(followButton, this::onFollowButtonClick);
        articleAdapter.setListener(new ArticleAdapter.ArticleListener() {
            @Override
            public void onItemClick(ArticleEntity item) {
                DetailActivity.launch(context, item);
            }

            @Override
            public void onLikeClick(ArticleEntity item) {
                // Asks for the opposite of the current like state; the presenter's result comes
                // back through updateArticle.
                presenter.praiseArticle(item, !item.isThumbUp());
            }

            @Override
            public void onImageClick(ArticleEntity item, int position) {
                ImagePreviewActivity.start(context, (ArrayList<String>) item.getImages(), position);
            }

            @Override
            public void onUserClick(ArticleEntity item) {
                // Opening another author's profile starts a new instance of this activity for that
                // uid.
                launch(context, item.getAuthor().getUid());
            }

            @Override
            public void onCommentClick(ArticleEntity item) {
                DetailActivity.launch(context, item);
            }

            @Override
            public void onShareClick(ArticleEntity item) {
                // An article counts as the viewer's own when its author uid equals the signed-in
                // uid; the dialog then gets mode 0 instead of 2.
                boolean self = item.getAuthor().getUid().equals(UserHelper.getUid());
                new CommunityShareDialog(context, self ? 0 : 2)
                        .setOnShareItemClickListener(item1 -> handleMenuAction(item, self, item1))
                        .show();
            }

            @Override
            public void onQuoteClick(String url) {
                presenter.openQuote(url);
            }

            private void handleMenuAction(ArticleEntity article, boolean self, String item) {
                switch (item) {
                    case "wechat":
                    case "moments":
                    case "qq":
                    case "qZone":
                    case "whatsapp":
                    case "facebook":
                    case "instagram":
                    case "twitter":
                        shareContent(item, article.getId(), article.getText(),
                                article.getImages().isEmpty() ? null : article.getImages().get(0));
                        break;
                    case "report":
                        // For the viewer's own article the "report" entry deletes it; for others
                        // it opens an action sheet, and the index picked there is passed on as the
                        // report reason.
                        if (self) {
                            presenter.deleteArticle(article.getId());
                        } else {
                            new ActionSheetDialog(context).setItems(getResources().getStringArray(R.array.post_options))
                                    .setOnActionClickListener(
                                            index -> onActionSelected(article, index)
                                    )
                                    .show();
                        }
                        break;
                    default:
                        break;
                }
            }

            private void onActionSelected(ArticleEntity item, int index) {
                presenter.reportArticle(item.getId(), index);
            }

        });
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        titleView.setText(R.string.title_profile);
        titleIcon.setVisibility(View.VISIBLE);
        Analytics.onEvent(Analytics.USER_PROFILE);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.theme));
        // Passing the list's parent with attach false gives the header correct layout params
        // without adding it to the view tree yet.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_my_header, (ViewGroup) recyclerView.getParent(), false);
        // Header fields are looked up by hand because they live in the inflated header, not in the
        // activity layout that @BindView covers.
        bindViews(headerView);
        // Created here, so this must run before initData and initListeners, which both dereference
        // articleAdapter.
        articleAdapter = new ArticleAdapter();
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.line_normal)
                .sizeResId(R.dimen.default_divider_height)
                .build();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(articleAdapter);
    }

    private void bindViews(View view) {
        fansLayout = view.findViewById(R.id.fans_layout);
        fansCountView = view.findViewById(R.id.fans_count_txt);
        followLayout = view.findViewById(R.id.follows_layout);
        followCountView = view.findViewById(R.id.follows_count_txt);
        praiseLayout = view.findViewById(R.id.praise_layout);
        praiseCountView = view.findViewById(R.id.praise_count_txt);
        avatarView = view.findViewById(R.id.top_avatar_view);
        genderIcon = view.findViewById(R.id.top_gender_icon);
        nameView = view.findViewById(R.id.top_nickname_txt);
        bioView = view.findViewById(R.id.top_bio_txt);
        followButton = view.findViewById(R.id.btn_follow);
        levelView = view.findViewById(R.id.user_level_txt);
        vipIcon = view.findViewById(R.id.user_vip_icon);
    }

    private void onBackClick(View view) {
        goBack();
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectUserProfileActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, rootLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void postRefreshEvent(String id) {
        // Posts to the same bus this activity subscribes to, so the deleted article is removed
        // from this list and from any other screen listening for the event.
        RxBus.getDefault().post(new ArticleDeletedEvent(id));
    }

    public void updateFollowState(boolean followed) {
        // Keeps profile in step with the button so the next click in onFollowButtonClick asks for
        // the opposite state.
        profile.setFollowed(followed);
        followButton.setText(followed ? R.string.rm_social_following : R.string.rm_social_follow);
        followButton.setSelected(followed);
    }

    public void openReport(ReportEntity entity) {
        ReportActivity.startWithSource(context, entity, false);
    }

    public void onProfileLoaded(UserFollow profile) {
        this.profile = profile;
        // Page one is requested only after the header is bound, so the first article rows appear
        // below it.
        bindProfile(profile);
        // 加载第一页文章
        presenter.loadArticles(userId, 1, true);
    }

    public final void bindProfile(UserFollow profile) {
        articleAdapter.addHeaderView(headerView);
        UserInfo user = profile.getUser();
        AvatarLoader.load(user.getMainProfile().getAvatar(), user.getMainProfile().getGender(), avatarView);
        UserHelper.setStatusIcon(user.getLevel(), genderIcon);
        nameView.setText(user.getMainProfile().getNickname());
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                user.getMainProfile().getGender() == 0 ? R.drawable.draw_gender_male : R.drawable.draw_gender_female, 0);
        bioView.setText(TextUtils.isEmpty(user.getSignature()) ? getString(R.string.rm_suoxu) : user.getSignature());
        // The follow button is hidden when the profile belongs to the signed-in user.
        if (user.getId().equals(UserHelper.getUid())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setText(profile.isFollowed() ? R.string.rm_social_following : R.string.rm_social_follow);
            followButton.setSelected(profile.isFollowed());
        }
        praiseCountView.setText(String.valueOf(user.getPraised()));
        followCountView.setText(String.valueOf(user.getFollowingCount()));
        fansCountView.setText(String.valueOf(user.getFollowedCount()));
    }

    public void onArticlesLoaded(int page, PageResult<ArticleEntity> result) {
        this.page = page;
        // Page 1 replaces the list, whether from the first load or a pull-to-refresh; later pages
        // are appended.
        if (page == 1) {
            articleAdapter.setData(result.getList());
        } else {
            articleAdapter.addData(result.getList());
        }
        // The page number drives the requests, while the cursor only marks the end: an empty or
        // null next cursor means no more pages.
        finishLoading(false, TextUtils.isEmpty(result.getNextCursor()));
    }

    private void onFollowButtonClick(View view) {
        presenter.followUser(userId, !profile.isFollowed());
    }

    private void onLoadMore() {
        // Refresh is switched off during load-more, as load-more is during refresh, so only one of
        // the two requests runs at a time.
        refreshLayout.setEnabled(false);
        presenter.loadArticles(userId, page + 1, false);
    }

    /**
     * Re-enables both refresh and load-more, stops the spinner, and reports the load-more outcome:
     * failed, no more data, or ready for the next page.
     */
    public void finishLoading(boolean hasError, boolean lastPage) {
        refreshLayout.setEnabled(true);
        articleAdapter.setLoadEnabled(true);
        refreshLayout.setRefreshing(false);
        if (hasError) {
            articleAdapter.loadMoreFail();
        } else {
            if (lastPage) {
                articleAdapter.loadMoreEnd();
            } else {
                articleAdapter.loadMoreComplete();
            }
        }
    }

    private void onRefresh() {
        articleAdapter.setLoadEnabled(false);
        presenter.loadArticles(userId, 1, false);
    }

    public void updateArticle(ArticleEntity article, ArticleEntity updated) {
        // Copies only the praise-related fields from the presenter's result into the row object
        // already in the adapter, then redraws that row with the "praise" payload.
        article.setPraiseList(updated.getPraiseList());
        article.setPraised(updated.getPraised());
        article.setThumbUp(updated.isThumbUp());

        int index = articleAdapter.getData().indexOf(article);
        articleAdapter.notifyItemChanged(index + articleAdapter.getHeaderLayoutCount(), "praise");
    }

    private void shareContent(String type, String id, String title, String imageUrl) {
    }

    /**
     * The uid is stored under EXTRA_UID and read back in initViews.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_UID, userId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void goBack() {
        finish();
    }
}
