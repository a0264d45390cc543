/*
 * Shows one community article with its comments. The article is drawn into a header view at the
 * top of the comment list, and a bottom box lets the user write a comment or a reply to one. The
 * article arrives through the fragment arguments (newInstance, read back by initData), and
 * bindViews dereferences it, so initData must run before initView; initListener in turn uses the
 * views and adapters that initView creates. onCommentsLoaded, onCommentAdded, onCommentDeleted and
 * updateArticle apply results to the list and header, and each count or like change is also posted
 * on RxBus as an ArticleEvent.
 */
package com.quanolin.qingqing.activity.community.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
import com.quanolin.qingqing.activity.community.adapter.CommentAdapter;
import com.quanolin.qingqing.activity.community.adapter.MsgPhotoAdapter;
import com.quanolin.qingqing.activity.community.adapter.PraiseAvatarAdapter;
import com.quanolin.qingqing.activity.user.UserProfileActivity;
import com.quanolin.qingqing.activity.user.UserRelationShipActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.dialog.ActionSheetDialog;
import com.quanolin.qingqing.dialog.CommunityShareDialog;
import com.quanolin.qingqing.dialog.DeleteCommentDialog;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import hc.ArticleDeletedEvent;
import hc.ArticleEvent;

import jb.FragmentComponent;

import kc.CommunityPresenter;

import ma.BaseFragment;

import td.ShareListener;

import response.PageResult;

import bus.RxBus;

import vb.CommentEntity;
import vb.CommentItem;

import zc.AvatarLoader;
import zc.BabyUtils;
import zc.ClickBinder;
import zc.DateUtils;
import app.util.DensityUtils;
import zc.KeyboardUtils;
import zc.NetworkUtils;
import zc.RelativeTimeUtils;
import zc.ShareUtils;
import zc.StatusBarHelper;

public class DetailFragment extends BaseFragment<CommunityPresenter> {

    /**
     * Bundle key shared by newInstance and initData.
     */
    public static final String ARTICLE_KEY = "article";

    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.comment_content)
    public EditText mCommentContent;
    @BindView(R.id.send)
    public ImageView mSend;
    @BindView(R.id.comment_box)
    public RelativeLayout mCommentBox;

    public TextView commentCountText;
    public TextView moreText;
    public RecyclerView avatarRecyclerView;
    public TextView praiseCountText;
    public ImageView praiseIcon;
    public RecyclerView photoRecyclerView;
    public TextView contentText;
    public TextView timeText;
    public TextView nicknameText;
    public ImageView vTagImage;
    public ImageView avatarImage;
    public LinearLayout linkBox;
    public TextView linkText;
    public LinearLayout locationBox;
    public TextView locationText;
    public TextView suggestText;
    public ImageView privateIcon;

    public CommentAdapter commentAdapter;

    /**
     * Comment being replied to; null means a top-level comment. Set by onReplyComment, cleared by
     * onCommentAdded and by a tap outside the comment box.
     */
    public CommentEntity replyTarget;

    public ArticleEntity article;

    /**
     * Last comment page applied by onCommentsLoaded; loadMore asks for currentPage + 1.
     */
    public int currentPage = 1;


    /**
     * Looks up the header views in rootView and fills them from article, so article must already
     * be set.
     */
    public final void bindViews(View rootView) {
        commentCountText = (TextView) rootView.findViewById(R.id.comment_count);
        moreText = (TextView) rootView.findViewById(R.id.more);
        avatarRecyclerView = (RecyclerView) rootView.findViewById(R.id.avatar_recycler_view);
        praiseCountText = (TextView) rootView.findViewById(R.id.praise_count);
        praiseIcon = (ImageView) rootView.findViewById(R.id.praise);
        photoRecyclerView = (RecyclerView) rootView.findViewById(R.id.photo_recycler_view);
        contentText = (TextView) rootView.findViewById(R.id.content);
        timeText = (TextView) rootView.findViewById(R.id.time);
        nicknameText = (TextView) rootView.findViewById(R.id.nickname);
        vTagImage = (ImageView) rootView.findViewById(R.id.v_tag);
        avatarImage = (ImageView) rootView.findViewById(R.id.avatar);
        linkBox = (LinearLayout) rootView.findViewById(R.id.link_box);
        linkText = (TextView) rootView.findViewById(R.id.link_text);
        locationBox = (LinearLayout) rootView.findViewById(R.id.location_box);
        locationText = (TextView) rootView.findViewById(R.id.location_text);
        suggestText = (TextView) rootView.findViewById(R.id.suggest);
        privateIcon = (ImageView) rootView.findViewById(R.id.article_private);


        AvatarLoader.load(article.getAuthor().getAvatarUrl(), article.getAuthor().getUserId(), avatarImage);
        nicknameText.setText(article.getAuthor().getNickname());
        BabyUtils.showVTag(article.getAuthor().getVTag(), vTagImage);
        // The stored time is multiplied by 1000 before DateUtils.toDate; the link date below is
        // scaled the same way.
        timeText.setText(RelativeTimeUtils.format(context, DateUtils.toDate(article.getTime() * 1000)));
        // Empty or null content hides the text view entirely instead of leaving a blank gap.
        contentText.setVisibility(TextUtils.isEmpty(article.getContent()) ? View.GONE : View.VISIBLE);
        contentText.setText(article.getContent());


        // Photos use a three-column grid. With no photos (null or empty list) the grid is hidden
        // and never gets an adapter, which is why initListener checks visibility before casting
        // it.
        if (null != article.getPhotos() && !article.getPhotos().isEmpty()) {

            MsgPhotoAdapter adapter = new MsgPhotoAdapter(context);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);


            HorizontalDividerItemDecoration hDecorator = new HorizontalDividerItemDecoration.Builder(context)
                    .v(R.dimen.size7)
                    .l(R.color.transparent)
                    .y();
            VerticalDividerItemDecoration vDecorator = new VerticalDividerItemDecoration.Builder(context)
                    .l(R.color.transparent)
                    .u((position, parent) -> getGridSpacing(position, parent))
                    .y();

            photoRecyclerView.setLayoutManager(layoutManager);
            photoRecyclerView.n(hDecorator);
            photoRecyclerView.n(vDecorator);
            photoRecyclerView.setAdapter(adapter);

            adapter.setPhotoPaths(article.getPhotos());
        } else {
            photoRecyclerView.setVisibility(View.GONE);
        }


        PraiseAvatarAdapter praiseAvatarAdapter = new PraiseAvatarAdapter(context);
        WrapContentLinearLayoutManager praiseAvatarLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        VerticalDividerItemDecoration praiseDecorator = new VerticalDividerItemDecoration.Builder(context)
                .l(R.color.transparent)
                .v(R.dimen.size6)
                .y();

        avatarRecyclerView.setLayoutManager(praiseAvatarLayoutManager);
        avatarRecyclerView.n(praiseDecorator);
        avatarRecyclerView.setAdapter(praiseAvatarAdapter);


        // A null praise list becomes an empty list, so the adapter always receives a list.
        praiseAvatarAdapter.setPraises(null == article.getPraises() ? new ArrayList<>() : article.getPraises());
        // The more link appears only above 8 praises: 9 shows it, 8 hides it.
        moreText.setVisibility(article.getPraiseCount() > 8 ? View.VISIBLE : View.GONE);
        // Zero shows the communityPraise0 text instead of a number; Locale.US keeps the digits
        // ASCII in every device locale, so 12 always shows as 12.
        praiseCountText.setText(0 != article.getPraiseCount() ? String.format(Locale.US, "%d", article.getPraiseCount()) : getString(R.string.communityPraise0));
        praiseIcon.setImageResource(article.isPraised() ? R.mipmap.icon_praise_red : R.mipmap.icon_praise_blue);

        commentCountText.setText(getString(R.string.communityCommentCount, article.getCommentCount()));
        locationBox.setVisibility(TextUtils.isEmpty(article.getLocation()) ? View.GONE : View.VISIBLE);
        locationText.setText(article.getLocation());

        suggestText.setVisibility(article.isSuggested() ? View.VISIBLE : View.GONE);


        privateIcon.setVisibility(article.isPrivate() ? View.VISIBLE : View.GONE);


        if (null != article.getLink()) {
            linkBox.setVisibility(View.VISIBLE);
            // The linked record's date is formatted as yyyy-MM-dd in the device locale and shown
            // together with its title.
            linkText.setText(getString(R.string.communityMsgLink, DateUtils.format(article.getLink().getTime() * 1000, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())), article.getLink().getTitle()));
        } else {
            linkBox.setVisibility(View.GONE);
        }

    }

    // No spacing after the last photo of each grid row
    public static int getGridSpacing(int pos, RecyclerView recyclerView) {
        // Example: positions 0 and 1 get 7dp, and position 2 gets 0 because 3 % 3 == 0. The cycle
        // repeats every three items, matching the three-span grid.
        return (pos + 1) % 3 == 0 ? 0 : DensityUtils.dp(7.0F);
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.applyTitleBar(activity, 0, mTitleLayoutWrapper);
    }

    @Override
    public void initView() {
        //标题
        mTitle.setText(R.string.communityDetailTitle);
        mTitleBg.setVisibility(View.VISIBLE);
        mTitleRightImg.setImageResource(R.mipmap.icon_more);
        mTitleRightImg.setColorFilter(Color.WHITE);
        mTitleRightImg.setVisibility(View.VISIBLE);

        mRefreshLayout.setColorSchemeColors(xi.d_2.b(context, R.color.colorAccent));

        commentAdapter = new CommentAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        // Passing the list's parent with attachToRoot false gives the header layout params from
        // that parent without adding it there.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_community_detail, (ViewGroup) mRecyclerView.getParent(), false);
        // bindViews must run here, before initListener binds clicks on the header views it
        // assigns.
        bindViews(headerView);


        // The header is handed to the adapter only after bindViews has filled it.
        commentAdapter.q(headerView);

        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_comment, (ViewGroup) mRecyclerView.getParent(), false);
        commentAdapter.e1(emptyView);
        commentAdapter.l1(true);
        commentAdapter.D0(false);

        mRecyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void initData() {
        // Reads back the article stored by newInstance. getArguments() is null if the fragment was
        // created without arguments, and this line would then throw.
        article = getArguments().getParcelable(ARTICLE_KEY);
    }

    @Override
    public void initListener() {

        ClickBinder.bindClick(mBack, v -> activity.finish());
        ClickBinder.bindClick(mTitleRightImg, this::showShareDialog);
        mRefreshLayout.setOnRefreshListener(this::onRefreshData);
        commentAdapter.A1(this::loadMore, mRecyclerView);
        commentAdapter.setOnCommentClickListener(this::onReplyComment);
        ClickBinder.bindClick(mSend, this::sendComment);
        ClickBinder.bindClick(avatarImage, this::onAvatarClick);
        ClickBinder.bindClick(moreText, this::onPraiseListClick);
        ClickBinder.bindClick(praiseIcon, this::onPraiseClick);
        ClickBinder.bindClick(linkBox, this::onLinkClick);

        // Only a visible photo grid was given an adapter in bindViews; a hidden grid's
        // getAdapter() returns null.
        if (photoRecyclerView.getVisibility() == View.VISIBLE) {
            MsgPhotoAdapter photoAdapter = (MsgPhotoAdapter) photoRecyclerView.getAdapter();
            photoAdapter.setOnPhotoClickListener(pos -> onPhotoClick(photoAdapter, pos));
        }

        PraiseAvatarAdapter praiseAvatarAdapter = (PraiseAvatarAdapter) avatarRecyclerView.getAdapter();
        praiseAvatarAdapter.setOnPraiseClickListener(this::onPraiserAvatarClick);
        avatarRecyclerView.setOnTouchListener(this::onPraiseTouch);


    }

    /**
     * On a finger-down outside the comment box, hides the keyboard and, if a reply was in
     * progress, drops it by resetting the reply target, hint and draft text. Any exception is
     * caught and printed.
     */
    public void handleTouchOutside(MotionEvent event) {
        try {

            if (event.getAction() == MotionEvent.ACTION_DOWN){
                if (!isTouchInCommentBox(event)) {
                    fj.c_2.e("点在了评论框外面");
                    KeyboardUtils.hideKeyboard(mCommentContent);
                    if (null != replyTarget) {
                        replyTarget = null;
                        mCommentContent.setHint(R.string.communityCommentHint);
                        mCommentContent.setText("");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Tests the event point against the comment box's window rectangle with strict bounds, so a
     * point exactly on an edge counts as outside. Here right holds the bottom edge (y + height)
     * and width holds the right edge (x + width). For example, a 1080x120 box at (0, 1500) accepts
     * x in (0, 1080) and y in (1500, 1620).
     */
    public final boolean isTouchInCommentBox(MotionEvent event) {
        int[] coordinates = {0, 0};
        mCommentBox.getLocationInWindow(coordinates);

        int x = coordinates[0];
        int y = coordinates[1];
        int right = y + mCommentBox.getHeight();
        int width = x + mCommentBox.getWidth();


        return (event.getX() > x && event.getX() < width) &&
               (event.getY() > y && event.getY() < right);
    }

    @Override
    public void loadData() {
        NetworkUtils.checkNetwork(activity);

        // First load: the refresh gesture and the adapter's f1 are switched off until
        // onCommentListUpdated turns them back on.
        mRefreshLayout.setEnabled(false);
        commentAdapter.f1(false);
        presenter.loadComments(article.getId(), 1, true);

    }

    /**
     * Re-enables the loading controls after a page arrives and picks the adapter's end-of-list
     * call: isRefresh picks H0; otherwise noMore picks F0 and further pages pick E0.
     */
    public void onCommentListUpdated(boolean isRefresh, boolean noMore) {
        commentAdapter.D0(true);
        mRefreshLayout.setEnabled(true);
        commentAdapter.f1(true);

        mRefreshLayout.setRefreshing(false);
        if (isRefresh) {
            commentAdapter.H0();
        } else {
            if (noMore){
                commentAdapter.F0();
            }else {
                commentAdapter.E0();
            }

        }
    }

    public void onCommentAdded(CommentItem item) {
        // The new comment is inserted at index 0, so it shows first among the comments.
        commentAdapter.j(0, item);

        mCommentContent.setText("");
        mCommentContent.setHint(R.string.communityCommentHint);
        replyTarget = null;


        // The count is updated locally by adding one (4 becomes 5) instead of reloading, and the
        // new value is posted on RxBus.
        article.setCommentCount(article.getCommentCount() + 1);
        commentCountText.setText(getString(R.string.communityCommentCount, article.getCommentCount()));


        RxBus.getInstance().post(new ArticleEvent(article.getId(), article.getCommentCount()));
    }

    public void onArticleDeleted(String articleId) {
        RxBus.getInstance().post(new ArticleDeletedEvent(articleId));
        attachedActivity.onBackPressed();
    }

    /**
     * The item is found by indexOf, so deletedItem must equal an element of the adapter's list.
     */
    public void onCommentDeleted(CommentItem deletedItem) {
        int pos = commentAdapter.P().indexOf(deletedItem);

        commentAdapter.P().remove(pos);

        // Both notifications use the list index plus Z(). The range call rebinds from the removed
        // slot to the end; for example, pos 2, Z() 1 and 10 items notify from position 3 for 7
        // items.
        commentAdapter.notifyItemRemoved(pos + commentAdapter.Z());

        commentAdapter.notifyItemRangeChanged(pos + commentAdapter.Z(), commentAdapter.getItemCount() - pos - commentAdapter.Z());

        // Mirrors onCommentAdded: the count drops by one locally and the new value is posted.
        article.setCommentCount(article.getCommentCount() - 1);
        commentCountText.setText(getString(R.string.communityCommentCount, article.getCommentCount()));



        RxBus.getInstance().post(new ArticleEvent(article.getId(), article.getCommentCount()));

    }

    /**
     * currentPage is set first, so loadMore continues from this page. Page 1 goes to t1 and any
     * later page goes to m. An empty or null next cursor marks the list as having no more pages.
     */
    public void onCommentsLoaded(int pageNo, PageResult<CommentItem> result) {
        currentPage = pageNo;
        if (pageNo == 1) {
            commentAdapter.t1(result.getList());
        } else {
            commentAdapter.m(result.getList());
        }

        // The result's total replaces the local count, undoing any drift from local adds and
        // deletes.
        article.setCommentCount(result.getTotal());
        commentCountText.setText(getString(R.string.communityCommentCount, article.getCommentCount()));

        onCommentListUpdated(false, TextUtils.isEmpty(result.getNextCursor()));

    }

    public void openReport(ReportEntity report) {
        ReportActivity.start(context, report, false);
    }


    /**
     * Copies the praise fields from newArticle into oldArticle, so oldArticle keeps its identity
     * while its praise state changes. It then redraws the praise row with the same rules as
     * bindViews and posts the new praise state.
     */
    public void updateArticle(ArticleEntity oldArticle, ArticleEntity newArticle) {
        oldArticle.setPraiseCount(newArticle.getPraiseCount());
        oldArticle.setPraised(newArticle.isPraised());
        oldArticle.setPraises(newArticle.getPraises());

        praiseCountText.setText(0 != oldArticle.getPraiseCount() ? String.format(Locale.US, "%d", oldArticle.getPraiseCount()) : getString(R.string.communityPraise0));
        praiseIcon.setImageResource(oldArticle.isPraised() ? R.mipmap.icon_praise_red : R.mipmap.icon_praise_blue);
        moreText.setVisibility(oldArticle.getPraiseCount() > 8 ? View.VISIBLE : View.GONE);
        PraiseAvatarAdapter adapter = (PraiseAvatarAdapter) avatarRecyclerView.getAdapter();
        adapter.setPraises(oldArticle.getPraises());
        adapter.notifyDataSetChanged();

        RxBus.getInstance().post(new ArticleEvent(oldArticle.getId(), oldArticle.isPraised(), oldArticle.getPraiseCount(), oldArticle.getPraises()));

    }

    private void onAvatarClick(View v) {
        UserProfileActivity.start(context, article.getAuthor().getId());
    }

    private void onPraiseListClick(View v) {
        UserRelationShipActivity.start(context, "praise", article.getId(), null);
    }

    private void onPraiseClick(View v) {
        // Asks for the opposite of the current like state. The praise row is not changed here;
        // updateArticle redraws it.
        presenter.toggleLike(article, !article.isPraised());
    }

    private void onLinkClick(View v) {
        // Bound only through linkBox, which bindViews hides when the link is null.
        presenter.openLink(article.getLink().getUrl());
    }

    /**
     * Pull-to-refresh reloads page 1, which onCommentsLoaded then applies through t1.
     */
    private void onRefreshData() {
        commentAdapter.f1(false);
        presenter.loadComments(article.getId(), 1, false);
    }

    private void loadMore() {
        // The refresh gesture stays disabled while the next page loads; onCommentListUpdated
        // enables it again.
        mRefreshLayout.setEnabled(false);
        presenter.loadComments(article.getId(), currentPage + 1, false);
    }

    private void onReplyComment(CommentItem commentItem) {
        // Tapping one's own comment offers deletion instead of a reply.
        if (commentItem.getComment().getUser().getId().equals(presenter.getCurrentUserId())) {
            new DeleteCommentDialog(context)
                    .setOnDeleteClickListener(() -> deleteComment(commentItem))
                    .show();
        } else {
            // Tapping the comment that is already targeted does nothing, so a half-typed reply is
            // kept. Tapping another comment switches the target and clears the draft.
            if (null == replyTarget || !replyTarget.getId().equals(commentItem.getComment().getId())) {
                replyTarget = commentItem.getComment();
                mCommentContent.setHint("@" + replyTarget.getUser().getNickname());
                mCommentContent.setText("");
                KeyboardUtils.showKeyboard(mCommentContent);
            }
        }
    }

    private void deleteComment(CommentItem commentItem) {
        presenter.deleteComment(article.getId(), commentItem);
    }

    private void sendComment(View v) {
        // Whitespace-only input trims to empty and sends nothing. The draft is not cleared here;
        // onCommentAdded clears it.
        String content = mCommentContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            KeyboardUtils.hideKeyboard(mCommentContent);
            presenter.sendComment(article.getId(), content, null == replyTarget ? null : replyTarget.getId());
        }
    }

    private void onPhotoClick(MsgPhotoAdapter adapter, int pos) {
        // getPhotoPaths must return an ArrayList at runtime, or this cast throws
        // ClassCastException.
        ImagePreviewActivity.start(context, (ArrayList<String>) adapter.getPhotoPaths(), pos);
    }

    private void onPraiserAvatarClick(ArticleEntity.PraiseBean praiser) {
        UserProfileActivity.start(context, praiser.getUserId());
    }

    /**
     * Any finger-up on the praise avatar strip opens the full praise list. Returning false leaves
     * the event to the RecyclerView, so it still scrolls and handles taps.
     */
    private boolean onPraiseTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            UserRelationShipActivity.start(context, "praise", article.getId(), null);
        }
        return false;
    }

    private void showShareDialog(View v) {
        // Ownership is checked against BabyUtils.getCurrentUserId and sets the dialog type passed
        // in: 0 for the author, 2 for everyone else.
        boolean isOwner = article.getAuthor().getId().equals(BabyUtils.getCurrentUserId());
        CommunityShareDialog shareDialog = new CommunityShareDialog(context, isOwner ? 0 : 2);
        shareDialog.setOnShareItemClickListener(method -> onShareItemClick(isOwner, method))
                .show();
    }

    private void onShareItemClick(boolean isOwner, String platform) {
        switch (platform) {
            // For the author, the report entry deletes the article; others pick a reason from
            // communityReports, and reportComment sends its index.
            case "report":
                if (isOwner) {
                    presenter.deleteArticle(article.getId());
                } else {
                    new ActionSheetDialog(context)
                            .setItems(getResources().getStringArray(R.array.communityReports))
                            .setOnActionClickListener(this::reportComment)
                            .show();
                }
                break;
            case "twitter":
            case "wechat":
            case "qq":
            case "instagram":
            case "qZone":
            case "facebook":
            case "moments":
            case "whatsapp":
                // Shares with the first photo as the image, or null when there are no photos.
                shareToPlatform(platform, article.getId(), article.getContent(),
                        article.getPhotos() == null || article.getPhotos().isEmpty() ? null : article.getPhotos().get(0));
                break;
            // Unknown platform strings are ignored.
            default:
                break;
        }
    }

    private void reportComment(int reasonIndex) {
        fj.c_2.e("举报");
        presenter.reportArticle(article.getId(), reasonIndex);
    }

    public final void shareToPlatform(String platform, String articleID, String shareText, String shareImage) {
        doShare(platform, articleID, shareText, shareImage);
    }

    public final void doShare(String platorm, String articleID, String shareText, String shareImage) {
        // The listener only logs failure and success; nothing on screen changes either way.
        ShareUtils.share(activity, platorm, articleID, shareText, shareImage, new ShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Exception e) {
                fj.c_2.e("分享失败 %s", platorm);
            }

            @Override
            public void onSuccess() {
                fj.c_2.e("分享成功 %s", platorm);
            }
        });
    }

    /**
     * Stores the article under ARTICLE_KEY; creating the fragment any other way leaves initData
     * without an article.
     */
    public static DetailFragment newInstance(ArticleEntity ariclce) {
        Bundle args = new Bundle();
        args.putParcelable(ARTICLE_KEY, ariclce);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public void injectDependencies(FragmentComponent component) {
        component.inject(this);
    }
}
