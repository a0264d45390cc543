/*
 * Shows a paged, pull-to-refresh list of community articles for one scope ("all" or "follow" are
 * the values the code tests), with a banner header in the "all" scope. initView builds the
 * adapter, divider and empty view. loadData then issues the first page request and subscribes to
 * RxBus events that reload, patch or drop articles until the view is destroyed. initListener wires
 * refresh, paging and the per-article actions to the presenter or to other screens. The
 * presenter's results come back through onArticlesLoaded, finishLoading and showBanner, which
 * share the adapter, page counter and header views.
 */
package com.quanolin.qingqing.activity.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import banner.BannerEntity;

import base.BaseMvpFragment;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.DetailActivity;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.activity.community.adapter.ArticleAdapter;
import com.quanolin.qingqing.activity.community.adapter.BannerHolder;
import com.quanolin.qingqing.activity.fragments.CommunityFragment;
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

import di.FragmentComponent;

import event.DeleteArticleEvent;
import event.FollowEvent;
import event.ForegroundRefreshEvent;
import event.RefreshPageEvent;
import event.SwitchAccountEvent;
import event.UpdateArticleEvent;

import fj.c_2;

import java.util.ArrayList;
import java.util.List;

import je.g_2;
import je.r_2;

import response.PageResult;

import presenter.FindPresenter;

import bus.RxBus;
import rx.RxSchedulers;

import share.ShareListener;

import utils.BabyUtils;
import utils.BluetoothUtils;
import utils.ScreenUtils;
import utils.ShareUtils;
import app.util.DensityUtils;
import utils.StatisticsUtils;

public class FindFragment extends BaseMvpFragment<FindPresenter> {

    /**
     * Bundle key written by newInstance and read back by initData.
     */
    public static final String ARG_SCOPE = "scope";

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mRefreshLayout;

    /**
     * Inflated only when scope is "all", so headerView and banner stay null in other scopes;
     * onSupportVisible and onSupportInvisible check banner for that reason.
     */
    public View headerView;
    public ConvenientBanner<BannerEntity> banner;
    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    public ArticleAdapter adapter;
    public String scope;
    /**
     * Last page that was loaded. loadMore asks for page + 1 and onArticlesLoaded stores the page
     * it got: after page 1 loads, loadMore requests 2, and page becomes 2 when that arrives.
     */
    public int page = 1;
    public final int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attation_find;
    }

    @Override
    public void injectDependencies(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void initData() {
        // Scope comes only from the arguments, so the fragment needs an ARG_SCOPE entry such as
        // the one newInstance supplies; the scope.equals checks below rely on it being set.
        scope = getArguments().getString(ARG_SCOPE);
    }

    /**
     * Pull-to-refresh always starts over at page 1, whatever the current page counter holds.
     */
    private void refreshData() {
        StatisticsUtils.onEvent(StatisticsUtils.COMMUNITY_REFRESH);
        adapter.f1(false);
        mPresenter.getArticles(scope, 1, pageSize, false);
    }

    private void loadMore() {
        // Refresh is switched off while a further page is loading; finishLoading switches it back
        // on.
        mRefreshLayout.setEnabled(false);
        mPresenter.getArticles(scope, page + 1, pageSize, false);
    }

    /**
     * Gives the transparent divider's size for each item. In "follow" every item gets 11dp;
     * otherwise the item at position 0 gets 0 and the rest 11dp.
     */
    private int getItemOffset(int position, RecyclerView parent) {
        if (scope.equals("follow")) {
            return DensityUtils.dp2px(11.0F);
        }

        if (position == 0) {
            return 0;
        } else {
            return DensityUtils.dp2px(11.0F);
        }
    }

    private void openBannerLink(List<BannerEntity> banners, int position) {
        // The link goes through BluetoothUtils.toHttpsLink before being opened in HtmlActivity
        // together with the banner's title.
        String url = BluetoothUtils.toHttpsLink(banners.get(position).getLink());

        c_2.e("httpsLink: " + url);
        String title = banners.get(position).getTitle();

        HtmlActivity.start(mContext, title, url);
    }

    public static FindFragment newInstance(String scope) {

        Bundle args = new Bundle();

        args.putString(ARG_SCOPE, scope);

        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The header is only inflated and sized here; showBanner decides later whether the adapter
     * gets it.
     */
    public final void addBannerHeader() {

        // header
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_msg_header_ad,
                (ViewGroup) mRecyclerView.getParent(), false);
        banner = headerView.findViewById(R.id.banner);
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        // Height scales with screen width: on a screen 1080 px wide, 1080 × 0.28977… is 312.96,
        // and the int cast truncates it to 312.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.2897777777777778);
        headerView.setLayoutParams(layoutParams);
    }

    public void showBanner(List<BannerEntity> banners) {
        // A null or empty list takes the else branch, which passes headerView to X0 instead of
        // setting up the banner.
        if (banners != null && !banners.isEmpty()) {
            if (adapter.Y() == null) {
                adapter.q(headerView);
            }

            final FindFragment fragment = this;

            // The holder factory returns a new BannerHolder on each call. The click callback
            // passes the clicked position to openBannerLink together with the same list the banner
            // was given.
            banner.p(new fd.a_2<BannerHolder>() {

                @Override
                public BannerHolder a() {
                    return new BannerHolder();
                }
            }, banners) .m(new int[]{R.drawable.ad_indicator, R.drawable.ad_indicator_focused})
            .n(ConvenientBanner.b_2.CENTER_HORIZONTAL)
            .r(3000L).k(position -> fragment.openBannerLink(banners, position));
            // With a single banner canLoop is false; with two or more it is true. The same flag
            // goes to both setCanLoop and q.
            boolean canLoop = banners.size() > 1;
            banner.setCanLoop(canLoop);
            banner.q(canLoop);

        } else {
            adapter.X0(headerView);
        }
    }

    /**
     * The page parameter shadows the field and is copied into it, so loadMore continues from the
     * page that actually arrived. Page 1 passes the list to t1, while any later page passes it to
     * m.
     */
    public void onArticlesLoaded(int page, PageResult<ArticleEntity> pageResult) {
        this.page = page; // 下次请求用
        if (page == 1) {
            adapter.t1(pageResult.getList());
        } else {
            adapter.m(pageResult.getList());
        }

        // The end-of-data flag is true when the next cursor is null or "", since TextUtils.isEmpty
        // covers both.
        finishLoading(false, TextUtils.isEmpty(pageResult.getNextCursor()));
    }

    /**
     * Runs after each load. It turns pull-to-refresh back on, stops the spinner and then picks one
     * of three adapter calls: onError wins over onEmpty, and E0 is reached only when both are
     * false.
     */
    public void finishLoading(boolean onError, boolean onEmpty) {

        adapter.D0(true);

        mRefreshLayout.setEnabled(true);
        adapter.f1(true);
        mRefreshLayout.setRefreshing(false);

        // The empty text is chosen again on every call, so it follows the current getBabyId value:
        // -1 gives emptyCommunity, any other id gives emptyHomeReport.
        emptyText.setText(BabyUtils.getBabyId() != -1 ? R.string.emptyHomeReport : R.string.emptyCommunity);


        if (onError) {
            adapter.H0();
        } else if (onEmpty) {
            adapter.F0();
        } else {
            adapter.E0();
        }
    }

    /**
     * Copies only the praise fields into the entity that the adapter already holds, so the list
     * keeps the same object.
     */
    public void updateArticle(ArticleEntity changedEntity, ArticleEntity newEntity) {
        // 更新点赞等信息
        changedEntity.setPraiseCount(newEntity.getPraiseCount());
        changedEntity.setPraiseUsers(newEntity.getPraiseUsers());
        changedEntity.setPraised(newEntity.isPraised());
        // 局部刷新
        int position = adapter.P().indexOf(changedEntity);
        // The list index is shifted by adapter.Z() to get the position that notifyItemChanged
        // needs. The "praise" payload lets the adapter rebind part of the row instead of the whole
        // item.
        adapter.notifyItemChanged(position + adapter.Z(), "praise");
    }

    @Override
    public void loadData() {
        mRefreshLayout.setEnabled(false);
        adapter.f1(false);
        // getParentFragment is cast to CommunityFragment, so this fragment has to be hosted inside
        // one. If canLoadData is false, no request is made and only D0(true) runs.
        if (((CommunityFragment) getParentFragment()).canLoadData()) {
            // This first request is the only one that passes true as the last argument; every
            // later reload passes false.
            mPresenter.getArticles(scope, 1, pageSize, true);
            // Banners are requested only for "all", the one scope in which initView creates the
            // header for showBanner.
            if (scope.equals("all")) {
                mPresenter.getBanners();
            }
        } else {
            adapter.D0(true);
        }

        // 接收刷新通知
        RxBus.getDefault().toObservable(RefreshPageEvent.class).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                .j6(new g_2<RefreshPageEvent>() {
                    @Override
                    public void b(@fe.f_2 RefreshPageEvent refreshPageEvent) throws Exception {

                        mPresenter.getArticles(scope, 1, pageSize, false);
                        if (scope.equals("all")) {
                            mPresenter.getBanners();
                        }
                    }
                });

        // 接收更新文章
        RxBus.getDefault().toObservable(UpdateArticleEvent.class).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                .j6(new g_2<UpdateArticleEvent>() {
                    @Override
                    public void b(@fe.f_2 UpdateArticleEvent updateArticleEvent) throws Exception {
                        // The predicate matches articles whose id equals the event's article id,
                        // and each match is then patched in place.
                        be.l_2.b3(adapter.P()).r2(new r_2<ArticleEntity>() {
                            @Override
                            public boolean b(@fe.f_2 ArticleEntity articleEntity) throws Exception {
                                return articleEntity.getId().equals(updateArticleEvent.getArticleId());
                            }
                        }).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                                .j6(new g_2<ArticleEntity>() {
                                    @Override
                                    public void b(@fe.f_2 ArticleEntity articleEntity) throws Exception {

                                        // Type 1 copies the praise state, users and count. Type 2
                                        // copies the comment count, so type 2 with a count of 5
                                        // sets 5. Any other type changes no field but still
                                        // rebinds the row below.
                                        int changeType = updateArticleEvent.getType();
                                        switch (changeType) {
                                            case 1:
                                                articleEntity.setPraised(updateArticleEvent.isPraised());
                                                articleEntity.setPraiseUsers(updateArticleEvent.getPraiseUsers());
                                                articleEntity.setPraiseCount(updateArticleEvent.getPraiseCount());
                                                break;
                                            case 2:
                                                articleEntity.setCommentCount(updateArticleEvent.getCommentCount());
                                                break;
                                            default:
                                                break;
                                        }
                                        // 局部更新item
                                        int position = adapter.P().indexOf(articleEntity);
                                        adapter.notifyItemChanged(position + adapter.Z(), "change");
                                    }
                                });
                    }
                });

        RxBus.getDefault().toObservable(ForegroundRefreshEvent.class).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                .j6(new g_2<ForegroundRefreshEvent>() {
                    @Override
                    public void b(@fe.f_2 ForegroundRefreshEvent foregroundRefreshEvent) throws Exception {
                        mRecyclerView.C1(0);
                        // setRefreshing(true) only shows the indicator and does not call the
                        // OnRefreshListener, so page 1 is requested directly here.
                        mRefreshLayout.setRefreshing(true);
                        adapter.f1(false);
                        mPresenter.getArticles(scope, 1, pageSize, false);
                    }
                });

        // Only the "follow" list reloads after a follow, because only that list's content depends
        // on whom the user follows.
        if (scope.equals("follow")) {
            // 监听关注成功触发刷新
            RxBus.getDefault().toObservable(FollowEvent.class).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                    .j6(new g_2<FollowEvent>() {
                        @Override
                        public void b(@fe.f_2 FollowEvent follow) throws Exception {
                            mRecyclerView.C1(0);
                            mRefreshLayout.setRefreshing(true);
                            adapter.f1(false);
                            mPresenter.getArticles(scope, 1, pageSize, false);
                        }
                    });
        }

        // 监听删除文章
        RxBus.getDefault().toObservable(DeleteArticleEvent.class).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                .j6(new g_2<DeleteArticleEvent>() {
                    @Override
                    public void b(@fe.f_2 DeleteArticleEvent deleteArticleEvent) throws Exception {
                        String articleId = deleteArticleEvent.getArticleId();

                        be.l_2.b3(adapter.P()).r2(new r_2<ArticleEntity>() {
                            @Override
                            public boolean b(@fe.f_2 ArticleEntity articleEntity) throws Exception {
                                return articleEntity.getId().equals(articleId);
                            }
                        }).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                                .B0(RxSchedulers.applySchedulers())
                                .j6(new g_2<ArticleEntity>() {
                                    @Override
                                    public void b(@fe.f_2 ArticleEntity articleEntity) throws Exception {

                                        int position = adapter.P().indexOf(articleEntity);
                                        adapter.T0(position);
                                    }
                                });
                    }
                });
        // 切换账号
        RxBus.getDefault().toObservable(SwitchAccountEvent.class).B0(bindUntilEvent(d9.c_2.DESTROY_VIEW))
                .j6(new g_2<SwitchAccountEvent>() {
                    @Override
                    public void b(@fe.f_2 SwitchAccountEvent switchAccountEvent) throws Exception {
                        // 触发刷新，重置loading
                        mRefreshLayout.setEnabled(false);
                        // The list is emptied with t1, the same call used for a first page, before
                        // page 1 is requested for the new account.
                        adapter.f1(false);
                        adapter.D0(false);
                        adapter.t1(new ArrayList<>());

                        mPresenter.getArticles(scope, 1, pageSize, false);
                    }
                });
    }

    @Override
    public void initListener() {
        final FindFragment fragment = this;
        // Both refresh and paging callbacks route into the private methods, which keep the page
        // counter and refresh toggle consistent.
        mRefreshLayout.setOnRefreshListener(() -> fragment.refreshData());

        adapter.A1(() -> fragment.loadMore(), mRecyclerView);

        adapter.setOnArticleClickListener(new ArticleAdapter.OnArticleClickListener() {

            @Override
            public void onPraiseClick(ArticleEntity articleEntity) {
                // The requested praise state is the inverse of the current one, so a click toggles
                // it.
                mPresenter.praiseArticle(articleEntity, !articleEntity.isPraised());
            }

            @Override
            public void onItemClick(ArticleEntity articleEntity) {
                DetailActivity.start(mContext, articleEntity);
            }

            @Override
            public void onImageClick(ArticleEntity articleEntity, int position) {
                ImagePreviewActivity.start(mContext, (ArrayList<String>) articleEntity.getImages(), position);
            }

            @Override
            public void onAvatarClick(ArticleEntity articleEntity) {
                UserProfileActivity.start(mContext, articleEntity.getUser().getUserId());
            }

            @Override
            public void onCommentClick(ArticleEntity articleEntity) {
                DetailActivity.start(mContext, articleEntity);
            }

            @Override
            public void onFollowClick(String userId) {
                mPresenter.follow(userId);
            }

            @Override
            public void onShareClick(ArticleEntity articleEntity) {

                // 分享
                boolean isMyArticle = articleEntity.getUser().getUserId().equals(BabyUtils.getUserId());
                new CommunityShareDialog(mContext, isMyArticle ? 0 : 2)
                        .setOnShareItemClickListener(s -> handleShareAction(articleEntity, isMyArticle, s)).show();
            }

            private void handleShareAction(ArticleEntity articleEntity, boolean isMyArticle, String s) {
                // The eight platform keys all share the article the same way. "report" deletes
                // one's own article and otherwise opens the list of report reasons. Any other key
                // is ignored.
                switch (s) {
                    case "wechat":
                    case "moments":
                    case "qq":
                    case "qZone":
                    case "facebook":
                    case "twitter":
                    case "instagram":
                    case "whatsapp":

                        // The first image is passed when the article has images; with none, null
                        // is passed.
                        shareArticle(s, articleEntity.getId(), articleEntity.getContent(),
                                articleEntity.getImages().isEmpty() ? null : articleEntity.getImages().get(0));
                        break;
                    case "report":
                        if (isMyArticle) {
                            mPresenter.deleteArticle(articleEntity.getId());
                        } else {
                            new ActionSheetDialog(mContext)
                                    .setItems(getResources().getStringArray(R.array.communityReports))
                                    .setOnActionClickListener(i -> report(articleEntity, i)).show();
                        }
                        break;
                    default:
                        break;
                }
            }

            private void report(ArticleEntity articleEntity, int i) {
                mPresenter.reportArticle(articleEntity.getId(), i);
            }
        });
    }

    @Override
    public void initView() {
        // progress

        mRefreshLayout.setColorSchemeColors(xi.d_2.b(mContext, R.color.colorAccent));

        // The adapter must exist before the divider is built, and before loadData and initListener
        // run, because all of them use it.
        adapter = new ArticleAdapter();

        final FindFragment fragment = this;

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(mContext)
                .l(R.color.transparent)
                .u((position, parent) -> fragment.getItemOffset(position, parent))
                .y();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.n(divider);

        if (scope.equals("all")) {
            // banner header
            addBannerHeader();
        }

        // emptyView
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty,
                (ViewGroup) mRecyclerView.getParent(), false);
        emptyImage = emptyView.findViewById(R.id.empty_image);
        emptyText = emptyView.findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.mipmap.empty_community);
        // This uses the same babyId test as finishLoading, which picks the text again after each
        // load.
        emptyText.setText(BabyUtils.getBabyId() != -1 ? R.string.emptyHomeReport : R.string.emptyCommunity);
        adapter.e1(emptyView);
        adapter.D0(false);

        adapter.l1(false);
        adapter.B1(3);
        adapter.f1(false);
        // The adapter is attached only after the empty view and its flags are configured.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // banner is null outside the "all" scope, hence the check.
        if (banner != null) {
            banner.s();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        c_2.e("onSupportVisible %s", scope);
        if (banner != null) {
            // Passes the same 3000 value that showBanner gave r when it configured the banner.
            banner.r(3000L);
        }
    }

    /**
     * The removal is posted on RxBus rather than applied directly, so the DeleteArticleEvent
     * subscription from loadData updates this list. The same applies to any other FindFragment
     * whose view holds that subscription.
     */
    public void onArticleRemoved(String articleId) {
        RxBus.getDefault().post(new DeleteArticleEvent(articleId));
    }

    public void showReport(ReportEntity report) {
        ReportActivity.start(mContext, report, false);
    }

    public final void shareArticle(String platform, String articleId, String content, String imageUrl) {
        share(platform, articleId, content, imageUrl);
    }

    public final void share(String platform, String articleId, String content, String imageUrl) {
        // The listener only logs the outcome with the platform key; onStart does nothing.
        ShareUtils.share(mActivity, platform, articleId, content, imageUrl, new ShareListener() {
            @Override
            public void onStart() {}

            @Override
            public void onError(Exception exception) {
                c_2.e("\u5206\u4eab\u5931\u8d25 %s", platform);
            }

            @Override
            public void onSuccess() {
                c_2.e("\u5206\u4eab\u6210\u529f %s", platform);
            }
        });
    }
}
