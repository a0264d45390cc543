package app.event;

import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import java.util.List;

/** An article's comment count (type 2) or praise state (type 1) changed on another screen. */
public class ArticleChangeEvent {
    public static final int TYPE_PRAISE = 1;
    public static final int TYPE_COMMENT = 2;

    private final String articleId;
    private final int type;
    private int commentCount;
    private boolean thumbUp;
    private int praised;
    private List<ArticleEntity.PraiseBean> praiseList;

    public ArticleChangeEvent(String articleId, int commentCount) {
        this.articleId = articleId;
        this.type = TYPE_COMMENT;
        this.commentCount = commentCount;
    }

    /** thumbUp: the viewer praises it; praised: the praise count. */
    public ArticleChangeEvent(String articleId, boolean thumbUp, int praised, List<ArticleEntity.PraiseBean> praiseList) {
        this.articleId = articleId;
        this.type = TYPE_PRAISE;
        this.thumbUp = thumbUp;
        this.praised = praised;
        this.praiseList = praiseList;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getType() {
        return type;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean getThumbUp() {
        return thumbUp;
    }

    /** getThumbUp under the name UserActivity and UserProfileActivity use. */
    public boolean isThumbUp() {
        return thumbUp;
    }

    public int getPraised() {
        return praised;
    }

    public List<ArticleEntity.PraiseBean> getPraiseList() {
        return praiseList;
    }
}
