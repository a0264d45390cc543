/*
 * Shows one community article above a paged list of its comments. The article comes from the
 * fragment arguments and is drawn into a header view that sits above the comment rows of a
 * CommentAdapter; comment pages are then added below it. User actions (like, comment, reply,
 * delete, share, report, view edit info) go to the injected ArticlePresenter. Results come back
 * through public methods such as onCommentsLoaded, onCommentAdded, onCommentDeleted,
 * onArticleDeleted and updateArticle, which keep the shared article object, the header counters
 * and the adapter in step and post change or delete events on RxBus. initData must set the article
 * before initView builds the header, and initView must create the adapter and header views before
 * initListener wires them.
 */
package app.article;

import logging.Logger;

import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.KeyboardUtils2;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.base.BaseFragment;
import app.component.LoginComponent;
import app.community.ArticlePresenter;

import bus.RxBus;

import binding.BindView;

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

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.community.ImagePreviewActivity;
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

import community.model.Comment;
import community.model.UserInfo;

import app.callback.ShareCallback;

import response.PageResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.event.ArticleChangeEvent;
import app.event.ArticleDeletedEvent;

import adapter.CommentAdapter;

import color.ColorUtils;

public class ArticleDetailFragment extends BaseFragment<ArticlePresenter> {
    /**
     * Bundle key under which newInstance stores the article and initData reads it back.
     */
    public static final String ARG_ARTICLE = "article";

    @BindView(R.id.title_icon)
    public ImageView titleIcon;
    @BindView(R.id.back_btn)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.menu_icon)
    public ImageView menuIcon;
    @BindView(R.id.share_btn)
    public ImageView shareButton;
    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.content_list)
    public RecyclerView contentList;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.comment_panel)
    public RelativeLayout commentPanel;
    @BindView(R.id.comment_input)
    public EditText commentInput;
    @BindView(R.id.send_btn)
    public ImageView sendButton;

    /**
     * Shared model for the whole screen: the header reads it, and the comment and praise callbacks
     * change its counts in place before posting events.
     */
    public ArticleEntity article;

    public CommentAdapter commentAdapter;

    /**
     * User being replied to, or null for a top-level comment; sendComment sends its id, and a tap
     * outside the panel or a successful post resets it to null.
     */
    public UserInfo replyTarget;
    /**
     * The header fields below are found in the inflated header view by bindHeaderViews, not by
     * BindView, so they are null until initView has run.
     */
    public ImageView avatarView;
    public ImageView badgeIcon;
    public TextView nicknameText;
    public TextView timeText;
    public TextView contentText;

    public RecyclerView imageGrid;
    public TextView praiseEntry;
    public ImageView likeIcon;
    public TextView praiseCount;
    public RecyclerView praiseList;
    public TextView commentCount;

    public LinearLayout editInfoLayout;
    public TextView editInfoText;

    public LinearLayout sourceLayout;
    public TextView sourceText;
    public TextView featuredLabel;
    public ImageView commentSwitchIcon;
    /**
     * Last comment page shown; loadMore asks for page + 1 and onCommentsLoaded stores the page
     * that arrived.
     */
    public int page = 1;

    /**
     * Size provider for the photo grid's vertical divider: with 3 columns, every third item
     * (positions 2, 5, 8...) gets no gap after it, and the others get 7dp, so there is no trailing
     * gap on the right edge.
     */
    public static int getColumnSpacing(int position, RecyclerView parent) {
        if ((position + 1) % 3 == 0) return 0;
        return DensityUtils.dp2px(7f);
    }

    public static ArticleDetailFragment newInstance(ArticleEntity article) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ARTICLE, article);
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the keyboard when a press lands outside the comment panel, and cancels a pending reply
     * by restoring the default hint and clearing the typed text; a plain comment draft with no
     * reply target keeps its text.
     */
    public void handleTouchOutside(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouchInside(event)) {
                Logger.log("点在了评论框外面");
                KeyboardUtils.hideKeyboardForView(commentInput);
                if (replyTarget != null) {
                    replyTarget = null;
                    commentInput.setHint(R.string.comment);
                    commentInput.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hit test against the panel's window rectangle; the comparisons are strict, so a press
     * exactly on an edge counts as outside. Example: a panel at left 0, top 1500, 1080 wide and
     * 150 high takes y values from 1501 to 1649.
     */
    public final boolean isTouchInside(MotionEvent ev) {
        //获取当前View的坐标
        int[] location = {0, 0};
        commentPanel.getLocationInWindow(location);
        int left = location[0],//获取输入框当前的location位置
                top = location[1],
                bottom = top + commentPanel.getHeight(),
                right = left + commentPanel.getWidth();
        //判断是不是点击的是输入框区域
        return (ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom);
    }

    /**
     * Binds the header views and fills them from the article, so the article must already be set.
     * It also gives the photo grid and praise list their adapters, which initListener later casts
     * back and reads.
     */
    public final void bindHeaderViews(View headerView) {
        commentCount = headerView.findViewById(R.id.comment_count);
        praiseCount = headerView.findViewById(R.id.praise_count);
        praiseList = headerView.findViewById(R.id.praise_list);
        praiseEntry = headerView.findViewById(R.id.praise_entry);
        likeIcon = headerView.findViewById(R.id.like_icon);
        imageGrid = headerView.findViewById(R.id.image_grid);
        contentText = headerView.findViewById(R.id.content_text);
        timeText = headerView.findViewById(R.id.time_text);
        nicknameText = headerView.findViewById(R.id.nickname_text);
        badgeIcon = headerView.findViewById(R.id.badge_icon);
        avatarView = headerView.findViewById(R.id.avatar_img);
        editInfoLayout = headerView.findViewById(R.id.edit_info_layout);
        editInfoText = headerView.findViewById(R.id.edit_info_text);
        sourceLayout = headerView.findViewById(R.id.source_layout);
        sourceText = headerView.findViewById(R.id.source_text);
        featuredLabel = headerView.findViewById(R.id.featured_label);
        commentSwitchIcon = headerView.findViewById(R.id.comment_switch_icon);

        AvatarLoader.load(article.getAuthor().getAvatar(), article.getAuthor().getGender(), avatarView);
        nicknameText.setText(article.getAuthor().getNickname());
        UserHelper.setStatusIcon(article.getAuthor().getStatus(), badgeIcon);
        // The create time is treated as seconds and turned into milliseconds; the long literal
        // keeps the product in long arithmetic.
        timeText.setText(TimeFormatter.format(context, DateUtils.fromMillis(article.getCreateTime() * 1000L)));
        contentText.setVisibility(TextUtils.isEmpty(article.getContent()) ? View.GONE : View.VISIBLE);
        contentText.setText(article.getContent());

        // The photo grid is set up only when the article has images; otherwise it is hidden, and
        // initListener uses that visibility to decide whether a photo adapter exists.
        if (article.getImages() != null && !article.getImages().isEmpty()) {
            MsgPhotoAdapter photoAdapter = new MsgPhotoAdapter(context);
            GridLayoutManager photoLayoutManager = new GridLayoutManager(context, 3);
            HorizontalDividerItemDecoration photoHorizontalDecoration = new HorizontalDividerItemDecoration.Builder(context)
                    .sizeResId(R.dimen.spacing7)
                    .colorResId(R.color.color_transparent)
                    .build();
            VerticalDividerItemDecoration photoVerticalDecoration = new VerticalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.color_transparent)
                    .sizeProvider(ArticleDetailFragment::getColumnSpacing)
                    .build();

            imageGrid.setLayoutManager(photoLayoutManager);
            imageGrid.addItemDecoration(photoHorizontalDecoration);
            imageGrid.addItemDecoration(photoVerticalDecoration);
            imageGrid.setAdapter(photoAdapter);
            photoAdapter.setPhotos(article.getImages());
        } else {
            imageGrid.setVisibility(View.GONE);
        }

        final PraiseAvatarAdapter praiseAvatarAdapter = new PraiseAvatarAdapter(context);
        final WrapContentLinearLayoutManager praiseLayoutManager = new WrapContentLinearLayoutManager(context, WrapContentLinearLayoutManager.HORIZONTAL, false);
        final VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.Builder(context)
                .colorResId(R.color.color_transparent)
                .sizeResId(R.dimen.spacing6)
                .build();

        praiseList.setLayoutManager(praiseLayoutManager);
        praiseList.addItemDecoration(divider);
        praiseList.setAdapter(praiseAvatarAdapter);

        // A missing praise list becomes an empty list, so the adapter always gets a non-null list.
        praiseAvatarAdapter.setPraises(article.getPraises() == null ? new ArrayList<>() : article.getPraises());
        // The "see all" entry shows only when more than 8 users have praised; updateArticle
        // applies the same threshold.
        if (article.getPraiseCount() > 8) {
            praiseEntry.setVisibility(View.VISIBLE);
        } else {
            praiseEntry.setVisibility(View.GONE);
        }
        // A zero count shows a "first praise" prompt instead of the number; Locale.US keeps the
        // digits Western whatever the device locale.
        praiseCount.setText(article.getPraiseCount() != 0 ? String.format(Locale.US, "%d", article.getPraiseCount()) : getString(R.string.first_praise));
        likeIcon.setImageResource(article.isPraised() ? R.mipmap.bbs_icon_first_praised : R.mipmap.bbs_icon_first_praise);
        commentCount.setText(getString(R.string.comment_count, article.getCommentCount()));

        sourceLayout.setVisibility(TextUtils.isEmpty(article.getSource()) ? View.GONE : View.VISIBLE);
        sourceText.setText(article.getSource());
        featuredLabel.setVisibility(article.isFeatured() ? View.VISIBLE : View.GONE);
        commentSwitchIcon.setVisibility(article.isCommentClosed() ? View.GONE : View.VISIBLE);

        // The edit note appears only when edit info is present; its time is in seconds like the
        // create time, shown as a year-month-day date next to the editor's name.
        if (article.getEditInfo() == null) {
            editInfoLayout.setVisibility(View.GONE);
        } else {
            editInfoLayout.setVisibility(View.VISIBLE);
            editInfoText.setText(getString(R.string.edited_info,
                    DateUtils.formatMillis(article.getEditInfo().getEditTime() * 1000L, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())),
                    article.getEditInfo().getEditorName()));
        }
    }

    @Override
    public void initData() {
        // Runs before initView, which reads this field through bindHeaderViews.
        article = getArguments().getParcelable(ARG_ARTICLE);
    }

    @Override
    public void initListener() {
        // Depends on initView having created commentAdapter and bound the header views; otherwise
        // these calls would act on null.
        ViewClickUtils.setClickListener(backButton, v -> activity.finish());
        ViewClickUtils.setClickListener(shareButton, this::showShareDialog);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        commentAdapter.setOnLoadMoreListener(this::loadMore, contentList);
        commentAdapter.setOnCommentClickListener(this::onCommentClick);
        ViewClickUtils.setClickListener(sendButton, this::sendComment);
        ViewClickUtils.setClickListener(avatarView, this::openAuthorProfile);
        ViewClickUtils.setClickListener(praiseEntry, this::openPraiseList);
        ViewClickUtils.setClickListener(likeIcon, this::toggleLike);
        ViewClickUtils.setClickListener(editInfoLayout, this::showEditHistory);

        // The grid is visible only when bindHeaderViews gave it a MsgPhotoAdapter, so the cast is
        // made only in that case.
        if (imageGrid.getVisibility() == View.VISIBLE) {
            MsgPhotoAdapter photoAdapter = (MsgPhotoAdapter) imageGrid.getAdapter();
            // 图片预览
            photoAdapter.setItemClickListener(position -> openImagePreview(photoAdapter, position));
        }
        // The praise list always gets a PraiseAvatarAdapter in bindHeaderViews, so this cast needs
        // no check.
        PraiseAvatarAdapter praiserAdapter = (PraiseAvatarAdapter) praiseList.getAdapter();
        praiserAdapter.setListener((this::openPraiserProfile));
        praiseList.setOnTouchListener((this::onPraiseListTouch));
    }

    public final void openAuthorProfile(View v) {
        UserProfileActivity.launch(context, article.getAuthor().getId());
    }

    public final void openPraiseList(View v) {
        UserRelationShipActivity.launchWithExtras(context, "praise", article.getId(), null);
    }

    /**
     * Asks for the opposite of the current praise state; the local model is updated later through
     * updateArticle.
     */
    public final void toggleLike(View v) {
        presenter.praiseArticle(article, !article.isPraised());
    }

    public final void showEditHistory(View v) {
        // Reached only by a click on editInfoLayout, which is visible only when edit info exists.
        presenter.loadEditDetail(article.getEditInfo().getId());
    }

    public final void openImagePreview(MsgPhotoAdapter photoAdapter, int position) {
        ImagePreviewActivity.start(context, (ArrayList<String>) photoAdapter.getPhotos(), position);
    }

    public final void openPraiserProfile(ArticleEntity.PraiseBean praiser) {
        UserProfileActivity.launch(context, praiser.getUserId());
    }

    /**
     * Any finger lift inside the avatar strip opens the full praise list; returning false lets the
     * RecyclerView still scroll and handle item clicks.
     */
    public final boolean onPraiseListTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            UserRelationShipActivity.launchWithExtras(context, "praise", article.getId(), null);
        }
        return false;
    }

    /**
     * Passes 0 to the dialog when the signed-in user wrote the article and 2 otherwise, and keeps
     * that flag for the click handler.
     */
    public final void showShareDialog(View v) {
        boolean isSelf = article.getAuthor().getId().equals(UserHelper.getUserId());
        CommunityShareDialog shareDialog = new CommunityShareDialog(context, isSelf ? 0 : 2);
        shareDialog.setOnShareItemClickListener(item -> onShareItemClick(isSelf, item));
        shareDialog.show();
    }

    /**
     * position is the index of the chosen reason in the report-reason string array and is passed
     * on unchanged.
     */
    public final void reportArticle(int position) {
        Logger.log("举报");
        presenter.reportArticle(article.getId(), position);
    }

    /**
     * For the author the "report" item deletes the article; for anyone else it opens the list of
     * report reasons. The named platforms all share the article, and any other item is ignored.
     */
    public final void onShareItemClick(boolean isSelf, String item) {
        switch (item) {
            case "report":
                if (isSelf) {
                    presenter.deleteArticle(article.getId());
                } else {
                    new ActionSheetDialog(context)
                            .setItems(getResources().getStringArray(R.array.array_bbs_report_reason))
                            .setOnActionClickListener(this::reportArticle)
                            .show();
                }
                break;
            case "wechat":
            case "moments":
            case "qq":
            case "qZone":
            case "instagram":
            case "whatsapp":
            case "facebook":
            case "twitter":
                // The article id goes in the url slot. The first image, if any, is the thumbnail,
                // and null is passed when there are no images.
                shareArticle(item, article.getId(), article.getContent(),
                        article.getImages() == null || article.getImages().isEmpty() ? null : article.getImages().get(0));
                break;
        }
    }

    /**
     * Share outcomes are only logged; nothing in the UI changes on success or failure.
     */
    public final void doShare(final String platform, String url, String text, String thumbUrl) {
        ShareUtils.share(activity, platform, url, text, thumbUrl, new ShareCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Exception e) {
                Logger.log("分享失败 %s", platform);
            }

            @Override
            public void onSuccess() {
                Logger.log("分享成功 %s", platform);
            }
        });
    }

    public final void shareArticle(String platform, String url, String text, String thumbUrl) {
        doShare(platform, url, text, thumbUrl);
    }

    /**
     * Input that is blank after trimming is ignored. The box is cleared only in onCommentAdded, so
     * a failed send keeps the draft.
     */
    public final void sendComment(View v) {
        final String commentContent = commentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(commentContent)) {
            KeyboardUtils.hideKeyboardForView(commentInput);
            presenter.createComment(article.getId(), commentContent, replyTarget == null ? null : replyTarget.getId());
        }
    }

    @Override
    public void initView() {
        titleText.setText(R.string.detail);
        titleIcon.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.mipmap.bbs_share);
        shareButton.setColorFilter(Color.WHITE);
        shareButton.setVisibility(View.VISIBLE);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(context, R.color.color_btn_underline));
        // The adapter and header must exist before initListener, which sets listeners on both.
        commentAdapter = new CommentAdapter();
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        contentList.setLayoutManager(layoutManager);
        // The parent is passed only for layout params; false keeps the header out of the view tree
        // until the adapter adds it.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_bbs_detail, (ViewGroup) contentList.getParent(), false);
        bindHeaderViews(headerView);
        commentAdapter.addHeaderView(headerView);
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer_comment, (ViewGroup) contentList.getParent(), false);
        commentAdapter.setEmptyView(footerView);
        // The empty footer is kept off at first, so nothing shows as "no comments" before the
        // first page arrives; finishLoading turns it on.
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.isUseEmpty(false);
        contentList.setAdapter(commentAdapter);
    }

    /**
     * New comments go in at data index 0, at the top just under the header. The reply state is
     * reset, the count is raised by one, and the new count is posted so other screens can update.
     */
    public void onCommentAdded(Comment item) {
        commentAdapter.addData(0, item);
        commentInput.setText("");
        commentInput.setHint(R.string.comment);
        replyTarget = null;
        article.setCommentCount(article.getCommentCount() + 1);
        commentCount.setText(getString(R.string.comment_count, article.getCommentCount()));
        RxBus.getDefault().post(new ArticleChangeEvent(article.getId(), article.getCommentCount()));
    }

    /**
     * Posts the deleted id before leaving, so screens that list this article can drop it.
     */
    public void onArticleDeleted(String articleId) {
        RxBus.getDefault().post(new ArticleDeletedEvent(articleId));
        activity.onBackPressed();
    }

    /**
     * Adapter positions count the header rows, so the data index is shifted by
     * getHeaderLayoutCount. Example: one header and data index 2 mean adapter position 3 is
     * removed, and the rows from there on are rebound so their positions stay right.
     */
    public void onCommentDeleted(Comment item) {
        int position = commentAdapter.getData().indexOf(item);
        commentAdapter.getData().remove(position);
        commentAdapter.notifyItemRemoved(commentAdapter.getHeaderLayoutCount() + position);
        commentAdapter.notifyItemRangeChanged(commentAdapter.getHeaderLayoutCount() + position,
                (commentAdapter.getItemCount() - position - commentAdapter.getHeaderLayoutCount()));
        // The local count is lowered by one and posted, in the same way onCommentAdded raises it.
        article.setCommentCount(article.getCommentCount() - 1);
        commentCount.setText(getString(R.string.comment_count, article.getCommentCount()));
        RxBus.getDefault().post(new ArticleChangeEvent(article.getId(), article.getCommentCount()));
    }

    @Override
    public void initAfterViews() {
        // Refresh and load-more stay off until the first page arrives; finishLoading switches both
        // back on.
        KeyboardUtils2.attach(activity);
        refreshLayout.setEnabled(false);
        commentAdapter.setEnableLoadMore(false);
        presenter.loadComments(article.getId(), 1, true);
    }

    /**
     * Page 1 replaces the list (first load or pull-to-refresh) and later pages are appended. The
     * total from the result replaces the local comment count, and an empty next marker ends
     * paging.
     */
    public void onCommentsLoaded(int page, PageResult<Comment> comments) {
        this.page = page;
        if (page == 1) {
            commentAdapter.setNewData(comments.getList());
        } else {
            commentAdapter.addData(comments.getList());
        }
        article.setCommentCount(comments.getTotal());
        commentCount.setText(getString(R.string.comment_count, article.getCommentCount()));
        // Passes false for isRefreshing, so the loadMoreFail branch is not used from here.
        finishLoading(false, TextUtils.isEmpty(comments.getNext()));
    }

    public void openReport(ReportEntity report) {
        ReportActivity.startWithSource(context, report, false);
    }

    @Override
    public void setupComponent(LoginComponent component) {
        component.inject(this);
    }

    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setStatusBarColor(activity, 0, rootLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    public final void deleteComment(Comment item) {
        presenter.deleteComment(article.getId(), item);
    }

    /**
     * Tapping your own comment offers deletion. Tapping someone else's makes that user the reply
     * target, unless they already are, so a second tap does not wipe a reply in progress.
     */
    public final void onCommentClick(Comment item) {
        if (item.getUser().getId().equals(presenter.getSessionId())) {
            DeleteCommentDialog deleteDialog = new DeleteCommentDialog(context);
            deleteDialog.setOnDeleteClickListener(() -> deleteComment(item));
            deleteDialog.show();
        } else {
            if (replyTarget == null || !replyTarget.getId().equals(item.getUser().getId())) {
                replyTarget = item.getUser();
                // The hint shows @ and the target's nickname; the text is cleared so the reply
                // starts empty.
                commentInput.setHint("@" + replyTarget.getMainProfile().getNickname());
                commentInput.setText("");
                KeyboardUtils.showKeyboardForView(commentInput);
            }
        }
    }

    /**
     * Load-more is turned off while page 1 reloads, so the two requests can't overlap.
     */
    public final void onRefresh() {
        commentAdapter.setEnableLoadMore(false);
        presenter.loadComments(article.getId(), 1, false);
    }

    /**
     * Pull-to-refresh is turned off while the next page loads; finishLoading turns it back on.
     */
    public final void loadMore() {
        refreshLayout.setEnabled(false);
        presenter.loadComments(article.getId(), page + 1, false);
    }

    /**
     * Always re-enables refresh, load-more and the empty view, and stops the spinner. isRefreshing
     * selects the load-more failure state. Otherwise isClear chooses between "no more pages"
     * (loadMoreEnd) and "page done, more available" (loadMoreComplete).
     */
    public void finishLoading(boolean isRefreshing, boolean isClear) {
        commentAdapter.isUseEmpty(true);
        refreshLayout.setEnabled(true);
        commentAdapter.setEnableLoadMore(true);

        refreshLayout.setRefreshing(false);
        if (isRefreshing) {
            commentAdapter.loadMoreFail();
        } else {
            if (isClear) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * Copies the praise count, state and list from the fresh article into the shared one, redraws
     * the praise part of the header with the same rules as bindHeaderViews, and posts the new
     * praise data.
     */
    public void updateArticle(ArticleEntity srcArticle, ArticleEntity latestArticle) {
        srcArticle.setPraiseCount(latestArticle.getPraiseCount());
        srcArticle.setPraised(latestArticle.isPraised());
        srcArticle.setPraises(latestArticle.getPraises());
        praiseCount.setText(srcArticle.getPraiseCount() != 0 ? String.format(Locale.US, "%d", srcArticle.getPraiseCount()) : getString(R.string.first_praise));
        likeIcon.setImageResource(srcArticle.isPraised() ? R.mipmap.bbs_icon_first_praised : R.mipmap.bbs_icon_first_praise);
        praiseEntry.setVisibility(srcArticle.getPraiseCount() > 8 ? View.VISIBLE : View.GONE);
        PraiseAvatarAdapter adapter = (PraiseAvatarAdapter) praiseList.getAdapter();
        adapter.setPraises(srcArticle.getPraises());
        adapter.notifyDataSetChanged();
        RxBus.getDefault().post(new ArticleChangeEvent(srcArticle.getId(), srcArticle.isPraised(), srcArticle.getPraiseCount(), srcArticle.getPraises()));
    }
}
