/*
 * Shows one scope's community articles as a list with pull-to-refresh and paging, and in the "all"
 * scope also a rotating banner of accounts. The scope comes from the arguments bundle, and
 * initData must store it before initView and initAfterViews read it. Requests go to the presenter
 * from refreshData, loadMoreData, initAfterViews and RxBus events. Results come back into the view
 * through the public methods onArticlesLoaded, showLoadResult, showBanner, updateArticle and
 * openReport. The state they share is page, the adapter's data, and the enabled flags of refresh
 * and load-more, which are switched off while a request runs and switched back on by
 * showLoadResult.
 */
package app.article;

import com.quanolin.qingqing.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.trello.rxlifecycle2.android.FragmentEvent;

import logging.Logger;

import app.util.ScreenUtil;
import app.util.ShareUtils;
import app.util.DensityUtils;
import app.util.UserHelper;
import app.util.AppUtils;
import app.util.Analytics;

import app.component.LoginComponent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.activity.community.adapter.ArticleAdapter;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.dialog.ActionSheetDialog;
import com.quanolin.qingqing.dialog.CommunityShareDialog;
import com.quanolin.qingqing.widget.convenientbanner.ConvenientBanner;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

import color.ColorUtils;

import app.community.CommunityPresenter;
import app.community.ui.CommunityFragment;

import community.model.SocialAccount;

import app.callback.ShareCallback;

import response.PageResult;

import bus.RxBus;
import rx.RxSchedulers;

import binding.BindView;

import com.quanolin.qingqing.widget.convenientbanner.holder.CBHolderCreator;

import app.event.ArticleChangeEvent;
import app.event.ArticleDeletedEvent;
import app.event.ArticleSelectedEvent;
import app.event.ClearEvent;
import app.event.DestroyEvent;
import app.event.FollowEvent;

import app.banner.BannerHolder;

import io.reactivex.Observable;

public class ArticleListFragment extends BaseFragment<CommunityPresenter> {
    /**
     * Key under which newInstance stores the scope and initData reads it back.
     */
    public static final String SCOPE_KEY = "scope";

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Last page applied to the list. loadMoreData asks for page + 1, and only onArticlesLoaded
     * moves it, so a failed load-more asks for the same page again next time.
     */
    public int page = 1;
    /**
     * Page size sent with every list request in this class.
     */
    public final int pageSize = 20;

    /**
     * Set only by initBanner, which initView calls only for scope "all". In other scopes it stays
     * null, so the visibility callbacks check it first.
     */
    public ConvenientBanner<SocialAccount> banner;
    public View bannerContainer;

    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    public ArticleAdapter adapter;

    public String scope;

    /**
     * Puts the scope in the arguments bundle, which Android keeps when the fragment is recreated,
     * so initData can read it then too.
     */
    public static ArticleListFragment newInstance(String scope) {
        Bundle bundle = new Bundle();
        bundle.putString(SCOPE_KEY, scope);

        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Passes its arguments unchanged to performShare.
     */
    private void shareArticle(final String platform, final String articleId, String content, String imageUrl) {
        performShare(platform, articleId, content, imageUrl);
    }

    private void performShare(final String platform, final String articleId, String content, String imageUrl) {
        // The callback only logs the result together with the platform key, and onStart does
        // nothing, so success and failure lead to no visible change in this fragment.
        ShareUtils.share(this.activity, platform, articleId, content, imageUrl, new ShareCallback() {

            @Override
            public void onError(Exception e) {
                Logger.debug("分享失败 %s", platform);
            }

            @Override
            public void onSuccess() {
                Logger.debug("分享成功 %s", platform);
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        // Stops the banner's automatic paging while the fragment is hidden. onSupportVisible
        // starts it again.
        super.onSupportInvisible();
        if (this.banner != null) {
            this.banner.stopTurning();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger.debug("onSupportVisible %s", this.scope);
        if (this.banner != null) {
            // Uses the same 3000 value that showBanner passes to startTurning.
            this.banner.startTurning(3000L);
        }
    }

    public final void initBanner() {
        // Inflating with the RecyclerView's parent as root but without attaching gives the
        // container layout params, so getLayoutParams below is not null. It is attached as a list
        // header later, in showBanner.
        this.bannerContainer = LayoutInflater.from(this.context).inflate(R.layout.article_list_fragment, (ViewGroup) this.recyclerView.getParent(), false);
        this.banner = this.bannerContainer.findViewById(R.id.id_76);
        ViewGroup.LayoutParams layoutParams = this.bannerContainer.getLayoutParams();
        // The height is a fixed fraction of the screen width. For example, a width of 1080 px
        // gives 312.96, which the int cast cuts to 312.
        layoutParams.height = (int) (((double) ScreenUtil.getScreenWidth()) * 0.2897777777777778d);
        this.bannerContainer.setLayoutParams(layoutParams);
    }

    public final void refreshData() {
        // Always asks for page 1. Load-more is switched off first so a load-more cannot start
        // during the refresh, and showLoadResult switches it back on.
        Analytics.onEvent(Analytics.COMMUNITY_REFRESH);
        this.adapter.setEnableLoadMore(false);
        this.presenter.loadCommunityArticles(this.scope, 1, this.pageSize, false);
    }

    public final void loadMoreData() {
        // Same guard as in refreshData, the other way round: pull-to-refresh is off until
        // showLoadResult. page is not raised here, only when the result arrives.
        this.refreshLayout.setEnabled(false);
        this.presenter.loadCommunityArticles(this.scope, this.page + 1, this.pageSize, false);
    }

    /**
     * Gives the divider height for each adapter position. In "follow" every position gets 11 dp.
     * In other scopes position 0 gets 0 and any other position, such as 5, gets dp2px(11).
     */
    public final int getDividerSize(int position, RecyclerView recyclerView) {
        if (this.scope.equals("follow")) {
            return DensityUtils.dp2px(11.0f);
        }
        if (position == 0) {
            return 0;
        }
        return DensityUtils.dp2px(11.0f);
    }

    /**
     * position indexes the same list that showBanner passed in. The link is changed by
     * AppUtils.toHttpsLink before HtmlActivity opens it along with the account's name.
     */
    public final void openBannerLink(List<SocialAccount> socialAccounts, int position) {
        String httpsLink = AppUtils.toHttpsLink(socialAccounts.get(position).getLink());
        Logger.debug("httpsLink: " + httpsLink);

        String name = socialAccounts.get(position).getName();
        HtmlActivity.start(this.context, name , httpsLink);
    }

    public void postShareEvent(String articleId) {
        // Posts an ArticleDeletedEvent for the id. This fragment's own subscription in
        // initAfterViews then removes the matching item, and so does any other subscriber.
        RxBus.getDefault().post(new ArticleDeletedEvent(articleId));
    }

    /**
     * A null or empty account list removes the banner container, which leaves no empty banner
     * header. getHeaderLayout() is checked before addHeaderView so repeated calls do not add the container twice.
     */
    public void showBanner( List<SocialAccount> socialAccounts) {
        if (socialAccounts == null || socialAccounts.isEmpty()) {
            this.adapter.removeHeaderView(this.bannerContainer);
            return;
        }
        if (this.adapter.getHeaderLayout() == null) {
            this.adapter.addHeaderView(this.bannerContainer);
        }
        this.banner.setPages(new CBHolderCreator<BannerHolder>() {
            @Override
            public BannerHolder createHolder() {
                return new BannerHolder();
            }
        }, socialAccounts).setPageIndicator(new int[]{R.drawable.drawable_7d, R.drawable.drawable_7e}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000L)
                .setOnItemClickListener(position -> openBannerLink(socialAccounts, position));
        // Looping and the page indicator are switched on only with two or more accounts. A single
        // slide stays still.
        boolean severalAccounts = socialAccounts.size() > 1;
        // Checked after startTurning, so with a single account the banner is first started and
        // then has looping and the indicator switched off.
        this.banner.setCanLoop(severalAccounts);
        this.banner.setPointViewVisible(severalAccounts);
    }

    public void openReport(ReportEntity reportEntity) {
        // Matches onQuoteClick, which only asks the presenter for the report; the report opens
        // here when it is passed in.
        ReportActivity.start(this.context, reportEntity, false);
    }

    public void onArticlesLoaded(int page, PageResult<ArticleEntity> pageResult) {
        // page 1 replaces the whole list and later pages are appended. An empty next marks the
        // last page. For example, page 3 with an empty next calls addData and then loadMoreEnd, so
        // no more loads are triggered.
        this.page = page;
        if (page == 1) {
            this.adapter.setNewData(pageResult.getList());
        } else {
            this.adapter.addData(pageResult.getList());
        }
        showLoadResult(false, TextUtils.isEmpty(pageResult.getNext()));
    }

    public void showLoadResult(boolean isErr, boolean isEmpty) {
        // Undoes the flags that the request paths set: the empty view is allowed, refresh and
        // load-more are switched back on, and the spinner stops. The empty text is chosen again
        // from the current login type, as in initView. isErr is checked before isEmpty, so an
        // error always ends in loadMoreFail.
        this.adapter.isUseEmpty(true);
        this.refreshLayout.setEnabled(true);
        this.adapter.setEnableLoadMore(true);
        this.refreshLayout.setRefreshing(false);
        this.emptyText.setText(UserHelper.getLoginType() == -1 ? R.string.string_120 : R.string.string_122);
        if (isErr) {
            this.adapter.loadMoreFail();
        } else if (isEmpty) {
            this.adapter.loadMoreEnd();
        } else {
            this.adapter.loadMoreComplete();
        }
    }

    public void updateArticle( ArticleEntity from,  ArticleEntity target) {
        // Copies only the praise-related fields from target into from. from has to be an entity
        // found in the adapter's data for the indexOf below to find it.
        from.setPraiseList(target.getPraiseList());
        from.setPraised(target.getPraised());
        from.setThumbUp(target.isThumbUp());
        // The list index is shifted by getHeaderLayoutCount() before notifying, since the adapter position is not the
        // raw list index. The "praise" payload tells the adapter which change to apply.
        this.adapter.notifyItemChanged(this.adapter.getData().indexOf(from) + this.adapter.getHeaderLayoutCount(), "praise");
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_list_fragment_78;
    }

    @Override
    public void setupComponent( LoginComponent loginComponent) {
        loginComponent.inject(this);
    }

    @Override
    public void initView() {
        // The divider's size comes from getDividerSize for each position, so the scope rules there
        // decide spacing.
        this.refreshLayout.setColorSchemeColors(ColorUtils.getColor(this.context, R.color.color_3c));
        this.adapter = new ArticleAdapter();
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this.context).colorResId(R.color.color_397)
                .sizeProvider((position, view) -> getDividerSize(position, view)).build();
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this.context);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(divider);

        // Only the "all" scope gets a banner, and only that scope loads advertisements in
        // initAfterViews.
        if (this.scope.equals("all")) {
            initBanner();
        }

        this.emptyView = LayoutInflater.from(this.context).inflate(R.layout.article_list_fragment_c4, (ViewGroup) this.recyclerView.getParent(), false);
        this.emptyImage = this.emptyView.findViewById(R.id.id_162);
        this.emptyText = this.emptyView.findViewById(R.id.id_163);
        this.emptyImage.setImageResource(R.mipmap.mipmap_3e);
        this.emptyText.setText(UserHelper.getLoginType() == -1 ? R.string.string_120 : R.string.string_122);

        // The empty view is set but hidden by isUseEmpty(false), so no placeholder shows before
        // the first result. showLoadResult, the logged-out path in initAfterViews, and ClearEvent
        // change this setting.
        this.adapter.setEmptyView(this.emptyView);
        this.adapter.isUseEmpty(false);
        this.adapter.setHeaderAndEmpty(false);
        this.adapter.setPreLoadNumber(3);
        // Load-more stays off until the first result reaches showLoadResult.
        this.adapter.setEnableLoadMore(false);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initData() {
        // getArguments() is set only through newInstance. Other construction paths would leave it
        // null.
        this.scope = getArguments().getString(SCOPE_KEY);
    }

    @Override
    public void initListener() {
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                ArticleListFragment.this.refreshData();
            }
        });
        // Registered together with the RecyclerView. Each trigger calls loadMoreData, which asks
        // for page + 1.
        this.adapter.setOnLoadMoreListener(() -> loadMoreData(), this.recyclerView);
        this.adapter.setListener(new ArticleAdapter.ArticleListener() {

            @Override
            public void onLikeClick(ArticleEntity articleEntity) {
                // Sends the opposite of the current isThumbUp, so a liked article is unliked. The
                // entity itself is not changed here. Its new state arrives later through
                // updateArticle or an ArticleChangeEvent.
                ArticleListFragment.this.presenter.praiseArticle(articleEntity, !articleEntity.isThumbUp());
            }

            @Override
            public void onItemClick(ArticleEntity articleEntity) {
                DetailActivity.start(ArticleListFragment.this.context, articleEntity);
            }

            @Override
            public void onImageClick(ArticleEntity articleEntity, int position) {
                // The cast needs getPictures to return an ArrayList at runtime, or a
                // ClassCastException is thrown. position is the index of the tapped picture,
                // passed on for the preview.
                ArrayList<String> pictures = (ArrayList) articleEntity.getPictures();

                ImagePreviewActivity.start(ArticleListFragment.this.context, pictures, position);
            }

            @Override
            public void onUserClick(ArticleEntity articleEntity) {
                UserProfileActivity.launch(ArticleListFragment.this.context, articleEntity.getUserInfo().getUid());
            }

            @Override
            public void onCommentClick(ArticleEntity articleEntity) {
                DetailActivity.start(ArticleListFragment.this.context, articleEntity);
            }

            @Override
            public void onQuoteClick(String reportId) {
                ArticleListFragment.this.presenter.loadReport(reportId);
            }


            @Override
            public void onShareClick(final ArticleEntity articleEntity) {
                // An article is the user's own when its author uid equals UserHelper.getUid(). The
                // dialog then gets mode 0, and mode 2 otherwise.
                final boolean isOwn = articleEntity.getUserInfo().getUid().equals(UserHelper.getUid());
                new CommunityShareDialog(ArticleListFragment.this.context, isOwn ? 0 : 2)
                        .setOnShareItemClickListener(platform -> onShareSelected(articleEntity, isOwn, platform)).show();
            }

            public final void onReportSelected( ArticleEntity articleEntity, int reportType) {
                ArticleListFragment.this.presenter.reportArticle(articleEntity.getArticleId(), reportType);
            }

            public final void onShareSelected(ArticleEntity articleEntity, boolean isOwn, String platform) {
                // Each share platform key goes to shareArticle with the first picture, or null
                // when there is none. "report" means delete for the user's own article and a
                // report for anyone else's. Any other key does nothing.
                switch (platform) {
                    case "qq":
                    case "facebook":
                    case "instagram":
                    case "moments":
                    case "qZone":
                    case "twitter":
                    case "wechat":
                    case "whatsapp":
                        ArticleListFragment.this.shareArticle(platform, articleEntity.getArticleId(), articleEntity.getText(), articleEntity.getPictures().isEmpty() ? null : articleEntity.getPictures().get(0));
                        return;
                    case "report":
                        if (isOwn) {
                            // For the user's own article the "report" item deletes the article
                            // instead of reporting it.
                            ArticleListFragment.this.presenter.deleteArticle(articleEntity.getArticleId());
                            return;
                        } else {
                            // The index i picked in the action sheet is passed to reportArticle
                            // directly as the report type, so the order of the string array sets
                            // the type codes.
                            new ActionSheetDialog(ArticleListFragment.this.context).setItems(ArticleListFragment.this.getResources().getStringArray(R.array.array_c))
                                    .setOnActionClickListener(i -> onReportSelected(articleEntity, i)).show();
                            return;
                        }
                    default:
                        return;
                }
            }
        });
    }

    @Override
    public void initAfterViews() {
        // Both gestures stay off until the first showLoadResult, which also applies when the
        // logged-out path makes no request.
        this.refreshLayout.setEnabled(false);
        this.adapter.setEnableLoadMore(false);

        // The parent must be a CommunityFragment, or this cast throws. When the user is not logged
        // in no request is made and only isUseEmpty(true) is applied.
        if (((CommunityFragment) getParentFragment()).isLoggedIn()) {
            // Only this first load passes true as the last argument. Every other call in this
            // class passes false.
            this.presenter.loadCommunityArticles(this.scope, 1, this.pageSize, true);
            if (this.scope.equals("all")) {
                this.presenter.loadAdvertisements();
            }
        } else {
            this.adapter.isUseEmpty(true);
        }
        // Each bus subscription here is given bindUntilEvent(FragmentEvent.DESTROY_VIEW), so its lifetime
        // is tied to this fragment's view.
        RxBus.getDefault().toObservable(DestroyEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<DestroyEvent>() {

            @Override
            public void accept( DestroyEvent destroyEvent) throws Exception {
                // Reloads page 1, and the ads in "all", without changing the spinner, load-more or
                // empty-view flags.
                ArticleListFragment.this.presenter.loadCommunityArticles(ArticleListFragment.this.scope, 1, ArticleListFragment.this.pageSize, false);
                if (ArticleListFragment.this.scope.equals("all")) {
                    ArticleListFragment.this.presenter.loadAdvertisements();
                }
            }
        });

        RxBus.getDefault().toObservable(ArticleChangeEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<ArticleChangeEvent>() {

            @Override
            public void accept( ArticleChangeEvent articleChangeEvent) throws Exception {

                // Goes through the adapter's current data and patches each entity whose id
                // matches. Type 1 copies the praise state, type 2 the comment count, and any other
                // type changes nothing but still sends a notify.
                Observable.fromIterable(ArticleListFragment.this.adapter.getData()).filter(new Predicate<ArticleEntity>() {

                    @Override
                    public boolean test( ArticleEntity articleEntity) throws Exception {
                        return articleEntity.getArticleId().equals(articleChangeEvent.getArticleId());
                    }
                }).compose(ArticleListFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<ArticleEntity>() {

                    @Override
                    public void accept( ArticleEntity articleEntity) throws
                            Exception {
                        switch (articleChangeEvent.getType()) {
                            case 1:
                                articleEntity.setThumbUp(articleChangeEvent.getThumbUp());
                                articleEntity.setPraised(articleChangeEvent.getPraised());
                                articleEntity.setPraiseList(articleChangeEvent.getPraiseList());
                                break;
                            case 2:
                                articleEntity.setCommented(articleChangeEvent.getCommentCount());
                                break;
                        }
                        // The index in the list is moved up by the header count. For example, with
                        // one banner header an entity at index 4 is adapter position 5.
                        int indexOf = ArticleListFragment.this.adapter.getData().indexOf(articleEntity);
                        ArticleListFragment.this.adapter.notifyItemChanged(indexOf + ArticleListFragment.this.adapter.getHeaderLayoutCount(), "change");
                    }
                });
            }
        });
        RxBus.getDefault().toObservable(ArticleSelectedEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<ArticleSelectedEvent>() {

            @Override
            public void accept( ArticleSelectedEvent articleSelectedEvent) throws Exception {
                // Scrolls to the top, shows the spinner, switches off load-more and reloads page
                // 1. showLoadResult later stops the spinner.
                ArticleListFragment.this.recyclerView.smoothScrollToPosition(0);
                ArticleListFragment.this.refreshLayout.setRefreshing(true);
                ArticleListFragment.this.adapter.setEnableLoadMore(false);
                ArticleListFragment.this.presenter.loadCommunityArticles(ArticleListFragment.this.scope, 1, ArticleListFragment.this.pageSize, false);
            }
        });
        // Subscribed only in the "follow" scope, and handled the same way as ArticleSelectedEvent.
        if (this.scope.equals("follow")) {
            RxBus.getDefault().toObservable(FollowEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<FollowEvent>() {

                @Override
                public void accept( FollowEvent followEvent) throws Exception {
                    ArticleListFragment.this.recyclerView.smoothScrollToPosition(0);
                    ArticleListFragment.this.refreshLayout.setRefreshing(true);
                    ArticleListFragment.this.adapter.setEnableLoadMore(false);
                    ArticleListFragment.this.presenter.loadCommunityArticles(ArticleListFragment.this.scope, 1, ArticleListFragment.this.pageSize, false);
                }
            });
        }

        // Matches by article id and passes that entity's current list index to adapter.remove. The lookup runs
        // again on each event because earlier removals shift later indices.
        RxBus.getDefault().toObservable(ArticleDeletedEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<ArticleDeletedEvent>() {

            @Override
            public void accept(ArticleDeletedEvent articleDeletedEvent) throws Exception {
                String articleId = articleDeletedEvent.getArticleId();
                // Iterates over a copy, so the removals made by the subscriber do not change the
                // list being iterated.
                Observable.fromIterable(new ArrayList<>(ArticleListFragment.this.adapter.getData())).filter(new Predicate<ArticleEntity>() {
                    @Override
                    public boolean test( ArticleEntity articleEntity) throws Exception {
                        return articleEntity.getArticleId().equals(articleId);
                    }
                }).compose(ArticleListFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(RxSchedulers.applySchedulers()).subscribe(new Consumer<ArticleEntity>() {
                    @Override
                    public void accept( ArticleEntity articleEntity) throws Exception {
                        int indexOf = ArticleListFragment.this.adapter.getData().indexOf(articleEntity);
                        ArticleListFragment.this.adapter.remove(indexOf);
                    }
                });
            }
        });
        RxBus.getDefault().toObservable(ClearEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new Consumer<ClearEvent>() {

            @Override
            public void accept(ClearEvent clearEvent) throws Exception {
                // The list is emptied while the empty view is switched off, so no placeholder
                // appears during the reload. Refresh and load-more stay off until showLoadResult.
                ArticleListFragment.this.refreshLayout.setEnabled(false);
                ArticleListFragment.this.adapter.setEnableLoadMore(false);
                ArticleListFragment.this.adapter.isUseEmpty(false);
                ArticleListFragment.this.adapter.setNewData(new ArrayList<>());
                ArticleListFragment.this.presenter.loadCommunityArticles(ArticleListFragment.this.scope, 1, ArticleListFragment.this.pageSize, false);
            }
        });
    }
}
